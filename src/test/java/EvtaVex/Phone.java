package EvtaVex;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import unnamed.GameImages;
import unnamed.MainCanvas;

/**
 * Runs the real MyMIDlet on MicroEmulator's headless phone and drives its MainCanvas as a player
 * does: key codes, and frames painted on the emulator's own event thread, so they take turns with
 * the frames the game's loop asks for.
 */
public final class Phone {
    public static MyMIDlet midlet;
    public static MainCanvas canvas;
    /** What the phone was asked to open with platformRequest. */
    public static final Vector<String> requests = new Vector<String>();
    private static Image screen;

    /** Starts MyMIDlet, or starts it again after it quit. */
    public static void start() throws Exception {
        if (midlet == null) {
            Message.addListener((level, title, text, error) -> {
                if (text != null && text.contains("http://")) {
                    requests.add(text);
                }
            });
        }
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "EvtaVex.MyMIDlet"});
        midlet = (MyMIDlet) MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 300 && !(Display.getDisplay(midlet).getCurrent() instanceof MainCanvas); i++) {
            Thread.sleep(50);
        }
        canvas = (MainCanvas) Display.getDisplay(midlet).getCurrent();
        screen = Image.createImage(240, 320);
    }

    public static void run(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue("the phone did not answer", done.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError("the game threw", thrown[0]);
        }
    }

    public static void key(int keyCode) {
        run(() -> {
            canvas.keyPressed(keyCode);
            canvas.keyReleased(keyCode);
            // A player's keys come at least a frame apart.
            canvas.paint(screen.getGraphics());
        });
    }

    public static void keys(int... keyCodes) {
        for (int keyCode : keyCodes) {
            key(keyCode);
        }
    }

    public static void frames(int count) {
        run(() -> {
            for (int i = 0; i < count; i++) {
                canvas.paint(screen.getGraphics());
            }
        });
    }

    /** The colour at x, y of the frame painted last. */
    public static int pixel(int x, int y) {
        int[] rgb = new int[1];
        run(() -> screen.getRGB(rgb, 0, 1, x, y, 1, 1));
        return rgb[0] & 0xffffff;
    }

    /** The frame painted last. */
    public static int[] picture() {
        int[] rgb = new int[240 * 320];
        run(() -> screen.getRGB(rgb, 0, 240, 0, 0, 240, 320));
        return rgb;
    }

    /** Whether the MIDlet has quit and the phone went back to its launcher. */
    public static boolean quit() {
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** Paints frames until the condition, asked between frames, holds; fails after two minutes. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 120000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("never: " + what);
            }
            frames(1);
        }
    }

    /** Paints until the wipe is over, when screens take keys again. */
    public static void settle() {
        until("the wipe ends", () -> !GameImages.animating);
        frames(1);
    }

    /** From the logo to the main menu with its entries showing. */
    public static void toMenu(int soundKey) {
        // The logo's 40 frames, then the sound prompt takes the key.
        frames(40);
        key(soundKey);
        until("main menu", () -> GameState.screenId == 3);
        // Loading reaches 100, then any key shows the entries.
        frames(60);
        key(-5);
        settle();
    }

    /** From the start to a new game in the mall, with the welcome text closed. */
    public static void newGame() {
        toMenu(-6);
        toMall();
        key(-5);
    }

    /**
     * As if ms passed on the mall's screen: its month, each floor's sales and each staff's pay
     * period run ms earlier; then a frame. The incident clocks are left alone.
     */
    public static void later(long ms) {
        run(() -> {
            GameData.monthMs -= ms;
            for (int f = 0; f < 5; f++) {
                GameData.timers[f][0] -= ms;
            }
            for (int s = 0; s < 4; s++) {
                GameData.stamps[s] -= ms;
            }
        });
        frames(1);
    }

    /** From the main menu's first entry, new game or continue, into the mall. */
    public static void toMall() {
        key(-5);
        until("the mall", () -> GameState.screenId == 8);
        frames(1);
        settle();
    }
}
