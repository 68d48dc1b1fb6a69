package EvtaVex;

import javax.microedition.lcdui.Font;
import javax.microedition.media.control.VolumeControl;

/**
 * Static game state shared by every screen. The constructor sets the values of a new game; the
 * settings (soundOn, volumeLevel) and the texts are kept across new games.
 */
public final class GameData {

    public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int lineHeight = font.getHeight() + 2;

    // Settings. soundOn is 0 or 1, because OptionCanvas indexes its icons with it; it stays 0
    // until the sound prompt is answered.
    public static int soundOn = 0;
    public static int volumeLevel = 100;
    public static VolumeControl volumeControl;

    public static boolean hasSave;
    public static boolean hasNegative;
    public static int sceneType;
    public static long endMs;
    public static int selectedIndex;

    // The mall. season is the month, 1 to 12. level is the floor auctioned next, so floors 1 to
    // level - 1 are owned; the auction indexes its limits with level - 2.
    public static int money, season, year, level, floor, popularity, fame, goalsMet;
    public static int bidStep, limit;
    public static int lastScore, bestScore;
    public static long monthMs;
    public static boolean[] locked;
    public static int[] prices;
    public static int[] stats;
    public static int[] kinds;
    public static long[] stamps;
    public static long[][] timers;
    // flags[0][f]: months of R&D left on floor f. flags[1][f]: brand word of floor f plus one.
    public static int[][] flags;
    public static int[] honours;

    public static final int[] basePrices = {500, 1000, 2000, 4000, 8000};

    public static String[] tipTexts = {
            "游戏已保存。",
            "资金不足！",
            "商场里来了小偷，偷走了一笔资金！",
            "商场里发生了群殴事件，人气下降了！",
            "所有楼层都已购得，没有可以拍卖的楼层了。",
            "顾客们刚刚交流过，请稍后再来。",
            "该楼层还未购得，可以在拍卖会上赢得它。",
            "今年的经营目标没有完成！", };

    public static String[] detailTexts = {
            "商品：调整本层商品的价格，价格越接近默认价格，顾客越容易接受。",
            "研发：为本层商品创立自主品牌，研发需要3个月，期间本层停止销售。",
            "聘用：聘用或解雇清洁工、保安、售货员和宣传员，每月支付工资。",
            "活动：与顾客交流、接受电视采访、参加楼层拍卖、举办促销和投放广告。",
            "电梯：前往已经购得的楼层。",
            "统计：查看本年和累计的销售、工资、研发等收支。",
            "目标：每年的销售目标，完成后年底可以获得奖励。",
            "荣誉：查看已经获得和尚未获得的荣誉。",
            "系统：继续游戏、设置、帮助、保存游戏或返回主菜单。",
            "与顾客交流：笑脸来到圈内时按2、5、8键，所得收入归商场所有。",
            "电视采访：回答主持人的问题，回答得好可以提升知名度。",
            "楼层拍卖：叫价竞拍下一层楼的使用权，出价最高者获得。",
            "促销活动：花费5000元，人气提升20。",
            "投放广告：花费10000元，知名度提升20。",
            "经营目标：每年的销售额达到30000乘以年数，年底奖励10000乘以年数。",
            "欢迎您，董事长！您拥有世纪商城的第1层，经营好商场，赢得更多的楼层吧！", };

    public GameData() {
        hasNegative = false;
        money = 20000;
        season = 1;
        year = 1;
        level = 2;
        floor = 0;
        popularity = 50;
        fame = 0;
        goalsMet = 0;
        bidStep = 10000;
        limit = 10000;
        lastScore = 0;
        bestScore = 0;
        endMs = 0;
        locked = new boolean[]{false, true, true, true, true};
        prices = new int[5];
        for (int i = 0; i < prices.length; i++) {
            prices[i] = basePrices[i];
        }
        stats = new int[13];
        kinds = new int[]{1, 1, 1, 1};
        stamps = new long[4];
        timers = new long[5][2];
        flags = new int[2][5];
        honours = new int[17];
    }
}
