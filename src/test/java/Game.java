import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.util.MIDletTimer;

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
    private static MIDlet midlet;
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
        midlet = MIDletBridge.getCurrentMIDlet();
        assertEquals("GMIDlet", midlet.getClass().getName());
        frames(2);
    }

    /** Starts the game and answers the sound question with "off": the main menu, entry 0. */
    static void boot() {
        start();
        toMenu();
    }

    /** From the logos: skips them and answers the sound question with "off". */
    static void toMenu() {
        key(OK);
        frames(1);
        key(OK);
        frames(1);
        waitFor("the sound question", () -> status() == 2);
        key(RSK);
        waitFor("the main menu", () -> status() == 3);
    }

    /**
     * Boots, starts a new game and plays the prologue to the rank screen, with rank 1 open. The
     * truck the prologue lends starts with no energy and is gone at its first hit; the bot does
     * not dodge, so the truck's energy is kept full.
     */
    static void toRankScreen() {
        boot();
        key(OK);
        playToRankScreen();
    }

    static void playToRankScreen() {
        play("the rank screen", () -> {
            Object role = of(get("Engine", "me"), "role");
            setOf(role, "bianHp", of(role, "bianHp_max"));
            return status() == 27;
        });
    }

    /** On the rank screen: opens the rank (as a finished earlier rank would), moves to it and starts it. */
    static void startRank(int rank) {
        ((int[]) get("GCanvas", "isRankOpen"))[rank] = 1;
        assertEquals(27, status());
        for (int i = 0; i < 7 && intGet("GCanvas", "index_2") != rank; i++) {
            key(intGet("GCanvas", "index_2") < rank ? RIGHT : LEFT);
        }
        assertEquals(rank, intGet("GCanvas", "index_2"));
        key(OK);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Waits until the emulator's event thread has handled every key and frame queued so far, or
     * until the game has quit (its event thread then stops).
     */
    private static void sync() {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(done::countDown);
        try {
            for (int i = 0; i < 400 && !done.await(50, TimeUnit.MILLISECONDS); i++) {
                if (quit()) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue("the event thread hangs", done.getCount() == 0);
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

    /** Runs this many frames at once (none once the game has quit): every serviced repaint is one tick of the game. */
    static void frames(int count) {
        for (int i = 0; i < count && !quit(); i++) {
            try {
                display().repaint();
                sync();
            } catch (NullPointerException e) {
                // The game quit meanwhile, on its own frame thread.
                if (!quit()) {
                    throw e;
                }
            }
        }
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs frames until the condition holds, or fails after 5000 frames. */
    static void waitFor(String what, Condition condition) {
        repeat(what, condition, 5000, () -> frames(1));
    }

    /**
     * Waits for the pay screen's answer (Message.sendState). The emulator runs the game's
     * java.util.Timer as its own MIDletTimer, whose thread can miss the wake-up for a task that is
     * scheduled just after the thread starts, and then never runs it. Such timers are woken again
     * here, so the task runs as a phone's timer would run it.
     */
    static void waitForAnswer(int sendState) {
        repeat("the answer", () -> intGet("Message", "sendState") == sendState, 5000, () -> {
            frames(1);
            wakeTimers();
        });
    }

    private static void wakeTimers() {
        try {
            Field midlets = MIDletTimer.class.getDeclaredField("midlets");
            Field tasks = MIDletTimer.class.getDeclaredField("tasks");
            midlets.setAccessible(true);
            tasks.setAccessible(true);
            for (Object timers : ((Map<?, ?>) midlets.get(null)).values()) {
                for (Object timer : ((Map<?, ?>) timers).keySet().toArray()) {
                    Object list = tasks.get(timer);
                    synchronized (list) {
                        list.notifyAll();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Plays as a player would until the condition holds: turns dialogue pages and info boxes with
     * OK, declines offers and leaves the shop with the right soft key, presses the keys the
     * prologue asks for, walks to the nearest live enemy or whole crate and hits it, and walks
     * right when none is left. Fails after 20000 frames.
     */
    static void play(String what, Condition until) {
        repeat(what, until, 20000, Game::step);
    }

    private static void repeat(String what, Condition until, int times, Runnable each) {
        for (int i = 0; i < times; i++) {
            try {
                if (until.holds()) {
                    return;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            each.run();
        }
        fail("never reached " + what + "; state " + status() + " step " + get("Engine", "scriptStep") + "\n" + faults() + dump());
    }

    static String dump() {
        Object engine = get("Engine", "me");
        StringBuilder b = new StringBuilder();
        Object[] sprites = (Object[]) of(engine, "sprite");
        b.append("role ").append(describe(of(engine, "role"))).append('\n');
        for (int i = 0; sprites != null && i < sprites.length; i++) {
            b.append(i).append(' ').append(describe(sprites[i])).append('\n');
        }
        return b.toString();
    }

    private static String describe(Object r) {
        if (r == null) return "null";
        String out = "";
        for (String f : new String[] {"id", "x", "y", "sx", "sy", "w", "h", "status", "visible", "hp", "speedX", "speedY", "step", "isDead", "Curindex", "index"}) {
            out += f + "=" + of(r, f) + " ";
        }
        return out;
    }

    /** Whether the sub-rank's scene has ended and the player has control. */
    static boolean sceneOver() {
        Object engine = get("Engine", "me");
        return ((int[]) of(engine, "scriptVar"))[intOf(engine, "RankNum")] == 1 && (Boolean) of(engine, "userCtrl")
                && !(Boolean) get("GCanvas", "isShowTalk") && !(Boolean) get("GCanvas", "isShowInfo");
    }

    /** As play, with the hero's hp kept full: the bot does not dodge. */
    static void playAlive(String what, Condition until) {
        play(what, () -> {
            Object role = of(get("Engine", "me"), "role");
            setOf(role, "hp", of(role, "hp_max"));
            return until.holds();
        });
    }

    private static void step() {
        Object engine = get("Engine", "me");
        if ((Boolean) get("GCanvas", "isBuyInfo") || status() == 19) {
            key(RSK);
            return;
        }
        if ((Boolean) get("GCanvas", "isShowTalk") || (Boolean) get("GCanvas", "isShowInfo")
                || (Boolean) get("GCanvas", "isInfo")) {
            key(OK);
            return;
        }
        if (status() != 4 || !(Boolean) of(engine, "userCtrl")) {
            if (status() == 4 && intOf(engine, "GameRank") == 50) {
                int scriptStep = intOf(engine, "scriptStep");
                if (scriptStep == 66) {
                    key(KEY_1);
                } else if (scriptStep == 87) {
                    key(KEY_3);
                } else if (scriptStep == 106) {
                    key(STAR);
                }
            }
            frames(1);
            return;
        }
        Object role = of(engine, "role");
        Object[] sprites = (Object[]) of(engine, "sprite");
        List<int[]> targets = new ArrayList<>();
        for (int i = 0; sprites != null && i < sprites.length; i++) {
            Object s = sprites[i];
            if (s != null && intOf(s, "visible") == 1 && !(Boolean) of(s, "isDead") && intOf(s, "hp") > 0) {
                targets.add(new int[] {intOf(s, "x"), intOf(s, "y")});
            }
        }
        Object[] crates = (Object[]) of(engine, "proj");
        for (int i = 0; crates != null && i < crates.length; i++) {
            Object c = crates[i];
            if (c != null && intOf(c, "gp_id") == 1 && (Boolean) of(c, "gp_visible") && !(Boolean) of(c, "gp_canotHit")) {
                targets.add(new int[] {intOf(c, "gp_x"), intOf(c, "gp_y")});
            }
        }
        int x = intOf(role, "x");
        int[] target = null;
        for (int[] t : targets) {
            if (target == null || Math.abs(t[0] - x) < Math.abs(target[0] - x)) {
                target = t;
            }
        }
        if (target == null) {
            hold(RIGHT, 6);
            return;
        }
        int dx = target[0] - x;
        int dy = target[1] - intOf(role, "y");
        if (Math.abs(dy) > 8) {
            hold(dy > 0 ? DOWN : UP, 2);
        } else if (Math.abs(dx) > 50) {
            hold(dx > 0 ? RIGHT : LEFT, 2);
        } else {
            hold(dx > 0 ? RIGHT : LEFT, 1);
            key(OK);
            frames(2);
        }
    }

    static int status() {
        return ((Number) get("GCanvas", "gameStatus")).intValue();
    }

    private static Field field(String className, String name) throws Exception {
        Class<?> c = midlet.getClass().getClassLoader().loadClass(className);
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The object that holds the field: none for a static one, else the class's one object ("me"). */
    private static Object holder(Field f, String className) throws Exception {
        return java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : me(className);
    }

    /** A static field, or an instance field of the class's one object ("me"). */
    static Object get(String className, String name) {
        try {
            Field f = field(className, name);
            return f.get(holder(f, className));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void set(String className, String name, Object value) {
        try {
            Field f = field(className, name);
            f.set(holder(f, className), value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The field of that name in the object's class or a superclass. */
    private static Field fieldOf(Object target, String name) throws NoSuchFieldException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A field of an object, e.g. "hp" of Engine.me's role. */
    static Object of(Object target, String name) {
        try {
            return fieldOf(target, name).get(target);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void setOf(Object target, String name, Object value) {
        try {
            fieldOf(target, name).set(target, value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The timed info line GCanvas shows, as one string. */
    static String info() {
        return String.join("", (String[]) get("GCanvas", "strInfo"));
    }

    /** Test set-up: every enemy of the sub-rank falls at the first hit. */
    static void weakenEnemies() {
        for (Object sprite : (Object[]) of(get("Engine", "me"), "sprite")) {
            setOf(sprite, "hp", 1);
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

    /** Calls a public method of GCanvas, with no arguments, on the emulator's event thread. */
    static void callOnCanvas(String method) {
        Object canvas = get("GCanvas", "me");
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                canvas.getClass().getMethod(method).invoke(canvas);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        sync();
    }

    /** Everything printed so far. */
    static String log() {
        synchronized (LOG) {
            return new String(LOG.toByteArray());
        }
    }

    /** Waits up to five seconds for the log to say the text (the emulator logs from its own threads). */
    static boolean logSays(String text) {
        for (int i = 0; i < 100 && !log().contains(text); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return log().contains(text);
    }

    /** Whether the game has quit: its context is gone, or the emulator has gone back to its launcher. */
    static boolean quit() {
        return MIDletBridge.getCurrentMIDlet() != midlet || MIDletBridge.getMIDletContext(midlet) == null;
    }

    /** The lines of the log that tell of a runtime exception, with what follows each. */
    static String faults() {
        String text = log();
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
