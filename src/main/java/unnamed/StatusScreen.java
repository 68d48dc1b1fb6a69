/*
 * Shows the game's help text as pages of wrapped lines. The constructor wraps the text once, and
 * paint draws only the lines of the current page. keyPressed moves between pages or leaves the
 * screen.
 */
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

    /**
     * The text uses ~ between its sections, and the same marker is passed to TextWrapper.wrapText
     * as the separator.
     */
    private String text = "游戏帮助~您是世纪商城的董事长。商场共5层，开始时只有第1层，其余楼层要在拍卖会上赢得。~"
            + "每30秒为一个月。每层商品每3秒自动销售一次，收入由价格、接受度和人气决定。价格越接近默认价格，顾客越容易接受。~"
            + "商品：左右键按默认价格的10%调整价格，可在50%到200%之间。~"
            + "聘用：清洁工让人气每月上升，没有清洁工人气下降；保安防止小偷和群殴；售货员让销售加快；宣传员每月提升知名度。工资每月支付。~"
            + "研发：花费10000乘以楼层数，3个月后本层拥有自主品牌，品牌和知名度让商品更值钱。~"
            + "活动：与顾客交流、电视采访、楼层拍卖、促销提升人气、广告提升知名度。~"
            + "电梯：前往已经购得的楼层。统计：查看本年和累计的收支，新的一年本年数据清零。~"
            + "目标：每年销售额达到30000乘以年数，年底奖励10000乘以年数。~"
            + "荣誉：达成条件即可获得，共17项。~"
            + "资金为负时商场破产，游戏结束。~"
            + "按键：左右键转动菜单，确认键打开，返回键关闭，上下键选择，0键查看说明。";
    private Vector lines;
    private int page;
    private int pageLines;
    private Graphics graphics;

    public StatusScreen(MyMIDlet main) {
        GameImages.animating = true;
        // Wrapping happens once, 220 pixels wide, so the line list stays fixed while paging.
        lines = TextWrapper.wrapText(text, GameData.font, 220, "~");
        // The text area ends at y=290, above the corner icon.
        pageLines = 280 / GameData.lineHeight;
    }

    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -7:
                // Back returns to the mall (8) when help was opened from there; otherwise it goes
                // to the main menu (3) and raises the animating flag again.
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
                // Moves down only while the next page has a first line. With a line height of 20
                // there are 14 lines a page, so for 30 lines pages 0 to 2 exist: 28 < 30, but 42
                // is not.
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
            // Concatenating with "" turns the Vector element into a String for drawString.
            graphics.drawString(lines.elementAt(i) + "", 10, 10 + (i - page * pageLines) * GameData.lineHeight, Graphics.LEFT | Graphics.TOP);
        }
        GameImages.drawCornerIcon(graphics, 2, 4);
        GameImages.drawWipeTransition(graphics);
        graphics = null;
    }
}
