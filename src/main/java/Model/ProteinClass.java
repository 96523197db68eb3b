/*
 * Models a protein class column from the CSV data. It records which human systems each linked row
 * pairs it with, then emits edges from its Gephi node to those systems and to their HumanTissue
 * ancestors. initializeForGephi must run before SparseOriginalRepresentation, which reads the
 * node, and edge weights come from the static tissue weight in Protein.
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

public class ProteinClass implements StructuredAsGraph,CSVDataEntity, GraphForGephi {

	/**
	 * Value from the CSV cell, used as node value, match key and Gephi label; null until
	 * Initialize runs.
	 */
	protected String ProteinClass;
	protected Map<HumanSystem,HashSet<Linkage>> RelatesTo;

	@Override
	public boolean matchType(String csvHeader){
		// Claims the CSV column whose header is PROTEIN, with case ignored.
		return (csvHeader.equalsIgnoreCase("PROTEIN"));
	}

	public ProteinClass(){
		RelatesTo = new HashMap<HumanSystem, HashSet<Linkage>>();
	}

	@Override
	public void Initialize(String value, List<StructuredAsGraph> nodeList) {
		ProteinClass = value;
		nodeList.add(this);
	}	

	/**
	 * Recognizes arguments by runtime type, with a later element of the same type replacing an
	 * earlier one; a Disease is recognized but not stored.
	 */
	@Override
	public void Link(Object[] obj, List<StructuredAsGraph> nodeList) {
		HumanSystem h = null;
		Linkage l = null;
		Glycan g = null;
		Disease d = null;

		for (int i = 0; i < obj.length ; i++){
			if (obj[i] instanceof HumanSystem ){
				h = (HumanSystem)obj[i];
			}else if(obj[i] instanceof Linkage){
				l = (Linkage)obj[i];
			}else if(obj[i] instanceof Glycan){
				g = (Glycan)obj[i];
			}else if(obj[i] instanceof Disease){
				d = (Disease)obj[i];
			}
		}

		// HumanSystem, Linkage and Glycan must all be present, otherwise the row is rejected;
		// repeated linkages for a system collapse in the set.
		if(h!= null && l!=null && g!=null){
			if(RelatesTo.get(h) == null){
				RelatesTo.put(h, new HashSet<Linkage>());
			}
			RelatesTo.get(h).add(l);
		}else{
			throw new IllegalArgumentException("The input data is incorrect.");
		}
	}

	@Override
	public String getNodeValue() {
		return ProteinClass;
	}

	@Override
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList) {
		return ProteinClass.equalsIgnoreCase(value);
	}

	protected Node gephiNode = null;
	
	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel) {
		gephiNode = graphModel.factory().newNode(id.toString());
		
		gephiNode.getNodeData().setLabel(ProteinClass);
		
	}

	@Override
	public Node getGephiNode() {
		return gephiNode;
	}

	public void disposeGephi (){
		gephiNode = null;
	}

	@Override
	public Map<Node, Node> getEdgesWithRespectTo(Class<?> clazz) {
		
		// Returns a new empty map for every class.
		Map<Node,Node> emap = new HashMap<Node, Node>();

		return emap;
	}
	
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) {
		return SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}
	
	/**
	 * Builds edges only when ProteinClass and HumanTissue are both allowed; a class missing from
	 * allowed counts as disallowed, since get returns null.
	 */
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale, Map<Class<?>,Boolean> allowed) {
		List<Edge> edges = new ArrayList<Edge>();

		
		if(allowed.get(ProteinClass.class) == Boolean.TRUE)
		for(HumanSystem s : RelatesTo.keySet()){
			List<HumanSystem> fathers = s.getFathersList();

			if(allowed.get(HumanTissue.class) == Boolean.TRUE){
				Edge edge = graphModel.factory().newEdge(this.getGephiNode(), s.getGephiNode());
				edge.setWeight(Protein.BindingStrenghtWeightToTissue);
				edges.add(edge);
			}
			
			// Besides the direct system edge, each HumanTissue ancestor gets its own edge with the
			// same weight.
			for(int ki = 0; ki < fathers.size(); ki++){
				if(fathers.get(ki) instanceof HumanTissue && allowed.get(HumanTissue.class) == Boolean.TRUE){
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), fathers.get(ki).getGephiNode());
					edge.setWeight(Protein.BindingStrenghtWeightToTissue);
					edges.add(edge);
				}
			}
		}
		
		
		
		return edges;
	}

	/**
	 * Each of these representation variants ignores its arguments and delegates to getNodeEdges,
	 * so each returns a new empty list.
	 */
	public List<Edge> SparseForAllRepresentation(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseCompleteGraph(Map<Class<?>,
			Class<?>> weights, GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_and_Disease_toTissue(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_toTissue(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseForGlycanRepresentation(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseForProteinRepresentation(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseForDiseaseRepresentation(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentation_OLD(GraphModel graphModel){
		return getNodeEdges(graphModel);
	}

	// a protein class contributes no edges of its own here
	public List<Edge> getNodeEdges(GraphModel graphModel){
		List<Edge> edges = new ArrayList<Edge>();

		return edges;
	}

}
