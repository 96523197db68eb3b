/*
 * Models a named node below a HumanSystem in a hierarchy given as a bracketed comma list, root
 * first, and links each node to its parent through a fathers set. Initialize registers the last
 * name in the shared node list. It then walks the earlier names from right to left, reusing or
 * creating each node and attaching it as the father of the one after it. getFathersList and
 * getNodeEdges recurse up those fathers, and the edge methods turn the result into weighted Gephi
 * edges, so initializeForGephi must already have run on every node involved.
 */
package Model;

import CSVParser.CSVDataEntity;

import QuanoVia.NodeSearch;
import QuanoVia.StructuredAsGraph;

import PelsaVia.GraphForGephi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class HumanTissue extends  HumanSystem implements StructuredAsGraph,CSVDataEntity,GraphForGephi
{
	
	/**
	 * Weight of every edge this class builds towards a father or ancestor; it is public and
	 * static, so changing it affects all tissues at once.
	 */
	public static float BindingStrenghtWeightToFathers = 0.3f;
	
	//Contains the value of the vertex
	protected String SystemName;
	
	//References to the fathers
	protected Set<HumanSystem> fathers;
	
	
	@Override
	public boolean matchType(String csvHeader) 
	{
		// Claims CSV columns headed SOURCE, in any case.
		return csvHeader.equalsIgnoreCase("SOURCE");
	}
	
	public HumanTissue()
	{
		fathers = new HashSet<HumanSystem>();
	}
	
	@Override
	public void addFather(HumanSystem father)
	{
		fathers.add(father);
	}
	
	@Override
	public Set<HumanSystem> getFather()
	{
		return fathers;
	}
	
	
	@Override
	public void Initialize(String value,List<StructuredAsGraph> nodeList)
	{
		value = value.replaceAll("\\s+",""); //get rid of the spaces
		String[] allParts = value.split(",");
		// Same stripping as isMatch: "[Nervous,Brain,Cortex]" becomes Nervous, Brain and Cortex.
		if(allParts.length > 1)
		{
			allParts[0] = allParts[0].substring(1, allParts[0].length());
			allParts[allParts.length-1] = allParts[allParts.length-1].substring(0, (allParts[allParts.length-1].length()-1));
		}
		
		
		// The last name is this node's own; if a tissue with that name already exists, that
		// existing node becomes last and receives the father link below instead of this one.
		SystemName = allParts[allParts.length-1];
		HumanSystem actual = null;
		HumanSystem last = (HumanTissue)  NodeSearch.search(allParts[allParts.length-1], HumanTissue.class, nodeList);
		if(last == null)
		{
			nodeList.add(this);
			last = this;
		}
		
		
		// Walks right to left so each name becomes the father of the name after it. For
		// Nervous,Brain,Cortex: at i=1 it finds or makes tissue Brain and sets it as Cortex's
		// father, then at i=0 it finds or makes system Nervous and sets it as Brain's father.
		for (int i = allParts.length - 2;i >= 0;--i)
		{
			// The lookup is by HumanTissue.class even for index 0; search also accepts a supertype,
			// so an existing root system is found too. A new node is created only for a new name.
			actual = (HumanSystem) NodeSearch.search(allParts[i], HumanTissue.class, nodeList);
			if(actual == null)
			{
				if(HumanSystem.isHumanSystem(allParts[i], i))
					actual = new HumanSystem();
				else
					actual  = new HumanTissue();
					
				// A new node receives only its own name, so it registers itself in the node list;
				// a new HumanSystem takes its single-name path.
				actual.Initialize(allParts[i],nodeList);
			}
			last.addFather(actual);
			last = actual;
			actual = null;
		}
		
	}


	/**
	 * Takes no node list, so it overloads rather than overrides; calls that pass a node list reach
	 * the inherited empty Link.
	 */
	public void Link(Object[] obj) 
	{
		//Human Tissue can not link anything up.... :)
	}

	@Override
	public String getNodeValue()
	{
		return SystemName;
	}

	@Override
	public boolean isMatch(String value,List<StructuredAsGraph> nodeList)
	{
		value = value.replaceAll("\\s+",""); //get rid of the spaces
		String[] allParts = value.split(",");
		if(allParts.length > 1)
		{
			allParts[0] = allParts[0].substring(1, allParts[0].length());
			allParts[allParts.length-1] = allParts[allParts.length-1].substring(0, (allParts[allParts.length-1].length()-1));
		}

		// Same rule as HumanSystem.isMatch, except that the earlier names are looked up as
		// tissues.
		boolean isEqual = (SystemName.equalsIgnoreCase(allParts[allParts.length-1]));
		for(int i = 0;i < allParts.length-1 && isEqual;i++)
			if(NodeSearch.search(allParts[i], HumanTissue.class, nodeList) == null) isEqual = false;
		return isEqual;
	}


	
	/**
	 * Hides the superclass field; initializeForGephi sets it and getNodeEdges reads it directly.
	 */
	protected Node gephiNode = null;
	
	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel)
	{
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(SystemName);
	}

	@Override
	public Node getGephiNode() 
	{
		return gephiNode;
	}
	
	
	@Override
	public void disposeGephi()
	{
		gephiNode = null;
	}
	
	@Override
	public List<HumanSystem> getFathersList()
	{
		// Direct fathers come first, then each father's own ancestor list, so Cortex under Brain
		// under Nervous gives [Brain, Nervous]; because it is a list, an ancestor reached by two
		// paths appears twice.
		List<HumanSystem> fl = new ArrayList<HumanSystem>();
		if(fathers.size() > 0)
		{
			for(HumanSystem father:fathers)	
				fl.add(father);
			for(HumanSystem father:fathers)
				fl.addAll(father.getFathersList());
			return fl;
		}
		return fl;
	}



	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) {
		return SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}



	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale,Map<Class<?>, Boolean> allowed) 
	{
		List<Edge> edges = new  ArrayList<Edge>(); 
		// A missing or false entry for HumanTissue yields no edges; the map value must be
		// Boolean.TRUE.
		if(allowed.get(HumanTissue.class) == Boolean.TRUE)
			if(this.fathers.size() > 0)
			{
				// This local list of all ancestors hides the field, so an edge goes to each
				// ancestor and not only to direct fathers: Cortex gets edges to both Brain and
				// Nervous.
				List<HumanSystem> fathers = getFathersList();
				for(int i = 0;i < fathers.size();i++)
					if(allowed.get(HumanSystem.class) == Boolean.TRUE)
					{
						Edge edge = graphModel.factory().newEdge(getGephiNode(), fathers.get(i).getGephiNode());
						edge.setWeight(BindingStrenghtWeightToFathers);
						edges.add(edge);
					}
				return edges;
			}
		return edges;
	}



	@Override
	public List<Edge> SparseForDiseaseRepresentation(GraphModel graphModel) {
		return getNodeEdges(graphModel);
	}

	@Override
	public List<Edge> SparseOriginalRepresentation_OLD(GraphModel graphModel) 
	{
		return getNodeEdges(graphModel);
	}

	@Override
	public List<Edge> getNodeEdges(GraphModel graphModel)
	{
		List<Edge> edges = new ArrayList<Edge>();
		// Builds edges from this node to each direct father, then adds each father's own edges, so
		// the whole chain up to the root is drawn; a father reached by two paths has its edges
		// added twice.
		if(fathers.size() > 0)
		{
			for(HumanSystem father:fathers)
			{
				// Reads gephiNode directly, so initializeForGephi must have run on this node and
				// on its fathers first.
				Edge newEdge = graphModel.factory().newEdge(gephiNode, father.getGephiNode());
				newEdge.setWeight(BindingStrenghtWeightToFathers);
				edges.add(newEdge);
			}
			for(HumanSystem father:fathers)
				edges.addAll(father.getNodeEdges(graphModel));
			return edges;
		}
		return edges;
	}


}
