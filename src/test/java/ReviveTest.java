import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A registered hero who dies is offered a revive through its SMS pay point; paid (by this test
 * alone) he stands again with full hp and plays on.
 */
public class ReviveTest {

    @Test
    public void aRegisteredHeroIsRevivedWhenTheSmsIsPaid() {
        Game.toRankScreen();
        Game.key(Game.OK);
        Game.waitFor("rank 1", () -> Game.status() == 4);
        Game.playAlive("the end of the opening scene", Game::sceneOver);
        Object role = Game.of(Game.get("Engine", "me"), "role");

        // Test set-up: the hero is registered, as after a paid unlock.
        Game.set("GCanvas", "isReg", true);
        Game.set("com.qq.sms.QQSMS", "paid", true);
        Game.set("Engine", "powernum", 0);
        Game.setOf(role, "hp", 1);
        Game.waitFor("the revive offer", () -> Game.intGet("GCanvas", "buyId") == 41
                && (Boolean) Game.get("GCanvas", "isBuyInfo"));
        Game.key(Game.LSK);
        assertEquals(99, Game.status());
        assertEquals(7, Game.intGet("Message", "PPIndex"));
        Game.key(Game.LSK);
        Game.waitForAnswer(2);
        Game.key(Game.OK);
        assertEquals(4, Game.status());
        assertEquals(Game.intOf(role, "hp_max"), Game.intOf(role, "hp"));
        Game.frames(20);
        assertEquals(4, Game.status());
        Game.assertNoFault();
    }
}
