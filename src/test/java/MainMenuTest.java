import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start, and the main menu's screens that come back to it (help, about, settings, continue). */
public class MainMenuTest {

    @BeforeClass
    public static void boot() {
        Game.boot();
    }

    @After
    public void noFault() {
        Game.assertNoFault();
    }

    /** Moves the main-menu cursor right until it stands on the entry. */
    static void menuTo(int entry) {
        for (int i = 0; i < 8 && Game.intGet("GCanvas", "g_index") != entry; i++) {
            Game.key(Game.RIGHT);
        }
        assertEquals(entry, Game.intGet("GCanvas", "g_index"));
    }

    @Test
    public void startsThroughLogosAndSoundQuestionToTheMenu() {
        assertEquals(3, Game.status());
        assertEquals(0, Game.intGet("Sound", "isOpen"));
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
        Game.key(Game.LSK);
        assertEquals(3, Game.status());
        assertEquals(2, Game.intGet("GCanvas", "g_index"));
        assertEquals(1, Game.intGet("Sound", "isOpen"));
        assertEquals(1, Game.intGet("Sound", "curMusic"));

        Game.key(Game.OK);
        Game.key(Game.RSK);
        assertEquals(0, Game.intGet("Sound", "isOpen"));
        assertEquals(-1, Game.intGet("Sound", "curMusic"));
    }

    @Test
    public void continueWithoutASaveStaysInTheMenu() {
        menuTo(1);
        Game.key(Game.OK);
        assertEquals(3, Game.status());
        assertEquals(true, Game.get("GCanvas", "isInfo"));
        Game.key(Game.OK);
        assertEquals(false, Game.get("GCanvas", "isInfo"));
    }
}
