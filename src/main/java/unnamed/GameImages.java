/*
 * Holds the shared images and static drawing helpers for a fixed 240x320 screen: corner soft-key
 * icons, a scrolling tiled background, a square-by-square black wipe, digit-image numbers, and two
 * text panels with an outline effect. All state is static, but it is set up by the instance
 * constructor, so one GameImages must be built before any draw method runs. The tip panel and the
 * detail panel share the cached wrapped `lines` and `panelHeight`. The wipe runs while `animating`
 * is set, clears it itself, and then sets `nextState` to 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameImages {
	private static Image selectImage;
	private static Image backImage;
	private static Image buyImage;
	public static Image completeImage;
	private static Image soundOnImage;
	private static Image soundOffImage;
	
	private static Image background;
	public static Image tipFrame;
	
	/**
	 * One vertical offset per background row, stepped from 0 down to -40 and then reset to 0.
	 */
	private static int dropOffsets[];
	public static Image[] digitImages;
	public static Image[] arrowImages;
	
	public static boolean showTip;
	public static boolean showDetail;
	public static int tipIndex;
	public static int lastTipIndex;
	private static int savedIndex;
	/**
	 * Wrapped lines of whichever panel is showing; null means the next draw wraps the text again.
	 */
	public static Vector lines;
	private static int panelHeight;
	public static boolean animating;
	/**
	 * Frame counter of the wipe, from 0 to 28; each step shrinks every square by 2 pixels.
	 */
	private static int animStep = 0;
	public static int nextState;
	
	/**
	 * Must run before any static draw call, since it sizes `dropOffsets` and loads every image.
	 */
	public GameImages(){
		dropOffsets = new int[9];
		
		loadImages();
	}

	/**
	 * Corner 1 anchors the icon's bottom-left at (0,320) and corner 2 anchors its bottom-right at
	 * (240,320); icon types 1 to 6 pick the image, and any other corner or type draws nothing.
	 */
	public static void drawCornerIcon(Graphics g, int cornerIndex, int iconType) {
		switch (cornerIndex) {
		case 1:
			switch (iconType) {
			case 1:
				g.drawImage(soundOnImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			case 2:
				g.drawImage(soundOffImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			case 3:
				g.drawImage(selectImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			case 4:
				g.drawImage(backImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			case 5:
				g.drawImage(buyImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			case 6:
				g.drawImage(completeImage, 0, 320, Graphics.LEFT | Graphics.BOTTOM);
				return;
			}
			return;
		case 2:
			switch (iconType) {
			case 1:
				g.drawImage(soundOnImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			case 2:
				g.drawImage(soundOffImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			case 3:
				g.drawImage(selectImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			case 4:
				g.drawImage(backImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			case 5:
				g.drawImage(buyImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			case 6:
				g.drawImage(completeImage, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
				return;
			}
		}
	}

	/**
	 * Draws 9 copies of `background` 40 pixels apart, each moved down by its offset, and steps
	 * each offset once per call. Row 0 starts at y=-40 and, after 40 calls, reaches y=0, the start
	 * of row 1, before snapping back, so the scroll loops without a gap.
	 */
	public static void drawFallingTiles(Graphics graphics) {
		for (int i = 0; i < dropOffsets.length; i++) {
			graphics.drawImage(background, 120, (i - 1) * 40 - dropOffsets[i],
					Graphics.HCENTER | Graphics.TOP);
			if (dropOffsets[i] > -40) {
				dropOffsets[i]--;
			} else {
				dropOffsets[i] = 0;
			}
		}
	}
	
    /**
     * Covers a 14x18 grid of 18-pixel cells split into four quadrants around the centre.
     */
    public static void drawWipeTransition(Graphics graphics){
        if(animating){
            graphics.setColor(0);
            int mask;
            int triIdx = 0;
            //upper left
            for(int y=8;y>-1;y--){
                triIdx++;
                int move = 0;
                for(int x=6;x>-1;x--){
                    move++;
                    // The grow term is the row count times the column count, counted outward from
                    // the centre, so cells far from the centre shrink later. For example, the
                    // corner cell gets 9*7=63 and the cell next to the centre gets 1. Upper and
                    // left quadrants subtract it from the position so the growth points away from
                    // the centre; a rect whose width is not positive draws nothing.
                    mask = triIdx*move;
                    graphics.fillRect(x*18+animStep-mask, y*18+animStep-mask, 18-animStep*2+mask, 18-animStep*2+mask);
                }
            }
            triIdx = 0;
            //upper right
            for(int y=8;y>-1;y--){
                triIdx++;
                int move = 0;
                for(int x=7;x<14;x++){
                    move++;
                    mask = triIdx*move;
                    graphics.fillRect(x*18+animStep, y*18+animStep-mask, 18-animStep*2+mask, 18-animStep*2+mask);
                }
            }
            triIdx = 0;
            //lower left
            for(int y=9;y<18;y++){
                triIdx++;
                int move = 0;
                for(int x=6;x>-1;x--){
                    move++;
                    mask = triIdx*move;
                    graphics.fillRect(x*18+animStep-mask, y*18+animStep, 18-animStep*2+mask, 18-animStep*2+mask);
                }
            }
            
            //lower right
            triIdx = 0;
            for(int y=9;y<18;y++){
                triIdx++;
                int move = 0;
                for(int x=7;x<14;x++){
                    move++;
                    mask = triIdx*move;
                    graphics.fillRect(x*18+animStep, y*18+animStep, 18-animStep*2+mask, 18-animStep*2+mask);
                }
            }

            // Runs for 29 frames (animStep 0 through 28) and then resets itself for the next wipe.
            if(animStep<28){
                animStep++;
            } else{
                animating = false;
                animStep = 0;
                nextState = 1;
            }
        }
    }

    /**
     * Draws right-aligned with its last digit at x, working from the lowest digit and moving 7
     * pixels left each time. For 305, it draws 5 at x, 0 at x-7 and 3 at x-14. A negative number
     * draws as 0 and sets GameData.hasNegative.
     */
    public static void drawNumberLeft(Graphics g, int x, int y, int num){
        if(num<0){
        	EvtaVex.GameData.hasNegative = true;
        	num = 0;
        }
        String numStr = num + "";
        int divider = 1;
        for(int k=numStr.length();k>0;k--){
            g.drawImage(digitImages[num/divider%10], x, y, Graphics.TOP | Graphics.RIGHT);
            divider *= 10;
            x -= 7;
        }
    }
    
    /**
     * Draws left-aligned with its first digit at x, parsing each character of the decimal string
     * and moving 7 pixels right. Negative input is handled as in drawNumberLeft.
     */
    public static void drawNumber(Graphics g, int x, int y, int num){
        if(num<0){
        	EvtaVex.GameData.hasNegative = true;
        	num = 0;
        }
        String numStr = num + "";
        for(int k=0;k<numStr.length();k++){
            g.drawImage(digitImages[Integer.parseInt(numStr.substring(k, k+1))], x, y, Graphics.TOP | Graphics.LEFT);
            x += 7;
        }
    }
	
    public static void drawTipPanel(Graphics g){
        if(showTip){
            // Wraps the text again only when the tip changes or the cache was cleared, so a
            // showing tip is not re-measured every frame.
            if(lines==null || lastTipIndex != tipIndex){
                lastTipIndex = tipIndex;
                lines = TextWrapper.wrapText(EvtaVex.GameData.tipTexts[tipIndex], EvtaVex.GameData.font, 190, "~");
                // One extra line of height leaves padding; 3 lines at a lineHeight of 20 give 80.
                panelHeight = (lines.size()+1)*EvtaVex.GameData.lineHeight;
            }
            // Drawn before the rects, so the panel covers the part of the frame image that
            // overlaps it.
            g.drawImage(tipFrame  , 235, 160-panelHeight/2 + 50, Graphics.RIGHT | Graphics.BOTTOM);
       
        	
        	g.setColor(0xff652f);
        	// The panel is centred near y=170 and built as four nested fills: orange border,
        	// white, orange, then yellow. With panelHeight 80, the outer fill spans y=140 to 240.
        	g.fillRect(10, 160-panelHeight/2 + 20, 220, panelHeight+20);
        	g.setColor(0xffffff);
        	g.fillRect(11, 160-panelHeight/2 + 21, 218, panelHeight+18);
        	
         	
        	g.setColor(0xff652f);
        	g.fillRect(15, 160-panelHeight/2 + 26, 210, panelHeight+8);
        	
        	g.setColor(0xffc22f);
        	g.fillRect(16, 160-panelHeight/2 + 27, 208, panelHeight+6);

            // Each line is drawn in grey 1 pixel left, right, down and up, then in white on top,
            // which gives an outline.
            for(int i=0; i< lines.size();i++){
                g.setColor(124, 123, 132);
                // Integer division centres the block. With 3 lines and a lineHeight of 20, the
                // lines start at y=160, 180 and 200.
                g.drawString(lines.elementAt(i)+"", 119, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
                g.drawString(lines.elementAt(i)+"", 121, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
                
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20 + 1, Graphics.HCENTER | Graphics.TOP);
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20 - 1, Graphics.HCENTER | Graphics.TOP);
                
                g.setColor(0xFFFFFF);
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
            }            
        }else{
            lines = null;
        }
    }
    
	public static void drawDetailPanel(Graphics g) {
		if(showDetail) {
			// Selection 15 is never saved, so closing the panel can return to the last other
			// selection.
			if(EvtaVex.GameData.selectedIndex != 15) {
				savedIndex = EvtaVex.GameData.selectedIndex;
			}
			
			// Wraps only once per showing, because the else branch clears `lines` when the panel
			// closes.
			if(lines == null) {
				lines = TextWrapper.wrapText(EvtaVex.GameData.detailTexts[EvtaVex.GameData.selectedIndex],
						EvtaVex.GameData.font, 190, "~");
				panelHeight = (lines.size()+1)*EvtaVex.GameData.lineHeight;
			}
			g.drawImage(tipFrame, 235, 160-panelHeight/2 + 50, Graphics.RIGHT | Graphics.BOTTOM);
			g.setColor(0xff652f);
        	g.fillRect(10, 160-panelHeight/2 + 20, 220, panelHeight+20);
        	g.setColor(0xffffff);
        	g.fillRect(11, 160-panelHeight/2 + 21, 218, panelHeight+18);
        	g.setColor(0xff652f);
        	g.fillRect(15, 160-panelHeight/2 + 26, 210, panelHeight+8);
        	g.setColor(0xffc22f);
        	g.fillRect(16, 160-panelHeight/2 + 27, 208, panelHeight+6);

            for(int i=0; i< lines.size();i++){
                g.setColor(124, 123, 132);
                g.drawString(lines.elementAt(i)+"", 119, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
                g.drawString(lines.elementAt(i)+"", 121, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
                
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20 + 1, Graphics.HCENTER | Graphics.TOP);
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20 - 1, Graphics.HCENTER | Graphics.TOP);
                
                g.setColor(0xFFFFFF);
                g.drawString(lines.elementAt(i)+"", 120, 160+(i-lines.size()/2) * EvtaVex.GameData.lineHeight + 20, Graphics.HCENTER | Graphics.TOP);
            }			
		}else {
			// Restores the saved selection only if it was left at 15 while the panel was open.
			if(EvtaVex.GameData.selectedIndex == 15) {
				EvtaVex.GameData.selectedIndex = savedIndex;
			}
			lines = null;
		}
	}

	/**
	 * All loads share one try block. A failure prints a message and leaves that image and every
	 * later one null.
	 */
	private static void loadImages() {
		try {
			background = Image.createImage("/app/beijing.png");
			tipFrame = Image.createImage("/app/xiaoxiang4.png");
			
			soundOnImage = Image.createImage("/app/shengyin3.png");
			selectImage = Image.createImage("/app/xuanze.png");
			buyImage = Image.createImage("/app/goumai.png");
			backImage = Image.createImage("/app/fanhui.png");
			soundOffImage = Image.createImage("/app/shengyin4.png");
			completeImage = Image.createImage("/game1/wancheng.png");

			// Indices 0 to 9 serve as digits in the number helpers; index 10 is drawn separately
			// by LoadingScreen.
			digitImages = new Image[11];
			for (int i = 0; i < digitImages.length; i++) {
				digitImages[i] = Image.createImage("/app/loading/lvshuzi" + i
						+ ".png");
			}
			
			arrowImages = new Image[4];
			for (int i = 0; i < arrowImages.length; i++) {
				arrowImages[i] = Image.createImage("/app/jiantou" + i
						+ ".png");
			}
		} catch (Exception e) {
			System.out.println("read app Image Err!");
		}
	}
}
