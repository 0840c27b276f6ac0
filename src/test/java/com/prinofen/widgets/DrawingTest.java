/*
 * Paints widgets, scales, labels and borders onto white images and checks both the pixel colours
 * and the strings drawn. Text positions are compared against values worked out from the range and
 * the font metrics. The tests also check how setters clamp their input and what minimum sizes
 * result. canvas must run before each paint, because it replaces the image, the graphics and the
 * text record that at, strings and the metrics lookups read.
 */
package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class DrawingTest {
    /**
     * One drawString call: the text and its baseline position.
     */
    record Text(String s, int x, int y) { }

    final List<Text> texts = new ArrayList<>();
    BufferedImage img;
    Graphics g;

    /** A white image whose graphics also record every string drawn. */
    Graphics canvas(int w, int h) {
        img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = img.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, w, h);
        texts.clear();
        // The DebugGraphics wrapper records each string, then lets the wrapped image graphics draw
        // it, so both pixels and text can be checked.
        return g = new DebugGraphics(g2) {
            public void drawString(String s, int x, int y) {
                texts.add(new Text(s, x, y));
                super.drawString(s, x, y);
            }
        };
    }

    /**
     * TYPE_INT_RGB has no alpha, so a read pixel equals opaque colours such as Color.blue.
     */
    Color at(int x, int y) { return new Color(img.getRGB(x, y)); }

    List<String> strings() { return texts.stream().map(Text::s).toList(); }

    static String f1(float v) { return String.format("%.1f", v); }

    @Test
    void barFillsByValueAndPicksLimitColoursWithDeadband() {
        HBar bar = new HBar();
        bar.setBounds(new Rectangle(0, 0, 100, 10));
        Color[] colors = {Color.red, Color.orange, Color.yellow, Color.magenta};
        float[] limits = {10, 20, 80, 90};
        for (int i = 0; i < 4; i++) {
            bar.setLimitColor(i, colors[i]);
            bar.setLimitValue(i, limits[i]);
        }
        bar.setDeadband(10);
        bar.setValue(40);
        bar.paint(canvas(100, 10));
        // With the range 0..100 the test assumes, 40 fills columns 0..39 in blue and leaves column
        // 40 onward as cyan background.
        assertEquals(Color.blue, at(39, 5));
        assertEquals(Color.cyan, at(40, 5));
        // Each colour follows a value into an alarm at once and leaves it only past the band.
        float[] values = {85, 95, 86, 84, 15, 5, 14, 16, 50};
        Color[] expected = {Color.yellow, Color.magenta, Color.magenta, Color.yellow, Color.orange, Color.red,
                Color.red, Color.orange, Color.blue};
        for (int i = 0; i < values.length; i++) {
            bar.setValue(values[i]);
            bar.paint(canvas(100, 10));
            assertEquals(expected[i], at(0, 5), "value " + values[i]);
        }
        bar.setValueVisible(true);
        bar.setPrecision(1);
        bar.paint(canvas(100, 10));
        assertEquals(List.of(f1(50)), strings());
    }

    @Test
    void barLimitsStayInRangeAndDeadbandAppliesToARunningBar() {
        VBar bar = new VBar();
        bar.setLimitValue(3, 150);
        // A limit above the maximum 100 is pulled down to it, and raising the minimum to 30 pulls
        // limit 0 up.
        assertEquals(100, bar.getLimitValue(3));
        bar.setMinimum(30);
        assertEquals(30, bar.getLimitValue(0));
        bar.setMaximum(20);
        // A maximum below the minimum ends at the minimum, and the top limit follows it down to
        // 30.
        assertEquals(30, bar.getMaximum());
        assertEquals(30, bar.getLimitValue(3));
        bar.setMaximum(100);
        bar.setMinimum(0);
        bar.setLimitValue(2, 80);
        bar.setLimitValue(3, 90);
        bar.setDeadband(15);
        // The deadband is kept within 0..10.
        assertEquals(10, bar.getDeadband());
        bar.setDeadband(-2);
        assertEquals(0, bar.getDeadband());

        // The bar grows upward: 60 of 0..100 fills the lowest 120 of 200 rows.
        bar.setBounds(new Rectangle(0, 0, 10, 200));
        bar.setValue(60);
        bar.paint(canvas(10, 200));
        assertEquals(Color.cyan, at(5, 79));
        assertEquals(Color.blue, at(5, 80));

        bar.setValue(95);
        bar.paint(canvas(10, 200));
        // After 95, a band of 10 keeps 86 in the colour above the top limit, red here; with no
        // band, 86 falls to the 80 limit's yellow.
        bar.setDeadband(10);
        bar.setValue(86);
        bar.paint(canvas(10, 200));
        assertEquals(Color.red, at(5, 199));
        bar.setDeadband(0);
        bar.setValue(86);
        bar.paint(canvas(10, 200));
        assertEquals(Color.yellow, at(5, 199));
    }

    @Test
    void bargraphFillsHalfItsBoxAndShowsTheValue() {
        VBarBargraph bar = new VBarBargraph();
        bar.setBounds(new Rectangle(0, 0, 30, 140));
        bar.setValue(50);
        bar.paint(canvas(30, 140));
        // Background 10..19 x 20..89; the fill is its lower half.
        assertEquals(Color.cyan, at(15, 54));
        // The 70 background rows 20..89 split at 55: rows 20..54 stay cyan, rows 55..89 are
        // filled, and row 90 lies outside the bargraph.
        assertEquals(Color.blue, at(15, 55));
        assertEquals(Color.blue, at(15, 89));
        assertEquals(Color.white, at(15, 90));
        assertEquals(List.of("<50.0>"), strings());
    }

    @Test
    void linearScalesDrawTicksAndLabelsAtThePrecision() {
        HScale h = new HScale(false);
        h.setMaximum(100);
        h.setMajorTics(4);
        h.setMinorTics(0);
        h.setPrecision(1);
        h.setBounds(new Rectangle(0, 0, 200, 40));
        h.paint(canvas(200, 40));
        FontMetrics fm = g.getFontMetrics(h.getFont());
        // Four major divisions over 200 put ticks at 0, 50, 100, 150 and 200. The end labels are
        // kept inside, the first starting at 0 and the last ending at 200, while the inner labels
        // are centred on their ticks.
        assertEquals(List.of(f1(0), f1(25), f1(50), f1(75), f1(100)), strings());
        assertEquals(0, texts.get(0).x());
        assertEquals(50 - fm.stringWidth(f1(25)) / 2, texts.get(1).x());
        assertEquals(200 - fm.stringWidth(f1(100)), texts.get(4).x());
        // Below the labels a tick is black at 50 but not at 60, while the bottom row is black
        // across.
        assertEquals(Color.black, at(50, fm.getHeight() + 5));
        assertEquals(Color.white, at(60, fm.getHeight() + 5));
        assertEquals(Color.black, at(60, 39));

        FontMetrics tk = Toolkit.getDefaultToolkit().getFontMetrics(h.getFont());
        // Minimum width is the first plus the last label width and height is one text line plus
        // 12, both measured with toolkit metrics.
        assertEquals(new Dimension(tk.stringWidth(f1(0)) + tk.stringWidth(f1(100)), tk.getHeight() + 12),
                h.getMinimumSize());
        h.setMajorTics(0);
        h.setMinorTics(5);
        assertEquals(new Dimension(6, 8), h.getMinimumSize());

        VScale v = new VScale(false);
        v.setMaximum(100);
        v.setMajorTics(4);
        v.setMinorTics(0);
        v.setPrecision(9);
        assertEquals(6, v.getPrecision());
        v.setPrecision(-3);
        v.setBounds(new Rectangle(0, 0, 60, 200));
        v.paint(canvas(60, 200));
        // Precision is capped at 6, and after the negative value the labels still show one
        // decimal, listed top to bottom from the maximum.
        assertEquals(List.of("100.0", "75.0", "50.0", "25.0", "0.0"), strings());
        assertEquals(Color.black, at(5, 50));
        assertEquals(Color.white, at(5, 60));
        // Minimum width is the widest label plus 12, and height is one ascent per label.
        assertEquals(new Dimension(tk.stringWidth("100.0") + 12, tk.getAscent() * 5), v.getMinimumSize());
    }

    @Test
    void dialGeometryFollowsBoxAndSweep() {
        RScale s = new RScale();
        s.setMajorTics(0);
        s.setMinorTics(0);
        s.setDegSweep(180);
        s.setBounds(new Rectangle(10, 20, 200, 150));
        // A 180° sweep needs a half disc: radius 100 from the 200 width, centre mid-width and 100
        // below the top, at (110, 120); the sweep itself is capped at 300°.
        assertEquals(110, s.getCenterX());
        assertEquals(120, s.getCenterY());
        assertEquals(100, s.getInnerRadius());
        s.setDegSweep(400);
        assertEquals(300, s.getDegSweep());
        s.setBounds(new Rectangle(10, 20, 200, 150));
        // At 300° the ends reach 60° below the centre, so the height 150 must hold r(1 + sin 60°),
        // giving r ≈ 80.4.
        assertEquals(150 / (1 + Math.sin(Math.PI / 3)), s.getInnerRadius(), 1e-9);
        s.setDegSweep(160);
        s.setBounds(new Rectangle(0, 0, 200, 100));
        // At 160° the ends sit 10° above the centre line, so the width 200 must hold 2r·cos 10°,
        // giving r ≈ 101.5.
        assertEquals(100 / Math.cos(Math.PI / 18), s.getInnerRadius(), 1e-9);
        assertEquals(new Dimension(43, 20), s.getMinimumSize());
    }

    @Test
    void dialDrawsColourBandsBetweenLimitsAndLabels() {
        RScale s = new RScale();
        s.setMaximum(100);
        s.setDegSweep(180);
        Color[] colors = {Color.red, Color.orange, Color.yellow, Color.magenta};
        float[] limits = {10, 30, 70, 90};
        for (int i = 0; i < 4; i++) {
            s.setLimitColor(i, colors[i]);
            s.setLimitValue(i, limits[i]);
        }
        s.setBounds(new Rectangle(0, 0, 240, 140));
        s.paint(canvas(240, 140));
        assertEquals(List.of("100", "50", "0"), strings());
        // Colour bands are sampled midway between the colour and tick radii; angle 0 is the
        // maximum at the right and π the minimum at the left.
        double r = (s.colorRadius + s.ticRadius) / 2;
        float[] values = {5, 20, 60, 80, 95};
        // 60 lies between the 30 and 70 limits, where the test expects plain blue.
        Color[] expected = {Color.red, Color.orange, Color.blue, Color.yellow, Color.magenta};
        for (int i = 0; i < values.length; i++) {
            double a = (100 - values[i]) / 100 * Math.PI;
            assertEquals(expected[i], at((int) (s.cx + r * Math.cos(a)), (int) (s.cy - r * Math.sin(a))),
                    "value " + values[i]);
        }
        assertEquals(Color.white, at((int) s.cx, (int) s.cy - 5));

        RList list = new RList();
        list.setLabels(new String[] {"Lo", "Mid", "Hi"});
        list.setBounds(new Rectangle(0, 0, 240, 140));
        list.paint(canvas(240, 140));
        assertEquals(List.of("Hi", "Mid", "Lo"), strings());
        // Hi is drawn first, yet Lo ends leftmost and Hi rightmost, following the minimum-left,
        // maximum-right direction.
        assertTrue(texts.get(2).x() < texts.get(1).x() && texts.get(1).x() < texts.get(0).x());
        list.setVisible(false);
        list.paint(canvas(240, 140));
        assertEquals(List.of(), texts);
        assertEquals(new Dimension(0, 0), list.getMinimumSize());
    }

    @Test
    void listScalesSpreadLabelsEvenlyWithTicks() {
        HList h = new HList();
        h.setBounds(new Rectangle(0, 0, 100, 40));
        // The image is one column wider than the scale so that the tick at x 100 falls on it.
        h.paint(canvas(101, 40));
        FontMetrics fm = g.getFontMetrics(h.getFont());
        assertEquals(List.of("A", "B", "C"), strings());
        // Three labels sit on ticks at 0, 50 and 100, each centred on its tick.
        assertEquals(50 - fm.stringWidth("B") / 2, texts.get(1).x());
        assertEquals(100 - fm.stringWidth("C") / 2, texts.get(2).x());
        assertEquals(Color.black, at(50, fm.getHeight() + 6));
        assertEquals(Color.white, at(50, fm.getHeight() + 13));
        FontMetrics tk = Toolkit.getDefaultToolkit().getFontMetrics(h.getFont());
        assertEquals(new Dimension(tk.stringWidth("ABC"), tk.getHeight() + 12), h.getMinimumSize());
        h.setLabels(new String[] {"Only"});
        h.paint(canvas(101, 40));
        // A single label sits on the left end, half of it outside the box, with its baseline one
        // descent above the text height.
        assertEquals(new Text("Only", -fm.stringWidth("Only") / 2, fm.getHeight() - fm.getDescent()), texts.get(0));

        VList v = new VList();
        v.setLabels(new String[] {"Hi", "Lo"});
        v.setBounds(new Rectangle(0, 0, 40, 100));
        v.paint(canvas(40, 101));
        assertEquals(List.of("Hi", "Lo"), strings());
        // Vertical labels start at x 12, beside the ticks; the last one is centred on the bottom
        // tick at row 100.
        assertEquals(12, texts.get(1).x());
        assertEquals(100 + fm.getAscent() / 2 - 1, texts.get(1).y());
        assertEquals(Color.black, at(5, 100));
        assertEquals(Color.white, at(5, 50));
        v.setLabels(new String[] {"Only"});
        v.paint(canvas(40, 101));
        assertEquals(new Text("Only", 12, fm.getAscent() / 2 - 1), texts.get(0));
        v.setVisible(false);
        assertEquals(new Dimension(0, 0), v.getMinimumSize());
    }

    @Test
    void labelIsCentredAndBorderBevelledWithinLimits() {
        HLabel label = new HLabel();
        label.setText("Tank");
        label.setBounds(new Rectangle(0, 0, 100, 20));
        label.paint(canvas(100, 20));
        FontMetrics fm = g.getFontMetrics(label.getFont());
        // The text is centred across the width and its baseline is one ascent down, so the text
        // starts at the top edge.
        assertEquals(new Text("Tank", (100 - fm.stringWidth("Tank")) / 2, fm.getAscent()), texts.get(0));

        Border b = new Border();
        b.setColor(Color.gray);
        b.setWidth(4);
        b.setBounds(new Rectangle(0, 0, 20, 20));
        b.paint(canvas(20, 20));
        Color light = Color.gray.brighter().brighter(), dark = Color.gray.darker().darker();
        // A width of 4 gives a raised outer bevel lit top-left and a sunken inner one, dark left
        // and light right, with plain grey between.
        assertEquals(light, at(0, 0));
        assertEquals(dark, at(19, 19));
        assertEquals(Color.gray, at(1, 1));
        assertEquals(dark, at(3, 10));
        assertEquals(light, at(16, 10));
        assertEquals(Color.white, at(10, 10));
        b.setWidth(1);
        b.paint(canvas(20, 20));
        // At width 1 only the outer bevel row remains, so (1, 1) is already inside it.
        assertEquals(Color.white, at(1, 1));
        assertEquals(dark, at(19, 10));
        b.setWidth(40);
        // The width is capped at 32; a negative width draws nothing and needs no space.
        assertEquals(32, b.getWidth());
        b.setWidth(-3);
        b.paint(canvas(20, 20));
        assertEquals(Color.white, at(0, 0));
        assertEquals(new Dimension(0, 0), b.getMinimumSize());
    }
}
