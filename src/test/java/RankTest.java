import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rank 1 plays through its five sub-ranks, and its end opens rank 2. */
public class RankTest {

    @Test
    public void rankOnePlaysThroughItsSubRanksAndOpensRankTwo() {
        Game.toRankScreen();
        Game.key(Game.OK);
        for (int sub = 0; sub < 5; sub++) {
            final int s = sub;
            Game.waitFor("sub-rank " + sub, () -> Game.status() == 4 && Game.intGet("Engine", "CurRank") == s);
            assertEquals(0, Game.intGet("Engine", "GameRank"));
            Game.playAlive("the end of sub-rank " + sub, () -> {
                // The camera keeps the hero on the 240-px screen that everything is drawn to.
                int onScreen = Game.intOf(Game.of(Game.get("Engine", "me"), "role"), "x") - Game.intGet("Tools", "setOffX");
                assertTrue("hero at screen x " + onScreen, Game.status() != 4 || onScreen >= 0 && onScreen < 240);
                return Game.status() != 4;
            });
        }
        Game.play("the rank screen", () -> Game.status() == 27);
        assertEquals(1, ((int[]) Game.get("GCanvas", "isRankOpen"))[1]);
        assertEquals(1, Game.intGet("GCanvas", "index_2"));
        Game.assertNoFault();
    }
}
