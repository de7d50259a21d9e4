import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** More games: "free download" asks the device to open the advert's address, then the game quits. */
public class QuitTest {

    @Test
    public void moreGamesDownloadRequestsTheAddressThenQuits() {
        Game.boot();
        Game.keys(Game.LEFT, Game.OK);
        Game.key(Game.RIGHT);
        Game.key(Game.LSK);
        Game.waitFor("the quit", Game::quit);
        for (int i = 0; i < 100 && !Game.log().contains("following URL: http://localhost/more/2"); i++) {
            Thread.yield();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(Game.log().contains("following URL: http://localhost/more/2"));
        Game.assertNoFault();
    }
}
