/*
 * The mall's main screen keeps all game state in the static fields of GameData and changes it from
 * key presses and the clock. paint drives each frame: it calls enter() when GameImages.nextState
 * is 0 and animating is false, then update() pays sales, salaries and incidents, then the mall,
 * the wheel, any open panel and the text boxes are drawn. Keys work in two modes: with panel at -1
 * they turn the wheel, and inside a panel they move cursor within ROWS and confirm() acts on the
 * row. Mini-games start through startGame(), and save() and load() store the game in record 1 in
 * one fixed order.
 */
package EvtaVex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameImages;

/**
 * The mall, screen 8. MainCanvas loads the images before any GameScreen is built. A wheel of nine
 * entries opens the panels: 0 products, 1 R&D, 2 hire, 3 activities, 4 elevator, 5 statistics,
 * 6 goals, 7 honours and 8 the system menu.
 */
public final class GameScreen extends Canvas {

    /**
     * Static images, drawn by index: wheelImages[e] holds the highlighted picture [0], the side
     * picture [1] and the label [2] of wheel entry e, so it needs nine rows of three.
     */
    public static Image activityHeader, arrowImage, badgeImage, barFillImage, bottomBanner;
    public static Image unhappyFace, dotIcon, emptyIcon, footerIcon, happyFace, goldIcon;
    public static Image priceHeader, goalHeader, researchHeader, brandNameHeader, hireHeader;
    public static Image iconActive, iconInactive, leftIcon, levelIcon, ownedIcon, priceLabel;
    public static Image elevatorHeader, honourHeader, slashIcon, rightIcon, selectIcon, shadowImage;
    public static Image sideIcon, slotFrame, slotMark, starIcon, targetMarker, titleImage, topBanner;
    public static Image[] boardImages, characterImages, activityNames, wordImages, menuIcons;
    public static Image[] menuIcons2, activityIcons, rowIcons, slotImages;
    /**
     * cardImages needs 17 rows of two (won, not won), because the honours panel reaches index 11 +
     * 5 = 16.
     */
    public static Image[][] cardImages, wheelImages;

    // The rules' free choices, kept in one place.
    private static final long MONTH_MS = 30000;
    /**
     * One sale per owned floor every 3 s, or every 2 s while staff slot 2 is hired.
     */
    private static final long SALE_MS = 3000;
    private static final long CLERK_SALE_MS = 2000;
    private static final long INCIDENT_MS = 10000;
    private static final long CUSTOMER_WAIT_MS = 30000;
    /**
     * Indexed by staff slot 0 to 3; kinds[s] == 0 means slot s is hired, and update() charges its
     * salary once per MONTH_MS.
     */
    private static final int[] SALARIES = {1000, 1500, 2000, 2500};
    /**
     * Months of R&D counted down by nextMonth; until it reaches 0 the floor does not sell and gets
     * no brand bonus.
     */
    private static final int RD_MONTHS = 3;
    /**
     * playSeason picks an entry with (season - 1) / 4, so months 1-4, 5-8 and 9-12 map to 0, 1 and
     * 2.
     */
    private static final String[] TRACKS = {"chuntian", "qiutian", "dongtian"};
    // Positions the cursor can take in each panel; statistics show 8 rows and honours 6 at a time.
    private static final int[] ROWS = {1, 1, 4, 5, 5, 13 - 8 + 1, 1, 17 - 6 + 1, 5};

    /**
     * Gives access to the music player and the record store.
     */
    private MyMIDlet midlet;
    /**
     * Valid only while paint runs; paint sets it first and nulls it last, and every draw helper
     * uses it.
     */
    private Graphics graphics;
    private Random random = new Random();
    /**
     * The highlighted wheel entry, 0 to 8, wrapping at both ends.
     */
    private int wheelIndex;
    // The open panel, or -1 while only the wheel shows.
    private int panel = -1;
    /**
     * The row in the open panel; in statistics and honours it is the first visible row, e.g.
     * cursor 5 shows stats[5] to stats[12].
     */
    private int cursor;
    /**
     * Brand word chosen in the R&D panel, an index into wordImages; reset to 0 whenever a panel
     * opens.
     */
    private int word;
    /**
     * When update() last ran; a longer gap than one second counts as time away.
     */
    private long lastFrame;

