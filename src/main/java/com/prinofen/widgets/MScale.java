/*
 * Lays out and draws the ticks and labels of a dial whose arc spans degSweep degrees, symmetric
 * about straight up and centred horizontally, with the outer circle touching the top of the box.
 * setBounds derives the centre and nested radii (outer edge, label ring, tick ring, inner ring)
 * from the box and the tick settings, and paint draws with them. setBounds must therefore run
 * after any change to ticks, sweep, band width or pad, before painting. Subclasses supply each
 * label's text and, through getLabelLength, the radial depth the labels take.
 */
package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.Serializable;

//Circular scale 
abstract class MScale extends Scale implements Serializable {

	static final long serialVersionUID = 2185545952183757927L;
	// Subclass protected instance variables
    protected double cx;
    protected double cy;
    protected double outerRadius;
    protected double labelRadius;
    protected double ticRadius;
    protected double colorRadius;
    protected int  degSweep      = 160;
    protected int  minRadius     = 10;
    protected int  dialBandWidth = 12;
    protected int  bottomPad     = 0;   // extra pad from bottom of box

    // Abstract methods (implemented by subclasses)
    abstract int     getLabelLength();
    abstract String  getLabel(int i);

    // Used by subclasses
    double  getCenterX()     { return cx; }
    double  getCenterY()     { return cy; }
    double  getInnerRadius() { return colorRadius; }

    void setDegSweep(int newSweep) {
        // Keeps the sweep within 60..300 degrees, so 30 becomes 60 and 400 becomes 300.
        degSweep = Math.min(Math.max(newSweep,60),300);
    }

    int  getDegSweep() { return degSweep; }

    void setDialBandWidth(int newBandWidth) { dialBandWidth = newBandWidth; }

    int  getDialBandWidth() { return dialBandWidth; }

    void setMinimumRadius(int newMinRadius) {
        if (newMinRadius < 0) newMinRadius = 0;
        minRadius = newMinRadius;
    }

    int  getMinimumRadius() { return minRadius; }

    void setBottomPad(int newBottomPad) {
        if (newBottomPad < 0) newBottomPad = 0;
        bottomPad = newBottomPad;
    }

    int  getBottomPad() { return bottomPad; }

    Rectangle getBounds() { return box; }

    // Override superclass
    public void setBounds(Rectangle bounds) {
        box = bounds;

        int x        = box.x;
        int y        = box.y;
        int height   = box.height;
        int width    = box.width;
        int thick    = 0;
        int tics     = 0;
        if (majorTics > 0) {
            tics     = getLabelLength();
            thick    = majorTicSize;
        }
        else if (minorTics > 0) {
            thick    = majorTicSize;   // we use major tic size to keep sizes constant
        }

        // With a sweep of 160, theta is 20 degrees and startAng is 10, so the arc runs from 10 to
        // 170 degrees, counterclockwise from the right. At 180, startAng is 0; above 180 it is
        // negative and the arc dips below the centre.
        double theta     = Math.PI - ((Math.PI * degSweep)/(180.0));
        double startAng  = theta/2.0;

        double maxRadius = 0;

        // Account for bottom pad
        height = height - bottomPad;

        // Determine maximum outer radius we have room for, and reduce
        // the usable height when the sweep leaves a gap at the bottom
        if (startAng <= 0.0) {
            // Full width case
            maxRadius = width/2.0;
        }
        else {
            // Adjusted width case
            maxRadius = width/(2.0*Math.cos(startAng));
            // The arc ends lie at r*cos(startAng) either side of the centre, so the radius may
            // reach width/(2*cos(startAng)); with width 200 and a sweep of 160 that is about
            // 101.5. The height is also reduced by the band depth times sin(startAng).
            height = (int)(height - ((tics+thick+dialBandWidth) * Math.sin(startAng)));
        }

        // Determine actual outer radius
        double maxRadius2 = height/(1-Math.sin(startAng));

        // The span from the top of the circle down to the arc ends is r*(1 - sin(startAng)), so
        // maxRadius2 is the vertical limit; with height 60 and a sweep of 160 it is about 72.6,
        // and the smaller limit wins.
        outerRadius = (maxRadius2 < maxRadius ? maxRadius2 : maxRadius);
        labelRadius = outerRadius - tics;
        colorRadius = labelRadius - thick;
        ticRadius   = labelRadius;
        // Minor ticks stop majorTicSize - minorTicSize short of the label ring, so they are
        // shorter than the major ticks.
        if (thick > 0) ticRadius -= (majorTicSize-minorTicSize);

        cx       = x + ((width)/2.0);
        // Placing cy one outer radius below box.y puts the top of the outer circle on the box's
        // top edge.
        cy       = y + outerRadius;
    }

