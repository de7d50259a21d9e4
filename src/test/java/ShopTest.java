import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The shop charges each item through its SMS pay point. The stand-in refuses, and nothing is
 * bought; set to paid (by this test alone) the item takes effect and cannot be bought twice.
 */
public class ShopTest {

    @Test
    public void tripleAttackIsBoughtOnlyWhenTheSmsIsPaid() {
        Game.toRankScreen();
        Game.key(Game.RSK);
        assertEquals(19, Game.status());
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.OK);
        assertEquals(99, Game.status());
        assertEquals(0, Game.intGet("Message", "PPIndex"));
        Game.key(Game.LSK);
        Game.waitForAnswer(3);
        Game.key(Game.OK);
        assertEquals(19, Game.status());
        assertEquals(0, Game.intGet("Message", "pay1"));

        Game.set("com.qq.sms.QQSMS", "paid", true);
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.OK, Game.LSK);
        Game.waitForAnswer(2);
        Game.key(Game.OK);
        assertEquals(19, Game.status());
        assertEquals(1, Game.intGet("Message", "pay1"));
        assertEquals("三倍攻击购买成功", Game.info());
        Game.key(Game.OK);
        Game.keys(Game.DOWN, Game.DOWN, Game.DOWN, Game.OK);
        assertEquals(19, Game.status());
        assertEquals("三倍攻击已开启", Game.info());
        Game.key(Game.OK);
        Game.key(Game.RSK);
        assertEquals(27, Game.status());
        Game.assertNoFault();
    }
}