    /**
     * Without a save a new game starts with the welcome text; with one, record 1 is loaded.
     */
    public GameScreen(MyMIDlet main) {
        midlet = main;
        // Drops any tip left over from before.
        GameImages.showTip = false;
        if (GameData.hasSave) {
            load();
        } else {
            // Resets every per-game static field; the instance itself is not kept.
            new GameData();
            // Index 15 of detailTexts is the welcome text, shown on the first frame.
            GameData.selectedIndex = 15;
            GameImages.showDetail = true;
        }
    }

    public final void keyPressed(int keyCode) {
        if (GameData.hasNegative) {
            // Bankrupt: any key goes back to the main menu.
            midlet.music.stopMusic();
            GameState.lastScreen = 0;
            GameState.screenId = 3;
            return;
        }
        // A visible text consumes the key.
        if (GameImages.showTip || GameImages.showDetail) {
            GameImages.showTip = false;
            GameImages.showDetail = false;
            return;
        }
        // 48 to 56 are Canvas.KEY_NUM0 to KEY_NUM8; the negative codes are device soft and
        // direction keys.
        switch (keyCode) {
            // Key 0 traced: activities panel with cursor 2 gives 9 + 2 = 11, the auction text; on
            // the wheel the entry index 0 to 8 picks the matching entry text.
            case 48:
                // The description of the highlighted activity, of the goal, else of the entry.
                GameData.selectedIndex = panel == 3 ? 9 + cursor : panel == 6 ? 14 : wheelIndex;
                GameImages.showDetail = true;
                return;
            case -6:
            case -5:
            case 53:
                if (panel == -1) {
                    panel = wheelIndex;
                    // The elevator starts on the floor you are on, so select right away keeps you
                    // there.
                    cursor = panel == 4 ? GameData.floor : 0;
                    word = 0;
                } else {
                    confirm();
                }
                return;
            // Closes the panel without running confirm().
            case -7:
                panel = -1;
                return;
            case -3:
            case 52: // LEFT + 4
                turn(-1);
                return;
            case -4:
            case 54: // RIGHT + 6
                turn(1);
                return;
            case -1:
            case 50: // UP + 2
                // Also runs on the wheel, where cursor is not read.
                cursor = Math.max(0, cursor - 1);
                return;
            case -2:
            case 56: // DOWN + 8
                // On the wheel panel is -1, so ROWS is not indexed.
                if (panel != -1) {
                    // ROWS gives the last row: statistics allow 13 - 8 + 1 = 6 positions, cursor 0
                    // to 5, so the 8 visible rows reach at most stats[12].
                    cursor = Math.min(ROWS[panel] - 1, cursor + 1);
                }
                return;
            default:
                return;
        }
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Left and right turn the wheel, step the price in the products panel by 10% of the default
     * within 50% to 200%, and pick the brand word in the R&D panel.
     */
    private void turn(int step) {
        int f = GameData.floor;
        if (panel == -1) {
            // Adding 9 keeps the sum non-negative before the modulo: entry 0 turned left gives 8.
            wheelIndex = (wheelIndex + step + 9) % 9;
        } else if (panel == 0) {
            int base = GameData.basePrices[f];
            // Steps by a tenth of the default: floor 0 has base 500, so 500 goes to 550 or 450,
            // and prices stay within 250 to 1000.
            int price = GameData.prices[f] + step * base / 10;
            // A step that would leave the range is dropped and the price stays as it was.
            if (price >= base / 2 && price <= base * 2) {
                GameData.prices[f] = price;
            }
        } else if (panel == 1) {
            // Wraps the word choice around the length of wordImages.
            word = (word + step + wordImages.length) % wordImages.length;
        }
    }

    private void confirm() {
        long now = System.currentTimeMillis();
        int f = GameData.floor;
        switch (panel) {
            case 1:
                // Only a floor with no brand and no R&D under way starts one.
                if (GameData.flags[1][f] == 0 && pay(10000 * (f + 1))) {
                    // Costs go into pairs of stats rows: the even row is cleared at year end by
                    // nextMonth, the odd row keeps the running total.
                    GameData.stats[4] += 10000 * (f + 1);
                    GameData.stats[5] += 10000 * (f + 1);
                    // Three months of R&D, counted down by nextMonth.
                    GameData.flags[0][f] = RD_MONTHS;
                    // Stored as word + 1 so that 0 still means no brand; drawPanel subtracts the
                    // one again.
                    GameData.flags[1][f] = word + 1;
                }
                break;
            case 2:
                // Flips 1 (not hired) and 0 (hired).
                GameData.kinds[cursor] = 1 - GameData.kinds[cursor];
                // Restarts the slot's pay clock, so the first salary falls one MONTH_MS after
                // hiring.
                GameData.stamps[cursor] = now;
                break;
            case 3:
                if (cursor == 0) {
                    // endMs holds a time stamp; the customer chat is refused with tip 5 until
                    // CUSTOMER_WAIT_MS has passed since it.
                    if (now - GameData.endMs < CUSTOMER_WAIT_MS) {
                        tip(5);
                    } else {
                        startGame(0);
                    }
                } else if (cursor == 1) {
                    startGame(1);
                } else if (cursor == 2) {
                    // bidLimits in the auction has rows for levels 2 to 5 only.
                    if (GameData.level > 5) {
                        // level above 5 means all five floors are owned.
                        tip(4);
                    } else {
                        startGame(2);
                    }
                } else if (cursor == 3 && pay(5000)) {
                    GameData.stats[6] += 5000;
                    GameData.popularity = Math.min(100, GameData.popularity + 20);
                } else if (cursor == 4 && pay(10000)) {
                    GameData.stats[6] += 10000;
                    GameData.fame += 20;
                }
                break;
            case 4:
                // A floor not yet won shows tip 6 instead of moving there.
                if (GameData.locked[cursor]) {
                    tip(6);
                } else {
                    // Moving closes the panel, so the mall of the new floor shows.
                    GameData.floor = cursor;
                    panel = -1;
                }
                break;
            case 8:
                if (cursor == 0) {
                    panel = -1;
                } else if (cursor == 1) {
                    // Rows 1 and 2 switch screens and set lastScreen to this screen's number 8.
                    GameState.lastScreen = 8;
                    GameState.screenId = 6;
                } else if (cursor == 2) {
                    GameState.lastScreen = 8;
                    GameState.screenId = 4;
                } else if (cursor == 3) {
                    // Saves, then shows tip 0.
                    save();
                    tip(0);
                } else {
                    // The last row leaves for screen 3 without saving.
                    midlet.music.stopMusic();
                    GameState.lastScreen = 0;
                    GameState.screenId = 3;
                }
                break;
            default:
                break;
        }
    }

    /**
     * On failure money is left unchanged, so pay() never makes it negative; only salaries and
     * thefts in update() can.
     */
    private boolean pay(int cost) {
        if (GameData.money < cost) {
            tip(1);
            return false;
        }
        GameData.money -= cost;
        return true;
    }

    private void tip(int index) {
        GameImages.tipIndex = index;
        GameImages.showTip = true;
        // Hides the description so only one text box shows; the next key closes both.
        GameImages.showDetail = false;
    }

    private void startGame(int sceneType) {
        midlet.music.stopMusic();
        // 0 starts the customer chat, 1 the interview, 2 the auction, as confirm() passes them.
        GameData.sceneType = sceneType;
        // nextState 0 makes paint call enter() again once this screen is shown after the
        // mini-game.
        GameImages.nextState = 0;
        GameState.screenId = 9;
        // Closes the panel so the wheel shows on return.
        panel = -1;
    }

    /**
     * Runs on every arrival: a new game, a continue and the return from a mini-game. The clocks
     * restart, so time spent away is not counted, and floors won at the auction open.
     */
    private void enter() {
        long now = System.currentTimeMillis();
        // Setting animating keeps paint from calling enter() again on the next frame.
        GameImages.animating = true;
        GameData.monthMs = now;
        for (int f = 0; f < GameData.locked.length; f++) {
            // Floors below level - 1 are open: level 3 opens floors 0 and 1 and locks 2 to 4.
            GameData.locked[f] = f >= GameData.level - 1;
            GameData.timers[f][0] = now;
            GameData.timers[f][1] = now;
        }
        for (int s = 0; s < GameData.stamps.length; s++) {
            GameData.stamps[s] = now;
        }
        lastFrame = now;
        // Checks honours at once, so a score just set by a mini-game counts.
        checkHonours();
        playSeason();
    }

    private void playSeason() {
        midlet.music.stopMusic();
        // Traced: season 5 gives (5 - 1) / 4 = 1, season 12 gives 2.
        midlet.music.loadMusic(TRACKS[(GameData.season - 1) / 4]);
        midlet.music.startMusic();
    }

    /**
     * The clocks: the month, each hired staff's pay period, and each owned floor's sales and
     * incidents. They count only the time spent on this screen.
     */
    private void update() {
        long now = System.currentTimeMillis();
        // Time away from this screen, in the options, the help or a pause, is not counted.
        long away = now - lastFrame;
        // Gaps up to a second are normal frame time and are counted; a longer gap shifts every
        // clock forward by its length. E.g. lastFrame 10000 and now 15000 add 5000 to monthMs, so
        // the month has not moved on.
        if (away > 1000) {
            GameData.monthMs += away;
            for (int f = 0; f < GameData.timers.length; f++) {
                GameData.timers[f][0] += away;
                GameData.timers[f][1] += away;
            }
            for (int s = 0; s < GameData.stamps.length; s++) {
                GameData.stamps[s] += away;
            }
        }
        lastFrame = now;
        // At most one month per frame, and the clock restarts at now, so time beyond MONTH_MS is
        // not carried over.
        if (now - GameData.monthMs >= MONTH_MS) {
            GameData.monthMs = now;
            nextMonth();
        }
        for (int s = 0; s < GameData.kinds.length; s++) {
            // Salaries are taken even when money is short, so money can drop below zero here.
            if (GameData.kinds[s] == 0 && now - GameData.stamps[s] >= MONTH_MS) {
                GameData.stamps[s] = now;
                GameData.money -= SALARIES[s];
                GameData.stats[2] += SALARIES[s];
                GameData.stats[3] += SALARIES[s];
            }
        }
        for (int f = 0; f < GameData.locked.length; f++) {
            if (GameData.locked[f]) {
                continue;
            }
            // A floor in R&D does not sell; a salesclerk makes every floor sell faster.
            if (GameData.flags[0][f] == 0 && now - GameData.timers[f][0] >= (GameData.kinds[2] == 0 ? CLERK_SALE_MS : SALE_MS)) {
                GameData.timers[f][0] = now;
                // The sale is added to the yearly and the total sales rows.
                int sale = income(f);
                GameData.money += sale;
                GameData.stats[0] += sale;
                GameData.stats[1] += sale;
            }
            // The incident clock runs on every owned floor even with security hired; only the roll
            // is skipped.
            if (now - GameData.timers[f][1] >= INCIDENT_MS) {
                GameData.timers[f][1] = now;
                // Without security, one check in five is a thief or a brawl.
                if (GameData.kinds[1] != 0 && (random.nextInt() >>> 1) % 5 == 0) {
                    if ((random.nextInt() >>> 1) % 2 == 0) {
                        // A theft costs 2000 per floor number: floor index 4 loses 10000.
                        GameData.money -= 2000 * (f + 1);
                        GameData.stats[10] += 2000 * (f + 1);
                        GameData.stats[11] += 2000 * (f + 1);
                        tip(2);
                    } else {
                        GameData.popularity = Math.max(0, GameData.popularity - 10);
                        tip(3);
                    }
                }
            }
        }
    }

    /**
     * 0 at 200% of the default price or above, 100 at the default or below.
     */
    private static int acceptance(int f) {
        int base = GameData.basePrices[f];
        // Traced with base 1000: price 1200 gives 20% over, so 100 - 40 = 60; price 1500 gives 0;
        // price 800 gives 140, capped to 100.
        return Math.max(0, Math.min(100, 100 - 2 * ((GameData.prices[f] - base) * 100 / base)));
    }

    /**
     * One sale: price x acceptance x (50 + popularity), and an own brand adds 50% plus its fame,
     * up to 100%.
     */
    private static int income(int f) {
        // Integer steps left to right: price 500, acceptance 100, popularity 50 give 500 * 100 /
        // 100 = 500, then 500 * 100 / 100 = 500; popularity 0 gives 250.
        int sale = GameData.prices[f] * acceptance(f) / 100 * (50 + GameData.popularity) / 100;
        // The bonus applies only once the floor has a brand and its R&D has finished.
        if (GameData.flags[1][f] != 0 && GameData.flags[0][f] == 0) {
            // Traced: fame 20 multiplies by 170 / 100, so a 500 sale becomes 850; fame at or above
            // 100 gives 2.5 times.
            sale = sale * (150 + Math.min(GameData.fame, 100)) / 100;
        }
        return sale;
    }

    private void nextMonth() {
        // Incremented first, so December rolls over to 13 and triggers the year end below.
        GameData.season++;
        for (int f = 0; f < GameData.flags[0].length; f++) {
            // The countdown stops at 0, which lets the floor sell again with its brand bonus.
            if (GameData.flags[0][f] > 0) {
                GameData.flags[0][f]--;
            }
        }
        // Slot 0 hired raises popularity by 10 a month, otherwise it falls by 10, kept within 0 to
        // 100.
        GameData.popularity = Math.max(0, Math.min(100, GameData.popularity + (GameData.kinds[0] == 0 ? 10 : -10)));
        if (GameData.kinds[3] == 0) {
            GameData.fame += 5;
        }
        if (GameData.season > 12) {
            // Year end: the goal is paid when met, and the "this year" rows start again.
            if (GameData.stats[0] >= 30000 * GameData.year) {
                GameData.money += 10000 * GameData.year;
                GameData.stats[12] += 10000 * GameData.year;
                GameData.goalsMet++;
            } else {
                tip(7);
            }
            // The yearly rows; the others keep running totals.
            int[] yearly = {0, 2, 4, 6, 7, 10};
            for (int i = 0; i < yearly.length; i++) {
                GameData.stats[yearly[i]] = 0;
            }
            GameData.season = 1;
            GameData.year++;
        }
        // Months 1, 5 and 9 begin a new track, including month 1 after a year end.
        if (GameData.season % 4 == 1) {
            playSeason();
        }
        checkHonours();
    }

    /**
     * Counts floors whose brand has finished R&D, 0 to 5.
     */
    private static int brands() {
        int n = 0;
        for (int f = 0; f < GameData.flags[1].length; f++) {
            if (GameData.flags[1][f] != 0 && GameData.flags[0][f] == 0) {
                n++;
            }
        }
        return n;
    }

    /**
     * Honours once won stay won.
     */
    private static void checkHonours() {
        int staff = 0;
        for (int s = 0; s < GameData.kinds.length; s++) {
            if (GameData.kinds[s] == 0) {
                staff++;
            }
        }
        // Floors 1 to level - 1 are owned.
        int floors = GameData.level - 1;
        // Entry i decides honours[i] and the card row i in the honours panel; there are 17, as
        // many as honours has.
        boolean[] met = {GameData.money >= 100000, floors >= 2, GameData.bestScore >= 15000,
                GameData.lastScore >= 50, GameData.money >= 1000000, GameData.fame >= 100, brands() >= 1,
                staff == 4, GameData.popularity >= 80, GameData.year >= 2, GameData.goalsMet >= 1,
                floors >= 3, floors >= 5, GameData.popularity >= 100, brands() >= 5, GameData.fame >= 300,
                GameData.year >= 4};
        for (int i = 0; i < met.length; i++) {
            // Only sets a flag; nothing here clears one.
            if (met[i]) {
                GameData.honours[i] = 1;
            }
        }
    }

    /**
     * Defines the order of the ten saved scalars; load() reads them back by hand in the same
     * order, so both must change together.
     */
    private static int[] scalars() {
        return new int[]{GameData.money, GameData.season, GameData.year, GameData.level, GameData.floor,
                GameData.popularity, GameData.fame, GameData.goalsMet, GameData.lastScore, GameData.bestScore};
    }

    private static int[][] arrays() {
        // Returns the live arrays, so load() writing into them fills GameData directly; 13 + 5 + 5
        // + 5 + 4 + 17 = 49 ints.
        return new int[][]{GameData.stats, GameData.prices, GameData.flags[0], GameData.flags[1], GameData.kinds, GameData.honours};
    }

    /**
     * Record 1: a non-zero int, which GameCanvas reads as "a save exists", then the game.
     */
    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The marker, followed by 10 scalars and 49 array ints, 60 ints in all.
            out.writeInt(1);
            int[] values = scalars();
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            int[][] lists = arrays();
            for (int i = 0; i < lists.length; i++) {
                for (int j = 0; j < lists[i].length; j++) {
                    out.writeInt(lists[i][j]);
                }
            }
            byte[] data = bytes.toByteArray();
            // Overwrites record 1 in place.
            midlet.rms.recordStore.setRecord(1, data, 0, data.length);
        } catch (Exception e) {
            System.out.println("save Err!");
        }
    }

    private void load() {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(midlet.rms.readRecord(1)));
            // Skips the marker.
            in.readInt();
            // Must come before arrays(), so the reads fill the fresh arrays; fields not in the
            // record, such as locked, timers and bidStep, keep new-game values.
            new GameData();
            // The order of scalars(), then of arrays().
            GameData.money = in.readInt();
            GameData.season = in.readInt();
            GameData.year = in.readInt();
            GameData.level = in.readInt();
            GameData.floor = in.readInt();
            GameData.popularity = in.readInt();
            GameData.fame = in.readInt();
            GameData.goalsMet = in.readInt();
            GameData.lastScore = in.readInt();
            GameData.bestScore = in.readInt();
            // If reading fails partway, fields read so far keep their loaded values and the rest
            // keep the new-game values.
            int[][] lists = arrays();
            for (int i = 0; i < lists.length; i++) {
                for (int j = 0; j < lists[i].length; j++) {
                    lists[i][j] = in.readInt();
                }
            }
        } catch (Exception e) {
            System.out.println("load Err!");
        }
    }

    /**
     * Bankruptcy ends the game, so the save is cleared.
     */
    private void clearSave() {
        try {
            // Four zero bytes read back as the int 0, which means no save.
            byte[] data = {0, 0, 0, 0};
            midlet.rms.recordStore.setRecord(1, data, 0, data.length);
        } catch (Exception e) {
            System.out.println("save Err!");
        }
        // The next GameScreen starts a new game.
        GameData.hasSave = false;
        midlet.music.stopMusic();
    }

    public final void paint(Graphics g) {
        graphics = g;
        // The menu and the mini-games set nextState to 0 when they come here.
        if (GameImages.nextState == 0 && !GameImages.animating) {
            enter();
        }
        // While bankrupt update() is not called, so the clocks stop.
        if (GameData.hasNegative) {
            graphics.setColor(0);
            // Layout uses fixed coordinates for a 240 x 320 screen.
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(0xffffff);
            graphics.drawString("您的资金已经耗尽，商场破产了！", 120, 130, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("游戏结束", 120, 160, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("按任意键返回主菜单", 120, 190, Graphics.HCENTER | Graphics.TOP);
        } else {
            // Runs before drawing, so each frame shows the values just updated.
            update();
            drawMall();
            // Drawing the money below zero sets hasNegative.
            if (GameData.hasNegative) {
                // Runs only in the frame where hasNegative turns true; later frames take the
                // bankrupt branch.
                clearSave();
            }
            drawWheel();
            if (panel != -1) {
                drawPanel();
            }
            // Drawn after the panel so the text boxes lie on top.
            GameImages.drawTipPanel(graphics);
            GameImages.drawDetailPanel(graphics);
        }
        // The transition is drawn in both branches, over everything else.
        GameImages.drawWipeTransition(graphics);
        graphics = null;
    }

    private void drawMall() {
        graphics.drawImage(characterImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(characterImages[5], 120, 150, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawImage(characterImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(characterImages[2], 0, 320, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawImage(goldIcon, 4, 2, Graphics.TOP | Graphics.LEFT);
        GameImages.drawNumber(graphics, 22, 5, GameData.money);
        graphics.drawImage(levelIcon, 170, 2, Graphics.TOP | Graphics.LEFT);
        GameImages.drawNumber(graphics, 188, 5, GameData.popularity);
        graphics.drawImage(characterImages[4], 2, 21, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(characterImages[3], 238, 21, Graphics.TOP | Graphics.RIGHT);
        graphics.setColor(0);
        // Shows year and month; the floor below is shown counting from 1.
        graphics.drawString("第" + GameData.year + "年" + GameData.season + "月", 6, 21, Graphics.TOP | Graphics.LEFT);
        graphics.drawString((GameData.floor + 1) + "层", 234, 21, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * The highlighted entry in the middle with two on each side, its label above, and a dot for
     * each entry below.
     */
    private void drawWheel() {
        graphics.drawImage(arrowImage, 0, 320, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawImage(titleImage, 4, 262, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawImage(wheelImages[wheelIndex][2], 120, 262, Graphics.BOTTOM | Graphics.HCENTER);
        // Five entries 46 px apart; the +9 wraps, so entry 0 has 7 and 8 on its left.
        for (int k = -2; k <= 2; k++) {
            graphics.drawImage(wheelImages[(wheelIndex + k + 9) % 9][k == 0 ? 0 : 1], 120 + k * 46, 288, Graphics.VCENTER | Graphics.HCENTER);
        }
        for (int i = 0; i < 9; i++) {
            // Nine dots 10 px apart centred on x = 120: dot 0 at 80, dot 8 at 160.
            graphics.drawImage(i == wheelIndex ? iconActive : iconInactive, 120 + (i - 4) * 10, 313, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    private void highlight(int row, int y, int height) {
        // Fills only the cursor row, then resets the colour to black for the text.
        if (row == cursor) {
            graphics.setColor(0xffc22f);
            graphics.fillRect(24, y, 192, height);
        }
        graphics.setColor(0);
    }

    private void drawPanel() {
        int f = GameData.floor;
        // Indexed by panel; statistics and system use their wheel labels as headers.
        Image[] headers = {priceHeader, researchHeader, hireHeader, activityHeader, elevatorHeader, wheelImages[5][2], goalHeader, honourHeader, wheelImages[8][2]};
        graphics.drawImage(shadowImage, 24, 34, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(boardImages[0], 20, 30, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(boardImages[1], 20, 60, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(boardImages[2], 20, 230, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(headers[panel], 120, 45, Graphics.VCENTER | Graphics.HCENTER);
        graphics.setColor(0);
        switch (panel) {
            case 0:
                graphics.drawImage(leftIcon, 30, 70, Graphics.TOP | Graphics.LEFT);
                graphics.drawString((f + 1) + "层", 80, 70, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(priceLabel, 30, 100, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(GameImages.arrowImages[0], 76, 99, Graphics.TOP | Graphics.LEFT);
                GameImages.drawNumber(graphics, 92, 102, GameData.prices[f]);
                graphics.drawImage(slashIcon, 132, 100, Graphics.TOP | Graphics.LEFT);
                GameImages.drawNumber(graphics, 144, 102, GameData.basePrices[f]);
                graphics.drawImage(GameImages.arrowImages[1], 200, 99, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(rightIcon, 30, 130, Graphics.TOP | Graphics.LEFT);
                GameImages.drawNumber(graphics, 92, 132, acceptance(f));
                // The happy face shows from 60 up, that is up to 120% of the default price.
                graphics.drawImage(acceptance(f) >= 60 ? happyFace : unhappyFace, 130, 129, Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                int brand = GameData.flags[1][f];
                // No brand yet: shows the word picker and the same cost that confirm() charges.
                if (brand == 0) {
                    graphics.drawImage(brandNameHeader, 120, 70, Graphics.TOP | Graphics.HCENTER);
                    graphics.drawImage(GameImages.arrowImages[0], 60, 99, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(GameImages.arrowImages[1], 168, 99, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(wordImages[word], 96, 100, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(selectIcon, 138, 100, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(badgeImage, 30, 130, Graphics.TOP | Graphics.LEFT);
                    GameImages.drawNumber(graphics, 70, 132, 10000 * (f + 1));
                } else {
                    graphics.drawImage(wordImages[brand - 1], 96, 80, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(selectIcon, 138, 80, Graphics.TOP | Graphics.LEFT);
                    if (GameData.flags[0][f] > 0) {
                        graphics.drawImage(starIcon, 30, 110, Graphics.TOP | Graphics.LEFT);
                        GameImages.drawNumber(graphics, 100, 112, GameData.flags[0][f]);
                        graphics.drawImage(dotIcon, 112, 110, Graphics.TOP | Graphics.LEFT);
                        // Progress bar of 140 px: two months left draws 46 px, one month left 93
                        // px.
                        for (int i = 0; i < 140 * (RD_MONTHS - GameData.flags[0][f]) / RD_MONTHS; i++) {
                            graphics.drawImage(barFillImage, 50 + i, 140, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
                break;
            case 2:
                for (int s = 0; s < 4; s++) {
                    int y = 64 + s * 40;
                    highlight(s, y, 38);
                    graphics.drawImage(slotImages[s], 28, y + 7, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(rowIcons[s], 58, y + 3, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(badgeImage, 58, y + 21, Graphics.TOP | Graphics.LEFT);
                    GameImages.drawNumber(graphics, 92, y + 23, SALARIES[s]);
                    graphics.drawImage(slotFrame, 196, y + 13, Graphics.TOP | Graphics.LEFT);
                    // The mark shows on hired slots.
                    if (GameData.kinds[s] == 0) {
                        graphics.drawImage(slotMark, 197, y + 14, Graphics.TOP | Graphics.LEFT);
                    }
                }
                graphics.drawImage(footerIcon, 120, 237, Graphics.TOP | Graphics.HCENTER);
                break;
            case 3:
                for (int i = 0; i < 5; i++) {
                    int y = 66 + i * 30;
                    highlight(i, y, 28);
                    graphics.drawImage(activityIcons[i], 30, y + 6, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(activityNames[i], 52, y + 6, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(sideIcon, 120, 237, Graphics.TOP | Graphics.HCENTER);
                break;
            case 4:
                for (int i = 0; i < 5; i++) {
                    int y = 66 + i * 30;
                    highlight(i, y, 28);
                    graphics.drawString((i + 1) + "层", 40, y + 6, Graphics.TOP | Graphics.LEFT);
                    // Marks the floors already won.
                    if (!GameData.locked[i]) {
                        graphics.drawImage(ownedIcon, 150, y + 7, Graphics.TOP | Graphics.LEFT);
                    }
                }
                break;
            case 5:
                for (int r = 0; r < 8; r++) {
                    // menuIcons2 needs 13 entries, since cursor + r reaches 5 + 7 = 12.
                    graphics.drawImage(menuIcons2[cursor + r], 30, 66 + r * 20, Graphics.TOP | Graphics.LEFT);
                    GameImages.drawNumber(graphics, 136, 68 + r * 20, GameData.stats[cursor + r]);
                }
                break;
            case 6:
                int target = 30000 * GameData.year;
                graphics.drawImage(topBanner, 30, 70, Graphics.TOP | Graphics.LEFT);
                GameImages.drawNumber(graphics, 80, 72, target);
                GameImages.drawNumber(graphics, 80, 98, GameData.stats[0]);
                // From month 10 a marker shows when sales are under half the target.
                if (GameData.season > 9 && GameData.stats[0] * 2 < target) {
                    graphics.drawImage(targetMarker, 190, 92, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawRect(30, 120, 180, 8);
                // Bar of 178 px capped at the target: 15000 of 30000 draws 89 px; target is at
                // least 30000 since year starts at 1.
                for (int i = 0; i < 178 * Math.min(GameData.stats[0], target) / target; i++) {
                    graphics.drawImage(barFillImage, 31 + i, 121, Graphics.TOP | Graphics.LEFT);
                }
                graphics.drawImage(bottomBanner, 30, 140, Graphics.TOP | Graphics.LEFT);
                GameImages.drawNumber(graphics, 80, 142, 10000 * GameData.year);
                break;
            case 7:
                for (int r = 0; r < 6; r++) {
                    // A window of six honours from cursor, which ROWS limits to 0 to 11.
                    int i = cursor + r;
                    int won = GameData.honours[i];
                    graphics.drawImage(cardImages[i][won == 1 ? 0 : 1], 28, 66 + r * 26, Graphics.TOP | Graphics.LEFT);
                    graphics.drawImage(won == 1 ? GameImages.completeImage : emptyIcon, 150, 68 + r * 26, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 8:
                for (int i = 0; i < 5; i++) {
                    int y = 66 + i * 32;
                    highlight(i, y, 30);
                    graphics.drawImage(menuIcons[i], 120, y + 3, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            default:
                break;
        }
        // Corner icons drawn last, over the panel.
        GameImages.drawCornerIcon(graphics, 1, 3);
        GameImages.drawCornerIcon(graphics, 2, 4);
    }
}