    // Override superclass
    public Dimension getMinimumSize() {
        int thick  = 0;
        int tics   = 0;

        if (majorTics > 0) {
            tics  = getLabelLength();
            thick = majorTicSize;
        }
        else if (minorTics > 0) {
            thick = majorTicSize;     // so we remain constant
        }
        int tw = minRadius + tics + thick + dialBandWidth;
        int w,h;

        double theta     = Math.PI - ((Math.PI * degSweep)/(180.0));
        double startAng  = theta/2.0;

        // At a sweep of exactly 180, both branches give h = tw and w = 2*tw. Above 180,
        // sin(startAng) is negative, so h grows by the part of the dial below the centre.
        if (startAng < 0.0) {
            // Full width
            h = (int)(tw - tw*Math.sin(startAng) + 0.5);
            w = (int)(tw * 2.0 + 0.5);
        }
        else {
            // With tw 50, minRadius 10 and a sweep of 160, h is (int)(50 - 1.74 + 0.5) = 48 and w
            // is (int)(98.48 + 0.5) = 98.
            h = (int)(tw - minRadius*Math.sin(startAng) + 0.5);
            w = (int)(tw*Math.cos(startAng)*2.0 + 0.5);
        }
        // Account for bottom pad
        h = h + bottomPad;
        return new Dimension(w,h);
    }

    // Override superclass
    public void paint(Graphics g) {
        if (majorTics > 0 || minorTics > 0) {
            Shape c = g.getClip();
            // Clips to the box so radials and labels outside it are cut off, then restores the
            // caller's clip.
            g.setClip(box);
            drawRadials(g);
            g.setClip(c);
        }
    }

    // Utility methods
    private void drawRadials(Graphics g) {

        double degLength   = (Math.PI * degSweep) / (180.0);
        double theta       = Math.PI - degLength;
        double angle       = theta/2.0;

        if (minorTics > 0) {
            g.setColor(foreground);
            // The loop is inclusive, so n intervals draw n+1 ticks, including both arc ends;
            // getLabel is likewise called for indices 0 through majorTics.
            for (int i=0; i<=minorTics; i++)
                drawMinorRadial(g,angle+(degLength * (i/(double)minorTics)));
        }
        if (majorTics > 0) {
            g.setColor(foreground);
            for (int i=0; i<=majorTics; i++)
                drawMajorRadial(g,angle+(degLength * (i/(double)majorTics)),getLabel(i));
        }
    }

    private void drawMinorRadial(Graphics g, double angle) {
        int xStart = (int)(cx + (colorRadius * Math.cos(angle)) + 0.5);
        int yStart = (int)(cy - (colorRadius * Math.sin(angle)) + 0.5);
        // Minor radials run from the inner ring to ticRadius, whereas major ones reach
        // labelRadius; the minus one keeps the end inside the ring.
        int xEnd   = (int)(cx + ((ticRadius-1.0) * Math.cos(angle)) + 0.5);
        int yEnd   = (int)(cy - ((ticRadius-1.0) * Math.sin(angle)) + 0.5);
        g.drawLine(xStart,yStart,xEnd,yEnd);
    }

    private void drawMajorRadial(Graphics g, double angle, String label) {
        int xStart = (int)(cx + (colorRadius * Math.cos(angle)) + 0.5);
        int yStart = (int)(cy - (colorRadius * Math.sin(angle)) + 0.5);
        int xEnd   = (int)(cx + ((labelRadius-1.0) * Math.cos(angle)) + 0.5);
        int yEnd   = (int)(cy - ((labelRadius-1.0) * Math.sin(angle)) + 0.5);
        g.drawLine(xStart,yStart,xEnd,yEnd);
        // Each label is centred on the radius midway between the outer and label rings, and half
        // the ascent is added to centre it vertically there.
        double labelMidRadius = (outerRadius + labelRadius)/2.0;
        xStart = (int)(cx + (labelMidRadius * Math.cos(angle)) + 0.5);
        yStart = (int)(cy - (labelMidRadius * Math.sin(angle)) + 0.5);
        FontMetrics fm = g.getFontMetrics(font);
        int sw = fm.stringWidth(label);
        xStart = xStart-(sw/2);
        yStart = yStart + (fm.getAscent()/2);
        // Labels at angles between -90 and 90 degrees are pulled back inside the right edge; the
        // others are kept off the left edge. Every label is kept above the bottom edge.
        if (angle > -Math.PI/2 && angle < Math.PI/2) {
            if (xStart + sw > box.x+box.width)
                xStart = box.x + box.width - sw;
        }
        else {
            if (xStart < box.x) xStart = box.x;
        }
        if (yStart > box.y + box.height - 1)
            yStart = box.y + box.height - 1;
        g.setFont(font);
        g.drawString(label,xStart,yStart);
    }
}
