package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * A class representing a vertical scale drawn to either the left or right of
 * a boxed region, with optional labelled major ticks and minor ticks.
 **/
public class VScale
  extends Scale
  implements Serializable {
  static final long serialVersionUID = -3254352023764454737L;
  /** Draws ticks to the left of the scale. **/
  public static final int LEFT = 0;
  /** Draws ticks to the right of the scale (default). **/
  public static final int RIGHT = 1;
  private int orientation = RIGHT;

  /**
   * Constructs a new scale.
   *
   * @param centerEndLabels boolean indicating the end labels are centred on their ticks
   */
  public VScale(boolean centerEndLabels) {
	super(centerEndLabels);
  }

  /**
   * Constructs a new scale to be drawn with ticks on a specified side.
   *
   * @param centerEndLabels boolean indicating the end labels are centred on their ticks
   *
   * @param orientation orientation indicating which side to draw ticks.
   *        Must be either <code>VScale.LEFT</code> or <code>VScale.RIGHT</code>
   *        (the default).
   */
  public VScale(boolean centerEndLabels, int orientation) {
	super(centerEndLabels);
	this.orientation = orientation;
  }

  /**
   * Returns the minimum dimensions needed to display this component, based
   * on the current font and tic counts.
   */
  public Dimension getMinimumSize() {
	Dimension d = new Dimension(0, 0);
	// Major labels run from maxval down to minval, majorTics + 1 labels in all. Width is the
	// widest label plus the tick; height is one ascent per label.
	if (majorTics > 0) {
	  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
	  int max = 0;
	  for (int i = 0; i <= majorTics; i++) {
		// i = 0 gives maxval and i = majorTics gives minval, the same order paint draws them in.
		String label = formatValue((maxval - minval) *
			(majorTics - i) / majorTics + minval);
		int w = fm.stringWidth(label);
		if (w > max) max = w;
	  }

	  d.width = max + majorTicSize;
	  d.height = fm.getAscent() * (majorTics + 1);
	}
	else if (minorTics > 0) {

	  d.width = minorTicSize;
	  // With only minor ticks there is no text, so one pixel per tick line is enough.
	  d.height = minorTics + 1;
	}
	return d;
  }

  /**
   * paint this component
   **/
  public void paint(Graphics g) {
	g.setColor(foreground);
	//
	// major tics
	//
	if (majorTics > 0) {
	  FontMetrics fm = g.getFontMetrics(font);
	  g.setFont(font);

	  int y = box.y;
	  if (fCenterEndLabels) // center on major tic if requested
		y += fm.getAscent() / 2;
	  else
		y += fm.getAscent() - 1;

	  // Ticks span x..x2. For LEFT they hug the right edge of box and the labels are drawn to the
	  // left of x.
	  int x = orientation == RIGHT ? box.x :
		  box.x + box.width - majorTicSize - 1;
	  int x2 = orientation == RIGHT ? box.x + majorTicSize :
		  box.x + box.width - 1;

	  // maxval
	  String label = formatValue(maxval);
	  if (orientation == RIGHT) {
		g.drawString(label, x2, y - 1);
		// The tick stops 2 pixels short of the label at x2.
		g.drawLine(x, box.y, x2 - 2, box.y);
	  }
	  else {
		g.drawString(label, x - fm.stringWidth(label), y - 1);
		g.drawLine(x + 2, box.y, x2, box.y);
	  }

	  // inner labels
	  double range = (double)maxval - minval;
	  // Only the inner labels are drawn here. The two end labels are drawn separately so they can
	  // be kept inside the box or centred. The double cast keeps (majorTics - i) / majorTics
	  // fractional.
	  for (int i = 1; i < majorTics; i++) {
		double val = range *
			( (double) (majorTics - i) / majorTics) +
			minval;
		// For example, height 100 with majorTics 4 puts the inner ticks at offsets 25, 50 and 75.
		y = box.y +
			(box.height * i / majorTics);
		int y2 = y + fm.getAscent() / 2;
		label = formatValue( (float) val);
		if (orientation == RIGHT) {
		  g.drawString(label, x2, y2 - 1);
		  g.drawLine(x, y, x2 - 2, y);
		}
		else {
		  g.drawString(label, x - fm.stringWidth(label), y2 - 1);
		  g.drawLine(x + 2, y, x2, y);
		}
	  }

	  // minval
	  int yEnd = box.y + box.height - 1;
	  y = yEnd;
	  // Uncentred, the bottom label's baseline sits one row below the end tick, just as the top
	  // label hangs below the top tick.
	  if (fCenterEndLabels) // center on major tic if requested
		y += fm.getAscent() / 2;
	  else
		y += 2;

	  label = formatValue(minval);
	  if (orientation == RIGHT) {
		g.drawString(label, x2, y - 1);
		g.drawLine(x, yEnd, x2 - 2, yEnd);
	  }
	  else {
		g.drawString(label, x - fm.stringWidth(label), y - 1);
		g.drawLine(x + 2, yEnd, x2, yEnd);
	  }
	}
	//
	// minor tics
	//
	if (minorTics > 0) {

	  int x = orientation == RIGHT ? box.x :
		  box.x + box.width - minorTicSize - 1;
	  int x2 = orientation == RIGHT ? box.x + minorTicSize :
		  box.x + box.width - 1;

	  // inner ticks
	  for (int i = 0; i < minorTics; i++) {
		int y = box.y +
			(box.height * i / minorTics);
		g.drawLine(x, y, x2, y);
	  }

	  // end line
	  int y = box.y + box.height - 1;
	  g.drawLine(x, y, x2, y);
	}

	//
	// scale line
	//
	if (minorTics > 0 || majorTics > 0) {
		// The scale line is drawn on the side the ticks start from.
		int x = orientation == RIGHT ? box.x :
		  box.x + box.width - 1;
		g.drawLine(x, box.y, x, box.y + box.height - 1);
	}
  }

}
