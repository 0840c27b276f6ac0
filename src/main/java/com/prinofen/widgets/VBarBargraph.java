/*
 * Paints a vertical bar indicator inside the inherited box: a background column, a filled bar
 * whose height follows where value lies between minimum and maximum, and the value as text. By
 * default paint works out every rectangle from box on each call. After setBargraphDerive(true),
 * paint instead draws the rectangles stored through the setix to setiheightbar setters and leaves
 * out the text, so those setters must be called before painting in that mode.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

class VBarBargraph
  extends Bar
  implements Serializable {
  static final long serialVersionUID = -7121870466158640132L;
  private Font font		 = new Font("SansSerif", Font.PLAIN, 12);
  /**
   * When true, paint keeps the geometry set through the setters and draws no value text.
   */
  boolean bBargraphderive = false;
  private int ix = 0;
  private int iy		    = 0;
  private int iwidth			 = 0;
  private int iheight		 = 0;
  private int ixbar	    = 0;
  private int iybar	= 0;
  private int iwidthbar		= 0;
  private int iheightbar		= 0;
  protected int bar = 0;

  public Dimension getMinimumSize() {
	return new Dimension(4, 8);
  }

  public void setBargraphDerive(boolean bBargraph)
  {
	bBargraphderive = bBargraph;
  }

  boolean getBargraphCarre()
  {
	return bBargraphderive;
  }

  public void setix(int bixf)
  {
	ix = bixf;
  }

  int getix()
  {
	return ix;
  }

  public void setiy(int biyf)
  {
	iy = biyf;
  }

  int getiy()
  {
	return iy;
  }

  public void setiwidth(int biwidthf)
  {
	iwidth = biwidthf;
  }

  int getiwidth()
  {
	return iwidth;
  }

  public void setiheight(int biheightf)
  {
	iheight = biheightf;
  }

  int getiheight()
  {
	return iheight;
  }

  public void setixbar(int bixf)
  {
	ixbar = bixf;
  }

  int getixbar()
  {
	return ixbar;
  }

  public void setiybar(int biyf)
  {
	iybar = biyf;
  }

  int getiybar()
  {
	return iybar;
  }

  public void setiwidthbar(int biwidthf)
  {
	iwidthbar = biwidthf;
  }

  int getiwidthbar()
  {
	return iwidthbar;
  }

  public void setiheightbar(int biheightf)
  {
	iheightbar = biheightf;
  }

  int getiheightbar()
  {
	return iheightbar;
  }

  public void paint(Graphics pg) {
	// A value equal to maximum gives box.height and one equal to minimum gives 0; only half of
	// this is drawn as the bar.
	bar = (int) ( (value - minimum) /
				 (maximum - minimum) * box.height);
	if (!bBargraphderive)
	{
		// The column is a third of the box wide, starts a seventh of the way down and is half as
		// tall. For example, box height 140 at y 0 gives iy 20 and iheight 70, and at maximum bar
		// 140 gives iybar 20 and iheightbar 70, so the bar exactly fills the column.
		ix = box.width / 3 + box.x;
		iy = box.height / 7 + box.y;
		iwidth = box.width / 3 ;
		iheight = box.height / 2;
		ixbar = ix;
		iybar = iy + getiheight() - bar / 2;
		iwidthbar = iwidth;
		iheightbar = bar / 2;
	}

		// background
	pg.setColor(background);
	// The background is filled before the bar so the bar paints over it.
	pg.fillRect(ix, iy, iwidth, iheight);

	pg.setColor(barColor());

	//bargraph
	pg.fillRect(ixbar, iybar, iwidthbar, iheightbar);
	if (!bBargraphderive)
	{
		String valueText = "<" + value + ">";
		// centre the value display - if possible
		FontMetrics fm = pg.getFontMetrics(font);
		// The text starts five font descents left of the box centre and is clamped so it never
		// begins left of box.x.
		int x = box.x + (box.width / 2 - 5 * fm.getDescent());
		if (x < box.x) x = box.x;
	   //draw the value, centered in the indicator
		int y = box.y + (box.height + fm.getHeight()) / 2 -
			4 * fm.getDescent();
		pg.setColor( Color.black);
		pg.drawString(valueText, x, y);
	}
  }
}
