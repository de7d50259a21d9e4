import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A new game plays the prologue, and its end opens rank 1 on the rank screen. */
public class PrologueTest {

    @Test
    public void newGamePlaysThePrologueToTheRankScreen() {
        Game.boot();
        Game.key(Game.OK);
        Game.waitFor("the prologue", () -> Game.status() == 4);
        assertEquals(50, Game.intGet("Engine", "GameRank"));
        assertEquals(0, ((int[]) Game.get("GCanvas", "isRankOpen"))[0]);
        Game.playToRankScreen();
        assertEquals(1, ((int[]) Game.get("GCanvas", "isRankOpen"))[0]);
        assertEquals(true, Game.of(Game.get("Engine", "me"), "isChooseRank"));
        Game.assertNoFault();
    }
}
