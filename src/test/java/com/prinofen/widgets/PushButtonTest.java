/*
 * Checks the two push-button widgets against an in-memory PLC: what they write, when the reset
 * values follow, how input enabling and server changes gate writes, and how errors show in status
 * and in paint. Each test instance gets its own Server whose write override logs every write as
 * "address=[values]", and a CommBean joining it to a variable table in which %MW10 is writable and
 * %MW20 is not. The constructor seeds both addresses and then clears the log, so a test sees only
 * the writes made by the widgets. Buttons are connected by setting an address and then passing a
 * ServerChangeEvent, and they are driven by dispatching the AWT event each kind reacts to.
 */
package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.Server;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.VarLookup;
import com.prinofen.gde.GraphicalObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

class PushButtonTest {
    /** Every write the in-memory PLC receives, in order. */
    final List<String> writes = Collections.synchronizedList(new ArrayList<>());
    final Server server = new Server() {
        public synchronized void write(String address, Number[] values) {
            writes.add(address + "=" + Arrays.toString(values));
            super.write(address, values);
        }
    };
    final VarLookup vars = new VarLookup();
    final CommBean comm = new CommBean(server, vars);

    PushButtonTest() {
        vars.addVariable("motor", "%MW10", true);
        vars.addVariable("alarm", "%MW20", false);
        server.write("%MW10", new Number[] {0});
        server.write("%MW20", new Number[] {0});
        // Clears the two seeding writes so each test's expected log starts empty.
        writes.clear();
    }

    <T extends GraphicalObject> T connect(T b, String address) {
        if (b instanceof PushButton p) p.setAddress(address);
        else ((ExtPushButton) b).setAddress(address);
        b.serverChanged(new ServerChangeEvent(comm));
        return b;
    }

    /**
     * PushButton reacts to an action event, while ExtPushButton (below) writes on a mouse press.
     */
    static void click(PushButton b) {
        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
    }

    static void press(ExtPushButton b) {
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    }

