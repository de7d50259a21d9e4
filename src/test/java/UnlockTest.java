import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Rank 2, the car chase, stops at the unlock pay point, which the stand-in refuses. From then on
 * the rank screen asks for the unlock before rank 2; refused there, it stays the rank screen, and
 * paid (by this test alone) rank 2 starts.
 */
public class UnlockTest {

    @Test
    public void theUnlockIsAskedInTheChaseThenOnTheRankScreen() {
        Game.toRankScreen();
        Game.startRank(1);
        Game.waitFor("the chase", () -> Game.status() == 4 && Game.intGet("Engine", "GameRank") == 1);
        Game.playAlive("the unlock pay point", () -> Game.status() == 99);
        assertEquals(9, Game.intGet("Message", "PPIndex"));
        Game.key(Game.LSK);
        Game.waitForAnswer(3);
        Game.key(Game.OK);
        assertEquals(false, Game.get("GCanvas", "isReg"));
        Game.waitFor("the main menu", () -> Game.status() == 3);

        Game.key(Game.OK);
        Game.playToRankScreen();
        Game.startRank(1);
        assertEquals(99, Game.status());
        Game.key(Game.RSK);
        assertEquals(27, Game.status());
        Game.keys(Game.RSK, Game.RSK);
        assertEquals(27, Game.status());
        Game.keys(Game.LSK, Game.RSK);
        assertEquals(27, Game.status());
        assertEquals(true, Game.of(Game.get("Engine", "me"), "isChooseRank"));
        Game.frames(20);

        Game.set("com.qq.sms.QQSMS", "paid", true);
        Game.startRank(1);
        Game.key(Game.LSK);
        Game.waitForAnswer(2);
        Game.key(Game.OK);
        assertEquals(true, Game.get("GCanvas", "isReg"));
        Game.waitFor("rank 2's play", () -> Game.status() == 4 || Game.status() == 27);
        assertEquals(4, Game.status());
        assertEquals(1, Game.intGet("Engine", "GameRank"));
        Game.assertNoFault();
    }
}
