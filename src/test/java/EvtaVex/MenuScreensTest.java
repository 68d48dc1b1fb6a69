package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** Options, help and about from the main menu, started with the sound off. */
public class MenuScreensTest {

    @Test
    public void optionsHelpAbout() throws Exception {
        start();
        toMenu(-7);
        assertEquals(0, GameData.soundOn);
        assertNull(midlet.music.player);

        // Options: select turns the sound on with the menu track, and off again.
        keys(-4, -4, -5);
        assertEquals(6, GameState.screenId);
        settle();
        key(-5);
        assertEquals(1, GameData.soundOn);
        assertEquals("menu", midlet.music.currentMusic);
        key(-5);
        assertEquals(0, GameData.soundOn);
        assertNull(midlet.music.player);
        // Volume 100, 60, 20, and no further; then back up.
        key(-2);
        assertEquals(60, GameData.volumeLevel);
        keys(-2, -2);
        assertEquals(20, GameData.volumeLevel);
        keys(-1, -1, -1);
        assertEquals(100, GameData.volumeLevel);
        key(-7);
        assertEquals(3, GameState.screenId);
        settle();

        // Help: down shows the next page, up the first again.
        keys(-4, -5);
        assertEquals(4, GameState.screenId);
        settle();
        int[] first = picture();
        key(-2);
        int[] second = picture();
        assertFalse(Arrays.equals(first, second));
        key(-1);
        assertArrayEquals(first, picture());
        // Its wrapping gives a character wider than the line a line of its own.
        run(() -> assertEquals(2, unnamed.TextWrapper.wrapText("商场", GameData.font, 0, "~").size()));
        key(-7);
        assertEquals(3, GameState.screenId);
        settle();

        // About: the text scrolls up, and back returns to the menu.
        keys(-4, -5);
        assertEquals(5, GameState.screenId);
        settle();
        int[] before = picture();
        frames(1);
        assertFalse(Arrays.equals(before, picture()));
        key(-7);
        assertEquals(3, GameState.screenId);
    }
}
