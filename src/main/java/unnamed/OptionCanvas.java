/*
 * Options screen that toggles sound and steps the volume among 20, 60 and 100, with icons chosen
 * from GameData.soundOn and GameData.volumeLevel. Changes take effect at once through MusicPlayer
 * and the VolumeControl cached in GameData. The back key -7 returns to screen 8 with a seasonal
 * track when GameState.lastScreen is 8, and otherwise to screen 3.
 */
package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameState;
import EvtaVex.MyMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.control.VolumeControl;

public final class OptionCanvas extends Canvas {

    private Image[] icons;
    private Graphics graphics;
    private MyMIDlet midlet;

    public OptionCanvas(MyMIDlet main) {
        midlet = main;
        try {
            // Slots 0 and 1 are indexed directly by soundOn in paint, so soundOn must stay 0 or 1;
            // slots 3 to 5 stand for volume 20, 60 and 100.
            icons = new Image[8];
            icons[2] = Image.createImage("/app/shengyin.png");
            icons[1] = Image.createImage("/app/xiaolian.png");
            icons[0] = Image.createImage("/app/nulian.png");
            icons[3] = Image.createImage("/music/xiao.png");
            icons[4] = Image.createImage("/music/zhong.png");
            icons[5] = Image.createImage("/music/da.png");
            icons[6] = Image.createImage("/music/yinliang2.png");
            icons[7] = Image.createImage("/music/yinliang1.png");
            // Makes sure the menu track plays on this screen when no player exists; loadMusic and
            // startMusic do nothing while sound is off.
            if (midlet.music.player == null) {
                midlet.music.loadMusic("menu");
                midlet.music.startMusic();
            }
        } catch (Exception e) {
            System.out.println("read option Image Err!");
        }
        GameImages.animating = true;
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                if (GameState.lastScreen == 8) {
                    GameState.screenId = 8;
                    midlet.music.stopMusic();
                    // Picks the track by GameData.season: 1 to 4 give chuntian, 5 to 8 qiutian,
                    // and any other value dongtian. For example, 6 fails both 6 <= 4 and 6 >= 9,
                    // so it loads qiutian.
                    if (GameData.season <= 0 || GameData.season >= 5) {
                        if (GameData.season <= 4 || GameData.season >= 9) {
                            midlet.music.loadMusic("dongtian");
                        } else {
                            midlet.music.loadMusic("qiutian");
                        }
                    } else {
                        midlet.music.loadMusic("chuntian");
                    }
                    midlet.music.startMusic();
                } else {
                    GameState.screenId = 3;
                    GameImages.animating = true;
                }
                break;
            case -6:
            case -5:
            case 53:
                // Turning sound on sets soundOn before loadMusic, and turning it off calls
                // stopMusic before clearing it, because MusicPlayer acts only while soundOn is 1.
                if (GameData.soundOn == 0) {
                    GameData.soundOn = 1;
                    midlet.music.loadMusic("menu");
                    midlet.music.startMusic();
                    break;
                } else {
                    midlet.music.stopMusic();
                    GameData.soundOn = 0;
                    break;
                }
            case -2:
            case 56: // DOWN + 8
                // Steps down one level and stops at 20; any other stored value is left unchanged.
                if (GameData.volumeLevel == 100) {
                    GameData.volumeLevel = 60;
                } else if (GameData.volumeLevel == 60) {
                    GameData.volumeLevel = 20;
                }
                updateVolume();
                break;
            case -1:
            case 50: // UP + 2
                // Steps up one level and stops at 100.
                if (GameData.volumeLevel == 20) {
                    GameData.volumeLevel = 60;
                } else if (GameData.volumeLevel == 60) {
                    GameData.volumeLevel = 100;
                }
                updateVolume();
                break;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    private void updateVolume() {
        // Without a player, as when sound is off, only the stored level changes; MusicPlayer
        // applies it the next time a track is loaded.
        if (GameData.volumeControl == null && midlet.music.player != null) {
            GameData.volumeControl = (VolumeControl) midlet.music.player.getControl("VolumeControl");
        }
        if (GameData.volumeControl != null) {
            GameData.volumeControl.setLevel(GameData.volumeLevel);
        }
    }

    public final void paint(Graphics g) {
        graphics = g;
        GameImages.drawFallingTiles(graphics);
        graphics.drawImage(icons[2], 105, 145, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(icons[GameData.soundOn], 135, 145, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(icons[6], 105, 175, Graphics.HCENTER | Graphics.VCENTER);
        graphics.setColor(0xffffff);
        if (GameData.volumeLevel == 20) {
            graphics.drawImage(icons[3], 135, 175, Graphics.HCENTER | Graphics.VCENTER);
        } else if (GameData.volumeLevel == 60) {
            graphics.drawImage(icons[4], 135, 175, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            graphics.drawImage(icons[5], 135, 175, Graphics.HCENTER | Graphics.VCENTER);
        }
        graphics.drawImage(icons[7], 120, 205, Graphics.HCENTER | Graphics.TOP);
        GameImages.drawCornerIcon(graphics, 1, 3);
        GameImages.drawCornerIcon(graphics, 2, 4);
        GameImages.drawWipeTransition(graphics);
        graphics = null;
    }
}
