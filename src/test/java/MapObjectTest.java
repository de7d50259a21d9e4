import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rank 1's map objects: a crate breaks when the hero hits it and its drops fly apart; before the
 * boss, the save point's prompt saves and the power-up pad's prompt opens the shop.
 */
public class MapObjectTest {

    @Test
    public void cratesBreakAndTheObjectsBeforeTheBossSaveAndOpenTheShop() {
        Game.toRankScreen();
        Game.key(Game.OK);
        Object engine = Game.get("Engine", "me");
        Game.playAlive("a crate hit in sub-rank 2", () -> Game.intOf(engine, "CurRank") == 1 && Game.status() == 4
                && (Boolean) Game.of(((Object[]) Game.of(engine, "proj"))[0], "gp_canotHit"));
        Object[] crates = (Object[]) Game.of(engine, "proj");
        // What the crate drops flies apart: each item's x (slot 1) moves for its first frames.
        Object[] items = ((java.util.Vector<?>) Game.of(Game.get("GEffect", "me"), "vItem")).toArray();
        int[] dropX = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            dropX[i] = ((int[]) items[i])[1];
        }
        Game.waitFor("the crate broken", () -> !(Boolean) Game.of(crates[0], "gp_visible"));
        boolean moved = false;
        for (int i = 0; i < items.length; i++) {
            moved |= ((int[]) items[i])[1] != dropX[i];
        }
        assertTrue("the dropped items stay where they fell", items.length > 0 && moved);

        Game.playAlive("sub-rank 4's save point", () -> Game.intOf(engine, "CurRank") == 3 && Game.status() == 4
                && Game.sceneOver() && Game.intOf(engine, "spLiveNum") == 0 && (Boolean) Game.of(engine, "isCloseToTF"));
        Game.key(Game.OK);
        assertEquals(29, Game.intGet("GCanvas", "buyId"));
        Game.key(Game.LSK);
        assertEquals("存档成功！", Game.info());
        assertEquals(19, Game.intGet("GCanvas", "buyId"));
        Game.key(Game.RSK);

        Game.playAlive("the power-up pad", () -> Game.intOf(Game.of(engine, "role"), "x") > 330 && (Boolean) Game.of(engine, "isCloseToTF"));
        Game.key(Game.OK);
        assertEquals("是否强化自身能力？", String.join("", (String[]) Game.get("GCanvas", "buyInfo")));
        Game.key(Game.LSK);
        assertEquals(19, Game.status());
        Game.assertNoFault();
    }
}
