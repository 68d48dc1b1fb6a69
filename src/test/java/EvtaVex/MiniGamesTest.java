package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.GameImages;

/** The activities panel (wheel entry 3) and the three mini-games it starts. */
public class MiniGamesTest {

    private static int colour(String path) throws Exception {
        int[] rgb = new int[1];
        Image.createImage(path).getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** From the mall's wheel at activities: the activity's row, then confirm. */
    private static void activity(int row) {
        key(-5);
        for (int i = 0; i < row; i++) {
            key(-2);
        }
        key(-5);
    }

    private static void loadMiniGame() {
        assertEquals(9, GameState.screenId);
        assertNull(midlet.music.player);
        // The loading screen, any key, the wipe, then any key closes the intro text.
        frames(60);
        key(-5);
        settle();
        key(-5);
    }

    @Test
    public void activitiesAndMiniGames() throws Exception {
        start();
        toMenu(-6);
        toMall();
        key(-5);
        keys(-4, -4, -4);

        // Customer game: tap each smile in the ring of its row (keys 8, 5, 2 for rows 0, 1, 2),
        // until the 54 s round ends and a soft key leaves.
        activity(0);
        loadMiniGame();
        int smile = colour("/app/xiaolian.png");
        int[] rowKeys = {56, 53, 50};
        int money = GameData.money;
        until("the round ends and -6 leaves", () -> {
            for (int row = 0; row < 3; row++) {
                int y = 303 - row * 26;
                if (pixel(19, y) == smile && pixel(21, y) == smile) {
                    key(rowKeys[row]);
                }
            }
            key(-6);
            return GameState.screenId == 8;
        });
        assertTrue(GameData.stats[9] > 0);
        assertEquals(money + GameData.stats[9], GameData.money);
        frames(1);
        assertEquals("chuntian", midlet.music.currentMusic);
        settle();
        // Not again so soon.
        activity(0);
        assertEquals(8, GameState.screenId);
        assertTrue(GameImages.showTip);
        assertEquals(5, GameImages.tipIndex);
        keys(-5, -7);

        // Interview: eleven answers, always the first choice, and the twelfth confirm gives the
        // verdict; every question order gives 11 to 30 points that way, and as much fame.
        activity(1);
        loadMiniGame();
        for (int i = 0; i < 12; i++) {
            frames(16);
            key(-5);
        }
        assertEquals(9, GameState.screenId);
        assertTrue(GameData.fame >= 11 && GameData.fame <= 30);
        key(-5);
        assertEquals(8, GameState.screenId);
        frames(1);
        settle();
        keys(-7);

        // Auction without the money: a bid shows tip 1, and a rival wins the floor.
        activity(2);
        loadMiniGame();
        run(() -> GameData.money = 5000);
        key(-6);
        assertTrue(GameImages.showTip);
        assertEquals(1, GameImages.tipIndex);
        until("a rival wins and the auction ends", () -> {
            key(-5);
            return GameState.screenId == 8;
        });
        assertEquals(2, GameData.level);
        assertEquals(5000, GameData.money);
        frames(1);
        settle();
        keys(-7);

        // Auction with the money: outbid every rival, win floor 2 and pay the bid.
        activity(2);
        loadMiniGame();
        run(() -> GameData.money = 100000);
        until("the floor is won and the auction ends", () -> {
            key(-6);
            return GameState.screenId == 8;
        });
        assertEquals(3, GameData.level);
        assertTrue(GameData.stats[7] >= 10000);
        assertEquals(100000 - GameData.stats[7], GameData.money);
        frames(1);
        assertFalse(GameData.locked[1]);
        settle();
        keys(-7);

        // Elevator (the next entry): floor 2 is owned now and sells beside floor 1; floor 3 is not.
        keys(-4, -5, -2, -5);
        assertEquals(1, GameData.floor);
        keys(-5, -2, -5);
        assertEquals(6, GameImages.tipIndex);
        keys(-5, -7);
        int sales = GameData.stats[0];
        later(3000);
        int both = (500 + 1000) * (50 + GameData.popularity) / 100;
        assertEquals(both, GameData.stats[0] - sales);
        key(-3);

        // With all five floors owned there is nothing left to auction.
        run(() -> GameData.level = 6);
        activity(2);
        assertEquals(8, GameState.screenId);
        assertEquals(4, GameImages.tipIndex);
        keys(-5, -7);

        // Promotion and advertising cost money and are refused without it.
        run(() -> GameData.money = 1000);
        int popularity = GameData.popularity;
        int fame = GameData.fame;
        activity(3);
        assertEquals(1, GameImages.tipIndex);
        keys(-5, -2, -5);
        assertEquals(1, GameImages.tipIndex);
        assertEquals(popularity, GameData.popularity);
        assertEquals(fame, GameData.fame);
        assertEquals(0, GameData.stats[6]);
        run(() -> GameData.money = 20000);
        keys(-5, -1, -5);
        assertEquals(Math.min(100, popularity + 20), GameData.popularity);
        keys(-2, -5);
        assertEquals(fame + 20, GameData.fame);
        assertEquals(15000, GameData.stats[6]);
        // Key 0 describes the highlighted activity.
        key(48);
        assertEquals(13, GameData.selectedIndex);
    }
}
