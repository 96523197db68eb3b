package PelbeTro;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Does an applet host's part for RunGraphAppletFile and RunGraphAppletString, since no applet host
 * runs on Java 17: creates the named applet, gives it a stub whose getParameter answers from the
 * name=value arguments (document and code base: the working directory), puts it in a frame and
 * calls init() and start().
 *
 * Usage: AppletHost PelbeTro.RunGraphAppletFile LocalFilename=examples/lgi.csv NodeSize=10 ...
 */
public class AppletHost implements AppletStub {

	private final Map<String, String> parameters = new HashMap<String, String>();

	public AppletHost(String... nameValues) {
		for (String nameValue : nameValues) {
			int eq = nameValue.indexOf('=');
			// Only the first '=' splits, so a value may itself hold '='. An argument with no '='
			// throws here, since indexOf gives -1. A repeated name keeps its last value.
			parameters.put(nameValue.substring(0, eq), nameValue.substring(eq + 1));
		}
	}

	public static void main(String[] args) throws Exception {
		// args[0] must name an Applet subclass with a no-argument constructor.
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		String[] nameValues = new String[args.length - 1];
		System.arraycopy(args, 1, nameValues, 0, nameValues.length);
		// The stub is set before init(), so getParameter already answers inside init().
		applet.setStub(new AppletHost(nameValues));
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setBounds(100, 100, 1114, 923);
		frame.setVisible(true);
		applet.init();
		applet.start();
		// Lays out again whatever init() and start() added after the frame was shown.
		frame.validate();
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public URL getCodeBase() {
		try {
			return new File(System.getProperty("user.dir")).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		// An applet that asks for its context gets null.
		return null;
	}

	public void appletResize(int width, int height) {
	}
}
