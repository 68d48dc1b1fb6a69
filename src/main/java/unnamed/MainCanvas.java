/*
 * Acts as the single full-screen canvas that routes painting and key input to one of several
 * screen objects, chosen by GameState.screenId, and itself draws the opening sequence for screen
 * 1. The run loop requests a repaint about every 41 ms. Each paint first advances the opening
 * state (logo, sound prompt, then an icon animation driven by stageTable) and then draws it,
 * switching screenId to 3 when the animation ends. Screen objects are built on their first paint,
 * and some are dropped when screens 3, 8 or 9 are entered. The opening flags and stageIndex are
 * static, so they are shared by every instance and are not reset by constructing a new one.
 */
package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameScreen;
import EvtaVex.GameState;
import EvtaVex.MyMIDlet;
import EvtaVex.ShopGameCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainCanvas extends Canvas implements Runnable {

	/**
	 * Gives access to midlet.music, which is used to start, stop and reload background music on
	 * the sound choice, on pause and on resume.
	 */
	private MyMIDlet midlet;//游戏主类
	
	/*Canvas List*/
	private MusicPromptCanvas musicScreen;//背景音乐提示
	/**
	 * Screen objects for screenIds 3, 4, 5, 6, 8 and 9; musicScreen serves screen 2. Each stays
	 * null until its screen is first painted, and key events for a screen whose object is still
	 * null are dropped.
	 */
	private GameCanvas menuScreen;
	private StatusScreen statusScreen;
	private AboutCanvas aboutScreen;
	private OptionCanvas optionScreen;
	private GameScreen mallScreen;
	private ShopGameCanvas miniGameScreen;
	
	/**
	 * Used only by run to measure how long one pass took, so the sleep can pad the pass to 41 ms.
	 */
	private long frameStart;//动画循环开始时间
	private long frameEnd;//动画循环结束时间
	private long frameTime;//动画循环间隔时间
	/**
	 * Holds the paint Graphics only while a paint call runs; paint sets it back to null before
	 * returning.
	 */
	private Graphics graphics;//画笔

	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	
	/**
	 * Because these flags and stageIndex are static, once the opening has finished it stays
	 * finished for any later MainCanvas.
	 */
	private static boolean stageActive = true;//logo动画是否进行中
	private static boolean showingLogo = true;//是否打印logo画面
	private static boolean showingSoundPrompt = true;//是否打印声音选项画面
	private Image gameLogo;
	private Image soundAskImage;
	/**
	 * Counts frames twice. It first counts the 40 frames the logo stays up. It is then reset to 0
	 * and counts the 40 frames the last animation row is held before leaving for screen 3.
	 */
	private int stageTicks;//提示间隔时间
	/**
	 * Frames shown of the current row. At 41 ms a frame, the row advances once they cover its
	 * duration in ms (entry 6 of its stageTable row), and the count starts again.
	 */
	private int scrollCounter = 0;//动画推进计数
	private boolean paused;//游戏是否暂停
	private Image logo51Image = null;
	private Image logo52Image = null;
	private Image background = null;
	private Image[] logoImages;
	private static int stageIndex = 0;//流程序数
	/**
	 * Each stageTable row describes three icons, i = 0..2, drawn at these x positions. An icon of
	 * kind 3 is instead forced to stageX[0], and one of kind 4 to stageX[2].
	 */
	private int[] stageX = {67, 120, 172};//提示内容中个图标横坐标


	/**
	 * Vertical offsets added to a base of 150 for ordinary icon kinds; for example, 16 centres the
	 * icon at y 166 and -3 centres it at y 147.
	 */
	private int[] stageOffsets = {16, 14, 5, 1, -3, -2, 2};
	/**
	 * When paired with kind 5, these values pick a drawing variant instead of giving an offset: 18
	 * draws logo51Image, 15 draws logoImages[5] centred at y 150, -2 draws logo52Image, and 0
	 * draws nothing.
	 */
	private int[] stageKinds = {18, 15, -2, 0};
	/**
	 * In a stageTable row, entries 0/1, 2/3 and 4/5 are the kind and value of icons 0, 1 and 2,
	 * and kind -1 hides that icon. With 41 ms frames, a duration of 40 lasts one frame since 1 *
	 * 41 >= 40, while row 0's 500 lasts 13 frames because 12 * 41 = 492 falls short.
	 */
	private int defaultDuration = 40;

	
	/**
	 * Logo animation frames: image type and offset for each of the three icons
	 */
	private int[][] stageTable = {
		{2, stageOffsets[6], 0, stageOffsets[6], 1, stageOffsets[6], 500},
		
		{2, stageOffsets[2], 0, stageOffsets[2], 1, stageOffsets[2], defaultDuration},
		{2, stageOffsets[1], 0, stageOffsets[1], 1, stageOffsets[1], defaultDuration},
		{2, stageOffsets[0], 0, stageOffsets[0], 1, stageOffsets[0], defaultDuration, 2},
		
		{-1, stageKinds[0], -1, stageKinds[0], -1, stageKinds[0], defaultDuration},
		{-1, stageKinds[0], 5, stageKinds[0], -1, stageKinds[0], defaultDuration},
		{-1, stageKinds[0], 5, stageKinds[1], -1, stageKinds[0], defaultDuration},
		{-1, stageKinds[0], 5, stageKinds[2], -1, stageKinds[0], defaultDuration},
		{-1, stageKinds[0], 5, stageKinds[3], -1, stageKinds[0], defaultDuration},
		
		{-1, stageKinds[0], 5, stageKinds[0], -1, stageKinds[0], defaultDuration},
		{-1, stageKinds[0], 5, stageKinds[1], 5, stageKinds[0], defaultDuration, 1},
		{-1, stageKinds[0], 5, stageKinds[2], 5, stageKinds[1], defaultDuration},
		{5, stageKinds[0], 5, stageKinds[3], 5, stageKinds[2], defaultDuration},
		{5, stageKinds[1], 5, stageKinds[0], 5, stageKinds[3], defaultDuration},
		{5, stageKinds[2], 5, stageKinds[1], 5, stageKinds[0], defaultDuration},
		{5, stageKinds[3], 5, stageKinds[2], 5, stageKinds[1], defaultDuration},
		
		{5, stageKinds[0], 5, stageKinds[3], 5, stageKinds[2], defaultDuration},
		{5, stageKinds[1], 5, stageKinds[0], 5, stageKinds[3], defaultDuration},
		{5, stageKinds[2], 2, stageOffsets[0], 5, stageKinds[0], defaultDuration},
		{5, stageKinds[3], 2, stageOffsets[1], 5, stageKinds[1], defaultDuration},
		
		{5, stageKinds[0], 2, stageOffsets[2], 5, stageKinds[2], defaultDuration},
		{5, stageKinds[1], 2, stageOffsets[3], 5, stageKinds[3], defaultDuration},
		{5, stageKinds[2], 2, stageOffsets[4], 5, stageKinds[0], defaultDuration},
		{5, stageKinds[3], 2, stageOffsets[5], 5, stageKinds[1], defaultDuration},
		
		{3, stageOffsets[0], 2, stageOffsets[6], 5, stageKinds[2], defaultDuration},
		{3, stageOffsets[1], 2, stageOffsets[6], 5, stageKinds[3], defaultDuration},
		{3, stageOffsets[2], 2, stageOffsets[6], 5, stageKinds[0], defaultDuration},
		{3, stageOffsets[3], 2, stageOffsets[6], 5, stageKinds[1], defaultDuration},
		{3, stageOffsets[4], 2, stageOffsets[6], 5, stageKinds[2], defaultDuration},
		{3, stageOffsets[5], 2, stageOffsets[6], 5, stageKinds[3], defaultDuration},
		
		{4, stageOffsets[0], 2, stageOffsets[6], 3, stageOffsets[6], defaultDuration},
		{4, stageOffsets[1], 2, stageOffsets[6], 3, stageOffsets[6], defaultDuration},
		{4, stageOffsets[2], 2, stageOffsets[6], 3, stageOffsets[6], defaultDuration},
		{4, stageOffsets[6], 2, stageOffsets[6], 3, stageOffsets[6], 1000},
		};
	
	/**
	 * Loads the shared GameScreen images before the logo images. Each loader prints a message and
	 * stops at the first image that fails, leaving all later fields null.
	 */
	public MainCanvas(MyMIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		loadGameImages();
		
		// All drawing and clearing in this class assume a 240 by 320 screen; these are fixed
		// values, not read from the canvas.
		screenWidth = 240;
		screenHeight = 320;
		
			loadLogoImages();
	}
	
	/**
	 * While paused, only key -7 does anything: it clears the pause, then reloads and restarts
	 * midlet.music.currentMusic, since hideNotify stopped it. Otherwise the key goes to the
	 * opening sequence on screen 1 or to the current screen object.
	 */
	public final void keyPressed(int keyCode) {
		if (paused) {
			switch (keyCode) {
			case -7:
				paused = false;
				midlet.music.loadMusic(midlet.music.currentMusic);
				midlet.music.startMusic();
				break;
			}
		} else {
			switch (GameState.screenId) {
			case 1:
				
				// The prompt takes keys only once the logo has given way to it.
				if (showingSoundPrompt && !showingLogo) {
					// Either choice sets stageActive and clears showingSoundPrompt, which lets the
					// next paint start the icon animation. Only the -6 choice also starts the logo
					// music.
					if (keyCode == -6) {
						stageActive = true;
						showingSoundPrompt = false;
						GameData.soundOn = 1;
						midlet.music.loadMusic("logo");
						midlet.music.startMusic();
					} else if (keyCode == -7) {
						stageActive = true;
						showingSoundPrompt = false;
						GameData.soundOn = 0;
					}
				}
				break;
			case 2:// music_promp
				if (musicScreen != null) {
					musicScreen.keyPressed(keyCode);
				}
				break;
			case 3:
				if (menuScreen != null) {
					menuScreen.keyPressed(keyCode);
				}
				break;
			case 4:
				if (statusScreen != null) {
					statusScreen.keyPressed(keyCode);
				}
				break;
			case 5:
				if (aboutScreen != null) {
					aboutScreen.keyPressed(keyCode);
				}
				break;
			case 6:
				if (optionScreen != null) {
					optionScreen.keyPressed(keyCode);
				}
				break;
			case 8:
				if (mallScreen != null) {
					mallScreen.keyPressed(keyCode);
				}
				break;
			case 9:
				if (miniGameScreen != null) {
					miniGameScreen.keyPressed(keyCode);
				}
				break;
			default:
				break;
			}// end switch
		} // end else
	}

	
	/**
	 * Releases are forwarded the same way as presses, except that screen 1 ignores them and the
	 * pause flag is not checked.
	 */
	public final void keyReleased(int keyCode) {
		switch (GameState.screenId) {
		case 1:
			break;
			
		case 2:// music_promp
			if (musicScreen != null) {
				musicScreen.keyReleased(keyCode);
			}
			break;
			
		case 3:
			if (menuScreen != null) {
				menuScreen.keyReleased(keyCode);
			}
			break;
		case 4:
			if (statusScreen != null) {
				statusScreen.keyReleased(keyCode);
			}
			break;
			
		case 5:
			if (aboutScreen != null) {
				aboutScreen.keyReleased(keyCode);
			}
			break;
		case 6:
			if (optionScreen != null) {
				optionScreen.keyReleased(keyCode);
			}
			break;
		case 8:
			if (mallScreen != null) {
				mallScreen.keyReleased(keyCode);
			}
			break;
		case 9:
			if (miniGameScreen != null) {
				miniGameScreen.keyReleased(keyCode);
			}
			break;
			
		default:
			break;
		}// end switch
	}

	
	/**
	 * The pause overlay replaces every screen and advances nothing, so the opening animation stays
	 * frozen until play resumes.
	 */
	public final void paint(Graphics graphics) {
		this.graphics = graphics;
		this.graphics.setFont(GameData.font);
		
		if (paused) {
			this.graphics.setColor(0x0000);
			this.graphics.fillRect(0, 0, screenWidth, screenHeight);
			this.graphics.setColor(0xffffff);
			this.graphics.drawString("暂停", screenWidth / 2, 140, Graphics.HCENTER | Graphics.TOP);
			this.graphics.drawString("返回", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
		} else {
			switch (GameState.screenId) {
			case 1:
				// Any exception while updating the opening state is caught and ignored, so the
				// drawing below still runs.
				try {
					if (showingLogo) {
						// The logo phase lasts 40 frames of about 41 ms each, roughly 1.6 s,
						// before the sound prompt replaces it.
						stageTicks++;
						if (stageTicks == 40) {
							stageTicks = 0;
							showingLogo = false;
						}
					}
					// The animation advances only after the sound prompt is answered. stageActive
					// starts true, so rows advance from the first frame after the answer.
					if (!showingSoundPrompt) {
						if (stageActive) {
							// On the last row, the duration entry is not consulted. The row is
							// held for 40 frames counted by stageTicks, which was reset to 0 when
							// the logo phase ended.
							if (stageIndex >= stageTable.length - 1) {
								stageTicks++;
								if (stageTicks == 40) {
									stageTicks = 0;
									stageActive = false;
								}
							} else {
								scrollCounter++;
								if (scrollCounter * 41 >= stageTable[stageIndex][6]) {
									scrollCounter = 0;
									stageIndex++;
								}
							}
						}
					} 
					// The switch happens before drawing, so the frame that ends the animation
					// still draws the black fill below, and the next paint shows screen 3.
					if (!stageActive) {
						GameState.screenId = 3;
					}
				} catch (Exception e) {
				}
				
				graphics.setClip(0, 0, screenWidth, screenHeight);
				if (showingLogo) {
					graphics.setColor(0x00);
					graphics.fillRect(0, 0, screenWidth, screenHeight);
					graphics.drawImage(gameLogo, screenWidth / 2, 0,Graphics.TOP | Graphics.HCENTER);
				} else if (showingSoundPrompt) {
					graphics.setColor(0x00);
					graphics.fillRect(0, 0, screenWidth, screenHeight);
					graphics.drawImage(gameLogo, screenWidth / 2, 0,Graphics.TOP | Graphics.HCENTER);
					graphics.drawImage(soundAskImage, 0, screenHeight,Graphics.LEFT | Graphics.BOTTOM);
				} else if (stageActive) {// 背景
					graphics.setClip(0, 0, graphics.getClipWidth(),graphics.getClipHeight());
					graphics.setColor(0xffffff);
					graphics.fillRect(0, 0, graphics.getClipWidth(),graphics.getClipHeight());
					graphics.drawImage(background, 0, 0, 0);
					// Icon i reads its kind from entry 2i and its value from entry 2i+1 of the
					// current row.
					for (int i = 0; i < 3; i++) {
						if (stageTable[stageIndex][(i << 1)] != -1) {
							// Shifts the logo51 and logo52 variants one pixel left for icons 1 and
							// 2, giving x values of 67, 119 and 171.
							int[] deltaX = { 0, -1, -1 };
							int x = stageX[i];
							if (stageTable[stageIndex][(i << 1)] == 3) {
								x = stageX[0];
							} else if (stageTable[stageIndex][(i << 1)] == 4) {
								x = stageX[2];
							}
							if (stageTable[stageIndex][(i << 1)] == 5) {
								if (stageTable[stageIndex][(i << 1) + 1] == stageKinds[0]) {
									graphics.drawImage(logo51Image, x + deltaX[i],123, Graphics.TOP | Graphics.HCENTER);
									
								} else if (stageTable[stageIndex][(i << 1) + 1] == stageKinds[1]) {
									// The kind here is 5, so this draws logoImages[5].
									graphics.drawImage(logoImages[stageTable[stageIndex][(i << 1)]],x, 150,Graphics.VCENTER | Graphics.HCENTER);
								} else if (stageTable[stageIndex][(i << 1) + 1] == stageKinds[2]) {
									graphics.drawImage(logo52Image, x + deltaX[i],122, Graphics.TOP | Graphics.HCENTER);

								}
							} else {
								// Ordinary kinds index logoImages directly and centre the icon at
								// y 150 plus the row's value; for example, kind 2 with value 14 is
								// drawn at y 164.
								graphics.drawImage(logoImages[stageTable[stageIndex][(i << 1)]],x, stageTable[stageIndex][(i << 1) + 1]+ 100 + 50,Graphics.VCENTER | Graphics.HCENTER);
							}
						}
					}
					
				}  else {
					graphics.setColor(0x00);
					graphics.fillRect(0, 0, graphics.getClipWidth(),graphics.getClipHeight());
				}

				break;

			case 2:
				if (musicScreen == null) {
					musicScreen = new MusicPromptCanvas();
				}
				musicScreen.paint(graphics);
				break;

			case 3:
				if (menuScreen == null) {
					menuScreen = new GameCanvas(midlet);
					// The music prompt is dropped only when the menu screen is first built.
					musicScreen = null;
				}

				// Every frame on screen 3 drops the other screen objects, so a screen reached from
				// the menu gets a new object the next time it is painted.
				if (aboutScreen != null) {
					aboutScreen = null;
				}
				if (statusScreen != null) {
					statusScreen = null;
				}
				if (optionScreen != null) {
					optionScreen = null;
				}
				if (mallScreen != null) {
					mallScreen = null;
				}
				if(miniGameScreen != null){
					miniGameScreen = null;
				}
				
				
				menuScreen.paint(graphics);
				break;

			case 4:
				if (statusScreen == null) {
					statusScreen = new StatusScreen(midlet);
				}
				statusScreen.paint(graphics);
				break;

			case 5:
				if (aboutScreen == null) {
					aboutScreen = new AboutCanvas();
				}
				aboutScreen.paint(graphics);
				break;

			case 6:
				if (optionScreen == null) {
					optionScreen = new OptionCanvas(midlet);
				}
				optionScreen.paint(graphics);
				break;

			case 8:
				if (mallScreen == null) {
					mallScreen = new GameScreen(midlet);
				}
				// Leaving for screen 8 also drops menuScreen, so returning to screen 3 constructs
				// a new GameCanvas.
				aboutScreen = null;
				statusScreen = null;
				optionScreen = null;
				menuScreen = null;
				miniGameScreen = null;
				
				mallScreen.paint(graphics);
				break;
				
			case 9:
				// Other screens are cleared only when the mini-game screen is first built, not on
				// later frames.
				if (miniGameScreen == null) {
					miniGameScreen = new ShopGameCanvas(midlet);
					aboutScreen = null;
					statusScreen = null;
					optionScreen = null;
				}
				miniGameScreen.paint(graphics); 
				break;
				
			default:
				
				break;
			}
		}

		this.graphics = null;
	}

	
	/**
	 * Hiding the canvas stops the music and arms the pause screen. Since showNotify does nothing,
	 * play resumes only when key -7 is pressed.
	 */
	protected final void hideNotify() {
		try {
			this.midlet.music.stopMusic();
			this.paused = true;
		} catch (Exception e) {
		}
	}

	
	protected final void showNotify() {
	}

	/**
	 * Loads logoImages[0] to logoImages[5] from /logo/logo0.png to /logo/logo5.png; the stageTable
	 * kinds 0 to 5 index this array.
	 */
	private void loadLogoImages() {
		try {
			gameLogo = Image.createImage("/logo/gameLogo.png");
			soundAskImage = Image.createImage("/logo/soundAsk.png");
			background = Image.createImage("/logo/bg.png");
			logoImages = new Image[6];
			for (int i = 0; i < 6; i++) {
				logoImages[i] = Image.createImage("/logo/logo" + i + ".png");
			}
			logo51Image = Image.createImage("/logo/logo51.png");
			logo52Image = Image.createImage("/logo/logo52.png");
		} catch (Exception e) {
			System.out.println("there is a error when init");
		}
	}

	/**
	 * Fills static image fields of GameScreen, so they exist before any GameScreen is built for
	 * screen 8. Because one try block covers every load, the first missing image stops all later
	 * loads.
	 */
	private static void loadGameImages() {
		try {
			// menu and wenzi
			GameScreen.wheelImages = new Image[9][3];
			for (int i = 0; i < GameScreen.wheelImages.length; i++) {
					// For i = 3, this loads /game1/menu33.png, /game1/menu3.png and
					// /game1/wenzi3.png.
					GameScreen.wheelImages[i][0] = Image.createImage("/game1/menu"+ i + i + ".png");
					GameScreen.wheelImages[i][1] = Image.createImage("/game1/menu"+ i + ".png");
					GameScreen.wheelImages[i][2] = Image.createImage("/game1/wenzi"+ i + ".png");
			}
				// 荣誉
				GameScreen.cardImages = new Image[17][2];
				for (int i = 0; i < GameScreen.cardImages.length; i++) {
					// Entries 4, 11, 12 and 13 reuse the images of entries 0, 1 and 8, which the
					// ascending loop has already loaded. Every other entry loads rongyuN.png and
					// rongyuN_N.png, for example rongyu5_5.png.
					if (i == 4) {
						GameScreen.cardImages[i][0] = GameScreen.cardImages[0][0];
						GameScreen.cardImages[i][1] = GameScreen.cardImages[0][1];
					} else if (i == 11 || i == 12) {
						GameScreen.cardImages[i][0] = GameScreen.cardImages[1][0];
						GameScreen.cardImages[i][1] = GameScreen.cardImages[1][1];
					} else if (i == 13) {
						GameScreen.cardImages[i][0] = GameScreen.cardImages[8][0];
						GameScreen.cardImages[i][1] = GameScreen.cardImages[8][1];
					} else {
						GameScreen.cardImages[i][0] = Image
								.createImage("/game1/rongyu/rongyu"+ i + ".png");
						GameScreen.cardImages[i][1] = Image
								.createImage("/game1/rongyu/rongyu"+ i + "_" + i + ".png");
					}
				}
				// 活动
				GameScreen.activityIcons = new Image[5];
				GameScreen.activityNames = new Image[5];
				for (int i = 0; i < GameScreen.activityIcons.length; i++) {
					// Files are numbered from 1, so index 0 loads xiaotubiao1.png and name1.png.
					GameScreen.activityIcons[i] = Image.createImage("/game1/huodong/xiaotubiao"+ (i + 1) + ".png");
					GameScreen.activityNames[i] = Image.createImage("/game1/huodong/name"+ (i + 1) + ".png");
				}
			GameScreen.iconActive = Image.createImage("/game1/oncaidan.png");
			GameScreen.iconInactive = Image.createImage("/game1/offcaidan.png");
			GameScreen.shadowImage = Image.createImage("/game1/caidanbeijing2.png");
			GameScreen.barFillImage = Image.createImage("/game1/kuang4.png");
			GameScreen.boardImages = new Image[3];
			for (int i = 0; i < GameScreen.boardImages.length; i++) {
				GameScreen.boardImages[i] = Image.createImage("/game1/caidan"+ (i + 1) + ".png");
			}
			GameScreen.menuIcons = new Image[5];
			GameScreen.menuIcons[0] = Image.createImage("/game1/jixu.png");
			GameScreen.menuIcons[1] = Image.createImage("/menu/str4.png");
			GameScreen.menuIcons[2] = Image.createImage("/menu/str5.png");
			GameScreen.menuIcons[3] = Image.createImage("/game1/baocun.png");
			GameScreen.menuIcons[4] = Image.createImage("/game1/fanhuizhucaidan.png");
			GameScreen.characterImages = new Image[6];
			for (int i = 0; i < GameScreen.characterImages.length; i++) {
				// Index 0 loads jiemian6.png, up to index 5, which loads jiemian11.png.
				GameScreen.characterImages[i] = Image.createImage("/game1/jiemian"+ (i + 6) + ".png");
			}
			GameScreen.arrowImage = Image.createImage("/game1/kuaijiecaidan.png");
			GameScreen.titleImage = Image.createImage("/game1/kuaijiecaidan2.png");
			GameScreen.happyFace = Image.createImage("/app/gaoxing.png");
			GameScreen.unhappyFace = Image.createImage("/app/bugaoxing.png");
			GameScreen.goldIcon = Image.createImage("/game1/jinqian.png");
			GameScreen.slashIcon = Image.createImage("/game1/xiegang.png");
			GameScreen.priceLabel = Image.createImage("/game1/jiage.png");
			GameScreen.badgeImage = Image.createImage("/game1/zhichu.png");
			GameScreen.ownedIcon = Image.createImage("/game1/yigoumai.png");
			GameScreen.priceHeader = Image.createImage("/game1/nidingjiage.png");
			GameScreen.activityHeader = Image.createImage("/game1/huodongliebiao.png");
			GameScreen.slotFrame = Image.createImage("/game1/xiaokuangzi.png");
			GameScreen.slotMark = Image.createImage("/game1/duihao.png");
			GameScreen.goalHeader = Image.createImage("/game1/jingyingmubiao.png");
			GameScreen.researchHeader = Image.createImage("/game1/shangpinyanfa.png");
			GameScreen.dotIcon = Image.createImage("/game1/geyue.png");
			GameScreen.starIcon = Image.createImage("/game1/yanfashijian.png");
			GameScreen.selectIcon = Image.createImage("/game1/wenzi/pai.png");
			GameScreen.brandNameHeader = Image.createImage("/game1/wenzi/chuangjianmingcheng.png");
			GameScreen.hireHeader = Image.createImage("/game1/pinyong.png");
			GameScreen.footerIcon = Image.createImage("/game1/pinyong1.png");
			GameScreen.elevatorHeader = Image.createImage("/game1/dianti.png");
				GameScreen.targetMarker = Image.createImage("/game1/jinggao.png");
			GameScreen.honourHeader = Image.createImage("/game1/rongyumingcheng.png");
			GameScreen.emptyIcon = Image.createImage("/game1/weiwancheng.png");
			GameScreen.topBanner = Image.createImage("/game1/mubiao.png");
			GameScreen.bottomBanner = Image.createImage("/game1/jiangli.png");
			GameScreen.leftIcon = Image.createImage("/game1/shangpin.png");
			Image.createImage("/game1/jiagetiaozheng.png");
			GameScreen.rightIcon = Image.createImage("/game1/jieshoudu.png");
			Image.createImage("/game1/jubanhuodong.png");
			GameScreen.sideIcon = Image.createImage("/game1/huodongneirong.png");
			GameScreen.levelIcon = Image.createImage("/app/xiaolian.png");
			GameScreen.wordImages = new Image[30];
			for (int i = 0; i < GameScreen.wordImages.length; i++) {
				GameScreen.wordImages[i] = Image.createImage("/game1/wenzi/wenzi_"+(i+1)+".png");
			}
			
			GameScreen.rowIcons = new Image[4];
			for (int i = 0; i < GameScreen.rowIcons.length; i++) {
				GameScreen.rowIcons[i] = Image.createImage("/game1/pinyong/name"+ (i + 1) + ".png");
			}
			GameScreen.slotImages = new Image[4];
			for (int i = 0; i < GameScreen.slotImages.length; i++) {
				GameScreen.slotImages[i] = Image.createImage("/game1/touxiang" + (i + 1) + ".png");
			}
			
			GameScreen.menuIcons2 = new Image[13];
			for (int i = 0; i < GameScreen.menuIcons2.length; i++) {
				// Loads /tongji/0.png through /tongji/12.png.
				GameScreen.menuIcons2[i] = Image.createImage("/tongji/"+i+".png");
			}
			
		} catch (Exception e) {
			System.out.println("read logo Image Err!");
		}
	}

	
	/**
	 * Never returns. Each pass requests a repaint, then sleeps for what is left of a 41 ms frame:
	 * 26 ms if the pass took 15 ms, and none if it took 41 ms or more. An interrupted sleep just
	 * starts the next pass early.
	 */
	public final void run() {
		while (true) {
			frameStart = System.currentTimeMillis();
			// repaint only requests a paint and returns, so the measured time covers the request
			// and not necessarily the painting itself.
			repaint();

			if (20 > Runtime.getRuntime().freeMemory()) {// 剩余内存不足时垃圾回收
				System.gc();
			}
			frameEnd = System.currentTimeMillis();
			frameTime = frameEnd - frameStart;
			try {
				if (41L > frameTime) {
					Thread.sleep(41L - frameTime);
				}
			} catch (InterruptedException e) {
			}
		}
	}

}
