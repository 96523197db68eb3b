/*
 * Declares what a graph structure provides for Gephi: setup with an id and model, its node,
 * weight-filtered edge lists, and node pairs per class.
 */
package PelsaVia;

import java.util.List;
import java.util.Map;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public interface GraphForGephi {

	public void initializeForGephi(Integer graph_id, GraphModel graphModel);

	public Node getGephiNode();

	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float minweight);

	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float minweight, Map<Class<?>,Boolean> typeOfConnections);

	public Map<Node, Node> getEdgesWithRespectTo(Class<?> nodeClass);
}
