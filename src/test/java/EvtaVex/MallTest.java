package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

import unnamed.GameImages;

/** New game, time, save and continue, the system menu, and bankruptcy. */
public class MallTest {

    private static int savedFlag() throws Exception {
        return new DataInputStream(new ByteArrayInputStream(midlet.rms.readRecord(1))).readInt();
    }

    @Test
    public void newGameTimeSaveContinueAndBankruptcy() throws Exception {
        start();
        toMenu(-6);
        toMall();
        // New game: the welcome text over the mall on floor 1, month 1 of year 1.
        assertTrue(GameImages.showDetail);
        assertEquals(15, GameData.selectedIndex);
        assertEquals(20000, GameData.money);
        assertEquals(1, GameData.season);
        assertEquals(1, GameData.year);
        assertEquals(0, GameData.floor);
        assertEquals("chuntian", midlet.music.currentMusic);
        key(-5);
        // Key 0 describes the highlighted entry of the wheel, and a key hides it again.
        keys(-3, 48);
        assertTrue(GameImages.showDetail);
        assertEquals(8, GameData.selectedIndex);
        keys(48, -4);
        assertFalse(GameImages.showDetail);

        // A month passes: sales came in, and the month moved on.
        later(30000);
        assertEquals(2, GameData.season);
        assertTrue(GameData.stats[0] > 0);
        assertEquals(20000 + GameData.stats[0], GameData.money);

        // System menu (the entry left of products): options and help come back to this mall.
        keys(-3, -5, -2, -5);
        assertEquals(6, GameState.screenId);
        key(-7);
        assertEquals(8, GameState.screenId);
        assertEquals("chuntian", midlet.music.currentMusic);
        // The month is a second from its end; the seconds spent in the help are not counted.
        run(() -> GameData.monthMs -= 29000);
        keys(-2, -5);
        assertEquals(4, GameState.screenId);
        Thread.sleep(1500);
        key(-7);
        assertEquals(8, GameState.screenId);
        assertEquals(2, GameData.season);

        // Save, then the main menu offers continue, which brings the same game back.
        run(() -> GameData.money = 12345);
        keys(-2, -5);
        assertEquals(0, GameImages.tipIndex);
        assertEquals(1, savedFlag());
        int[] saved = {12345, GameData.season, GameData.level, GameData.floor};
        keys(-5, -2, -5);
        assertEquals(3, GameState.screenId);
        assertNull(midlet.music.player);
        run(() -> GameData.money = 0);
        frames(60);
        key(-5);
        settle();
        assertTrue(GameData.hasSave);
        toMall();
        assertArrayEquals(saved, new int[]{GameData.money, GameData.season, GameData.level, GameData.floor});
        assertFalse(GameImages.showDetail);

        // New game, the second entry once there is a save, starts afresh.
        keys(-3, -5, -2, -2, -2, -2, -5);
        frames(60);
        key(-5);
        settle();
        keys(-4, -5);
        until("the mall", () -> GameState.screenId == 8);
        frames(1);
        settle();
        assertEquals(20000, GameData.money);
        assertEquals(1, GameData.season);
        key(-5);

        // Bankruptcy: a salary that takes the money below zero ends the game and the save.
        keys(-4, -4, -5, -5);
        assertEquals(0, GameData.kinds[0]);
        run(() -> GameData.money = 0);
        later(30000);
        assertTrue(GameData.hasNegative);
        assertEquals(0, savedFlag());
        key(-5);
        assertEquals(3, GameState.screenId);
    }
}
