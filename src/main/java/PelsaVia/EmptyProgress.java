package PelsaVia;

import org.gephi.utils.progress.ProgressTicket;

/**
 * Placeholder for ProgressTicket, where ProgressTicket is needed, but there is no appropriate ProgressTicket available.
 *
 */
public class EmptyProgress implements ProgressTicket {

	public EmptyProgress() {
	}

	public void finish() {
	}

	public void finish(String arg0) {
	}

	/**
	 * Returns null rather than a name, so callers that read the display name must accept null.
	 */
	public String getDisplayName() {
		return null;
	}

	public void progress() {
	}

	public void progress(int arg0) {
	}

	public void progress(String arg0) {
	}

	public void progress(String arg0, int arg1) {
	}

	public void setDisplayName(String arg0) {
	}

	public void start() {
	}

	public void start(int arg0) {
	}

	public void switchToDeterminate(int arg0) {
	}

	/**
	 * Every method is a no-op, so progress reported to this ticket is discarded.
	 */
	public void switchToIndeterminate() {

	}

}
