/*
 * Shows the sound choice screen. Until a choice is made, it draws the on, off and hint images.
 * After the first choice, it draws the start image and, once more than 3000 ms have passed, sets
 * GameState.screenId to 3 and releases the prompt images. Only the first press of -6, -5 or -7
 * sets GameData.soundOn, to 1 for the first two and 0 for -7.
 */
package unnamed;

import EvtaVex.GameData;
import EvtaVex.GameState;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MusicPromptCanvas extends Canvas {
	private Graphics graphics;
	/**
	 * System time of the first choice; 0 means no choice has been made yet, and once it is set,
	 * later presses are ignored.
	 */
	private long pressTime;
	private Image soundOnImage;
	private Image soundOffImage;
	private Image hintImage;
	private Image startImage;
	
	public MusicPromptCanvas() {
		try {
			soundOnImage = Image.createImage("/app/shengyin1.png");
			soundOffImage = Image.createImage("/app/shengyin2.png");
			hintImage = Image.createImage("/app/jianyi.png");
			startImage= Image.createImage("/app/start.png");
		} catch (Exception e) {
			System.out.println("read music Image Err!");
		}
	}
	
	public final void keyPressed(int keyCode) {
		switch (keyCode) {
			case -6:
			case -5:
				
				if (pressTime == 0) {
					pressTime = System.currentTimeMillis();
					GameData.soundOn = 1;
				}
				break;
			case -7:
				if (pressTime == 0) {
					pressTime = System.currentTimeMillis();
					GameData.soundOn = 0;
				}
				break;
		}
	}

	public final void keyReleased(int keyCode) {
	}

	public final void paint(Graphics graphics) {
		this.graphics = graphics;
		if (pressTime == 0) {
			this.graphics.setColor(66, 51, 49);
			this.graphics.fillRect(0, 0, 240, 320);
			// The prompt images and corner icons are drawn only if the first image loaded;
			// otherwise just the background fill shows.
			if (soundOnImage!=null){
				this.graphics.drawImage(soundOnImage, 120, 150, Graphics.VCENTER | Graphics.HCENTER);
				this.graphics.drawImage(soundOffImage, 120, 175, Graphics.VCENTER | Graphics.HCENTER);

				this.graphics.drawImage(hintImage, 120, 193, Graphics.VCENTER | Graphics.HCENTER);
				GameImages.drawCornerIcon(graphics, 1, 1);
				GameImages.drawCornerIcon(graphics, 2, 2);
			}
		} else {
			
			this.graphics.drawImage(startImage, 120, 160, Graphics.VCENTER | Graphics.HCENTER);
			if ((System.currentTimeMillis() - pressTime) > 3000) {
				GameState.screenId = 3;
				soundOnImage = null;
				soundOffImage = null;
				hintImage = null;
			}
		}

		this.graphics = null;
	}
	
}
