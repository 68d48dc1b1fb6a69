/*
 * Runs one of three timed mini-scenes on an MIDP Canvas, chosen by GameData.sceneType. In scene 0,
 * faces scroll left along three rows and a key per row must be pressed while a face crosses a
 * small window. Scene 1 is a twelve-question interview scored from a per-answer table, and scene 2
 * is an auction against random rival bids. paint first drives a stepped loading screen (state 0)
 * that loads the chosen scene's images, sprites and music at progress 30 and 32; after a key press
 * at 100 it calls that scene's draw method on each paint. Each scene moves through phase 0 (intro
 * panel), 1 (play) and 2 (result panel). keyPressed advances the phases and, on leaving, sets
 * GameState.screenId to 8, stops the music and writes results into GameData, while countdowns,
 * face motion and rival bids run inside the draw methods at the paint rate.
 */
package EvtaVex;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameImages;
import unnamed.GameSprite;
import unnamed.LoadingScreen;
import unnamed.TextWrapper;

/**
 * All scene state lives in these instance fields and is changed only by the constructor,
 * keyPressed and paint. sceneType is read again on every call, so if it changed mid-scene, the
 * draw method for the new scene would find its images and sprites never loaded.
 */
public final class ShopGameCanvas extends Canvas {
    private MyMIDlet midlet;
    /**
     * Set at the start of paint and set back to null at its end, so the draw helpers may only run
     * from inside paint.
     */
    private Graphics graphics;
    /**
     * 0 while the loading screen runs; keyPressed sets it to 1 once loading reached 100, and from
     * then on paint draws the scene instead.
     */
    private int state;
    /**
     * Shared by all three scenes: 0 shows the intro text, 1 is play, 2 shows the result text and
     * waits for the key that leaves.
     */
    private int phase;
    /**
     * Height of the centred text panel, computed once in the constructor from the intro message's
     * line count; every later panel text reuses this height.
     */
    private int panelHeight;
    /**
     * Wrapped lines currently shown by the text panel or the question box; replaced whenever the
     * shown message changes.
     */
    private Vector lines;
    private LoadingScreen loadingScreen;
    private Random random;
    /**
     * Frame counter raised by one at the end of every paint and wrapped to 0 at 1000000; the
     * auction also puts it to 0 or 1 to restart its bid and hammer timing.
     */
    private int tick;
    /**
     * Remaining play steps of the face scene. At most one step is taken per paint and only after
     * 300 ms, so 180 steps last at least 54 s.
     */
    private int countdown;
    private int countdownMax;
    /**
     * Face scene: time of the last countdown step. Auction: time of the last bid, from which the
     * three-second hammer wait is measured.
     */
    private long stampMs;
    /**
     * Time the hammer finished; the result text replaces play 2000 ms later.
     */
    private long endStampMs;
    /**
     * Time the last angry face was hit; the slowdown ends 6000 ms after it.
     */
    private long slowStampMs;
    /**
     * Face scene: money earned so far. Interview: points of the last answer (0, 2 or 5), which
     * also picks the reaction face.
     */
    private int score;
    private int totalScore;
    /**
     * Bonus added on each smile hit. It grows by 100 per hit and drops to 0 on an angry hit or
     * when a face wraps while no hit animation is playing.
     */
    private int streak;
    /**
     * Vertical offset of the bobbing image, moved by paint between 0 and 2.
     */
    private int bobOffset;
    private boolean bobUp;
    private boolean exitRequested;
    /**
     * Current price of the auction; each bid, rival or player, adds GameData.bidStep.
     */
    private int bidTotal;
    /**
     * -1 before the hammer starts, then 0, 1 and 2 for the three stage images; every new bid puts
     * it back to -1.
     */
    private int bidStage;
    /**
     * True while the bid animation plays; no rival or player bid is accepted until it ends.
     */
    private boolean bidActive;
    private boolean auctionEnded;
    /**
     * Set by the first bid and never cleared, so the hammer logic stays off until someone has bid
     * at least once.
     */
    private boolean bidRaised;
    /**
     * True while the player holds the highest bid; a rival bid clears it.
     */
    private boolean won;
    /**
     * True after a rival's bid. Rivals do not bid again until the player does, because the
     * player's bid clears it.
     */
    private boolean outbid;
    /**
     * Set three seconds after the first bid and never cleared; the hammer then only checks the
     * time since the last bid.
     */
    private boolean hammerReady;
    /**
     * Row of bidOffsets where the bid animation plays: 0 or 1 for a rival, 2 for the player.
     */
    private int bidderIndex;
    /**
     * Horizontal shift of the bag image in the auction, 0 to 80 in steps of 10.
     */
    private int panelSlide;
    /**
     * Offset of the current stage image, sliding from 200 to 0 in steps of 20, so each stage takes
     * ten frames to settle.
     */
    private int stampX;
    /**
     * While true, faces move 1 px per paint instead of 2.
     */
    private boolean slowedDown;
    /**
     * Toggled by key 0 during play; stops the countdown and face motion but not the animations.
     */
    private boolean paused;
    /**
     * Frames since the last interview answer, counting up to 15; below 15 the reaction face shows
     * and confirm keys are ignored. Starting at 15 means no reaction before the first answer.
     */
    private int textTimer;
    private String[] messages;
    private String[] questions;
    private String[][] choices;
    /**
     * Points of each question's three answers, indexed by question number then choice; every row
     * holds one 5, one 2 and one 0.
     */
    private int[][] scoreTable;
    /**
     * Face kind per slot, 0 to 5; 0 to 3 draw a smile and 4 or 5 an angry face, so a new random
     * face is a smile with chance 4 in 6.
     */
    private int[] customerKinds;
    /**
     * Row per slot, 0 to 2; row r is drawn with its bottom at y 311 - 26r, so row 0 is the lowest.
     */
    private int[] customerRow;
    private int[][] customerPos;
    /**
     * Frames played of the hit animation, or in the auction of the bid animation; a value equal to
     * the sprite's frame count means nothing is playing.
     */
    private int throwFrame;
    /**
     * Frames the speech bubble has shown; the bubble is drawn only below 10.
     */
    private int dialogFrame;
    /**
     * Five possible question orders of twelve question numbers each; one row is picked at random
     * during loading, and every row ends with question 20.
     */
    private int[][] orderTable;
    private int[] questionOrder;
    private int questionIndex;
    private int choiceIndex;
    /**
     * Price above which rivals stop bidding, indexed by GameData.level - 2, so the auction needs
     * level 2 to 5 to stay inside the array.
     */
    private int[] bidLimits;
    /**
     * Screen position of the bid animation for rival 0, rival 1 and the player.
     */
    private int[][] bidOffsets;
    private Image[] faceImages;
    private Image[] optionImages;
    private Image[] stageImages;
    private Image frameTop;
    private Image frameTick;
    private Image badgeIcon;
    private Image bagImage;
    private Image barFill;
    private Image coinImage;
    /**
     * Numbers of the bag images the face scene picks from at random during loading.
     */
    private int[] bagVariants;
    private GameSprite[] decorSprites;
    private GameSprite[] throwSprites;
    private GameSprite dialogSprite;
    private Image backdrop;
    private Image profileImage;
    private Image auctionSign;
    private Image priceCoin;
    private Image currentPriceImage;
    private Image startPriceImage;
    private Image bidButtonImage;
    private Image pauseImage;
    private GameSprite portraitSprite;
    private GameSprite customerSprite;
    private GameSprite auctioneerSprite;
    private GameSprite bidButtonSprite;

