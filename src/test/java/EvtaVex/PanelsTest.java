package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.GameImages;

/** The mall's panels and the rules they drive, on one phone, one job after the other. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelsTest {
    private static int wheel;

    /** Starts a new game and hires security, so that no incident shows a tip in between. */
    @BeforeClass
    public static void newMall() throws Exception {
        start();
        newGame();
        open(2);
        keys(-2, -5);
        assertEquals(0, GameData.kinds[1]);
    }

    /** Closes any text and panel, turns the wheel to the entry and opens it. */
    private static void open(int entry) {
        keys(-7, -7);
        for (; wheel != entry; wheel = (wheel + 1) % 9) {
            key(-4);
        }
        key(-5);
    }

    private static int colour(String path) throws Exception {
        int[] rgb = new int[1];
        Image.createImage(path).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** One sale of floor f at price, acceptance and popularity as the rules have it. */
    private static int sale(int price, int acceptance) {
        return price * acceptance / 100 * (50 + GameData.popularity) / 100;
    }

    @Test
    public void job1Products() throws Exception {
        open(0);
        // 10% of the default price a step; acceptance falls 2 for each percent above it.
        key(-4);
        assertEquals(550, GameData.prices[0]);
        assertEquals(colour("/app/gaoxing.png"), pixel(135, 134));
        keys(-4, -4);
        assertEquals(650, GameData.prices[0]);
        assertEquals(colour("/app/bugaoxing.png"), pixel(135, 134));
        for (int i = 0; i < 10; i++) {
            key(-4);
        }
        assertEquals(1000, GameData.prices[0]);
        for (int i = 0; i < 20; i++) {
            key(-3);
        }
        assertEquals(250, GameData.prices[0]);
        for (int i = 0; i < 7; i++) {
            key(-4);
        }
        // At 600 (120%) the acceptance is 60.
        int sales = GameData.stats[0];
        later(3000);
        assertEquals(sale(600, 60), GameData.stats[0] - sales);
        keys(-3, -3);
        assertEquals(500, GameData.prices[0]);
    }

    @Test
    public void job2Research() {
        open(1);
        run(() -> GameData.money = 5000);
        key(-5);
        assertEquals(1, GameImages.tipIndex);
        assertEquals(0, GameData.flags[1][0]);
        key(-5);
        // The second word; 10000 for floor 1.
        run(() -> GameData.money = 100000);
        keys(-4, -5);
        assertEquals(3, GameData.flags[0][0]);
        assertEquals(2, GameData.flags[1][0]);
        assertEquals(10000, GameData.stats[4]);
        assertEquals(10000, GameData.stats[5]);
        // No sales while the R&D runs, for three months.
        int sales = GameData.stats[0];
        later(3000);
        later(30000);
        later(30000);
        assertEquals(1, GameData.flags[0][0]);
        assertEquals(sales, GameData.stats[0]);
        later(30000);
        assertEquals(0, GameData.flags[0][0]);
        // The brand sells at 150% plus the fame.
        sales = GameData.stats[0];
        later(3000);
        assertEquals(sale(500, 100) * (150 + Math.min(GameData.fame, 100)) / 100, GameData.stats[0] - sales);
    }

    @Test
    public void job3Hiring() {
        open(2);
        // Cleaner, security again (dismissed, then hired), salesclerk, publicist.
        keys(-5, -2, -5);
        assertEquals(1, GameData.kinds[1]);
        keys(-5, -2, -5, -2, -5);
        assertArrayEquals(new int[]{0, 0, 0, 0}, GameData.kinds);
        run(() -> GameData.popularity = 50);
        int salaries = GameData.stats[2];
        int fame = GameData.fame;
        later(30000);
        assertEquals(7000, GameData.stats[2] - salaries);
        assertEquals(60, GameData.popularity);
        assertEquals(fame + 5, GameData.fame);
        // A salesclerk sells every 2 s instead of 3.
        int sales = GameData.stats[0];
        later(2000);
        assertTrue(GameData.stats[0] > sales);
        keys(-1, -5);
        assertEquals(1, GameData.kinds[2]);
        later(3000);
        sales = GameData.stats[0];
        later(2000);
        assertEquals(sales, GameData.stats[0]);
        // Without a cleaner popularity falls.
        keys(-1, -1, -5);
        later(30000);
        assertEquals(50, GameData.popularity);
    }

    @Test
    public void job4Incidents() {
        // Security keeps every incident away.
        run(() -> GameData.popularity = 50);
        for (int i = 0; i < 50; i++) {
            run(() -> GameData.timers[0][1] -= 10000);
            frames(1);
        }
        assertFalse(GameImages.showTip);
        assertEquals(0, GameData.stats[10]);
        assertEquals(50, GameData.popularity);
        // Without it, a thief takes 2000 on floor 1 and a brawl costs 10 popularity.
        open(2);
        keys(-2, -5, -7);
        boolean thief = false;
        boolean brawl = false;
        for (int i = 0; i < 500 && !(thief && brawl); i++) {
            int losses = GameData.stats[10];
            int popularity = GameData.popularity;
            run(() -> GameData.timers[0][1] -= 10000);
            frames(1);
            if (GameImages.showTip && GameImages.tipIndex == 2) {
                thief = true;
                assertEquals(losses + 2000, GameData.stats[10]);
            } else if (GameImages.showTip && GameImages.tipIndex == 3) {
                brawl = true;
                assertEquals(popularity - 10, GameData.popularity);
                run(() -> GameData.popularity = 50);
            } else {
                assertEquals(losses, GameData.stats[10]);
            }
            key(-5);
        }
        assertTrue(thief && brawl);
        assertEquals(GameData.stats[10], GameData.stats[11]);
    }

    @Test
    public void job6Statistics() {
        open(5);
        int[] top = picture();
        key(-2);
        assertFalse(Arrays.equals(top, picture()));
        for (int i = 0; i < 10; i++) {
            key(-2);
        }
        int[] bottom = picture();
        key(-2);
        assertArrayEquals(bottom, picture());
        // At the new year the "this year" rows go to 0 and the totals stay.
        run(() -> {
            GameData.season = 12;
            for (int i = 0; i < 13; i++) {
                GameData.stats[i] = i + 1;
            }
            GameData.monthMs -= 30000;
        });
        frames(1);
        assertEquals(1, GameData.season);
        assertArrayEquals(new int[]{0, 2, 0, 4, 0, 6, 0, 0, 9, 10, 0, 12, 13}, GameData.stats);
    }

    @Test
    public void job7Goals() throws Exception {
        open(6);
        int year = GameData.year;
        // Less than half the target after month 9 shows the warning.
        run(() -> {
            GameData.season = 10;
            GameData.stats[0] = 30000 * year / 2 - 1;
        });
        frames(1);
        int warning = colour("/game1/jinggao.png");
        assertEquals(warning, pixel(195, 97));
        run(() -> GameData.stats[0] = 30000 * year / 2);
        frames(1);
        assertNotEquals(warning, pixel(195, 97));
        // Met at the year end: the reward.
        int rewards = GameData.stats[12];
        run(() -> {
            GameData.season = 12;
            GameData.stats[0] = 30000 * year;
            GameData.monthMs -= 30000;
        });
        frames(1);
        assertEquals(year + 1, GameData.year);
        assertEquals(rewards + 10000 * year, GameData.stats[12]);
        assertEquals(1, GameData.goalsMet);
        assertFalse(GameImages.showTip);
        // Missed: a tip and no reward.
        run(() -> {
            GameData.season = 12;
            GameData.monthMs -= 30000;
        });
        frames(1);
        assertEquals(7, GameImages.tipIndex);
        assertEquals(rewards + 10000 * year, GameData.stats[12]);
        assertEquals(1, GameData.goalsMet);
    }

    @Test
    public void job8Honours() throws Exception {
        // A new game from the system menu: no honours yet.
        open(8);
        keys(-2, -2, -2, -2, -5);
        frames(60);
        key(-5);
        settle();
        toMall();
        key(-5);
        wheel = 0;
        assertEquals(0, Arrays.stream(GameData.honours).sum());
        // Each condition in turn, checked at the month's end; cleaner and publicist add 10
        // popularity and 5 fame that month.
        Object[][] steps = {
            {7, (Runnable) () -> Arrays.fill(GameData.kinds, 0)},
            {0, (Runnable) () -> GameData.money = 100000},
            {4, (Runnable) () -> GameData.money = 1000000},
            {1, (Runnable) () -> GameData.level = 3},
            {11, (Runnable) () -> GameData.level = 4},
            {12, (Runnable) () -> GameData.level = 6},
            {2, (Runnable) () -> GameData.bestScore = 15000},
            {3, (Runnable) () -> GameData.lastScore = 50},
            {5, (Runnable) () -> GameData.fame = 95},
            {15, (Runnable) () -> GameData.fame = 295},
            {6, (Runnable) () -> GameData.flags[1][0] = 1},
            {14, (Runnable) () -> Arrays.fill(GameData.flags[1], 1)},
            {8, (Runnable) () -> GameData.popularity = 70},
            {13, (Runnable) () -> GameData.popularity = 90},
            {9, (Runnable) () -> GameData.year = 2},
            {16, (Runnable) () -> GameData.year = 4},
            {10, (Runnable) () -> GameData.goalsMet = 1},
        };
        for (int i = 0; i < steps.length; i++) {
            Runnable condition = (Runnable) steps[i][1];
            run(() -> {
                GameData.season = 1;
                GameData.popularity = 40;
                GameData.fame = 0;
                condition.run();
                GameData.monthMs -= 30000;
            });
            frames(1);
            assertEquals("honour " + steps[i][0], 1, GameData.honours[(Integer) steps[i][0]]);
            assertEquals(i + 1, Arrays.stream(GameData.honours).sum());
        }
        // Saved and continued, they stay won.
        open(8);
        keys(-2, -2, -2, -5, -5, -2, -5);
        frames(60);
        key(-5);
        settle();
        toMall();
        wheel = 0;
        assertEquals(17, Arrays.stream(GameData.honours).sum());
        assertArrayEquals(new int[]{0, 0, 0, 0}, GameData.kinds);
    }
}
