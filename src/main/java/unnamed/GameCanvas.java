/*
 * Title menu canvas that first runs a loading screen and then shows an animated menu whose entries
 * depend on whether a save exists. paint drives the loading: each frame adds 2 to progress,
 * reading the save flag from RmsStore at 30 and loading the menu images and menu track at 32. A
 * key press after progress reaches 100 switches phase to the menu and starts the music. Menu keys
 * move a wrapping index or act on the chosen entry by setting GameState.screenId, opening a
 * two-stage exit dialog, or quitting.
 */
package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameState;
import EvtaVex.MyMIDlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {

    /**
     * True while the exit dialog replaces the menu; exitStage 0 is the yes/no prompt and 1 the
     * final screen.
     */
    private boolean exitDialog;
    private LoadingScreen loadingScreen;
    /**
     * menuIndex picks the current entry in menuImages; offsetY, offsetX and frameCounter drive the
     * menu bob and the arrow sway in paint.
     */
    private int menuIndex, offsetY, offsetX, frameCounter;
    private boolean bobUp, swayRight;
    private int exitStage;
    private MyMIDlet midlet;
    /**
     * 0 while loading and 1 once the menu is shown; nothing here sets it back to 0.
     */
    private int phase;
    private Image[] menuImages;
    private Image[] decorImages;
    private Image titleImage;
    private Image subtitleImage;
    private Image exitImage;
    private Graphics graphics;

    public GameCanvas(MyMIDlet main) {
        midlet = main;
        loadingScreen = new LoadingScreen();
    }

    public final void keyPressed(int keyCode) {
        // During loading every key is ignored until progress is 100; the loading screen is then
        // dropped and the music loaded at progress 32 is started.
        if (phase == 0) {
            if (loadingScreen != null && loadingScreen.progress >= 100) {
                loadingScreen.progress = 0;
                loadingScreen.ready = false;
                loadingScreen = null;
                GameImages.animating = true;
                phase = 1;
                midlet.music.startMusic();
            }
        } else if (!GameImages.animating) {
            if (exitDialog) {
                // Stage 0: -6 moves to the final screen and -7 closes the dialog. Stage 1: either
                // key stops the music and quits, with -6 first making a platformRequest whose
                // failure is ignored so the quit still happens.
                if (exitStage == 0) {
                    if (keyCode == -6) {
                        exitStage = 1;
                    } else if (keyCode == -7) {
                        exitDialog = false;
                    }
                } else if (keyCode == -6) {
                    try {
                        midlet.platformRequest("http://games.example/go/more");
                    } catch (Exception e) {
                    }
                    midlet.music.stopMusic();
                    midlet.quit();
                } else if (keyCode == -7) {
                    midlet.music.stopMusic();
                    midlet.quit();
                }
            } else {
                switch (keyCode) {
                    // -7 does nothing on the menu itself.
                    case -7:
                        return;
                    case -6:
                    case -5:
                    case 53: // soft keys + center
                        // With a save the list has an extra first entry, so each shared action
                        // sits one index higher than without: the str4 image is index 3 with a
                        // save and 2 without, and both open screen 6.
                        if (GameData.hasSave) {
                            switch (menuIndex) {
                                case 0:
                                    GameState.screenId = 8;
                                    midlet.music.stopMusic();
                                    break;
                                case 1:
                                    // This entry clears the save flag before going to screen 8,
                                    // unlike entry 0, which keeps it.
                                    GameData.hasSave = false;
                                    GameState.screenId = 8;
                                    midlet.music.stopMusic();
                                    break;
                                case 2:
                                    // If platformRequest throws, the music keeps playing and the
                                    // menu stays open.
                                    try {
                                        midlet.platformRequest("http://games.example/go/more");
                                        midlet.music.stopMusic();
                                        midlet.quit();
                                    } catch (Exception e) {
                                        break;
                                    }
                                    break;
                                case 3:
                                    GameState.screenId = 6;
                                    break;
                                case 4:
                                    GameState.screenId = 4;
                                    break;
                                case 5:
                                    GameState.screenId = 5;
                                    break;
                                case 6:
                                    exitDialog = true;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (menuIndex) {
                                case 0:
                                    GameState.screenId = 8;
                                    midlet.music.stopMusic();
                                    break;
                                case 1:
                                    // As with a save: a failed request leaves the music on and the
                                    // menu open.
                                    try {
                                        midlet.platformRequest("http://games.example/go/more");
                                        midlet.music.stopMusic();
                                        midlet.quit();
                                    } catch (Exception e) {
                                        break;
                                    }
                                    break;
                                case 2:
                                    GameState.screenId = 6;
                                    break;
                                case 3:
                                    GameState.screenId = 4;
                                    break;
                                case 4:
                                    GameState.screenId = 5;
                                    break;
                                case 5:
                                    exitDialog = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Reached on every confirm key whatever the entry did, including opening
                        // the exit dialog.
                        GameImages.nextState = 0;
                        return;
                    case -4:
                    case -2:
                    case 54: // RIGHT + 6
                    case 56: // DOWN + 8
                        // Next entry, wrapping from the last back to 0: with 6 entries, index 5
                        // goes to 0.
                        if (menuIndex < menuImages.length - 1) {
                            menuIndex++;
                        } else {
                            menuIndex = 0;
                        }
                        return;
                    case -3:
                    case -1:
                    case 50: // UP + 2
                    case 52: // LEFT + 4
                        // Previous entry, wrapping from 0 to the last index.
                        if (menuIndex > 0) {
                            menuIndex--;
                        } else {
                            menuIndex = menuImages.length - 1;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public final void keyReleased(int keyCode) {
    }

    public final void paint(Graphics g) {
        graphics = g;
        // The dialog covers the whole 240 by 320 screen and takes priority over both the loader
        // and the menu.
        if (exitDialog) {
            if (exitStage == 0) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, 240, 320);
                graphics.setColor(0xffffff);
                graphics.drawString("是否退出游戏", 120, 160, Graphics.HCENTER | Graphics.BOTTOM);
                graphics.drawString("是", 1, 319, Graphics.LEFT | Graphics.BOTTOM);
                graphics.drawString("否", 239, 319, Graphics.RIGHT | Graphics.BOTTOM);
            } else {
                // The final-screen image is loaded on first use and kept for later frames.
                if (exitImage == null) {
                    try {
                        exitImage = Image.createImage("/logo/tuichu.png");
                    } catch (Exception e) {
                    }
                }
                graphics.drawImage(exitImage, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                graphics.setColor(0xffffff);
                graphics.drawString("更多精彩游戏", 120, 80, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("尽在游戏频道", 120, 100, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("wap.portal.example", 120, 120, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("确认", 2, 318, Graphics.LEFT | Graphics.BOTTOM);
                graphics.drawString("退出", 238, 318, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } else if (phase == 0) {
            try {
                // The two loading steps run only when progress equals exactly 30 and then 32;
                // every other frame below 100 just adds 2.
                if (loadingScreen.progress < 30) {
                    loadingScreen.progress += 2;
                } else if (loadingScreen.progress == 30) {
                    loadSaveFlag();
                    loadingScreen.progress += 2;
                } else if (loadingScreen.progress == 32) {
                    // hasSave is set by loadSaveFlag at progress 30, so that step must run
                    // before this one.
                    if (GameData.hasSave) {
                        // With a save all seven images str1 to str7 are loaded; without one, the
                        // six from str2 to str7, so index 0 shows str2.
                        menuImages = new Image[7];
                        for (int i = 0; i < menuImages.length; i++) {
                            menuImages[i] = Image.createImage("/menu/str" + (i + 1) + ".png");
                        }
                    } else {
                        menuImages = new Image[6];
                        for (int i = 0; i < menuImages.length; i++) {
                            menuImages[i] = Image.createImage("/menu/str" + (i + 2) + ".png");
                        }
                    }
                    decorImages = new Image[3];
                    decorImages[0] = Image.createImage("/app/xiaoxiang4.png");
                    decorImages[1] = Image.createImage("/app/xiaoxiang3.png");
                    decorImages[2] = Image.createImage("/app/xiaoxiang6.png");
                    titleImage = Image.createImage("/menu/zhubiaoti.png");
                    subtitleImage = Image.createImage("/menu/biaoti2.png");
                    // Progress moves past 32 only after every image loads; if one throws, the
                    // catch skips this line and the step is retried on the next frame.
                    loadingScreen.progress += 2;
                    // Loaded here but started only by the key press that leaves the loading phase.
                    midlet.music.loadMusic("menu");
                } else if (loadingScreen.progress < 100) {
                    loadingScreen.progress += 2;
                }
            } catch (Exception e) {
                System.out.println("read menu Image Err!");
            }
            // The loading screen is painted every frame, even when a step throws.
            loadingScreen.paint(graphics);
        } else {
            GameImages.drawFallingTiles(graphics);
            graphics.drawImage(decorImages[0], 20, 10 + offsetY, Graphics.LEFT | Graphics.TOP);
            graphics.drawImage(decorImages[2], 75, 6 + offsetY, Graphics.LEFT | Graphics.TOP);
            graphics.drawImage(decorImages[1], 60, 10 + offsetY, Graphics.LEFT | Graphics.TOP);
            graphics.drawImage(subtitleImage, 120, 320, Graphics.HCENTER | Graphics.BOTTOM);
            graphics.drawImage(titleImage, 120, 155 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
            graphics.drawImage(menuImages[menuIndex], 120, 270, Graphics.HCENTER | Graphics.BOTTOM);
            // The two arrows move by offsetX in opposite directions, so they spread apart and
            // close in around the entry image.
            graphics.drawImage(GameImages.arrowImages[0], 70 - offsetX, 270, Graphics.HCENTER | Graphics.BOTTOM);
            graphics.drawImage(GameImages.arrowImages[1], 170 + offsetX, 270, Graphics.HCENTER | Graphics.BOTTOM);
            GameImages.drawWipeTransition(graphics);
            frameCounter++;
            // bobUp flips every 6 frames and offsetY moves by 1 each frame: from 0 it runs to -5
            // over frames 1 to 5, then climbs to +1 by frame 11, so it swings between -5 and +1
            // every 12 frames.
            if (frameCounter % 6 == 0) {
                bobUp = !bobUp;
            }
            if (!bobUp) {
                offsetY--;
            } else {
                offsetY++;
            }
            // swayRight flips every 12 frames, so offsetX swings between -11 and +1 every 24
            // frames.
            if (frameCounter % 12 == 0) {
                swayRight = !swayRight;
            }
            if (!swayRight) {
                offsetX--;
            } else {
                offsetX++;
            }
        }
        graphics = null;
    }

    /**
     * Sets GameData.hasSave from the int at the start of the first record: 0 means no save and any
     * other value a save. Any failure, including a null record, leaves hasSave as it was.
     */
    private void loadSaveFlag() {
        try {
            byte[] data = midlet.rms.readRecord(1);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dais = new DataInputStream(bais);
            if (dais.readInt() == 0) {
                GameData.hasSave = false;
            } else {
                GameData.hasSave = true;
            }
            dais.close();
            bais.close();
        } catch (Exception e) {
        }
    }
}
