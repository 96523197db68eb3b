/*
 * Holds one protein type value from a column headed PROTEIN and links it to a ProteinClass node
 * keyed by the value's first three characters. It also records, for each HumanSystem, the set of
 * Linkage objects seen with it. Initialize must run first, because it sets the value and the class
 * that Link and the edge builder use. Link then fills RelatesTo row by row and forwards each row
 * to the class. For drawing, initializeForGephi makes the Gephi node, and
 * SparseOriginalRepresentation turns the class link and each related system into weighted edges,
 * filtered by a map of allowed classes.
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

import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;

public class ProteinType implements StructuredAsGraph, CSVDataEntity, GraphForGephi
{
	@Override
	public boolean matchType(String csvHeader)
	{
		// The comparison ignores case, so a header of Protein or protein also selects this type.
		return csvHeader.equalsIgnoreCase("PROTEIN");
	}
	
	protected ProteinClass proteinClass;
	protected String ProteinType;
	/**
	 * Keyed by system; the HashSet keeps each Linkage once per system, so a repeated row adds
	 * nothing.
	 */
	protected Map<HumanSystem,HashSet<Linkage>> RelatesTo;
	
	public ProteinType()
	{
		RelatesTo=new HashMap<HumanSystem,HashSet<Linkage>>();
	}
	
	public ProteinClass getFather()
	{
		return proteinClass;
	}

	
	@Override
	public void Initialize(String value, List<StructuredAsGraph> nodeList) 
	{
		ProteinType=value;
		// The class is looked up before this node is added to nodeList, so the search can only
		// find an existing ProteinClass. Example: value ABC12 uses the key ABC, while a value
		// shorter than three characters makes substring throw.
		ProteinClass actual=(ProteinClass)NodeSearch.search(value.substring(0,3), ProteinClass.class, nodeList);
		if(actual==null)
		{
			actual=new ProteinClass();
			actual.Initialize(value.substring(0,3), nodeList);
		}
		proteinClass=actual;
		nodeList.add(this);
	}

	@Override
	public void Link(Object[] obj,List<StructuredAsGraph> nodeList) 
	{
		
		HumanSystem h=null;
		Linkage l=null;
		Glycan g=null;
		Disease d=null;
		
		// Sorts the row's objects by type. If a type appears twice the later one wins, and null
		// entries or other types fail every instanceof and are ignored.
		for(int i=0;i<obj.length;i++)
		{
			if(obj[i] instanceof HumanSystem)
			{
				h=(HumanSystem) obj[i];
			}
			else if(obj[i] instanceof Linkage)
			{
				l=(Linkage) obj[i];
			}
			else if(obj[i] instanceof Glycan)
			{
				g=(Glycan) obj[i];
			}
			else if(obj[i] instanceof Disease)
			{
				d=(Disease) obj[i];
			}
		}
		// A HumanSystem, a Linkage and a Glycan are all required, otherwise
		// IllegalArgumentException is thrown. When all are present, the Linkage is filed under the
		// system, creating the set on first use, and the whole row is passed on to the parent
		// class.
		if(h!=null && l!=null && g!=null)
		{
			if(RelatesTo.get(h)==null)
				RelatesTo.put(h, new HashSet<Linkage>());
				RelatesTo.get(h).add(l);
				proteinClass.Link(obj,nodeList);
		}
		else
			throw new IllegalArgumentException("The input data is incorrect.");
		
	}

	
	
	@Override
	public String getNodeValue() 
	{
		return ProteinType;
	}

	@Override
	public boolean isMatch(String value,List<StructuredAsGraph> nodeList) 
	{
		return ProteinType.equalsIgnoreCase(value);
	}

	protected Node gephiNode=null;
	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel) 
	{
		gephiNode=graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(this.ProteinType);
	}

	
	@Override
	public Node getGephiNode() 
	{
		return gephiNode;
	}

	public void disposeGephi() 
	{
		gephiNode=null;
	}

	@Override
	public Map<Node,Node> getEdgesWithRespectTo(Class<?> clazz)
	{
		Map<Node,Node> retval=new HashMap<Node,Node>();
		return retval;
	}
	
	
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) 
	{
		return SparseOriginalRepresentation(graphModel,ArrowScale,NodeSearch.allowAllClasses()); 
	}

	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel,Float ArrowScale, Map<Class<?>, Boolean> allowed) 
	{
		List<Edge> edges=new ArrayList<Edge>();
		
		// Only entries holding the Boolean.TRUE instance count, and a class absent from the map
		// counts as not allowed. So when ProteinType is not allowed the list comes back empty.
		// initializeForGephi must already have run on this node, its class and each related
		// system.
		if(allowed.get(ProteinType.class)==Boolean.TRUE)
		{
			if(allowed.get(ProteinClass.class)==Boolean.TRUE)
			{
				Edge edge=graphModel.factory().newEdge(this.getGephiNode(), proteinClass.getGephiNode());
				edge.setWeight(HumanTissue.BindingStrenghtWeightToFathers);
				edges.add(edge);
			}
			for (HumanSystem system : RelatesTo.keySet()) 
			{
				List<HumanSystem> fathers=system.getFathersList();
				
				// The direct edge to each related system is also gated on HumanTissue being
				// allowed. A father gets an extra edge, at the same tissue weight, only when it is
				// a HumanTissue instance.
				if(allowed.get(HumanTissue.class)==Boolean.TRUE)
				{
					Edge edge=graphModel.factory().newEdge(this.getGephiNode(), system.getGephiNode());
					edge.setWeight(Protein.BindingStrenghtWeightToTissue);
					edges.add(edge);
				}
				
				for(int i=0;i<fathers.size();i++)
				{
					if(fathers.get(i) instanceof HumanTissue && allowed.get(HumanTissue.class)==Boolean.TRUE)
					{
						Edge edge=graphModel.factory().newEdge(this.getGephiNode(), fathers.get(i).getGephiNode());
						edge.setWeight(Protein.BindingStrenghtWeightToTissue);
						edges.add(edge);
					}
				}
			}	
			return edges;
		}
		
		return edges;
	}
	
	public List<Edge> SparseForAllRepresentation(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	
	public List<Edge> SparseCompleteGraph(Map<Class<?>,Class<?>> weights,GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	
	@SuppressWarnings("unused")
	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_and_Disease_toTissue(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	@SuppressWarnings("unused")
	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_toTissue(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	@SuppressWarnings("unused")
	public List<Edge> SparseOriginalRepresentationWithDisease(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	public List<Edge> SparseForGlycanRepresentation(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	public List<Edge> SparseForProteinRepresentation(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseForDiseaseRepresentation(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	
	public List<Edge> SparseOriginalRepresentation_OLD(GraphModel graphModel)
	{
		return getNodeEdges(graphModel);
	}
	
	
	//Method to get Edges to/from current Node
	public List<Edge> getNodeEdges(GraphModel graphModel)
	{
		List<Edge> edges=new ArrayList<Edge>();
		
		return edges;
	}
	

}
