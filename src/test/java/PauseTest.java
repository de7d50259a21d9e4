/*
 * Turns the sound on, then hides the canvas on the emulator's event thread, which pauses the game
 * (status 47) and stops its music. OK, the left soft key and RIGHT leave it paused, and only the
 * right soft key brings back the menu and music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Hiding the game pauses it and its music; only the right soft key resumes both. */
public class PauseTest {

    @Test
    public void hidingPausesAndTheRightSoftKeyResumes() {
        Game.start();
        Game.keys(Game.OK, Game.OK);
        Game.waitFor("the sound question", () -> Game.status() == 2);
        Game.key(Game.LSK);
        assertEquals(3, Game.status());
        assertEquals(1, Game.intGet("Sound", "curMusic"));

        Game.callOnCanvas("hideNotify");
        assertEquals(47, Game.status());
        assertEquals(-1, Game.intGet("Sound", "curMusic"));
        Game.keys(Game.OK, Game.LSK, Game.RIGHT);
        assertEquals(47, Game.status());
        Game.key(Game.RSK);
        assertEquals(3, Game.status());
        assertNotEquals(-1, Game.intGet("Sound", "curMusic"));
        Game.assertNoFault();
    }
}
