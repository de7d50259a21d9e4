import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game-centre entry asks the device to open the game centre's address, then the game quits. */
public class GameCentreTest {

    @Test
    public void theGameCentreEntryRequestsItsAddressThenQuits() {
        Game.boot();
        for (int i = 0; i < 5; i++) {
            Game.key(Game.RIGHT);
        }
        Game.key(Game.OK);
        Game.waitFor("the quit", Game::quit);
        assertTrue(Game.logSays("following URL: http://localhost/gamecenter"));
        Game.assertNoFault();
    }
}
