package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
	/**
	 * Splits text into lines no wider than space pixels; a character wider than that takes a line
	 * of its own. A breaker character ends a line early and is dropped. An empty breaker disables
	 * forced breaks.
	 */
	public static Vector wrapText(String text, Font font, int space,
			String breaker) {
		Vector textVector = new Vector();
		String remainText = text;
		int i = 0;
		boolean updateText = false;
		while (!remainText.equals("")) {
			// Each line takes at least one character, and a breaker is seen even when the text
			// before it fills the line.
			while (i == 0 || font.substringWidth(remainText, 0, i + 1) <= space
					|| remainText.substring(i, i + 1).equals(breaker)) {
				if (!breaker.equals("")) {
					if (remainText.substring(i, i + 1).equals(breaker)) {
						i++;
						updateText = true;
						break;
					}
					updateText = false;
				}
				i++;
				if (i >= remainText.length()) {
					break;
				}
			}

			if(updateText) {
				// i was advanced past the breaker, so i-1 leaves it out of the line.
				textVector.addElement(remainText.substring(0, i-1));
			}else{
				textVector.addElement(remainText.substring(0, i));
			}

			if (i >= remainText.length()) {
				remainText = "";
			} else {
				remainText = remainText.substring(i);
			}
			i = 0;
		}
		return textVector;
	}
}
