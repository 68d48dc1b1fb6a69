package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An animated picture cut from a PNG strip. The .sprite file is plain text: the frame width and
 * height, then one line per animation with its frame numbers in the strip, counted left to right
 * and top to bottom. x and y are the top-left corner.
 */
public final class GameSprite {
	private Image image;
	private int frameWidth, frameHeight;
	private int[][] animations;
	private int animation, frame;
	private int x, y;

	public GameSprite(String spritePath, String pngPath) {
		try {
			image = Image.createImage(pngPath);
			InputStream in = getClass().getResourceAsStream(spritePath);
			StringBuffer text = new StringBuffer();
			int c;
			while ((c = in.read()) != -1) {
				text.append((char) c);
			}
			in.close();
			String[] rows = split(text.toString().trim(), '\n');
			String[] size = split(rows[0].trim(), ' ');
			frameWidth = Integer.parseInt(size[0]);
			frameHeight = Integer.parseInt(size[1]);
			animations = new int[rows.length - 1][];
			for (int i = 0; i < animations.length; i++) {
				String[] frames = split(rows[i + 1].trim(), ' ');
				animations[i] = new int[frames.length];
				for (int j = 0; j < frames.length; j++) {
					animations[i][j] = Integer.parseInt(frames[j]);
				}
			}
		} catch (Exception e) {
			System.out.println("read sprite " + spritePath + " Err!");
		}
	}

	/**
	 * Shares the other sprite's picture and animations, with its own position and frame.
	 */
	public GameSprite(GameSprite other) {
		image = other.image;
		frameWidth = other.frameWidth;
		frameHeight = other.frameHeight;
		animations = other.animations;
	}

	private static String[] split(String text, char separator) {
		Vector parts = new Vector();
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || text.charAt(i) == separator) {
				String part = text.substring(start, i).trim();
				if (part.length() > 0) {
					parts.addElement(part);
				}
				start = i + 1;
			}
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Switches to animation n and restarts it from its first frame.
	 */
	public void setAnimation(int n) {
		animation = n;
		frame = 0;
	}

	public int getFrameCount() {
		return animations[animation].length;
	}

	public void draw(Graphics g) {
		int n = animations[animation][frame];
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, n % columns * frameWidth, n / columns * frameHeight, frameWidth,
				frameHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Moves to the next frame, back to the first after the last.
	 */
	public void update() {
		frame = (frame + 1) % animations[animation].length;
	}
}
