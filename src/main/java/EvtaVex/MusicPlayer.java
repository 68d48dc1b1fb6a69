/*
 * Plays one MIDI track at a time from the /music resources, and only while GameData.soundOn is 1.
 * loadMusic builds and prefetches a Player, startMusic starts it, and stopMusic releases it, so
 * startMusic needs an earlier loadMusic. The VolumeControl is cached in GameData and shared with
 * other screens, so it is cleared whenever the player is closed.
 */
package EvtaVex;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {

    public Player player; // Player类用于播放音乐
    private InputStream musicStream; // InputStream用于读取音乐文件
    public String currentMusic; // 当前播放的音乐文件名

    public final void loadMusic(String trackName) {
        try {
            if (GameData.soundOn == 1) {
                musicStream = this.getClass().getResourceAsStream("/music/" + trackName + ".mid");

                player = Manager.createPlayer(musicStream, "audio/midi");
                player.prefetch();

                // Every track except logo repeats without end (a loop count of -1); logo plays
                // once.
                if (!trackName.equals("logo")) {
                    player.setLoopCount(-1);
                }

                applyVolume();
                currentMusic = trackName;
            }
        } catch (Exception e) {
            System.out.println("loadMusic Err!");
        }
    }

    public final void startMusic() {
        try {
            if (GameData.soundOn == 1) {
                player.start();
                applyVolume();
            }
        } catch (Exception e) {
            System.out.println("playMusic Err!");
        }
    }

    private void applyVolume() {
        if (player != null) {
            // The first call after a new player fetches and caches its control; later calls reuse
            // it, which holds only until stopMusic clears it.
            if (GameData.volumeControl == null) {
                GameData.volumeControl = (VolumeControl) player.getControl("VolumeControl");
                GameData.volumeControl.setLevel(GameData.volumeLevel);
                return;
            }
            GameData.volumeControl.setLevel(GameData.volumeLevel);
        }
    }

    public final void stopMusic() {
        try {
            if (GameData.soundOn == 1 && player != null) {
                player.stop();
                player.deallocate();
                player.close();
                player = null;
                GameData.volumeControl = null;
            }
        } catch (Exception e) {
            System.out.println("stopMusic Err!");
        }
    }
}
