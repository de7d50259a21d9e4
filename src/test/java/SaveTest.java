/*
 * Saves from the in-game menu with rank 4's entry in isRankOpen set, then clears that entry before
 * pressing continue. The 1 read back afterwards can only come from the save.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The in-game menu saves; "back to main menu" leaves without saving; "continue" brings the save
 * back; "new game" over a save asks first.
 */
public class SaveTest {

    @Test
    public void aSaveFromTheInGameMenuIsContinuedFromTheMainMenu() {
        Game.toRankScreen();
        int[] open = (int[]) Game.get("GCanvas", "isRankOpen");
        open[3] = 1;
        Game.keys(Game.LSK, Game.DOWN, Game.OK);
        assertEquals(12, Game.status());
        assertEquals("存档成功！", Game.info());
        Game.key(Game.OK);
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.DOWN, Game.OK);
        assertEquals(22, Game.status());
        Game.key(Game.LSK);
        Game.waitFor("the main menu", () -> Game.status() == 3);

        // Cleared after saving, so a 1 after continue proves the save was loaded.
        open[3] = 0;
        Game.keys(Game.RIGHT, Game.OK);
        Game.waitFor("the rank screen", () -> Game.status() == 27);
        assertEquals(1, ((int[]) Game.get("GCanvas", "isRankOpen"))[3]);

        Game.keys(Game.LSK, Game.UP, Game.OK, Game.LSK);
        Game.waitFor("the main menu", () -> Game.status() == 3);
        assertEquals(0, Game.intGet("GCanvas", "g_index"));
        Game.key(Game.OK);
        // New game over an existing save stops on a question (status 6); RSK backs out, while OK
        // then LSK accepts and starts the prologue at GameRank 50.
        assertEquals(6, Game.status());
        Game.key(Game.RSK);
        assertEquals(3, Game.status());
        Game.keys(Game.OK, Game.LSK);
        Game.waitFor("the prologue", () -> Game.status() == 4);
        assertEquals(50, Game.intGet("Engine", "GameRank"));
        Game.assertNoFault();
    }
}
