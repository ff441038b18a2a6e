/*
 * Robolectric tests that run the `main` activity at a 1024×600 landscape size and check the UDP
 * texts that a PcServer, running on its own thread, receives. Before each test, a server answering
 * version "6" starts, a media info provider counts sound lookups in `ticks`, and the activity is
 * built and pointed at the loopback address. Tests press views or dispatch MotionEvents, then read
 * the server's `received` queue through `messages` and `assertReceived`. Dialogs are read through
 * `dialog`. After each test the activity is taken down before the server closes.
 */
package pc.keyboard.mouse.touchsquid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import pcserver.PcServer;

/** main as Android starts it, against the PC server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class MainTest {
    /**
     * Start of the warning text that the app shows when the server's version is not accepted; the
     * tests match it as a prefix only.
     */
    private static final String WRONG_VERSION = "PC Server app is wrong version";
    private PcServer server;
    private ActivityController<main> controller;
    private main app;
    /**
     * Raised once for each media info lookup; the tests expect one per non-modifier key press (q,
     * SPACE and {ENTER} give 3).
     */
    private int ticks;

    @Before
    public void start() throws Exception {
        // Version "6" passes with no dialog (theRightServerVersionPassesSilently), and "5" brings
        // up the warning (anotherServerVersionShowsTheWarning).
        startServer("6");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ticks++;
            // Each sound reports a 30 ms duration and no preparation delay, so playback never
            // waits on the looper clock.
            return new ShadowMediaPlayer.MediaInfo(30, 0);
        });
        startApp();
    }

    @After
    public void stop() {
        // Pausing releases the app's sockets (see pauseClosesTheSocketsAndResumeOpensThemAgain),
        // so port 62106 is free again for the next test's activity.
        controller.pause().stop().destroy();
        server.close();
    }

    private void startServer(String version) throws Exception {
        server = new PcServer(version);
        // The server blocks on its socket, so it gets its own thread; results come back through
        // its `received` queue.
        new Thread(server).start();
    }

    private void startApp() {
        // setup() runs create, start and resume, and the 50 ms idle lets work posted during
        // startup finish before the fields are read.
        controller = Robolectric.buildActivity(main.class).setup();
        idle(50);
        app = controller.get();
        // Outgoing texts are addressed to this string, so setting it to loopback sends them to the
        // local server.
        app._udpout._myipstring = "127.0.0.1";
    }

    private static void idle(long millis) {
        // Advances Robolectric's main looper clock by millis and runs the tasks that fall due; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next count messages the PC gets, as they arrived ("<text>|<n>"). */
    private List<String> messages(int count) throws Exception {
        List<String> messages = new ArrayList<String>();
        // Stops at count messages or after 2 s of silence, so a missing message gives a shorter
        // list rather than a hang.
        for (String message; messages.size() < count && (message = server.received.poll(2, TimeUnit.SECONDS)) != null; )
            messages.add(message);
        return messages;
    }

    /** The PC gets exactly these texts next, and nothing more. */
    private void assertReceived(String... texts) throws Exception {
        List<String> got = new ArrayList<String>();
        for (String message : messages(texts.length))
            got.add(message.substring(0, message.lastIndexOf('|')));
        assertEquals(Arrays.asList(texts), got);
        // 200 ms of silence after the expected texts shows that nothing extra was sent.
        assertNull(server.received.poll(200, TimeUnit.MILLISECONDS));
    }

    /** The message box shown within about two seconds, or null. */
    private AlertDialog dialog() throws Exception {
        // Up to 40 rounds, about 2 s: the real sleep gives the server thread and socket time to
        // answer, and the looper idle runs what the answer posts to the main thread.
        for (int i = 0; i < 40 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            idle(10);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void sendTo(int port, String text) throws Exception {
        // Sends one UTF-8 datagram from a throwaway socket to a loopback port, so a test can play
        // the server's answer itself.
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
        }
    }

    private ViewGroup keyboard() {
        return (ViewGroup) app._kb_panel.getObject();
    }

    private Button key(String tag) {
        // Keys are found by tag, which is also the text they send (for example "[CTRL]" or
        // "{ENTER}"); a missing tag fails the test.
        for (int i = 0; i < keyboard().getChildCount(); i++)
            if (tag.equals(keyboard().getChildAt(i).getTag()))
                return (Button) keyboard().getChildAt(i);
        throw new AssertionError("no key " + tag);
    }

    private boolean onScreen(Object view) {
        // Which screen is loaded is judged by whether the view is now a child of the keyboard
        // panel.
        return ((View) view).getParent() == keyboard();
    }

    private static boolean shown(Object view) {
        return ((View) view).getVisibility() == View.VISIBLE;
    }

    private static void click(Object view) {
        ((View) view).performClick();
        // The 10 ms idle runs anything the click posted to the looper.
        idle(10);
    }

    private View pad() {
        return (View) app._mousepanel.getObject();
    }

    /** Sends a touch event with one pointer, or two with the second at (x + 100, y). */
    private static void touch(View view, int action, int pointers, float x, float y) {
        // Pointer i gets id i and sits at (x + 100·i, y), so the two fingers of a scroll move
        // together.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 100 * i;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, button state, device, edge flags,
        // source and flags are 0, and both precisions are 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch has returned.
        event.recycle();
    }

    private static void touch(View view, int action, float x, float y) {
        touch(view, action, 1, x, y);
    }

    @Test
    public void startOpensTheSocketsAndShowsKeyMouse() throws Exception {
        // Binding 62106 fails because the started app already holds that port.
        assertThrows(BindException.class, () -> new DatagramSocket(62106).close());
        // At mdpi, 1 dp is 1 px, so the panel fills the 1024 dp width.
        assertEquals(1024, keyboard().getLayoutParams().width);
        assertTrue(onScreen(app._k_shift.getObject()));
        // The field rests on a single space, which lets an empty field be read as a backspace (see
        // the typed-text test).
        assertEquals(" ", app._k_edit.getText());
        assertFalse(shown(app._finger.getObject()));
        assertFalse(shown(app._dropb.getObject()));
        click(key("a"));
        assertReceived("a");
    }

    @Test
    @Config(qualifiers = "w300dp-h512dp-port-mdpi")
    public void startInPortraitScalesKeyMouseVToTheScreen() {
        assertEquals(300, keyboard().getLayoutParams().width);
        // KeyMouseV is drawn 600 px wide: its 58 px keys become 29 px on a 300 px screen.
        assertEquals(29, key("a").getLayoutParams().width);
    }

    @Test
    public void dragOnThePadMovesThePointer() throws Exception {
        // Down at (100,100) and then a move to (130,115) is a step of (30,15), which arrives as
        // one M.MV message.
        touch(pad(), MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad(), MotionEvent.ACTION_MOVE, 130, 115);
        assertTrue(shown(app._finger.getObject()));
        touch(pad(), MotionEvent.ACTION_UP, 130, 115);
        assertFalse(shown(app._finger.getObject()));
        assertReceived("M.MV:30,15");
        // After a layout reload the pad raises its own touch event, which sends each step.
        click(app._k_help.getObject());
        click(app._h_exit.getObject());
        touch(pad(), MotionEvent.ACTION_DOWN, 100, 200);
        touch(pad(), MotionEvent.ACTION_MOVE, 101, 200);
        touch(pad(), MotionEvent.ACTION_MOVE, 105, 197);
        touch(pad(), MotionEvent.ACTION_MOVE, 112, 197);
        // The 1 px step (1,0) is not sent on its own but is added to the next step (4,-3), giving
        // 5,-3; the step of 7 then goes out alone.
        assertReceived("M.MV:5,-3", "M.MV:7,0");
    }

    @Test
    public void tapsAndMouseButtonsClick() throws Exception {
        touch(pad(), MotionEvent.ACTION_DOWN, 50, 50);
        touch(pad(), MotionEvent.ACTION_UP, 50, 50);
        // A short tap, then 400 ms with no second tap, gives one left click.
        idle(400);
        assertReceived("M.LC");
        touch(pad(), MotionEvent.ACTION_DOWN, 50, 50);
        touch(pad(), MotionEvent.ACTION_UP, 50, 50);
        // A second tap 100 ms later still gives a second left click rather than a double-click
        // message.
        idle(100);
        touch(pad(), MotionEvent.ACTION_DOWN, 50, 50);
        touch(pad(), MotionEvent.ACTION_UP, 50, 50);
        idle(400);
        assertReceived("M.LC", "M.LC");
        touch(pad(), MotionEvent.ACTION_DOWN, 50, 50);
        // Holding the finger still for 1000 ms turns the touch into a right click.
        idle(1000);
        touch(pad(), MotionEvent.ACTION_UP, 50, 50);
        assertReceived("M.RC");
        click(app._m_left.getObject());
        click(app._m_mid.getObject());
        click(app._m_right.getObject());
        assertReceived("M.LC", "M.MC", "M.RC");
    }

    @Test
    public void dragAndDropHoldAndReleaseTheButton() throws Exception {
        click(app._dragb.getObject());
        assertTrue(shown(app._dropb.getObject()) && !shown(app._dragb.getObject()));
        click(app._dropb.getObject());
        assertTrue(shown(app._dragb.getObject()) && !shown(app._dropb.getObject()));
        // Drag sends M.MH and drop sends M.NH, and the two buttons swap visibility.
        assertReceived("M.MH", "M.NH");
    }

    @Test
    public void twoFingersScrollUpAndDown() throws Exception {
        touch(pad(), MotionEvent.ACTION_DOWN, 100, 150);
        // The second finger goes down at index 1, which is encoded into the action bits.
        touch(pad(), MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 150);
        // The pair moves up 5 and then 10 more, then back down 15 to the start; the expected
        // result is one {Up} followed by one {Down}.
        touch(pad(), MotionEvent.ACTION_MOVE, 2, 100, 145);
        touch(pad(), MotionEvent.ACTION_MOVE, 2, 100, 135);
        touch(pad(), MotionEvent.ACTION_MOVE, 2, 100, 150);
        touch(pad(), MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100, 150);
        // After the second finger lifts, a single-finger move of 30 must add no scroll key.
        touch(pad(), MotionEvent.ACTION_MOVE, 100, 180);
        List<String> keys = new ArrayList<String>();
        for (String message : messages(10))
            if (message.startsWith("{"))
                keys.add(message.substring(0, message.indexOf('|')));
        assertEquals(Arrays.asList("{Up}", "{Down}"), keys);
    }

    @Test
    public void typedTextGoesOutWithLatchedModifiersAndEnterSwallowsTheNextTextOnce() throws Exception {
        EditText edit = (EditText) app._k_edit.getObject();
        // The text after the leading space is sent, and the field is reset to a single space.
        edit.setText(" abc");
        assertEquals(" ", edit.getText().toString());
        click(key("[CTRL]"));
        // With CTRL latched, "x" goes out wrapped as "^(x)".
        edit.setText(" x");
        click(key("[CTRL]"));
        // Clearing the field, space included, sends {BKSP}, and the space comes back.
        edit.setText("");
        assertEquals(" ", edit.getText().toString());
        // The IME Next action sends {ENTER}; the text typed right after it (" y") is not sent, and
        // the one after that (" z") is.
        edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        edit.setText(" y");
        edit.setText(" z");
        assertReceived("abc", "^(x)", "{BKSP}", "{ENTER}", "z");
    }

    @Test
    public void keysSendTheirTagsAndTick() throws Exception {
        click(key("q"));
        click(key("SPACE"));
        click(key("{ENTER}"));
        assertReceived("q", " ", "{ENTER}");
        assertEquals(3, ticks);
    }

    @Test
    public void ctrlAltAndWinLatchForOneKeyAndShiftToggles() throws Exception {
        Button ctrl = key("[CTRL]");
        click(ctrl);
        click(key("[ALT]"));
        // A latched modifier shows red until the next key uses it up and turns it white again.
        assertEquals(Color.RED, ctrl.getCurrentTextColor());
        click(key("a"));
        assertEquals(Color.WHITE, ctrl.getCurrentTextColor());
        click(key("b"));
        click(key("[LWIN]"));
        click(key("c"));
        click(key("d"));
        // CTRL and ALT combine as "^%(a)"; LWIN instead wraps the next key in {Lwin Down} … {Lwin
        // Up}.
        assertReceived("^%(a)", "b", "{Lwin Down}", "(c)", "{Lwin Up}", "d");
        click(key("[SHIFT]"));
        // Shift relabels the keys in upper case, with SPACE showing as "Space", and stays on until
        // it is pressed again.
        assertEquals("A", key("a").getText().toString());
        assertEquals("Space", key("SPACE").getText().toString());
        click(key("a"));
        click(key("b"));
        click(key("[SHIFT]"));
        assertEquals("a", key("a").getText().toString());
        click(key("a"));
        assertReceived("+(a)", "+(b)", "a");
        // Seven ticks for seven letter presses; the eight CTRL, ALT, LWIN and SHIFT presses play
        // no sound.
        assertEquals(7, ticks);
    }

    @Test
    public void theFieldShowsHideAndHideHidesTheKeyboard() {
        EditText edit = (EditText) app._k_edit.getObject();
        // Hide hides itself; clicking or refocusing the field brings it back.
        click(app._k_hide.getObject());
        assertFalse(shown(app._k_hide.getObject()));
        click(edit);
        assertTrue(shown(app._k_hide.getObject()));
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(edit, 0);
        click(app._k_hide.getObject());
        // Hide also closes the soft keyboard that was opened on the field.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        edit.clearFocus();
        edit.requestFocus();
        assertTrue(shown(app._k_hide.getObject()));
    }

    @Test
    public void helpReturnsToTheScreenItCameFrom() {
        click(app._k_help.getObject());
        assertTrue(onScreen(app._h_exit.getObject()));
        click(app._h_exit.getObject());
        assertTrue(onScreen(app._k_shift.getObject()));
        ((View) app._tslogo.getObject()).performLongClick();
        click(app._mce_help.getObject());
        assertTrue(onScreen(app._h_exit.getObject()));
        click(app._h_exit.getObject());
        assertTrue(onScreen(app._mce_exit.getObject()));
        click(app._mce_exit.getObject());
        // After leaving the media center, help again returns to the main keys, so the screen help
        // returns to follows the latest one.
        click(app._k_help.getObject());
        click(app._h_exit.getObject());
        assertTrue(onScreen(app._k_shift.getObject()));
    }

    @Test
    public void theLogoOpensTheMediaCenterKeys() throws Exception {
        ((View) app._tslogo.getObject()).performLongClick();
        idle(10);
        assertTrue(onScreen(app._mce_exit.getObject()));
        click(key("^p"));
        click(key("{F10}"));
        assertReceived("^p", "{F10}");
        click(app._mce_exit.getObject());
        assertTrue(onScreen(app._k_shift.getObject()));
    }

    @Test
    public void exitQuitAndBackCloseTheActivity() {
        click(app._k_exit.getObject());
        assertTrue(app.isFinishing());
        controller.pause().stop().destroy();
        // Each exit path is tried on a fresh activity, because the previous one is already
        // finishing.
        startApp();
        click(app._m_exit.getObject());
        assertTrue(app.isFinishing());
        controller.pause().stop().destroy();
        startApp();
        // Back is handled (returns true) and finishes the activity once the looper has run.
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(10);
        assertTrue(app.isFinishing());
    }

    @Test
    public void theRightServerVersionPassesSilently() throws Exception {
        click(key("a"));
        // One message reaches the server, and its answer raises no dialog within about 2 s.
        assertEquals(1, messages(1).size());
        assertNull(dialog());
    }

    @Test
    public void anotherServerVersionShowsTheWarning() throws Exception {
        // The old server is closed first so that the new one can use the same port.
        server.close();
        startServer("5");
        click(key("a"));
        assertEquals(1, messages(1).size());
        AlertDialog warning = dialog();
        assertNotNull(warning);
        assertTrue(shadowOf(warning).getMessage().toString().startsWith(WRONG_VERSION));
    }

    @Test
    public void messagesCarryARollingCounter() throws Exception {
        // Eleven presses show that the counter is a single digit, running 0 to 9 and then wrapping
        // back to 0.
        for (int i = 0; i < 11; i++)
            click(key("a"));
        List<String> counters = new ArrayList<String>();
        for (String message : messages(11))
            counters.add(message.substring(message.indexOf('|') + 1));
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"), counters);
    }

    @Test
    public void anAnswerWithoutColonWarnsAndOneWithoutCallbackIsDropped() throws Exception {
        // With the server gone, the test sends the answers itself; "PCServer" has no colon.
        server.close();
        // An answer arriving on port 62108 raises no dialog.
        sendTo(62108, "PCServer");
        assertNull(dialog());
        // The same answer on port 62106 raises the version warning.
        sendTo(62106, "PCServer");
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith(WRONG_VERSION));
    }

    @Test
    public void pauseClosesTheSocketsAndResumeOpensThemAgain() throws Exception {
        controller.pause();
        // Port 62106 can be bound while the activity is paused, so pausing released it.
        new DatagramSocket(62106).close();
        controller.resume();
        idle(10);
        // Resuming makes this activity the current one again, and sending works as before.
        assertSame(app, main.mostCurrent);
        click(key("a"));
        assertReceived("a");
    }
}