    /** The reset is written later, on the event thread: waits up to two seconds for it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 100 polls of 20 ms give two seconds; on timeout it returns without failing, and the
        // assertion that follows reports the miss.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            Thread.sleep(20);
    }

    @Test
    void pushButtonWritesValuesThenResetValuesAfterDelay() throws Exception {
        PushButton b = new PushButton();
        b.serverChanged(new ServerChangeEvent(comm));
        b.setAddress("%MW30"); // set after connecting, and known to the PLC once written
        b.enableUserInput();
        b.setValues(new Number[] {1, 2});
        b.setResetValues(new Number[] {9});
        // A delay of 150 ms is long enough for the timing checks on either side of the reset.
        b.setResetDelay(150);
        long start = System.nanoTime();
        click(b);
        assertTrue(System.nanoTime() - start < 150_000_000L); // the press does not wait for the reset
        assertEquals(List.of("%MW30=[1, 2]"), writes);
        waitFor(() -> writes.size() == 2);
        assertTrue(System.nanoTime() - start >= 150_000_000L);
        // The single reset value 9 is padded with 0 to the two values written, which gives [9, 0].
        assertEquals(List.of("%MW30=[1, 2]", "%MW30=[9, 0]"), writes);
        assertTrue(b.isEnabled());
        assertEquals("OK", b.getStatus());
        assertFalse(b.isErrorStatus());

        // the reset follows a change of server
        Server other = new Server();
        // After the switch, the click and its reset go to the other server, so the recorded log
        // stays at two writes.
        b.serverChanged(new ServerChangeEvent(new CommBean(other, vars)));
        click(b);
        waitFor(() -> Arrays.equals(new Number[] {9, 0}, other.read("%MW30")));
        assertArrayEquals(new Number[] {9, 0}, other.read("%MW30"));
        assertEquals(2, writes.size());
    }

    @Test
    void resetValuesFitTheValueCountAndDelayIsClamped() {
        PushButton b = new PushButton();
        b.setValues(new Number[] {1, 2, 3});
        // Four reset values for three values are cut to three, and shrinking the values to two
        // cuts them again; an empty reset list stays empty.
        b.setResetValues(new Number[] {1, 2, 3, 4});
        assertArrayEquals(new Number[] {1, 2, 3}, b.getResetValues());
        b.setValues(new Number[] {1, 2});
        assertArrayEquals(new Number[] {1, 2}, b.getResetValues());
        b.setResetValues(new Number[0]);
        assertEquals(0, b.getResetValues().length);
        // The delay is clamped to the range 0 to 2000 ms: -5 becomes 0 and 5000 becomes 2000.
        b.setResetDelay(-5);
        assertEquals(0, b.getResetDelay());
        b.setResetDelay(5000);
        assertEquals(2000, b.getResetDelay());
    }

    @Test
    void pushButtonWritesNothingWhenDisabledAndShowsRefusedOrFailedWrites() {
        PushButton b = connect(new PushButton(), "%MW20");
        b.setValues(new Number[] {3});
        click(b); // input never enabled
        assertFalse(b.isEnabled());
        b.enableUserInput();
        // Enabling and then disabling leaves input off, so the second click writes nothing and
        // sets no error.
        b.disableUserInput();
        click(b);
        assertEquals(List.of(), writes);
        assertFalse(b.isErrorStatus());

        b.enableUserInput();
        click(b);
        assertEquals(List.of(), writes);
        // The write to read-only %MW20 never reaches the server's log, and the status carries the
        // reason.
        assertTrue(b.isErrorStatus());
        assertEquals("Write refused: %MW20 is read-only", b.getStatus());
        b.setAddress("%MW10");
        click(b); // a later good write clears the error
        assertEquals("OK", b.getStatus());
        assertFalse(b.isErrorStatus());

        PushButton c = connect(new PushButton(), "%MW10");
        c.enableUserInput();
        // A change event with no CommBean disables the button; the click then writes nothing, so
        // the log still holds only b's %MW10=[3].
        c.serverChanged(new ServerChangeEvent(null));
        assertFalse(c.isEnabled());
        click(c);
        assertEquals(List.of("%MW10=[3]"), writes);
        assertEquals("No server: cannot write %MW10", c.getStatus());
    }

    @Test
    void extPushButtonWritesOnPressAndInputIsSwitchedForAllButtons() throws Exception {
        ExtPushButton a = connect(new ExtPushButton(), "%MW10");
        ExtPushButton b = connect(new ExtPushButton(), "%MW10");
        a.setValues(new Number[] {4});
        b.setValues(new Number[] {5});
        b.setResetValues(new Number[] {0});
        a.disableUserInput();
        press(a);
        assertEquals(List.of(), writes);

        a.enableUserInput();
        press(b);
        waitFor(() -> writes.size() == 2);
        // b writes 5 at once and, after its delay, its reset 0; one value needs no padding.
        assertEquals(List.of("%MW10=[5]", "%MW10=[0]"), writes);
        // Disabling through b also blocks presses on a, so the input switch is shared by all
        // ExtPushButtons.
        b.disableUserInput();
        press(a);
        assertEquals(2, writes.size());
        a.enableUserInput();
        press(a);
        assertEquals("%MW10=[4]", writes.get(2));

        // the press does not wait for the reset, which follows a change of server
        Server other = new Server();
        b.serverChanged(new ServerChangeEvent(new CommBean(other, vars)));
        b.setResetDelay(150);
        press(b);
        assertArrayEquals(new Number[] {5}, other.read("%MW10"));
        // The reset 0 reaches the other server only after the 150 ms delay, and the recorded log
        // stays at three writes.
        waitFor(() -> Arrays.equals(new Number[] {0}, other.read("%MW10")));
        assertArrayEquals(new Number[] {0}, other.read("%MW10"));
        assertEquals(3, writes.size());

        ExtPushButton ro = connect(new ExtPushButton(), "%MW20");
        press(ro);
        assertTrue(ro.isErrorStatus());
        assertEquals("Write refused: %MW20 is read-only", ro.getStatus());
        // The face centre is painted red while in error and goes back to light gray after a good
        // write.
        assertEquals(Color.red, pixel(ro, 10, 10));
        ro.setAddress("%MW10");
        press(ro);
        assertFalse(ro.isErrorStatus());
        assertEquals(Color.lightGray, pixel(ro, 10, 10));
    }

    /**
     * The component is sized to 21 by 21 and painted offscreen, so (0,0) is the top-left corner,
     * (20,20) the bottom-right corner and (10,10) the centre.
     */
    static Color pixel(Component c, int x, int y) {
        BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_INT_RGB);
        c.setSize(21, 21);
        c.paint(img.getGraphics());
        return new Color(img.getRGB(x, y));
    }

    @Test
    void extPushButtonDrawsRaisedPressedDisabledAndError() {
        ExtPushButtonGui b = new ExtPushButtonGui();
        assertEquals(Color.white, pixel(b, 0, 0));
        assertEquals(Color.darkGray, pixel(b, 20, 20));
        assertEquals(Color.lightGray, pixel(b, 10, 10));
        // Pressing swaps the bevel: raised shows a white top-left and a dark gray bottom-right,
        // and pressed shows the reverse; the events are not read, so null is passed.
        b.mousePressed(null);
        assertEquals(Color.darkGray, pixel(b, 0, 0));
        assertEquals(Color.white, pixel(b, 20, 20));
        b.mouseReleased(null);
        assertEquals(Color.white, pixel(b, 0, 0));
        // When disabled, both bevel edges are gray while the face stays light gray.
        b.setEnabled(false);
        assertEquals(Color.gray, pixel(b, 0, 0));
        assertEquals(Color.gray, pixel(b, 20, 20));
        assertEquals(Color.lightGray, pixel(b, 10, 10));
        // Setting the error flag directly paints the face red, including near the lower-left edge
        // at (2,18).
        b.bstatusError = true;
        assertEquals(Color.red, pixel(b, 10, 10));
        assertEquals(Color.red, pixel(b, 2, 18));
    }
}
