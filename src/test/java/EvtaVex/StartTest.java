package EvtaVex;

import static EvtaVex.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.GameImages;

/** Start, main menu and pause, on one phone in that order. */
public class StartTest {

    @Test
    public void startMenuAndPause() throws Exception {
        start();
        // Start: the logo for 40 frames, then the sound prompt; -6 turns sound on and plays the
        // logo track.
        frames(40);
        assertEquals(1, GameState.screenId);
        key(-6);
        assertEquals(1, GameData.soundOn);
        assertEquals("logo", midlet.music.currentMusic);
        until("the logo animation leads to the main menu", () -> GameState.screenId == 3);

        // Main menu: keys wait for the loading to reach 100.
        key(-5);
        assertFalse(GameImages.animating);
        frames(60);
        key(-5);
        assertEquals("menu", midlet.music.currentMusic);
        assertEquals(Player.STARTED, midlet.music.player.getState());
        settle();
        // Without a save: new game, more games, options, help, about, exit.
        keys(-4, -4, -5);
        assertEquals(6, GameState.screenId);
        key(-7);
        until("back in the menu", () -> GameState.screenId == 3);
        settle();
        // Left wraps from the first entry to exit, right wraps from exit to new game.
        keys(-3, -3, -3, -4, -5);
        assertEquals(8, GameState.screenId);

        // Pause: hiding the canvas shows the pause screen, which takes only -7.
        frames(1);
        assertEquals("chuntian", midlet.music.currentMusic);
        assertTrue(GameImages.showDetail);
        run(() -> Display.getDisplay(midlet).setCurrent(new Canvas() {
            protected void paint(Graphics g) {
            }
        }));
        until("the music stops", () -> midlet.music.player == null);
        run(() -> Display.getDisplay(midlet).setCurrent(canvas));
        key(-5);
        assertTrue(GameImages.showDetail);
        key(-7);
        assertEquals("chuntian", midlet.music.currentMusic);
        assertEquals(Player.STARTED, midlet.music.player.getState());
    }
}
