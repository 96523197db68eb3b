package PelsaVia;

import CSVParser.CSVParser_2;

import QuanoVia.StructuredAsGraph;

import Model.Disease;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Reflecting;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;
import org.gephi.project.api.ProjectController;
import org.openide.util.Lookup;

/**
 * The network the tests run on (src/test/resources/network) and the main window's parameters.
 */
public class Networks {

	public static File file(String name) throws Exception {
		// From the test classpath; toURI decodes escaped characters such as spaces. new File(URI)
		// throws when the resource sits inside a jar.
		return new File(Networks.class.getResource("/network/" + name).toURI());
	}

	public static List<StructuredAsGraph> parse() throws Exception {
		List<Class<?>> types = Reflecting.getCSVDataEntities();
		return new CSVParser_2().Parse(file("interactions.csv").getPath(), types.toArray(new Class<?>[0]), null)
				.getNodeList();
	}

	/** What the main window hands GraphGenerator unchanged, with extraTypes checked too. */
	public static GephiParams defaults(VisualizationMode mode, Class<?>... extraTypes) {
		GephiParams params = new GephiParams();
		params.setVisualizationMode(mode);
		// Every CSV type is a node type; the filter picks which are shown.
		params.setNodesType(Reflecting.getCSVDataEntities());
		// Types shown by default; tests add more through extraTypes.
		Set<Class<?>> filter = new HashSet<Class<?>>(Arrays.asList(Disease.class, HumanTissue.class, HumanSystem.class));
		filter.addAll(Arrays.asList(extraTypes));
		params.setNodesFilter(filter);
		params.setNodesSize(10);
		params.setClusterDefinitionSize(100);
		params.setArrowsSize(1);
		params.setArrowsFilterMin(1);
		params.setArrowsFilterMax(100);
		params.setGlowVisualizationType(0);
		params.setWhiteBackground(true);
		params.setRadius(100);
		params.setRotate(0);
		return params;
	}

	/** The visible graph of the last generation. */
	public static Graph visibleGraph() {
		// Read through the global Lookup, so it reflects whatever generation ran last in this JVM.
		return Lookup.getDefault().lookup(ProjectController.class).getCurrentWorkspace().getGraphModel().getGraph();
	}

	public static String type(Node node) {
		return (String) node.getAttributes().getValue("NodeType");
	}

	/** The components of the given type in the container, at any depth, in the order they were added. */
	public static List<Component> find(Container container, Class<?> type) {
		List<Component> found = new ArrayList<Component>();
		// Pre-order: a match comes before matches inside it, and its children are searched too.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(component);
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}
}
