import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Exit: the question, then "quitting", then the game quits. */
public class ExitTest {

    @Test
    public void exitQuitsTheGame() {
        Game.boot();
        Game.keys(Game.LEFT, Game.LEFT, Game.OK);
        assertEquals(18, Game.status());
        Game.key(Game.LSK);
        assertEquals(9, Game.status());
        Game.waitFor("the quit", Game::quit);
        Game.assertNoFault();
    }
}
