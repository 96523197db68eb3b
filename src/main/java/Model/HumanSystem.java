/*
 * Models the top level of a named hierarchy parsed from comma-separated CSV values, as a graph
 * vertex that can also be drawn as a Gephi node. Initialize accepts a single name and adds the
 * object to the shared node list unless a HumanSystem with that name is already there; isMatch
 * later checks a value against that name and the list. initializeForGephi must run before
 * getGephiNode returns a node, and disposeGephi clears it again. It has no fathers and yields no
 * edges, so it ends the recursive ancestor and edge walks that subclasses make.
 */
package Model;

import CSVParser.CSVDataEntity;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import PelsaVia.GraphForGephi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class HumanSystem implements StructuredAsGraph,CSVDataEntity,GraphForGephi
{

	//Contains the value of the vertex
	protected String SystemName;



	/**
	 * Returns false for every header, so no CSV column is mapped to this type directly; instances
	 * come from a subclass's Initialize.
	 */
	@Override
	public boolean matchType(String csvHeader)
	{
		return false;
	}


	/**
	 * Decides the type by position alone: the first name of a comma list (index 0) becomes a
	 * HumanSystem, and any later name becomes a tissue.
	 */
	public static boolean isHumanSystem(String value,int index) //value is not used in this case...
	{
		if(index == 0) return true;
		return false;
	}

	
	/**
	 * Only prints, so a father is never stored at this level; HumanTissue overrides it.
	 */
	public void addFather(HumanSystem father)
	{
		System.out.println("We can not add a father a this level of the hierarchy");
	}
	
	/**
	 * A fresh empty set on each call, since the root has no fathers.
	 */
	public Set<HumanSystem> getFather()
	{
		return new HashSet<HumanSystem>();
	}
	
	
	@Override
	public void Initialize(String value,List<StructuredAsGraph> nodeList)
	{
		// Removing all whitespace before splitting turns "Nervous System" into "NervousSystem",
		// and later comparisons see that form.
		value = value.replaceAll("\\s+",""); //get rid of the spaces
		String[] allParts = value.split(",");
		if(allParts.length == 1)
		{
			SystemName =  allParts[0];
			// This object is added only when no HumanSystem with the same name is in the list yet,
			// so a repeated name keeps the earlier node registered; this object still takes the
			// name but is not stored.
			HumanSystem last =  (HumanSystem) NodeSearch.search(SystemName, HumanSystem.class, nodeList);
			if(last == null)
			{
				nodeList.add(this);
				last = this;
			}			
		}else{
			// With more than one part nothing is stored and SystemName stays null.
			System.out.println("We got a problem");
		}
	}


	@Override
	public void Link(Object[] obj,List<StructuredAsGraph> nodeList) 
	{
		//Human System can not link anything up.... :)
	}

	@Override
	public String getNodeValue()
	{
		return this.SystemName;
	}

	@Override
	public boolean isMatch(String value,List<StructuredAsGraph> nodeList)
	{
		value = value.replaceAll("\\s+",""); //get rid of the spaces
		String[] allParts = value.split(",");
		// A multi-part value drops one leading character of the first part and one trailing
		// character of the last, so "[Nervous,Brain]" yields Nervous and Brain; a single name is
		// used as is.
		if(allParts.length > 1)
		{
			allParts[0] = allParts[0].substring(1, allParts[0].length());
			allParts[allParts.length-1] = allParts[allParts.length-1].substring(0, (allParts[allParts.length-1].length()-1));
		}

		// The last part must equal this name, ignoring case, and every earlier part must be found
		// in the node list; the loop stops at the first miss.
		boolean isEqual = (SystemName.equalsIgnoreCase(allParts[allParts.length-1]));
		for(int i = 0;i < allParts.length-1 && isEqual;i++)
			if(NodeSearch.search(allParts[i], HumanSystem.class, nodeList) == null) isEqual = false;
		return isEqual;
	}


	
	protected Node gephiNode = null;
	
	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel)
	{
		// The caller's id becomes the Gephi node id and the name becomes its label; the node is
		// kept for getGephiNode and for building edges.
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(SystemName);
	}

	@Override
	public Node getGephiNode() 
	{
		return gephiNode;
	}


	/**
	 * Empty, which ends HumanTissue's recursive ancestor walk at the root.
	 */
	public List<HumanSystem> getFathersList()
	{
		return new ArrayList<HumanSystem>();
	}
	
	public void disposeGephi()
	{
		gephiNode = null;
	}
	
	@Override
	public Map<Node,Node> getEdgesWithRespectTo(Class<?> clazz)
	{
		return new HashMap<Node, Node>();
	}


	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) {
		// Delegates with every class allowed, as given by NodeSearch.allowAllClasses.
		return SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}



	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale,Map<Class<?>, Boolean> allowed) 
	{
		// Returns an empty list whatever the filter, because a root has no father to point to.
		List<Edge> edges = new  ArrayList<Edge>(); 
		return edges;
	}



	/**
	 * These variants all call getNodeEdges virtually, so a subclass that overrides getNodeEdges
	 * changes all of them.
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

	/**
	 * Empty here, which is the base case when HumanTissue collects edges up through its fathers.
	 */
	public List<Edge> getNodeEdges(GraphModel graphModel)
	{
		List<Edge> edges = new ArrayList<Edge>();
		return edges;
	}


}
