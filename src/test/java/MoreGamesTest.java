import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** More games: "free download" asks the device to open the advert's address, then the game quits. */
public class MoreGamesTest {

    @Test
    public void moreGamesDownloadRequestsTheAddressThenQuits() {
        Game.boot();
        Game.keys(Game.LEFT, Game.OK);
        Game.key(Game.RIGHT);
        Game.key(Game.LSK);
        Game.waitFor("the quit", Game::quit);
        assertTrue(Game.logSays("following URL: http://localhost/more/2"));
        Game.assertNoFault();
    }
}
