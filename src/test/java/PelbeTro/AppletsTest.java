/*
 * Runs RunGraphAppletFile and RunGraphAppletString with parameters served by an AppletHost stub.
 * The first test checks that the file applet fills its three edge lists and places every visible
 * node at the same distance from the centre, and that the string applet, given the same CSV text,
 * shows the same lists. The second test drops NodeSize and expects each applet to print an error
 * and add nothing to its content pane.
 */
package PelbeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import PelsaVia.Networks;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JList;

import org.gephi.graph.api.Node;
import org.junit.Test;

/** The applets run through the stub of the example host, examples/PelbeTro/AppletHost. */
public class AppletsTest {

	/**
	 * These are the parameters the applets share; each test adds its own data source.
	 */
	static final List<String> PARAMETERS = Arrays.asList("DiseaseisSelected=true", "GlycanisSelected=true",
			"ProteinisSelected=true", "NodeSize=10", "Step=10", "arrowScale=1", "filterScale=1", "filterScaleto=100",
			"normalizeEdgesisSelected=true", "WhiteBckgisSelected=true", "CircularisSelected=true");

	/**
	 * The stub must be set before init, because init reads its parameters through getParameter.
	 * Only init runs: there is no frame and no start.
	 */
	static JApplet run(JApplet applet, List<String> parameters) {
		applet.setStub(new AppletHost(parameters.toArray(new String[0])));
		applet.init();
		return applet;
	}

	/** The rows of the applet's three edge lists. */
	static List<List<String>> lists(JApplet applet) {
		List<List<String>> rows = new ArrayList<List<String>>();
		// The lists come in the order Networks.find returns them, and the test compares them in
		// that order.
		for (Component list : Networks.find(applet.getContentPane(), JList.class)) {
			List<String> listRows = new ArrayList<String>();
			for (int i = 0; i < ((JList<?>) list).getModel().getSize(); i++) {
				listRows.add((String) ((JList<?>) list).getModel().getElementAt(i));
			}
			rows.add(listRows);
		}
		return rows;
	}

	@Test
	public void fileAppletShowsTheCircularViewAndTheStringAppletTheSame() throws Exception {
		List<String> fileParameters = new ArrayList<String>(PARAMETERS);
		fileParameters.add("LocalFilename=" + Networks.file("interactions.csv").getPath());
		List<List<String>> fromFile = lists(run(new RunGraphAppletFile(), fileParameters));
		assertEquals(Arrays.asList(3, 3, 4), Arrays.asList(fromFile.get(0).size(), fromFile.get(1).size(), fromFile.get(2).size()));
		for (Node node : Networks.visibleGraph().getNodes()) {
			// 8 nodes: a diameter of 10 each, at the applets' radius of 50 percent
			assertEquals(20, Math.hypot(node.getNodeData().x(), node.getNodeData().y()), 1e-3);
		}

		List<String> textParameters = new ArrayList<String>(PARAMETERS);
		// AppletHost splits each argument at its first '=', so any '=' inside the CSV text stays
		// in the value.
		textParameters.add("InteractionsData=" + new String(Files.readAllBytes(Networks.file("interactions.csv").toPath())));
		textParameters.add("BindingStrengthData=" + new String(Files.readAllBytes(Networks.file("Fim.csv").toPath())));
		assertEquals(fromFile, lists(run(new RunGraphAppletString(), textParameters)));
	}

	@Test
	public void appletsWithoutANodeSizeReportTheirParametersAndShowNothing() throws Exception {
		List<String> parameters = new ArrayList<String>(PARAMETERS);
		// This removes the matching string, not an index.
		parameters.remove("NodeSize=10");
		parameters.add("LocalFilename=" + Networks.file("interactions.csv").getPath());
		for (JApplet applet : Arrays.asList(new RunGraphAppletFile(), new RunGraphAppletString())) {
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// System.out is captured to find the error message. The finally block restores it even
			// when the assertion fails.
			System.setOut(new PrintStream(printed, true));
			try {
				assertEquals(0, run(applet, parameters).getContentPane().getComponentCount());
			} finally {
				System.setOut(out);
			}
			// The applet's class name is the failure message, so it shows which applet printed
			// nothing.
			assertTrue(applet.getClass().getName(), printed.toString().contains("Error: Input Parameters are incorrect"));
		}
	}
}
