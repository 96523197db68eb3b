package Main;

import java.io.OutputStream;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Output stream that appends what is written to a text area, keeping at most the given number
 * of lines; the oldest lines are dropped first.
 */
public class TextAreaOutputStream extends OutputStream {

	private final JTextArea textArea;
	private final int maxLines;

	public TextAreaOutputStream(JTextArea textArea, int maxLines) {
		this.textArea = textArea;
		this.maxLines = maxLines;
	}

	@Override
	public void write(int b) {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		// Bytes are decoded with the platform's default charset.
		final String text = new String(b, off, len);
		// The text area is only touched on the event thread, so any thread may write.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				textArea.append(text);
				int extra = textArea.getLineCount() - maxLines;
				if (extra > 0) {
					try {
						textArea.replaceRange("", 0, textArea.getLineStartOffset(extra));
					} catch (Exception e) {
					}
				}
			}
		});
	}
}
