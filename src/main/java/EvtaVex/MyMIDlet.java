/*
 * MIDlet entry point: the constructor sets up images, game data, the music player and the save
 * store, and startApp shows a single MainCanvas that runs on its own thread.
 */
package EvtaVex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameImages;
import unnamed.MainCanvas;

public class MyMIDlet extends MIDlet {

    private Display display = Display.getDisplay(this);
    public RmsStore rms;
    private MainCanvas gameRunner;
    public MusicPlayer music;

    public MyMIDlet() {
        new GameImages();
        new GameData();
        music = new MusicPlayer();
        rms = new RmsStore();
    }

    public void startApp() {
        play();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void play() {
        // Created once, so a resume after pause shows the same canvas again without starting a
        // second thread.
        if (gameRunner == null) {
            gameRunner = new MainCanvas (this);
            Thread t = new Thread(gameRunner);
            t.start();
        }
        display.setCurrent(gameRunner);
    }

    public void quit() {
        destroyApp(true);
        notifyDestroyed();
    }

    public void qiehuan() {
    }
}
