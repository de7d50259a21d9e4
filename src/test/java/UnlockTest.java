import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Rank 2, the car chase, stops at the unlock pay point; the stand-in refuses it. */
public class UnlockTest {

    @Test
    public void theChaseStopsAtTheUnlockAndARefusalGoesBackToTheMenu() {
        Game.toRankScreen();
        Game.startRank(1);
        Game.waitFor("the chase", () -> Game.status() == 4 && Game.intGet("Engine", "GameRank") == 1);
        Game.playAlive("the unlock pay point", () -> Game.status() == 99);
        assertEquals(9, Game.intGet("Message", "PPIndex"));
        assertEquals(true, Game.get("GCanvas", "payText"));
        Game.key(Game.LSK);
        Game.waitFor("the answer", () -> Game.intGet("Message", "sendState") == 3);
        Game.key(Game.OK);
        assertEquals(false, Game.get("GCanvas", "isReg"));
        Game.waitFor("the main menu", () -> Game.status() == 3);
        Game.assertNoFault();
    }
}
