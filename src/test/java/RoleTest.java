/*
 * Drives the role screen by key presses and checks game state through Game's accessors: the first
 * pick is already the current role; the next opens pay point 4, and RSK refuses it, so
 * chooseRoleID stays 0. Once the SMS class's paid flag is set, the same pick is charged,
 * chooseRoleID becomes 16, and starting rank 2 then stops on the rank screen (27) asking for a
 * switch.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Role choice: 凯奇 is bought through pay point 4; once chosen, rank 2 asks for 克鲁斯. */
public class RoleTest {

    @Test
    public void kaiqiIsChosenOnlyOnceBought() {
        Game.toRankScreen();
        Game.key(Game.KEY_0);
        assertEquals(28, Game.status());
        Game.key(Game.OK);
        assertEquals("当前角色已为克鲁斯", Game.info());
        Game.key(Game.OK);

        Game.keys(Game.DOWN, Game.OK);
        assertEquals(99, Game.status());
        assertEquals(4, Game.intGet("Message", "PPIndex"));
        Game.key(Game.RSK);
        assertEquals(28, Game.status());
        assertEquals(0, Game.intGet("GCanvas", "chooseRoleID"));

        // From here every charge in this test succeeds, so pay5 reads 1 after the answer.
        Game.set("com.qq.sms.QQSMS", "paid", true);
        Game.keys(Game.DOWN, Game.OK, Game.LSK);
        Game.waitForAnswer(2);
        Game.key(Game.OK);
        assertEquals(1, Game.intGet("Message", "pay5"));
        Game.key(Game.OK);
        Game.keys(Game.DOWN, Game.OK);
        Game.waitFor("the role screen", () -> Game.status() == 28);
        assertEquals(16, Game.intGet("GCanvas", "chooseRoleID"));
        assertEquals("成功选择凯奇", Game.info().trim());

        Game.keys(Game.OK, Game.RSK);
        Game.startRank(1);
        assertEquals(27, Game.status());
        assertEquals("请切换角色", Game.info());
        Game.assertNoFault();
    }
}
