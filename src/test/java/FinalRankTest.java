import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The last sub-rank of rank 7: its boss falls, the ending plays, the end screen shows, then the menu. */
public class FinalRankTest {

    @Test
    public void theLastSubRankEndsTheGame() {
        Game.toRankScreen();
        Game.startRank(6);
        // Test set-up: the pass effect leads to the last sub-rank instead of the first.
        Game.set("Engine", "ToCurRank", 14);
        Game.waitFor("sub-rank 14", () -> Game.status() == 4 && Game.intGet("Engine", "CurRank") == 14);
        Object boss = ((Object[]) Game.of(Game.get("Engine", "me"), "sprite"))[0];
        assertEquals(11, Game.intOf(boss, "id"));
        assertEquals(true, Game.of(boss, "isBoss"));
        // Test set-up: a boss with 120000 hp and its guards would take the bot too long.
        Game.weakenEnemies();
        Game.playAlive("the end screen", () -> Game.status() == 15);
        Game.waitFor("the main menu", () -> Game.status() == 3);
        Game.assertNoFault();
    }
}
