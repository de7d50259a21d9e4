import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Ranks 3 to 7 each start from the rank screen, their first sub-rank can be cleared, and the
 * in-game menu's "back to rank select" comes back to the rank screen.
 */
public class LaterRanksTest {

    @Test
    public void eachLaterRankStartsAndItsFirstSubRankCanBeCleared() {
        Game.toRankScreen();
        for (int rank = 2; rank <= 6; rank++) {
            final int r = rank;
            Game.startRank(rank);
            Game.waitFor("rank " + rank, () -> Game.status() == 4 && Game.intGet("Engine", "GameRank") == r);
            assertEquals(0, Game.intGet("Engine", "CurRank"));
            // Test set-up: a new hero at level 1 is no match for the enemies of the later ranks.
            Game.weakenEnemies();
            Game.playAlive("sub-rank 1 of rank " + rank,
                    () -> Game.status() == 4 && Game.intGet("Engine", "CurRank") == 1);
            Game.playAlive("the end of the scene", Game::sceneOver);
            Game.keys(Game.LSK, Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.OK);
            assertEquals(23, Game.status());
            Game.key(Game.LSK);
            Game.waitFor("the rank screen", () -> Game.status() == 27);
        }
        Game.assertNoFault();
    }
}
