package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * Vertical list scale with the labels spread evenly from the top to the bottom of box, each with a
 * tick on its left.
 */
class VList
  extends ListScale
  implements Serializable {
  static final long serialVersionUID = -6929835352503642125L;
  private static final int TIC_SIZE = 12;

  public Dimension getMinimumSize() {
	Dimension d = new Dimension(0, 0);
	if (!visible) return d;
	FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	int max = 0;
	for (int i = 0; i < labels.length; i++) {
	  int w = fm.stringWidth(labels[i]);
	  if (w > max) max = w;
	}

	d.width = max + TIC_SIZE;
	// One ascent per label, so the labels just fit without overlapping.
	d.height = fm.getAscent() * labels.length;
	return d;
  }

  public void paint(Graphics g) {
	if (!visible) return;
	FontMetrics fm = g.getFontMetrics(font);
	g.setColor(foreground);
	g.setFont(font);
	int x = box.x + TIC_SIZE;
	// Each tick ends 3 pixels before its label starts.
	int x2 = x - 1 - 2;
	for (int i = 0; i < labels.length; i++) {
	  // Label i sits at i / (n - 1) of the height. For example, 3 labels in height 100 land at 0,
	  // 50 and 100. A single label sits at the top.
	  int y = box.y + (box.height * i / Math.max(labels.length -
		  1, 1));
	  int y2 = y + fm.getAscent() / 2;
	  g.drawString(labels[i], x, y2 - 1);
	  g.drawLine(box.x, y, x2, y);
	}
  }
}
