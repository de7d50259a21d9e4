/*
 * Boots the game once for the whole class, keeping the two logo images seen around the first key,
 * and reaches the main menu. Each test then opens a menu entry from the shared menu state, checks
 * the screen's status code, and most go back to status 3 with the cursor where it was. After each
 * test, the log is checked for runtime exceptions.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start, and the main menu's screens that come back to it (help, about, settings, continue,
 * exit declined, more games).
 */
public class MainMenuTest {

    /** The first logo's image, and the second's after a key skipped the first. */
    private static Object firstLogo, secondLogo;

    @BeforeClass
    public static void boot() {
        // Only start, not boot, so both logos can be read before toMenu skips past them.
        Game.start();
        firstLogo = Game.get("GCanvas", "logo");
        Game.key(Game.OK);
        // Read after one OK, which has moved the game on from the first logo.
        secondLogo = Game.get("GCanvas", "logo");
        Game.toMenu();
    }

    @After
    public void noFault() {
        Game.assertNoFault();
    }

    /** Moves the main-menu cursor right until it stands on the entry. */
    static void menuTo(int entry) {
        // At most eight presses; if the cursor has not reached the entry by then, the assertion
        // below fails.
        for (int i = 0; i < 8 && Game.intGet("GCanvas", "g_index") != entry; i++) {
            Game.key(Game.RIGHT);
        }
        assertEquals(entry, Game.intGet("GCanvas", "g_index"));
    }

    @Test
    public void startsThroughLogosAndSoundQuestionToTheMenu() {
        assertEquals(3, Game.status());
        // The sound question was answered with the right soft key in toMenu, so sound is off.
        assertEquals(0, Game.intGet("Sound", "isOpen"));
    }

    @Test
    public void skippingTheFirstLogoShowsTheSecond() {
        assertNotNull(firstLogo);
        assertNotNull(secondLogo);
        assertNotSame(firstLogo, secondLogo);
    }

    @Test
    public void decliningExitAndLeavingMoreGamesComeBackToTheirEntries() {
        // Entry 6 asks the exit question (status 18); the right soft key declines it.
        menuTo(6);
        Game.key(Game.OK);
        assertEquals(18, Game.status());
        Game.key(Game.RSK);
        assertEquals(3, Game.status());
        assertEquals(6, Game.intGet("GCanvas", "g_index"));

        // One step right is entry 7, which opens status 31; the right soft key leaves it with the
        // cursor still on 7.
        Game.keys(Game.RIGHT, Game.OK);
        assertEquals(31, Game.status());
        Game.keys(Game.RIGHT, Game.RSK);
        assertEquals(3, Game.status());
        assertEquals(7, Game.intGet("GCanvas", "g_index"));
    }

    @Test
    public void helpAndAboutOpenAndComeBackToTheirEntries() {
        menuTo(3);
        Game.key(Game.OK);
        assertEquals(7, Game.status());
        Game.keys(Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.RIGHT);
        assertEquals(3, Game.intGet("GCanvas", "g_temptime"));
        Game.key(Game.RSK);
        assertEquals(3, Game.status());
        assertEquals(3, Game.intGet("GCanvas", "g_index"));

        Game.keys(Game.RIGHT, Game.OK);
        assertEquals(8, Game.status());
        Game.key(Game.RSK);
        assertEquals(3, Game.status());
        assertEquals(4, Game.intGet("GCanvas", "g_index"));
    }

    @Test
    public void settingsTurnTheMusicOnAndOff() {
        menuTo(2);
        Game.key(Game.OK);
        assertEquals(17, Game.status());
        // The left soft key in settings turns music on, so Sound reports it open and playing track
        // 1.
        Game.key(Game.LSK);
        assertEquals(3, Game.status());
        assertEquals(2, Game.intGet("GCanvas", "g_index"));
        assertEquals(1, Game.intGet("Sound", "isOpen"));
        assertEquals(1, Game.intGet("Sound", "curMusic"));
        // The music's player tells Sound when the device comes and goes.
        Object player = Game.get("Sound", "sndPlayer");
        assertTrue(((java.util.Vector<?>) Game.of(player, "vListeners")).contains(Game.get("Sound", "me")));

        // Reopening settings and pressing the right soft key turns the music off again, leaving
        // curMusic at -1.
        Game.key(Game.OK);
        Game.key(Game.RSK);
        assertEquals(0, Game.intGet("Sound", "isOpen"));
        assertEquals(-1, Game.intGet("Sound", "curMusic"));
    }

    @Test
    public void continueWithoutASaveStaysInTheMenu() {
        menuTo(1);
        // The emulator keeps records only in memory, so there is no save; continue shows an info
        // box and the menu stays.
        Game.key(Game.OK);
        assertEquals(3, Game.status());
        assertEquals(true, Game.get("GCanvas", "isInfo"));
        Game.key(Game.OK);
        assertEquals(false, Game.get("GCanvas", "isInfo"));
    }
}
