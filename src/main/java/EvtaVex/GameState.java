/*
 * Shared static screen state: the id of the screen to show and of the previous one.
 */
package EvtaVex;

public final class GameState {
    public static int screenId = 1;
    public static int lastScreen = 0;
}
