import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the packaged MIDlet JAR in MicroEmulator, headless and in this JVM (one game per test
 * class: surefire forks a JVM for each). Keys go in through the emulator's display; the game's
 * state is read by reflection through the MIDlet's class loader. Everything printed is kept, so
 * a test can check that no runtime exception was thrown on the way.
 */
final class Game {

    static final int LSK = -6, RSK = -7, OK = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int KEY_0 = 48, KEY_1 = 49, KEY_3 = 51, KEY_5 = 53, STAR = 42;

    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static final Pattern FAULT = Pattern.compile("(java\\.lang\\.\\w+(Exception|Error))|Exception in thread");

    /** What Java Sound says on a machine with no sound device, when the emulator opens a MIDI player. */
    private static final String NO_SOUND = "No line matching interface SourceDataLine";

    private Game() {
    }

    /** Starts the emulator on the JAR and waits for the first frames of the logo screen. */
    static void start() {
        System.setOut(new PrintStream(new Tee(System.out), true));
        System.setErr(new PrintStream(new Tee(System.err), true));
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320",
                System.getProperty("midlet.jar", "target/game-1.0.jar")});
        assertEquals("GMIDlet", MIDletBridge.getCurrentMIDlet().getClass().getName());
        frames(2);
    }

    /** Starts the game and answers the sound question with "off": the main menu, entry 0. */
    static void boot() {
        start();
        key(OK);
        frames(1);
        key(OK);
        frames(1);
        waitFor("the sound question", () -> status() == 2);
        key(RSK);
        waitFor("the main menu", () -> status() == 3);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the emulator's event thread has handled every key and frame queued so far. */
    private static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(done::countDown);
        try {
            assertTrue("the event thread hangs", done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses and releases a key, then lets one frame run so the game sees it. */
    static void key(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        sync();
        frames(1);
    }

    static void keys(int... codes) {
        for (int code : codes) {
            key(code);
        }
    }

    /** Holds a key down for a number of frames. */
    static void hold(int code, int count) {
        display().keyPressed(code);
        sync();
        frames(count);
        display().keyReleased(code);
        frames(1);
    }

    /** Runs this many frames at once: every serviced repaint is one tick of the game. */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            display().repaint();
            sync();
        }
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs frames until the condition holds, or fails after 5000 frames. */
    static void waitFor(String what, Condition condition) {
        for (int i = 0; i < 5000; i++) {
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            frames(1);
        }
        fail("never reached " + what + "; state " + status() + "\n" + faults());
    }

    static int status() {
        return ((Number) get("GCanvas", "gameStatus")).intValue();
    }

    private static Field field(String className, String name) throws Exception {
        Class<?> c = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(className);
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A static field, or an instance field of the class's one object ("me", or GMIDlet.instance). */
    static Object get(String className, String name) {
        try {
            Field f = field(className, name);
            return f.get(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : me(className));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void set(String className, String name, Object value) {
        try {
            Field f = field(className, name);
            f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : me(className), value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A field of an object: path like "role.hp" from Engine.me. */
    static Object of(Object target, String name) {
        try {
            Class<?> c = target.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(target);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static int intOf(Object target, String name) {
        return ((Number) of(target, name)).intValue();
    }

    static int intGet(String className, String name) {
        return ((Number) get(className, name)).intValue();
    }

    private static Object me(String className) throws Exception {
        return field(className, "me").get(null);
    }

    /** The lines of the log that tell of a runtime exception, with what follows each. */
    static String faults() {
        String text;
        synchronized (LOG) {
            text = new String(LOG.toByteArray());
        }
        StringBuilder out = new StringBuilder();
        Matcher m = FAULT.matcher(text);
        while (m.find()) {
            int lineEnd = text.indexOf('\n', m.end());
            if (text.substring(m.start(), lineEnd < 0 ? text.length() : lineEnd).contains(NO_SOUND)) {
                continue;
            }
            int end = Math.min(text.length(), m.end() + 600);
            out.append(text, Math.max(0, m.start() - 100), end).append("\n----\n");
        }
        return out.toString();
    }

    static void assertNoFault() {
        String faults = faults();
        assertTrue(faults, faults.isEmpty());
    }

    private static final class Tee extends OutputStream {
        private final OutputStream out;

        Tee(OutputStream out) {
            this.out = out;
        }

        @Override
        public void write(int b) {
            synchronized (LOG) {
                LOG.write(b);
            }
            try {
                out.write(b);
            } catch (java.io.IOException e) {
                // the console is only a copy
            }
        }

        @Override
        public void write(byte[] b, int off, int len) {
            synchronized (LOG) {
                LOG.write(b, off, len);
            }
            try {
                out.write(b, off, len);
            } catch (java.io.IOException e) {
                // the console is only a copy
            }
        }
    }
}
