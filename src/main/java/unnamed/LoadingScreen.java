/*
 * Builds and paints a loading screen with one randomly chosen tip, wrapped to 220 pixels, a random
 * pair of character images, and a progress bar driven by the public `progress` field. `paint` does
 * nothing until the constructor has finished loading and set `ready`. Below 100 the bar shows the
 * number with digit image 10 beside it; at 100 or more the number is replaced by a blinking image.
 * The number and digit images come from GameImages, which must already be constructed.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen {
	private Random random;
	
	public int progress;
	private Vector tips;
	private int frame;
	public boolean ready;
	private Graphics graphics;
	private Image hintImage;
	private Image anyKeyImage;
	private Image faceImage;
	private Image barImage;
	private  Image[] characterImages;
	
	/**
	 * Each row names two character images; a value v loads file number v+1, so {4,6} loads 5 and
	 * 7.
	 */
	private int characterPairs[][] = { { 0, 1 }, { 4, 6 }, { 2, 5 }, { 1, 4 },
			{ 0, 5 }, { 0, 4 }, };
	private String tipTexts[] = {
			"游戏中的秘密是为那些喜欢探索的人而设计的。",
			"调动商品的价格会影响消费者的接受程度，推荐使用默认价格。",
			"商场是否干净影响人气增长，您需要长期聘用一位清洁工捍卫您的商场环境。",
			"商场内雇佣保安人员将会防止小偷与群欧事件发生。",
			"商品研发创立自主品牌可以提升商品价格，也会为您带来更多的自豪与荣耀！",
			"顾客就是上帝，尽最大的努力去满足顾客的任何要求。",
			"您需要注意每年的统计，支出，收入，将资金合理利用到每一个角落。",
			"自有品牌的知名度提升会关系到商品的价格提升。品牌越响亮，您的人生越精彩。",
			"当您的资金为零时，您可就要小心了。破产就像一颗定时炸弹，随时都可能爆炸！", };

	public LoadingScreen() {
		progress = 0;
		random = new Random();
		// The unsigned shift makes the random int non-negative, so the remainder is a valid index.
		tips = TextWrapper.wrapText(
				tipTexts[(random.nextInt() >>> 1) % tipTexts.length],
				EvtaVex.GameData.font, 220, "~");
		loadImages();
		ready = true;
	}

	public final void paint(Graphics graphics) {
		if (ready) {
			this.graphics = graphics;
			graphics.setColor(66, 51, 49);
			graphics.fillRect(0, 0, 240, 320);
			graphics.drawImage(hintImage, 120, 20, Graphics.HCENTER | Graphics.TOP);

			// Anchored on opposite sides of x=120 with 5-pixel offsets, so the two images overlap
			// by 10 pixels at the centre.
			graphics.drawImage(characterImages[0], 120 + 5, 190, Graphics.RIGHT
					| Graphics.BOTTOM);
			graphics.drawImage(characterImages[1], 120 - 5, 190, Graphics.LEFT
					| Graphics.BOTTOM);

			// The tip draws outlined in the same way as the GameImages panels, from y=200
			// downward.
			for (int i = 0; i < tips.size(); i++) {
				graphics.setColor(124, 123, 132);
				
				graphics.drawString("" + tips.elementAt(i), 10 - 1, 200 + i
						* EvtaVex.GameData.lineHeight, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("" + tips.elementAt(i), 10 + 1, 200 + i
						* EvtaVex.GameData.lineHeight, Graphics.TOP | Graphics.LEFT);
				
				graphics.drawString("" + tips.elementAt(i), 10, 200 + i
						* EvtaVex.GameData.lineHeight - 1, Graphics.TOP | Graphics.LEFT);
				graphics.drawString("" + tips.elementAt(i), 10, 200 + i
						* EvtaVex.GameData.lineHeight + 1, Graphics.TOP | Graphics.LEFT);
				
				graphics.setColor(0xFFFFFF);
				graphics.drawString("" + tips.elementAt(i), 10, 200 + i
						* EvtaVex.GameData.lineHeight, Graphics.TOP | Graphics.LEFT);
			}

			if (progress < 100) {
				// The bar grows outward from x=120, one pixel each way per unit of progress, so
				// 100 spans 20 to 220, with a face image at each end.
				for (int i = 0; i < progress; i++) {
					graphics.drawImage(barImage, i + 120, 290, Graphics.HCENTER
							| Graphics.TOP);
					graphics.drawImage(barImage, 120 - i, 290, Graphics.HCENTER
							| Graphics.TOP);
				}

				graphics.drawImage(faceImage, 120 + progress, 290,
						Graphics.HCENTER | Graphics.TOP);
				graphics.drawImage(faceImage, 120 - progress, 290,
						Graphics.HCENTER | Graphics.TOP);
				// Right-aligned to x=120, with digit image 10 drawn just after it at x=122.
				GameImages.drawNumberLeft(graphics, 120, 292, progress);
				graphics.drawImage(GameImages.digitImages[10], 122, 292,
						Graphics.TOP | Graphics.LEFT);
			} else {
				for (int i = 0; i < progress; i++) {
					graphics.drawImage(barImage, i + 120, 290, Graphics.HCENTER
							| Graphics.TOP);
					graphics.drawImage(barImage, 120 - i, 290, Graphics.HCENTER
							| Graphics.TOP);
				}

				graphics.drawImage(faceImage, 120 + progress, 290,
						Graphics.HCENTER | Graphics.TOP);
				graphics.drawImage(faceImage, 120 - progress, 290,
						Graphics.HCENTER | Graphics.TOP);
				// `frame` advances only once progress reaches 100, and the image shows for 6 out
				// of every 10 paints.
				frame++;
				if (frame % 10 < 6) {
					graphics.drawImage(anyKeyImage, 120, 291, Graphics.HCENTER
							| Graphics.TOP);
				}
			}
			this.graphics = null;
		}
	}

	private void loadImages() {
		try {
			characterImages = new Image[2];
			hintImage = Image.createImage("/app/loading/xiaotishi.png");
			anyKeyImage = Image.createImage("/app/loading/renyijian.png");
			Image.createImage("/app/loading/zairuzhong.png");
			faceImage = Image.createImage("/app/xiaolian.png");
			barImage = Image.createImage("/app/loading/tiao.png");
			int randomIndex = (random.nextInt() >>> 1)
					% (characterPairs.length);

			for (int i = 0; i < characterImages.length; i++) {
				characterImages[i] = Image.createImage("/app/xiaoxiang"
						+ (characterPairs[randomIndex][i] + 1) + ".png");
			}

		} catch (Exception e) {
			System.out.println("read loading Image Err!");
		}
	}
}