    /**
     * Sets defaults and fixed tables and wraps the intro message; images, sprites and music are
     * loaded later, step by step, in paint during loading.
     */
    public ShopGameCanvas(MyMIDlet midlet) {
        this.countdown = 180;
        this.countdownMax = 180;
        this.textTimer = 15;
        this.bidStage = -1;
        this.bidLimits = new int[]{50000, 100000, 300000, 800000};
        this.bidOffsets = new int[][]{{80, 80}, {140, 220}, {30, 280}};
        this.stampX = 200;
        this.bagVariants = new int[]{1, 2, 5, 7};
        this.messages = new String[]{"当笑脸移动到圈内时，请按下相对应的2、5、8键与顾客交流。要注意如果有红色的哭脸经过时不能按键哦！", "董事长！您的交流技术不是很出色，顾客们只愿意花一点点钱去购买您的商品！", "董事长！您与顾客的交流还算不错，他们很愿意购买您的商品！", "董事长！您的推销技术十分了得！他们都在疯狂的抢购您的商品！", "您好！欢迎您来做我们节目的嘉宾，我们现在开始吧！", "您今天的表现太糟糕了，节目的投诉率突破了10000条，您要负全部责任。", "今天您的表现很一般，没什么激情。", "您真的很棒！有很多人打电话向我们询问您的联系方式，他们都很看好您！", "张王李赵杨", "欢迎各位下次再来参加拍卖！"};
        this.questions = new String[]{"请问您的商场为什么会经营的这么好?", "您觉得如何能保持长久不衰?", "您在经营商场时对员工如何管理?", "您的商场发生了骚乱事件,如何处置?", "您有什么爱好呢?", "您会怎么样看待竞争对手呢?", "如果您公司上市了,您会怎么做?", "您觉得创业辛苦吗?", "您对现在的创业者有什么样的忠告?", "您对未来如何看待?", "您会怎样维护您的品牌?", "您认为顾客为什么会选择您的商场?", "如果您面临倒闭,会怎么打算?", "您认为自己是什么样的人?", "您的商场为什么总是用笑容迎接顾客?", "您觉得我们的节目做的如何?", "您介意别人负面的评价吗?", "您觉得我漂亮吗?", "您的商品出现过质量问题吗?", "您曾经做过多少个成功的企业?", "节目的最后,您还有什么要说的?"};
        this.choices = new String[][]{{"靠商品的质量.", "靠黑道手段.", "秘密."}, {"不择手段.", "靠信誉,靠品质.", "还没想过."}, {"不听话就揍他.", "很一般吧.", "人性化管理."}, {"。。。。。。", "你烦不烦.", "冷静处理."}, {"这你也管?", "创业.", "不太清楚."}, {"公平竞争.", "绝对的敌人.", "骚扰他."}, {"骗钱.", "继续做好企业.", "还没想过."}, {"跟玩一样.", "没感觉.", "很累很开心."}, {"信誉第一.", "无话可说.", "别来创业."}, {"一片黑暗.", "前景很光明.", "不做预测."}, {"欺骗顾客.", "没有很好的做法.", "品质说明一切."}, {"我帅呗.", "没调查过.", "我们的服务好."}, {"坚持就是胜利.", "你恐吓我.", "没想过."}, {"很邪恶.", "你想干什么.", "很正直的人."}, {"我强迫的.", "这是企业文化.", "这还用问?"}, {"很好,我喜欢.", "太恶心了.", "一般般吧."}, {"不介意.", "他敢!!!", "保持沉默."}, {"没见过这么丑的。", "很大方得体。", "这是什么问题？"}, {"你想干什么？", "沉默。", "投诉率为0。"}, {"太多了，数不清。", "没做过。", "得到很多教训。"}, {"下次多给点报酬。", "没有什么说的。", "感谢大家的关爱。"}};
        this.scoreTable = new int[][]{{5, 0, 2}, {0, 5, 2}, {0, 2, 5}, {2, 0, 5}, {0, 5, 2}, {5, 2, 0}, {0, 5, 2}, {0, 2, 5}, {5, 2, 0}, {2, 5, 0}, {0, 2, 5}, {0, 2, 5}, {5, 0, 2}, {0, 2, 5}, {0, 5, 2}, {5, 0, 2}, {5, 0, 2}, {0, 5, 2}, {0, 2, 5}, {0, 2, 5}, {0, 2, 5}};
        this.orderTable = new int[][]{{1, 4, 19, 7, 5, 11, 14, 12, 8, 3, 18, 20}, {2, 6, 17, 9, 10, 13, 15, 16, 0, 12, 4, 20}, {3, 7, 11, 5, 9, 14, 0, 12, 8, 2, 15, 20}, {2, 5, 8, 11, 14, 17, 19, 0, 4, 3, 9, 20}, {1, 4, 10, 7, 12, 6, 16, 13, 8, 3, 18, 20}};
        this.midlet = midlet;
        this.loadingScreen = new LoadingScreen();
        // panelHeight adds one line of padding to the wrapped text: four lines at lineHeight 16
        // give a height of 80.
        this.lines = TextWrapper.wrapText(this.messages[0], GameData.font, 180, "~");
        this.panelHeight = (this.lines.size() + 1) * GameData.lineHeight;
        this.random = new Random();
        this.customerKinds = new int[6];
        this.customerRow = new int[6];
        // Six faces, where [i][0] is x and [i][1] is the handled flag. They start at x 240, 280
        // and so on up to 440, so they arrive 40 px apart. customerKinds starts at 0, so every
        // first face is a smile.
        this.customerPos = new int[6][2];
        for (int i = 0; i < this.customerPos.length; i++) {
            this.customerPos[i][0] = 240 + (i * 40);
            // The unsigned shift clears the sign bit before the modulo, so the row is always 0, 1
            // or 2.
            this.customerRow[i] = ((this.random.nextInt() >>> 1) % 3);
        }
    }

