package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameState;
import EvtaVex.MyMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Help screen: the rules of the mall, one page of wrapped lines at a time.
 */
public final class StatusScreen extends Canvas {

    private String text = "游戏帮助~您是世纪商城的董事长，从第1层开始经营，在拍卖会上赢得更多的楼层。~"
            + "每层商品按价格和接受度自动销售，价格越接近默认价格，顾客越容易接受；人气越高，收入越多。~"
            + "每30秒为一个月。聘用清洁工人气上升，否则下降；保安防止小偷和群殴；售货员加快销售；宣传员提升知名度。~"
            + "研发自主品牌需要3个月，品牌和知名度让商品更值钱。~"
            + "每年完成销售目标可获得奖励。资金为负时破产，游戏结束。~"
            + "按键：左右键转动菜单，确认键打开，返回键关闭，0键查看说明。";
    private Vector lines;
    private int page;
    private int pageLines;
    private Graphics graphics;

    public StatusScreen(MyMIDlet main) {
        GameImages.animating = true;
        lines = TextWrapper.wrapText(text, GameData.font, 220, "~");
        // The text area ends at y=290, above the corner icon.
        pageLines = 280 / GameData.lineHeight;
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                if (GameState.lastScreen == 8) {
                    GameState.screenId = 8;
                } else {
                    GameState.screenId = 3;
                    GameImages.animating = true;
                }
                break;
            case -1:
            case 50: // UP + 2
                if (page > 0) {
                    page--;
                }
                break;
            case -2:
            case 56: // DOWN + 8
                if ((page + 1) * pageLines < lines.size()) {
                    page++;
                }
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
        for (int i = page * pageLines; i < lines.size() && i < (page + 1) * pageLines; i++) {
            graphics.drawString(lines.elementAt(i) + "", 10, 10 + (i - page * pageLines) * GameData.lineHeight, Graphics.LEFT | Graphics.TOP);
        }
        GameImages.drawCornerIcon(graphics, 2, 4);
        GameImages.drawWipeTransition(graphics);
        graphics = null;
    }
}
