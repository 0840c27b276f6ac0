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
   * @param reverse boolean indicating this scale should be reversed
   */
  public VScale(boolean reverse) {
	super(reverse);
  }

  /**
   * Constructs a new scale to be drawn with ticks on a specified side.
   *
   * @param reverse boolean indicating this scale should be reversed
   *
   * @param orientation orientation indicating which side to draw ticks.
   *        Must be either <code>VScale.LEFT</code> or <code>VScale.RIGHT</code>
   *        (the default).
   */
  public VScale(boolean reverse, int orientation) {
	super(reverse);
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
	  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(super.font);
	  int max = 0;
	  for (int i = 0; i <= super.majorTics; i++) {
		// i = 0 gives maxval and i = majorTics gives minval, the same order paint draws them in.
		String label = formatValue((super.maxval - super.minval) *
			(super.majorTics - i) / super.majorTics + super.minval);
		int w = fm.stringWidth(label);
		if (w > max) max = w;
	  }

	  d.width = max + super.majorTicSize;
	  d.height = fm.getAscent() * (super.majorTics + 1);
	}
	else if (super.minorTics > 0) {

	  d.width = super.minorTicSize;
	  // With only minor ticks there is no text, so one pixel per tick line is enough.
	  d.height = super.minorTics + 1;
	}
	return d;
  }

  /**
   * paint this component
   **/
  public void paint(Graphics g) {
	g.setColor(super.foreground);
	//
	// major tics
	//
	if (super.majorTics > 0) {
	  FontMetrics fm = g.getFontMetrics(super.font);
	  g.setFont(super.font);

	  int y = super.box.y;
	  if (super.fCenterEndLabels) // center on major tic if requested
		y += fm.getAscent() / 2;
	  else
		y += fm.getAscent() - 1;

	  // Ticks span x..x2. For LEFT they hug the right edge of box and the labels are drawn to the
	  // left of x.
	  int x = orientation == RIGHT ? super.box.x :
		  super.box.x + super.box.width - super.majorTicSize - 1;
	  int x2 = orientation == RIGHT ? super.box.x + super.majorTicSize :
		  super.box.x + super.box.width - 1;

	  // maxval
	  String label = formatValue(super.maxval);
	  if (orientation == RIGHT) {
		g.drawString(label, x2, y - 1);
		// The tick stops 2 pixels short of the label at x2.
		g.drawLine(x, super.box.y, x2 - 2, super.box.y);
	  }
	  else {
		g.drawString(label, x - fm.stringWidth(label), y - 1);
		g.drawLine(x + 2, super.box.y, x2, super.box.y);
	  }

	  // inner labels
	  double range = (double)super.maxval -
		  (double)super.minval;
	  // Only the inner labels are drawn here. The two end labels are drawn separately so they can
	  // be kept inside the box or centred. The double casts keep (majorTics - i) / majorTics
	  // fractional.
	  for (int i = 1; i < super.majorTics; i++) {
		double val = range *
			( (double) (super.majorTics - i) /
			 (double) super.majorTics) +
			(double) super.minval;
		// For example, height 100 with majorTics 4 puts the inner ticks at offsets 25, 50 and 75.
		y = super.box.y +
			(super.box.height * i / super.majorTics);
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
	  int yEnd = super.box.y + super.box.height - 1;
	  y = yEnd;
	  // Uncentred, the bottom label's baseline sits one row below the end tick, just as the top
	  // label hangs below the top tick.
	  if (super.fCenterEndLabels) // center on major tic if requested
		y += fm.getAscent() / 2;
	  else
		y += 2;

	  label = formatValue(super.minval);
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
	if (super.minorTics > 0) {

	  int x = orientation == RIGHT ? super.box.x :
		  super.box.x + super.box.width - super.minorTicSize - 1;
	  int x2 = orientation == RIGHT ? super.box.x + super.minorTicSize :
		  super.box.x + super.box.width - 1;

	  // inner ticks
	  for (int i = 0; i < super.minorTics; i++) {
		int y = super.box.y +
			(super.box.height * i / super.minorTics);
		g.drawLine(x, y, x2, y);
	  }

	  // end line
	  int y = super.box.y + super.box.height - 1;
	  g.drawLine(x, y, x2, y);
	}

	//
	// scale line
	//
	if (super.minorTics > 0 || super.majorTics > 0) {
		// The scale line is drawn on the side the ticks start from.
		int x = orientation == RIGHT ? super.box.x :
		  super.box.x + super.box.width - 1;
		g.drawLine(x, super.box.y, x, super.box.y + super.box.height - 1);
	}
  }

}