    /**
     * Input counts only while the scene runs, with one exception: during loading, once progress
     * reached 100, any key drops the loading screen, starts the music and sets state to 1.
     */
    public final void keyPressed(int key) {
        if (this.state != 0) {
            int i;
            // Each scene's handler returns after acting, so control never falls from one scene
            // case into the next.
            switch (GameData.sceneType) {
                case 0:
                    // In the intro, any key starts play and starts the countdown timing from now.
                    if (this.phase == 0) {
                        this.phase = 1;
                        this.stampMs = System.currentTimeMillis();
                        return;
                    } else {
                        // 50, 53, 56 and 48 are the MIDP codes of the 2, 5, 8 and 0 keys; each
                        // negative code is handled together with one of them.
                        switch (key) {
                            // These two keys act only in the result phase, where they leave the
                            // scene; during play they do nothing.
                            case -7:
                            case -6:
                                if (this.phase == 2) {
                                    // Leaving: screen 8 is requested, the score is added to money
                                    // and stats[9], and GameData timers and stamps for the
                                    // matching entries get the current time. Here the timer stamp
                                    // does not depend on timers[i][0] being non-zero, unlike the
                                    // exits of the other two scenes.
                                    GameState.screenId = 8;
                                    GameImages.nextState = 0;
                                    this.midlet.music.stopMusic();
                                    GameData.endMs = System.currentTimeMillis();
                                    GameData.money += this.score;
                                    GameData.stats[9] += this.score;
                                    // Clearing the score means that running this path again adds
                                    // nothing more to money.
                                    this.score = 0;
                                    for (i = 0; i < GameData.locked.length; i++) {
                                        if ((GameData.flags[0][i] == 0) && (!GameData.locked[i])) {
                                            GameData.timers[i][0] = System.currentTimeMillis();
                                            GameData.timers[i][1] = System.currentTimeMillis();
                                        }
                                    }
                                    for (i = 0; i < GameData.stamps.length; i++) {
                                        if (GameData.kinds[i] == 0) GameData.stamps[i] = System.currentTimeMillis();
                                    }
                                }
                                return;
                            case -5:
                            case 53:
                                if (this.phase == 2) {
                                    GameState.screenId = 8;
                                    GameImages.nextState = 0;
                                    this.midlet.music.stopMusic();
                                    GameData.endMs = System.currentTimeMillis();
                                    GameData.money += this.score;
                                    GameData.stats[9] += this.score;
                                    this.score = 0;
                                    for (i = 0; i < GameData.locked.length; i++) {
                                        if ((GameData.flags[0][i] == 0) && (!GameData.locked[i])) {
                                            GameData.timers[i][0] = System.currentTimeMillis();
                                            GameData.timers[i][1] = System.currentTimeMillis();
                                        }
                                    }
                                    for (i = 0; i < GameData.stamps.length; i++) {
                                        if (GameData.kinds[i] == 0) GameData.stamps[i] = System.currentTimeMillis();
                                    }
                                    return;
                                } else {
                                    // Acts on the first face in slot order that qualifies. Faces
                                    // outside x 6 to 19, or already handled, are skipped, and if
                                    // none qualifies the key has no effect and costs nothing.
                                    for (i = 0; i < this.customerPos.length; i++) {
                                        if ((this.customerKinds[i] < 4) && (this.customerRow[i] == 1)) {
                                            if ((this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                                continue;
                                            // Example: three smile hits in a row add 100, 200 and
                                            // 300, so the score rises by 600.
                                            this.streak += 100;
                                            this.score += this.streak;
                                            this.customerPos[i][1] = 1;
                                            this.throwFrame = 0;
                                            this.throwSprites[0].setAnimation(0);
                                            // The hit animation moves to the hit face's row; its x
                                            // stays at 12, set at load.
                                            this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                            this.dialogFrame = 0;
                                            // Bubble animation 0 or 1 follows a smile hit, 2 or 3
                                            // an angry hit.
                                            this.dialogSprite.setAnimation((this.random.nextInt() >>> 1) % 2);
                                            return;
                                        }
                                        // customerKinds is always 0 to 5, so this test passes for
                                        // every face that is not a smile in the checked row. Angry
                                        // faces (4 or 5) are then matched by the row and window
                                        // check. Smiles in other rows fail the row check.
                                        if (this.customerKinds[i] < 6) {
                                            if ((this.customerRow[i] != 1) || (this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                                continue;
                                            this.customerPos[i][1] = 1;
                                            // An angry hit halves the face speed for 6 s, resets
                                            // the streak and takes 1000 off the score without
                                            // going below 0.
                                            this.slowedDown = true;
                                            this.slowStampMs = System.currentTimeMillis();
                                            this.streak = 0;
                                            if (this.score >= 1000) this.score -= 1000;
                                            else this.score = 0;
                                            this.throwFrame = 0;
                                            this.throwSprites[0].setAnimation(1);
                                            this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                            this.dialogFrame = 0;
                                            this.dialogSprite.setAnimation(((this.random.nextInt() >>> 1) % 2) + 2);
                                            return;
                                        }
                                    }
                                    return;
                                }
                            case -2:
                            case 56:
                                if (this.phase == 2) return;
                                // Same hit test as the middle row, for row 0, the bottom one.
                                for (i = 0; i < this.customerPos.length; i++) {
                                    if ((this.customerKinds[i] < 4) && (this.customerRow[i] == 0)) {
                                        if ((this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                            continue;
                                        this.streak += 100;
                                        this.score += this.streak;
                                        this.customerPos[i][1] = 1;
                                        this.throwFrame = 0;
                                        this.throwSprites[0].setAnimation(0);
                                        this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                        this.dialogFrame = 0;
                                        this.dialogSprite.setAnimation((this.random.nextInt() >>> 1) % 2);
                                        return;
                                    }
                                    if (this.customerKinds[i] < 6) {
                                        if ((this.customerRow[i] != 0) || (this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                            continue;
                                        this.customerPos[i][1] = 1;
                                        this.slowedDown = true;
                                        this.slowStampMs = System.currentTimeMillis();
                                        this.streak = 0;
                                        if (this.score >= 1000) this.score -= 1000;
                                        else this.score = 0;
                                        this.throwFrame = 0;
                                        this.throwSprites[0].setAnimation(1);
                                        this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                        this.dialogFrame = 0;
                                        this.dialogSprite.setAnimation(((this.random.nextInt() >>> 1) % 2) + 2);
                                        return;
                                    }
                                }
                                return;
                            case -1:
                            case 50:
                                if (this.phase == 2) return;
                                // Same hit test for row 2, the top one.
                                for (i = 0; i < this.customerPos.length; i++) {
                                    if ((this.customerKinds[i] < 4) && (this.customerRow[i] == 2)) {
                                        if ((this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                            continue;
                                        this.streak += 100;
                                        this.score += this.streak;
                                        this.customerPos[i][1] = 1;
                                        this.throwSprites[0].setAnimation(0);
                                        this.throwFrame = 0;
                                        this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                        this.dialogFrame = 0;
                                        this.dialogSprite.setAnimation((this.random.nextInt() >>> 1) % 2);
                                        return;
                                    }
                                    if (this.customerKinds[i] < 6) {
                                        if ((this.customerRow[i] != 2) || (this.customerPos[i][1] != 0) || (this.customerPos[i][0] >= 20) || (this.customerPos[i][0] <= 5))
                                            continue;
                                        this.customerPos[i][1] = 1;
                                        this.slowedDown = true;
                                        this.slowStampMs = System.currentTimeMillis();
                                        this.streak = 0;
                                        if (this.score >= 1000) this.score -= 1000;
                                        else this.score = 0;
                                        this.throwFrame = 0;
                                        this.throwSprites[0].setAnimation(1);
                                        this.throwSprites[0].setY(295 - this.customerRow[i] * 26);
                                        this.dialogFrame = 0;
                                        this.dialogSprite.setAnimation((this.random.nextInt() >>> 1) % 2 + 2);
                                        return;
                                    }
                                }
                                return;
                            case 48:
                                // Pausing is only possible during play, so the intro and result
                                // cannot be paused.
                                if (this.phase != 1) return;
                                if (this.paused) this.paused = false;
                                else this.paused = true;
                                return;
                            default:
                                return;
                        }
                    }
                case 1:
                    // The intro's key brings up the first question; the question box wraps at
                    // width 130, narrower than the 180 of the panel.
                    if (this.phase == 0) {
                        this.phase = 1;
                        this.lines = TextWrapper.wrapText(this.questions[this.questionOrder[0]], GameData.font, 130, "~");
                        return;
                    }
                    switch (key) {
                        case -6:
                        case -5:
                        case 53:
                            if (this.phase == 1) {
                                // Confirm waits until the reaction face from the previous answer
                                // has run its 15 frames.
                                if (this.textTimer == 15) {
                                    // Only the first eleven of the twelve answers are scored: at
                                    // the last index a confirm goes straight to the verdict
                                    // without adding that answer, so totalScore ranges from 0 to
                                    // 55.
                                    if (this.questionIndex < (this.questionOrder.length - 1)) {
                                        // Example: question 3 answered with choice 2 scores
                                        // scoreTable[3][2], which is 5.
                                        this.score = this.scoreTable[this.questionOrder[this.questionIndex]][this.choiceIndex];
                                        this.totalScore += this.score;
                                        this.questionIndex++;
                                        this.textTimer = 0;
                                        this.choiceIndex = 0;
                                        this.lines = TextWrapper.wrapText(this.questions[this.questionOrder[this.questionIndex]], GameData.font, 130, "~");
                                        return;
                                    }
                                    this.phase = 2;
                                    // Verdict thresholds: 10 or less, 30 or less, above 30. The
                                    // total is added to fame either way, and lastScore is only set
                                    // from 50 up.
                                    if (this.totalScore <= 10) {
                                        this.lines = TextWrapper.wrapText(this.messages[5], GameData.font, 180, "~");
                                    } else if (this.totalScore <= 30) {
                                        this.lines = TextWrapper.wrapText(this.messages[6], GameData.font, 180, "~");
                                    } else {
                                        this.lines = TextWrapper.wrapText(this.messages[7], GameData.font, 180, "~");
                                    }
                                    GameData.fame += this.totalScore;
                                    if (this.totalScore >= 50) GameData.lastScore = this.totalScore;
                                    return;
                                }
                                return;
                            } else if (this.phase == 2) {
                                // Leaving the interview requests screen 8 and stamps only the
                                // timers that are already non-zero.
                                GameState.screenId = 8;
                                GameImages.nextState = 0;
                                this.midlet.music.stopMusic();
                                for (i = 0; i < GameData.locked.length; i++) {
                                    if ((GameData.flags[0][i] == 0) && (GameData.timers[i][0] != 0L) && (!GameData.locked[i])) {
                                        GameData.timers[i][0] = System.currentTimeMillis();
                                        GameData.timers[i][1] = System.currentTimeMillis();
                                    }
                                }
                                return;
                            } else return;
                        case -2:
                        case 56:
                            // Every scoreTable row has three entries, so the choice stays within 0
                            // to 2.
                            if (this.questionIndex < this.questionOrder.length) {
                                if (this.choiceIndex < (this.scoreTable[this.questionIndex].length - 1)) {
                                    this.choiceIndex++;
                                } else return;
                            } else return;
                            return;
                        case -1:
                        case 50:
                            if (this.questionIndex < this.questionOrder.length) {
                                if (this.choiceIndex > 0) {
                                    this.choiceIndex--;
                                } else return;
                            } else return;
                            return;
                        default:
                            return;
                    }
                case 2:
                    // A shown tip takes the key and is dismissed. Otherwise, in the result, the
                    // first key shows the farewell message and sets exitRequested, and the next
                    // key leaves.
                    if (GameImages.showTip) {
                        GameImages.showTip = false;
                        return;
                    }
                    if (this.exitRequested) {
                        GameState.screenId = 8;
                        GameImages.nextState = 0;
                        this.midlet.music.stopMusic();
                        for (i = 0; i < GameData.locked.length; i++) {
                            if ((GameData.flags[0][i] == 0) && (GameData.timers[i][0] != 0L) && (!GameData.locked[i])) {
                                GameData.timers[i][0] = System.currentTimeMillis();
                                GameData.timers[i][1] = System.currentTimeMillis();
                            }
                        }
                        return;
                    }
                    if (this.phase == 2) {
                        this.lines = TextWrapper.wrapText(this.messages[9], GameData.font, 180, "~");
                        this.exitRequested = true;
                        return;
                    }
                    if (this.phase == 0) {
                        this.phase = 1;
                        return;
                    }
                    switch (key) {
                        case -6:
                            // A bid is refused while a bid animation plays, while the player
                            // already leads, or after the hammer.
                            if ((!this.bidActive) && (!this.won) && (!this.auctionEnded)) {
                                // the player may only bid while having more money than the next price
                                if (GameData.money > this.bidTotal + GameData.bidStep) {
                                    // won marks the player as the leading bidder. bidderIndex 2
                                    // selects the player's row of bidOffsets, while rivals use 0
                                    // or 1. bidStage -1, tick 1 and stampX 200 restart the hammer
                                    // countdown.
                                    this.bidActive = true;
                                    this.won = true;
                                    this.outbid = false;
                                    this.bidderIndex = 2;
                                    this.stampMs = System.currentTimeMillis();
                                    this.bidTotal += GameData.bidStep;
                                    this.bidStage = -1;
                                    this.bidRaised = true;
                                    this.tick = 1;
                                    this.stampX = 200;
                                } else {
                                    // With too little money, tip 1 shows and no bid is made.
                                    GameImages.showTip = true;
                                    GameImages.tipIndex = 1;
                                }
                                return;
                            } else return;
                        default:
                            return;
                    }
            }
        } else if (this.loadingScreen != null && this.loadingScreen.progress >= 100) {
            this.loadingScreen.progress = 0;
            this.loadingScreen.ready = false;
            this.loadingScreen = null;
            GameImages.animating = true;
            GameImages.nextState = 0;
            this.midlet.music.startMusic();
            this.state = 1;
        }
    }

    public final void keyReleased(int key) {}

    /**
     * Draws the face scene and advances its logic in the same pass: the countdown, face motion,
     * and the hit and bubble animations. Only phase 1 counts down, and when the count reaches 0
     * the result text replaces play.
     */
    private void drawJiaoliuScene() {
        GameImages.drawFallingTiles(this.graphics);
        this.graphics.drawImage(this.frameTop, 0, 320, 36);
        // The three row frames blink, drawn on 5 of every 10 frames.
        if (this.tick % 10 < 5) {
            this.graphics.drawImage(this.frameTick, 0, 313, 36);
            this.graphics.drawImage(this.frameTick, 0, 287, 36);
            this.graphics.drawImage(this.frameTick, 0, 261, 36);
        }
        // Labels 2, 5 and 8 sit beside the top, middle and bottom rows, matching the keys that
        // test rows 2, 1 and 0.
        this.graphics.drawImage(GameImages.digitImages[2], 2, 245, 20);
        this.graphics.drawImage(GameImages.digitImages[5], 2, 271, 20);
        this.graphics.drawImage(GameImages.digitImages[8], 2, 297, 20);
        // The three sprites built at load sit at x 20, one per row, around the hit window.
        for (int i = 0; i < this.decorSprites.length; i++) {
            this.decorSprites[i].draw(this.graphics);
            this.decorSprites[i].update();
        }
        // Rectangles that each shrink by a few pixels draw a layered border around the score box
        // in the top-left corner.
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 0, 150, 47);
        this.graphics.setColor(16777215);
        this.graphics.fillRect(0, 0, 149, 46);
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 0, 144, 41);
        this.graphics.setColor(255, 194, 47);
        this.graphics.fillRect(0, 0, 143, 40);
        this.graphics.drawImage(this.badgeIcon, 5, 2, 20);
        this.graphics.drawImage(this.coinImage, 5, 20, 20);
        GameImages.drawNumber(this.graphics, 25, 22, this.score);
        this.graphics.setColor(16777215);
        this.graphics.fillRect(25, 5, 94, 10);
        this.graphics.setColor(66, 51, 49);
        this.graphics.fillRect(26, 6, 92, 8);
        // Bar width in pixels is 90 * countdown / countdownMax: 90 at the start, 45 with 90 steps
        // left.
        for (int i = 0; i < (90 * this.countdown / this.countdownMax); i++) {
            this.graphics.drawImage(this.barFill, i + 27, 7, 20);
        }
        this.graphics.drawImage(this.pauseImage, 5, 50, 20);
        // Anchor 40 is BOTTOM|RIGHT, so the image hangs from the right edge; bobOffset moves it by
        // up to 2 px.
        this.graphics.drawImage(this.bagImage, 235, 234 + this.bobOffset, 40);
        // The intro panel is drawn only once GameImages.nextState is 1; until then phase 0 shows
        // the scene without text.
        if (this.phase == 0 && GameImages.nextState == 1) {
            this.graphics.setColor(255, 101, 47);
            // Four nested rectangles centred on y 160 form the panel. With panelHeight 80, the
            // outer one spans y 110 to 210.
            this.graphics.fillRect(10, 160 - (this.panelHeight / 2) - 10, 220, this.panelHeight + 20);
            this.graphics.setColor(16777215);
            this.graphics.fillRect(11, 160 - (this.panelHeight / 2) - 9, 218, this.panelHeight + 18);
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(15, 160 - (this.panelHeight / 2) - 4, 210, this.panelHeight + 8);
            this.graphics.setColor(255, 194, 47);
            this.graphics.fillRect(16, 160 - (this.panelHeight / 2) - 3, 208, this.panelHeight + 6);
            for (int i = 0; i < this.lines.size(); i++) {
                // Each line is drawn grey at four one-pixel offsets and then white on top, giving
                // an outline. Lines are centred on y 160: three lines at lineHeight 16 sit at 144,
                // 160 and 176.
                this.graphics.setColor(124, 123, 132);
                this.graphics.drawString(this.lines.elementAt(i) + "", 27, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 29, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 159 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 161 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.setColor(16777215);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
            }
            return;
        } else if (this.phase == 1) {
            // At most one countdown step per paint, and none while paused.
            if (!this.paused && System.currentTimeMillis() - this.stampMs >= 300L) {
                if (this.countdown > 0) {
                    this.countdown--;
                    this.stampMs = System.currentTimeMillis();
                } else {
                    this.phase = 2;
                    // Result thresholds: 5000 or less, 9000 or less, above 9000.
                    if (this.score <= 5000) {
                        this.lines = TextWrapper.wrapText(this.messages[1], GameData.font, 180, "~");
                    } else if (this.score <= 9000) {
                        this.lines = TextWrapper.wrapText(this.messages[2], GameData.font, 180, "~");
                    } else {
                        this.lines = TextWrapper.wrapText(this.messages[3], GameData.font, 180, "~");
                    }
                    // bestScore is set to this score whenever it reaches 15000.
                    if (this.score >= 15000) GameData.bestScore = this.score;
                    // Every slot gets a hit sprite at its face's position, the smile or angry
                    // animation by kind. Phase 2 plays them all together for one run of
                    // throwSprites[0]'s frame count.
                    for (int i = 0; i < this.throwSprites.length; i++) {
                        if (this.customerKinds[i] < 4) {
                            this.throwSprites[i].setAnimation(0);
                            this.throwSprites[i].setX(this.customerPos[i][0]);
                            this.throwSprites[i].setY(295 - this.customerRow[i] * 26);
                        } else {
                            this.throwSprites[i].setX(this.customerPos[i][0]);
                            this.throwSprites[i].setAnimation(1);
                            this.throwSprites[i].setY(295 - this.customerRow[i] * 26);
                        }
                    }
                    this.throwFrame = 0;
                }
            }
            for (int i = 0; i < this.customerPos.length; i++) {
                // Kinds 0 to 3 show a smile and 4 or 5 an angry face. Handled faces are not drawn
                // until they wrap.
                if (this.customerPos[i][1] == 0 && this.customerKinds[i] < 4) {
                    this.graphics.drawImage(this.faceImages[0], this.customerPos[i][0], 311 - this.customerRow[i] * 26, 36);
                } else if (this.customerPos[i][1] == 0) {
                    this.graphics.drawImage(this.faceImages[1], this.customerPos[i][0], 311 - this.customerRow[i] * 26, 36);
                }
            }
            // The bubble shows for 10 frames after each hit, then stays hidden until the next one.
            if (this.dialogFrame < 10) {
                this.dialogSprite.draw(this.graphics);
                this.dialogSprite.update();
                this.dialogFrame++;
            }
            // Plays the hit animation once from frame 0; it stops when throwFrame reaches the
            // frame count.
            if (this.throwFrame < this.throwSprites[0].getFrameCount()) {
                this.throwSprites[0].draw(this.graphics);
                this.throwSprites[0].update();
                this.throwFrame++;
            }
            if (!this.paused) {
                for (int i = 0; i < this.customerPos.length; i++) {
                    // faces move slower for a while after an angry face was hit
                    if (!this.slowedDown) this.customerPos[i][0] -= 2;
                    else this.customerPos[i][0]--;
                    // A face at x 0 or less re-enters at 240 with a new random kind and row. If no
                    // hit animation is playing at that moment, the streak is lost, so it only
                    // survives while hits keep the animation running.
                    if (this.customerPos[i][0] <= 0) {
                        if (this.throwFrame == this.throwSprites[0].getFrameCount()) this.streak = 0;
                        this.customerPos[i][0] = 240;
                        this.customerPos[i][1] = 0;
                        this.customerKinds[i] = (this.random.nextInt() >>> 1) % 6;
                        this.customerRow[i] = (this.random.nextInt() >>> 1) % 3;
                    }
                }
                // The slowdown is timed by the clock; slowStampMs is not moved during a pause, so
                // paused time counts toward the 6 s.
                if (this.slowedDown && System.currentTimeMillis() - this.slowStampMs >= 6000L) this.slowedDown = false;
            }
            return;
        } else if (this.phase == 2) {
            // In the result, all six hit sprites play one cycle and then stay hidden behind the
            // result panel.
            if (this.throwFrame < this.throwSprites[0].getFrameCount()) {
                for (int i = 0; i < this.throwSprites.length; i++) {
                    this.throwSprites[i].draw(this.graphics);
                    this.throwSprites[i].update();
                }
                this.throwFrame++;
            }
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(10, 160 - (this.panelHeight / 2) - 10, 220, this.panelHeight + 20);
            this.graphics.setColor(16777215);
            this.graphics.fillRect(11, 160 - (this.panelHeight / 2) - 9, 218, this.panelHeight + 18);
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(15, 160 - (this.panelHeight / 2) - 4, 210, this.panelHeight + 8);
            this.graphics.setColor(255, 194, 47);
            this.graphics.fillRect(16, 160 - (this.panelHeight / 2) - 3, 208, this.panelHeight + 6);
            for (int i = 0; i < this.lines.size(); i++) {
                this.graphics.setColor(124, 123, 132);
                this.graphics.drawString(this.lines.elementAt(i) + "", 27, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 29, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 159 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 161 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.setColor(16777215);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
            }
        }
    }

    /**
     * Draws the interview: backdrop, two animated sprites, the bobbing image and the answer area
     * below y 244. In play it shows either the reaction face or the current question with its
     * three answers. Every paint advances textTimer until it reaches 15.
     */
    private void drawFangtanScene() {
        this.graphics.drawImage(this.backdrop, 0, 0, 20);
        this.portraitSprite.draw(this.graphics);
        this.portraitSprite.update();
        this.customerSprite.draw(this.graphics);
        this.customerSprite.update();
        this.graphics.drawImage(this.bagImage, 0, 244 + this.bobOffset, 36);
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 244, 240, 1);
        this.graphics.setColor(16777215);
        this.graphics.fillRect(0, 245, 240, 5);
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 250, 240, 1);
        this.graphics.setColor(255, 194, 47);
        this.graphics.fillRect(0, 251, 240, 79);
        if (this.phase == 0 && GameImages.nextState == 1) {
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(10, 160 - (this.panelHeight / 2) - 10, 220, this.panelHeight + 20);
            this.graphics.setColor(16777215);
            this.graphics.fillRect(11, 160 - (this.panelHeight / 2) - 9, 218, this.panelHeight + 18);
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(15, 160 - (this.panelHeight / 2) - 4, 210, this.panelHeight + 8);
            this.graphics.setColor(255, 194, 47);
            this.graphics.fillRect(16, 160 - (this.panelHeight / 2) - 3, 208, this.panelHeight + 6);
            for (int i = 0; i < this.lines.size(); i++) {
                this.graphics.setColor(124, 123, 132);
                this.graphics.drawString(this.lines.elementAt(i) + "", 27, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 29, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 159 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 161 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.setColor(16777215);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
            }
        } else if (this.phase == 1) {
            // For 15 frames after an answer, its points choose the face: 5 a smile, 2 the third
            // face image, 0 the angry one.
            if (this.textTimer < 15) {
                // short reaction face for the last answer
                this.graphics.drawImage(this.profileImage, 150, 40, 17);
                if (this.score == 5) this.graphics.drawImage(this.faceImages[0], 165, 68, 24);
                else if (this.score == 2) this.graphics.drawImage(this.faceImages[2], 165, 68, 24);
                else if (this.score == 0) this.graphics.drawImage(this.faceImages[1], 165, 68, 24);
            } else {
                this.graphics.drawImage(this.profileImage, 150, 40, 17);
                // Question lines are centred on x 155 from y 50 down, outlined the same way as the
                // panel text.
                for (int i = 0; i < this.lines.size(); i++) {
                    this.graphics.setColor(124, 123, 132);
                    this.graphics.drawString(this.lines.elementAt(i) + "", 154, 50 + (i * GameData.lineHeight), 17);
                    this.graphics.drawString(this.lines.elementAt(i) + "", 156, 50 + (i * GameData.lineHeight), 17);
                    this.graphics.drawString(this.lines.elementAt(i) + "", 155, 50 + (i * GameData.lineHeight) + 1, 17);
                    this.graphics.drawString(this.lines.elementAt(i) + "", 155, 50 + (i * GameData.lineHeight) - 1, 17);
                    this.graphics.setColor(16777215);
                    this.graphics.drawString(this.lines.elementAt(i) + "", 155, 50 + (i * GameData.lineHeight), 17);
                }
                this.graphics.setColor(255, 101, 47);
                // Highlight bar for the chosen answer. With lineHeight 16, choice 0 gives a bar
                // from y 263 to 279, and its bottom edge at 280 meets answer 0's text bottom.
                this.graphics.fillRect(0, 314 - ((3 - this.choiceIndex) * (GameData.lineHeight + 1)), 240, GameData.lineHeight + 1);
                this.graphics.setColor(16777215);
                if (this.questionIndex < this.questionOrder.length) {
                    for (int i = 0; i < this.optionImages.length; i++) {
                        // Answers stack upward from the bottom, each one lineHeight + 1 above the
                        // next; the image sits 2 px higher than its text.
                        this.graphics.drawImage(this.optionImages[i], 5, 315 - ((2 - i) * (GameData.lineHeight + 1)) - 3, 36);
                        this.graphics.drawString(this.choices[this.questionOrder[this.questionIndex]][i], 25, 315 - ((2 - i) * (GameData.lineHeight + 1)) - 1, 36);
                    }
                }
            }
        } else {
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(10, 160 - (this.panelHeight / 2) - 10, 220, this.panelHeight + 20);
            this.graphics.setColor(16777215);
            this.graphics.fillRect(11, 160 - (this.panelHeight / 2) - 9, 218, this.panelHeight + 18);
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(15, 160 - (this.panelHeight / 2) - 4, 210, this.panelHeight + 8);
            this.graphics.setColor(255, 194, 47);
            this.graphics.fillRect(16, 160 - (this.panelHeight / 2) - 3, 208, this.panelHeight + 6);
            for (int i = 0; i < this.lines.size(); i++) {
                this.graphics.setColor(124, 123, 132);
                this.graphics.drawString(this.lines.elementAt(i) + "", 27, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 29, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 159 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 161 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
                this.graphics.setColor(16777215);
                this.graphics.drawString(this.lines.elementAt(i) + "", 28, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 20);
            }
        }
        // Counting stops at 15, which is the value the confirm key waits for.
        if (this.textTimer < 15) this.textTimer++;
    }

    /**
     * Draws the auction and runs it: rival bids, the three-stage hammer, the bid animation and the
     * result. Any bid sets bidStage to -1 and tick to 1. From three seconds after the last bid, a
     * stage advances each time tick passes 96, and the auction ends when stage 2 has slid fully
     * in.
     */
    private void drawPaimaiScene() {
        this.graphics.drawImage(this.backdrop, 0, 0, 20);
        this.portraitSprite.draw(this.graphics);
        this.portraitSprite.update();
        this.auctioneerSprite.draw(this.graphics);
        this.auctioneerSprite.update();
        this.graphics.drawImage(this.auctionSign, 165, 120, 20);
        // Anchored BOTTOM|RIGHT at 240 + panelSlide, so a growing slide pushes the image right.
        this.graphics.drawImage(this.bagImage, 240 + this.panelSlide, 290 + this.bobOffset, 40);
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 0, 100, 47);
        this.graphics.fillRect(0, 290, 240, 1);
        this.graphics.setColor(16777215);
        this.graphics.fillRect(0, 0, 99, 46);
        this.graphics.fillRect(0, 291, 240, 5);
        this.graphics.setColor(255, 101, 47);
        this.graphics.fillRect(0, 0, 94, 41);
        this.graphics.fillRect(0, 296, 240, 1);
        this.graphics.setColor(255, 194, 47);
        this.graphics.fillRect(0, 0, 93, 40);
        this.graphics.fillRect(0, 297, 240, 23);
        this.graphics.drawImage(this.startPriceImage, 1, 4, 20);
        this.graphics.drawImage(this.currentPriceImage, 1, 18, 20);
        // Top-left box: start price from GameData.limit, then the current bid.
        GameImages.drawNumber(this.graphics, 30, 5, GameData.limit);
        GameImages.drawNumber(this.graphics, 30, 19, this.bidTotal);
        this.graphics.drawImage(this.priceCoin, 100, 316, 40);
        // The player's money is shown next to the coin at the bottom.
        GameImages.drawNumber(this.graphics, 102, 302, GameData.money);
        // The same centred panel serves the intro and the result text, once GameImages.nextState
        // is 1.
        if (((this.phase == 0) || (this.phase == 2)) && (GameImages.nextState == 1)) {
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(10, 160 - (this.panelHeight / 2) - 10, 220, this.panelHeight + 20);
            this.graphics.setColor(16777215);
            this.graphics.fillRect(11, 160 - (this.panelHeight / 2) - 9, 218, this.panelHeight + 18);
            this.graphics.setColor(255, 101, 47);
            this.graphics.fillRect(15, 160 - (this.panelHeight / 2) - 4, 210, this.panelHeight + 8);
            this.graphics.setColor(255, 194, 47);
            this.graphics.fillRect(16, 160 - (this.panelHeight / 2) - 3, 208, this.panelHeight + 6);
            for (int i = 0; i < this.lines.size(); i++) {
                this.graphics.setColor(124, 123, 132);
                this.graphics.drawString(this.lines.elementAt(i) + "", 119, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 17);
                this.graphics.drawString(this.lines.elementAt(i) + "", 121, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 17);
                this.graphics.drawString(this.lines.elementAt(i) + "", 120, 159 + ((i - this.lines.size() / 2) * GameData.lineHeight), 17);
                this.graphics.drawString(this.lines.elementAt(i) + "", 120, 161 + ((i - this.lines.size() / 2) * GameData.lineHeight), 17);
                this.graphics.setColor(16777215);
                this.graphics.drawString(this.lines.elementAt(i) + "", 120, 160 + ((i - this.lines.size() / 2) * GameData.lineHeight), 17);
            }
            return;
        } else if (this.phase == 1) {
            // The bid image shows while a bid is possible by state alone; money is checked only
            // when the key is pressed.
            if (!this.bidActive && !this.won) this.graphics.drawImage(this.bidButtonImage, 0, 320, 36);
            // a rival bidder may raise the price, more likely the further the hammer countdown went
            if (!this.auctionEnded && this.tick % 48 == 0 && !this.outbid && !GameImages.showTip && !this.bidActive && this.bidTotal < this.bidLimits[GameData.level - 2]) {
                // Chance of a rival bid at a 48-tick check: 50% before the hammer, 60% at stage 0,
                // 80% at stage 1, and none at stage 2. Because outbid blocks rivals until the
                // player bids again, rivals never bid twice in a row.
                switch (this.bidStage) {
                    case -1:
                        if (this.randomInt(100) < 50) {
                            this.bidActive = true;
                            // Rival 0 or 1 picks where the bid animation plays.
                            this.bidderIndex = randomInt(2);
                            this.stampMs = System.currentTimeMillis();
                            this.bidTotal += GameData.bidStep;
                            this.bidStage = -1;
                            this.bidRaised = true;
                            this.won = false;
                            this.outbid = true;
                            this.tick = 1;
                        }
                        break;
                    case 0:
                        if (this.randomInt(100) < 60) {
                            this.bidActive = true;
                            this.bidderIndex = randomInt(2);
                            this.stampMs = System.currentTimeMillis();
                            this.bidTotal += GameData.bidStep;
                            this.bidStage = -1;
                            this.bidRaised = true;
                            this.won = false;
                            this.outbid = true;
                            this.tick = 1;
                        }
                        break;
                    case 1:
                        if (this.randomInt(100) < 80) {
                            this.bidActive = true;
                            this.bidderIndex = randomInt(2);
                            this.stampMs = System.currentTimeMillis();
                            this.bidTotal += GameData.bidStep;
                            this.bidStage = -1;
                            this.bidRaised = true;
                            this.won = false;
                            this.outbid = true;
                            this.tick = 1;
                        }
                        break;
                }
            }
            // Three seconds after the last bid, the hammer may start.
            if (this.bidRaised && System.currentTimeMillis() - this.stampMs > 3000L) this.hammerReady = true;
            if (this.hammerReady && System.currentTimeMillis() - this.stampMs > 3000L) {
                // A stage advances only when tick passed 96 since the last bid or stage; tick then
                // restarts at 0 and the new image slides in from 200.
                if (!this.auctionEnded && this.tick - 96 > 0 && this.bidStage < 2) {
                    this.bidStage++;
                    this.stampX = 200;
                    this.tick = 0;
                }
                if (this.bidStage > -1) {
                    if (this.stampX > 0) {
                        this.stampX -= 20;
                    }
                    // Stage image x goes 100 - stampX, so it moves from -100 to 100 over ten
                    // frames.
                    this.graphics.drawImage(this.stageImages[this.bidStage], 100 - this.stampX, 50, 20);
                    // When stage 2 settles, the closing image is drawn and the end time is taken
                    // once; the first check keeps later frames from moving it.
                    if (this.bidStage == 2 && this.stampX == 0) {
                        this.graphics.drawImage(this.stageImages[3], 120, 90, 20);
                        if (!this.auctionEnded) this.endStampMs = System.currentTimeMillis();
                        this.auctionEnded = true;
                    }
                }
            }
            // Runs only once, because setting phase 2 takes later frames out of this branch.
            if (this.auctionEnded && System.currentTimeMillis() - this.endStampMs > 2000L) {
                this.phase = 2;
                // A win pays bidTotal from money, raises the level, restarts step and start price
                // at 10000, and adds the price to stats[7] and stats[8].
                if (this.won) {
                    this.lines = TextWrapper.wrapText("恭喜您！您获得了世纪商城的" + GameData.level + "层面积终身使用权，恭喜您！", GameData.font, 180, "~");
                    GameData.money -= this.bidTotal;
                    GameData.level++;
                    GameData.bidStep = 10000;
                    GameData.limit = 10000;
                    GameData.stats[7] += this.bidTotal;
                    GameData.stats[8] += this.bidTotal;
                } else {
                    // A loss names the winner with one character of messages[8], at index 0 to 3.
                    int idx = randomInt(4);
                    this.lines = TextWrapper.wrapText("恭喜您！" + this.messages[8].substring(idx, idx + 1) + "先生，您获得了世纪商城的" + GameData.level + "层面积使用权1年，恭喜您！", GameData.font, 180, "~");
                }
            }
            if (this.bidActive && !this.auctionEnded) {
                // The bid animation plays once at bidOffsets[bidderIndex], with throwFrame counting
                // its frames. bidActive then clears, which lets the next bid, rival or player,
                // happen.
                if (this.throwFrame < this.bidButtonSprite.getFrameCount()) {
                    // The animation is positioned per bidder, plays one cycle counted by
                    // throwFrame, then clears bidActive.
                    this.bidButtonSprite.setX(this.bidOffsets[this.bidderIndex][0]);
                    this.bidButtonSprite.setY(this.bidOffsets[this.bidderIndex][1]);
                    this.bidButtonSprite.draw(this.graphics);
                    this.bidButtonSprite.update();
                    this.throwFrame++;
                } else {
                    this.bidActive = false;
                    this.throwFrame = 0;
                }
            }
            // While the player leads and no animation plays, the image slides right 10 px per
            // frame up to 80; otherwise it slides back to 0.
            if (this.won && !this.bidActive) {
                if (this.panelSlide < 80) {
                    this.panelSlide += 10;
                    return;
                }
            } else if (!this.bidActive && this.panelSlide > 0) {
                this.panelSlide -= 10;
                return;
            }
        }
    }

    /**
     * The unsigned shift drops the sign bit, so the result is 0 to bound - 1; bound must be
     * positive. Example: bound 4 gives 0, 1, 2 or 3.
     */
    private int randomInt(int bound) {
        return (this.random.nextInt() >>> 1) % bound;
    }

    /**
     * Keeps g for the draw helpers, runs either one loading step or the current scene, then
     * advances the shared bob and tick counters and draws the tip panel on top.
     */
    public final void paint(Graphics g) {
        this.graphics = g;
        if (this.state == 0) {
            // resources are loaded step by step while the loading screen advances
            try {
                // Progress rises by 2 per paint, and the two load steps run only when it equals 30
                // and then 32 exactly.
                if (this.loadingScreen.progress < 30) {
                    this.loadingScreen.progress += 2;
                } else if (this.loadingScreen.progress == 30) {
                    // First batch: images, first sprites and music for the chosen scene.
                    if (GameData.sceneType == 0) {
                        this.coinImage = Image.createImage("/game1/jinqian.png");
                        this.pauseImage = Image.createImage("/game2/jiaoliu/zanting.png");
                        this.frameTop = Image.createImage("/game2/jiaoliu/kuangzi1.png");
                        this.frameTick = Image.createImage("/game2/jiaoliu/kuangzi2.png");
                        this.badgeIcon = Image.createImage("/game2/jiaoliu/biao.png");
                        // Picks one of the four bag image numbers at random.
                        this.bagImage = Image.createImage("/app/xiaoxiang" + this.bagVariants[(this.random.nextInt() >>> 1) % 4] + ".png");
                        this.barFill = Image.createImage("/game1/kuang4.png");
                        this.faceImages = new Image[2];
                        this.faceImages[0] = Image.createImage("/app/xiaolian.png");
                        this.faceImages[1] = Image.createImage("/app/nulian.png");
                        this.decorSprites = new GameSprite[3];
                        this.decorSprites[0] = new GameSprite("/game2/jiaoliu/yuanquan.sprite", "/game2/jiaoliu/yuanquan.png");
                        this.decorSprites[0].setX(20);
                        this.decorSprites[0].setY(252);
                        // The other two row sprites are built from the first one and placed 26 and
                        // 51 px lower.
                        this.decorSprites[1] = new GameSprite(this.decorSprites[0]);
                        this.decorSprites[1].setX(20);
                        this.decorSprites[1].setY(278);
                        this.decorSprites[2] = new GameSprite(this.decorSprites[0]);
                        this.decorSprites[2].setX(20);
                        this.decorSprites[2].setY(303);
                        this.dialogSprite = new GameSprite("/game2/jiaoliu/duihuakuang.sprite", "/game2/jiaoliu/duihuakuang.png");
                        this.dialogSprite.setX(105);
                        this.dialogSprite.setY(155);
                        // 10 keeps the bubble hidden until the first hit.
                        this.dialogFrame = 10;
                        this.midlet.music.loadMusic("jiaoliu");
                    } else if (GameData.sceneType == 1) {
                        this.backdrop = Image.createImage("/game2/caifang/mingren3.png");
                        this.profileImage = Image.createImage("/game2/caifang/mingchen5.png");
                        this.bagImage = Image.createImage("/app/xiaoxiang6.png");
                        this.faceImages = new Image[3];
                        this.faceImages[0] = Image.createImage("/app/xiaolian.png");
                        this.faceImages[1] = Image.createImage("/app/nulian.png");
                        this.faceImages[2] = Image.createImage("/game2/caifang/pinglian.png");
                        this.portraitSprite = new GameSprite("/game2/caifang/touxiang.sprite", "/game2/caifang/touxiang.png");
                        this.portraitSprite.setX(197);
                        this.portraitSprite.setY(216);
                        this.customerSprite = new GameSprite("/game2/caifang/dianyingren.sprite", "/game2/caifang/dianyingren.png");
                        this.customerSprite.setX(100);
                        this.customerSprite.setY(220);
                        this.midlet.music.loadMusic("fangtan");
                    } else if (GameData.sceneType == 2) {
                        this.backdrop = Image.createImage("/game2/paimai/paimaibeijing.png");
                        this.stageImages = new Image[4];
                        for (int i = 0; i < this.stageImages.length; i++) {
                            this.stageImages[i] = Image.createImage("/game2/paimai/hanhua" + (i + 1) + ".png");
                        }
                        this.midlet.music.loadMusic("paimai");
                    }
                    this.loadingScreen.progress += 2;
                } else if (this.loadingScreen.progress == 32) {
                    // Second batch: sprites, question order or auction images, and the intro text
                    // for scenes 1 and 2.
                    if (GameData.sceneType == 0) {
                        this.throwSprites = new GameSprite[6];
                        this.throwSprites[0] = new GameSprite("/game2/jiaoliu/xiaolianda.sprite", "/game2/jiaoliu/xiaolianda.png");
                        this.throwSprites[0].setX(12);
                        this.throwSprites[1] = new GameSprite(this.throwSprites[0]);
                        this.throwSprites[2] = new GameSprite(this.throwSprites[0]);
                        this.throwSprites[3] = new GameSprite(this.throwSprites[0]);
                        this.throwSprites[4] = new GameSprite(this.throwSprites[0]);
                        this.throwSprites[5] = new GameSprite(this.throwSprites[0]);
                        // Starting at the frame count means no hit animation plays before the
                        // first hit.
                        this.throwFrame = this.throwSprites[0].getFrameCount();
                    } else if (GameData.sceneType == 1) {
                        // One of the five question orders, picked at random.
                        this.questionOrder = this.orderTable[(this.random.nextInt() >>> 1) % 5];
                        this.lines = TextWrapper.wrapText(this.messages[4], GameData.font, 180, "~");
                        this.optionImages = new Image[3];
                        for (int i = 0; i < this.optionImages.length; i++) {
                            this.optionImages[i] = Image.createImage("/game2/caifang/zi" + (i + 1) + ".png");
                        }
                    } else if (GameData.sceneType == 2) {
                        this.auctioneerSprite = new GameSprite("/game2/paimai/paimairen.sprite", "/game2/paimai/paimairen.png");
                        this.auctioneerSprite.setX(190);
                        this.auctioneerSprite.setY(138);
                        this.bagImage = Image.createImage("/app/xiaoxiang3.png");
                        this.auctionSign = Image.createImage("/game2/paimai/paimai6.png");
                        this.priceCoin = Image.createImage("/game1/jinqian.png");
                        this.portraitSprite = new GameSprite("/game2/paimai/yingxiang.sprite", "/game2/paimai/yingxiang.png");
                        this.portraitSprite.setX(193);
                        this.portraitSprite.setY(98);
                        this.currentPriceImage = Image.createImage("/game2/paimai/xianjia.png");
                        this.startPriceImage = Image.createImage("/game2/paimai/dijia.png");
                        this.bidButtonSprite = new GameSprite("/game2/paimai/jiaojia.sprite", "/game2/paimai/jiaojia.png");
                        this.bidButtonImage = Image.createImage("/game2/paimai/jiajia.png");
                        // The bid animation shows variant 1 when the step is 5000, otherwise
                        // variant 0.
                        if (GameData.bidStep == 5000) this.bidButtonSprite.setAnimation(1);
                        else this.bidButtonSprite.setAnimation(0);
                        // The intro names the level and the bid step taken from GameData.
                        this.lines = TextWrapper.wrapText("欢迎各位来到本次拍卖场，本次将拍卖世纪商城的" + GameData.level + "层面积使用权，每次叫价" + GameData.bidStep + "元，现在开始叫价", GameData.font, 180, "~");
                    }
                    this.loadingScreen.progress += 2;
                } else if (this.loadingScreen.progress < 100) {
                    this.loadingScreen.progress += 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("read game2 Image Err!");
            }
            // The loading screen draws itself every frame of loading, including the last at 100.
            this.loadingScreen.paint(this.graphics);
        } else {
            if (GameData.sceneType == 0) {
                this.drawJiaoliuScene();
            } else if (GameData.sceneType == 1) {
                this.drawFangtanScene();
            } else if (GameData.sceneType == 2) {
                this.drawPaimaiScene();
            }
            // The wipe is drawn after the scene so it covers it.
            GameImages.drawWipeTransition(this.graphics);
        }
        // bobUp flips every 6 ticks and bobOffset moves 1 every 3 ticks. From tick 0 it goes 1, 2,
        // 1, 0, then repeats, so the image sways between 0 and 2.
        if (this.tick % 6 == 0) {
            this.bobUp = !this.bobUp;
        }
        if (this.bobUp && this.tick % 3 == 0) {
            this.bobOffset++;
        } else if (this.tick % 3 == 0) {
            this.bobOffset--;
        }
        // Wrapping at 1000000 keeps the counter far from int overflow.
        if (this.tick < 1000000) {
            this.tick++;
        } else {
            this.tick = 0;
        }
        // The tip panel is drawn last so it sits above the scene.
        GameImages.drawTipPanel(this.graphics);
        // Dropping g makes sure no helper keeps drawing after paint returns.
        this.graphics = null;
    }
}
