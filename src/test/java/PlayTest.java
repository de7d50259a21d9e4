import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * In a level: the cannons want energy, the truck wants buying, the soft keys open the shop and
 * the in-game menu, and an unregistered hero who dies goes back to the main menu.
 */
public class PlayTest {

    @Test
    public void levelKeysAndDeath() {
        Game.toRankScreen();
        Game.key(Game.OK);
        Game.waitFor("rank 1", () -> Game.status() == 4);
        Game.playAlive("the end of the opening scene", Game::sceneOver);
        Object role = Game.of(Game.get("Engine", "me"), "role");
        Game.waitFor("the hero standing", () -> Game.intOf(role, "status") == 0);

        Game.setOf(role, "mp", 0);
        Game.key(Game.KEY_1);
        assertEquals("能量不足", Game.info());
        Game.key(Game.OK);
        Game.key(Game.STAR);
        assertEquals(true, Game.get("GCanvas", "isBuyInfo"));
        assertEquals(38, Game.intGet("GCanvas", "buyId"));
        Game.key(Game.RSK);
        assertEquals(false, Game.get("GCanvas", "isBuyInfo"));

        Game.key(Game.RSK);
        assertEquals(19, Game.status());
        Game.key(Game.RSK);
        assertEquals(4, Game.status());
        Game.key(Game.LSK);
        assertEquals(12, Game.status());
        Game.key(Game.RSK);
        assertEquals(4, Game.status());

        Game.set("Engine", "powernum", 0);
        Game.setOf(role, "hp", 1);
        Game.waitFor("the way back to the menu", () -> Game.status() == 21);
        Game.waitFor("the main menu", () -> Game.status() == 3);
        Game.assertNoFault();
    }
}
