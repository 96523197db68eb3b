/*
 * Represents a linkage value from a CSV column as a graph vertex and a labelled Gephi node.
 * Initialize stores the raw value and always appends the object to the shared node list, without
 * looking for an earlier equal value; isMatch later compares case-insensitively. The node has no
 * fathers and every edge method returns an empty list, so it adds only a vertex to the drawn
 * graph.
 */
package Model;

import CSVParser.CSVDataEntity;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import PelsaVia.GraphForGephi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class Linkage  implements StructuredAsGraph,CSVDataEntity,GraphForGephi
{
	
	//Contains the value of the vertex
	protected String LinkageType;

	
	@Override
	public boolean matchType(String csvHeader)
	{
		// Claims CSV columns headed LINKAGE, in any case.
		return csvHeader.equalsIgnoreCase("LINKAGE");
	}
	
	@Override
	public void Initialize(String value,List<StructuredAsGraph> nodeList)
	{
		LinkageType = value;
		// Appended unconditionally, so two rows with the same linkage produce two nodes.
		nodeList.add(this);
	}


	@Override
	public void Link(Object[] obj,List<StructuredAsGraph> nodeList) 
	{
		//Linkage can not link anything up.... :)
	}

	@Override
	public String getNodeValue()
	{
		return this.LinkageType;
	}

	@Override
	public boolean isMatch(String value,List<StructuredAsGraph> nodeList) 
	{
		// A plain case-insensitive comparison with the stored value; the node list is not
		// consulted and no whitespace is removed.
		return LinkageType.equalsIgnoreCase(value);
	}


	protected Node gephiNode = null;
	
	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel)
	{
		// The Gephi node id comes from the caller and the label from the linkage value;
		// getGephiNode returns null until this runs and again after disposeGephi.
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(LinkageType);
	}

	@Override
	public Node getGephiNode() 
	{
		return gephiNode;
	}

	
	public void disposeGephi()
	{
		gephiNode = null;
	}
	
	@Override
	public Map<Node,Node> getEdgesWithRespectTo(Class<?> clazz)
	{
		// Always a new empty map.
		return new HashMap<Node, Node>();
	}
	

	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) {
		// Delegates with every class allowed.
		return SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}



	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale,Map<Class<?>, Boolean> allowed) 
	{
		// Empty whatever the filter.
		List<Edge> edges = new  ArrayList<Edge>(); 
		return edges;
	}



	/**
	 * Each variant below calls getNodeEdges, which returns an empty list, so none of them draws an
	 * edge.
	 */
	public List<Edge> SparseForAllRepresentation(GraphModel graphModel) 
	{
		return getNodeEdges(graphModel);
	}


	public List<Edge> SparseCompleteGraph(Map<Class<?>, Class<?>> weights, GraphModel graphModel) 
	{
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_and_Disease_toTissue(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_toTissue(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}


	public List<Edge> SparseForGlycanRepresentation(GraphModel graphModel) {
		return getNodeEdges(graphModel);
	}


	public List<Edge> SparseForProteinRepresentation(GraphModel graphModel) {
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseForDiseaseRepresentation(GraphModel graphModel) {
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentation_OLD(GraphModel graphModel) 
	{
		return getNodeEdges(graphModel);
	}

	public List<Edge> getNodeEdges(GraphModel graphModel)
	{
		List<Edge> edges = new ArrayList<Edge>();
		return edges;
	}


}
