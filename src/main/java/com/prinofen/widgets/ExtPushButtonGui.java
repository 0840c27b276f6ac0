package com.prinofen.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * A button that draws itself: raised, sunken while pressed, flat grey when disabled, and crossed
 * in red while bstatusError is set.
 */
public class ExtPushButtonGui extends Canvas {

	static final long serialVersionUID = 3159326468745287417L;

	protected boolean bstatusError = false;
	private transient boolean pressed;

	public ExtPushButtonGui() {
		setBackground(Color.lightGray);
	}

	public void mousePressed(MouseEvent event) {
		pressed = true;
		repaint();
	}

	public void mouseReleased(MouseEvent event) {
		pressed = false;
		repaint();
	}

	public void paint(Graphics g) {
		int right = getWidth() - 1;
		int bottom = getHeight() - 1;
		g.setColor(getBackground());
		g.fillRect(0, 0, right + 1, bottom + 1);
		// Light top and left edges with dark bottom and right look raised; swapped, pressed in.
		// Disabled, both edges are grey.
		g.setColor(!isEnabled() ? Color.gray : pressed ? Color.darkGray : Color.white);
		g.drawLine(0, bottom, 0, 0);
		g.drawLine(0, 0, right, 0);
		g.setColor(!isEnabled() ? Color.gray : pressed ? Color.white : Color.darkGray);
		g.drawLine(right, 0, right, bottom);
		g.drawLine(right, bottom, 0, bottom);
		if (bstatusError) {
			g.setColor(Color.red);
			g.drawLine(2, 2, right - 2, bottom - 2);
			g.drawLine(2, bottom - 2, right - 2, 2);
		}
	}
}
