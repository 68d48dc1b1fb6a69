/*
 * Shows a credits screen whose text scrolls upward in a loop above a bottom strip; a key code of
 * -7 sets screenId to 3.
 */
package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameState;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutCanvas extends Canvas {

    private String text = "内容提供商：示例信息技术有限公司~客服电话：00000000~客服邮箱：support@provider.example";
    private int scrollY;
    private Vector lines;
    private Graphics graphics;

    public AboutCanvas() {
        scrollY = 300;
        GameImages.animating = true;
        // The text marks its line breaks with ~, which is passed as the separator along with a
        // 220-pixel width.
        lines = TextWrapper.wrapText(text, GameData.font, 220, "~");
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                GameState.screenId = 3;
                GameImages.animating = true;
                break;
            default:
                break;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    public final void paint(Graphics g) {
        graphics = g;
        GameImages.drawFallingTiles(graphics);
        graphics.setColor(0);
        // The 300-pixel clip keeps the scrolling text out of the bottom 20 pixels, which the
        // full-height clip below opens again for the corner icon.
        graphics.setClip(0, 0, 240, 300);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString((String) lines.elementAt(i), 10, scrollY + i * GameData.lineHeight, Graphics.LEFT | Graphics.TOP);
        }
        // Scrolls 2 pixels per paint until the last line is above the top, then restarts at 300:
        // with 3 lines of 20 pixels it resets once scrollY reaches -60.
        if (scrollY + lines.size() * GameData.lineHeight > 0) {
            scrollY -= 2;
        } else {
            scrollY = 300;
        }
        graphics.setClip(0, 0, 240, 320);
        GameImages.drawCornerIcon(graphics, 2, 4);
        GameImages.drawWipeTransition(graphics);
        graphics = null;
    }
}
