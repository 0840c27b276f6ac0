package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
* Beveled border drawn inside its bounds
*/
public class Border implements Serializable {

   /**
    * Fixed so serialized borders still load after compatible changes to the class.
    */
   static final long serialVersionUID = -3126721180560315717L;

   private int borderWidth = 0;
   private Color color = Color.lightGray;
   private Rectangle box = new Rectangle ();

   /**
    * Gets the minimum size of a rectangle needed to hold the border.
    */
   public Dimension getMinimumSize () {
      return new Dimension (borderWidth*2, borderWidth*2);
   }

   /**
    * Sets the bounds of the border.
    */
   public void setBounds (Rectangle bounds) {
      // Keeps the caller's Rectangle, not a copy, so later changes to it move the border. A null
      // here makes paint throw.
      box = bounds;
   }

   /**
    * Sets the color of the border
    */
   public void setColor (Color c) {
      color = c;
   }

   /**
    * Gets the color of the border
    */
   public Color getColor () {
      return color;
   }

   /**
    * Sets the border width, clamped to 0..32
    */
   public void setWidth (int n) {
      // For example, setWidth(40) stores 32 and setWidth(-3) stores 0.
      borderWidth = Math.min(Math.max(n,0),32);
   }

   /**
    * Gets the border width
    */
   public int getWidth () {
      return borderWidth;
   }

   /**
    * Paints the border
    */
   public void paint (Graphics g) {
      int x = box.x;
      int y = box.y;
      int width = box.width;
      int height = box.height;
      int left = x;
      int top = y;
      // Right and bottom are the last pixel inside the box: x 10 and width 20 give right 29.
      int right = left + width - 1;
      int bottom = top + height - 1;

      // Width 2 or more fills the frame and draws both edges. Width 1 draws only the outer edge,
      // and 0 draws nothing.
      if (borderWidth > 1) {
         // fill the frame
         g.setColor (color);
         g.fillRect (left, top, width, borderWidth);   // top side
         g.fillRect (left, top, borderWidth, height);  // left side
         g.fillRect (left, top + height - borderWidth, width, borderWidth); // bottom side
         g.fillRect (left + width - borderWidth, top, borderWidth, height); // right side

         // paint the outer edge of the border
         g.setColor (color.brighter ().brighter ());
         // Light top and left with dark bottom and right; the inner edge reverses this, so the
         // frame looks raised.
         g.drawLine (left, bottom, left, top);
         g.drawLine (left, top, right, top);
         g.setColor (color.darker ().darker ());
         g.drawLine (right, top, right, bottom);
         g.drawLine (right, bottom, left, bottom);

         // paint the inner edge of the border
         left = box.x + (borderWidth-1);
         top  = box.y + (borderWidth-1);
         width = box.width - (borderWidth-1)*2;
         height = box.height - (borderWidth-1)*2;
         right = left+width-1;
         bottom = top+height-1;
         g.setColor (color.darker ().darker ());
         g.drawLine (left, bottom, left, top);
         g.drawLine (left, top, right, top);
         g.setColor (color.brighter ().brighter ());
         g.drawLine (right, top, right, bottom);
         g.drawLine (right, bottom, left, bottom);
      } else if (borderWidth > 0) {
         g.setColor (color.brighter ().brighter ());
         g.drawLine (left, bottom, left, top);
         g.drawLine (left, top, right, top);
         g.setColor (color.darker ().darker ());
         g.drawLine (right, top, right, bottom);
         g.drawLine (right, bottom, left, bottom);
      }
   }

}
