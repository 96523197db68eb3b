/*
 * Stores one disease from a CSV column headed DISEASE, linked to body systems and protein types
 * through linkages. Initialize and isMatch both remove all whitespace and drop the first and last
 * character, so stored names and lookups are trimmed the same way. Link runs once per CSV row and
 * fills the two maps. SparseOriginalRepresentation later turns those maps into weighted Gephi
 * edges to systems, their tissue ancestors, protein classes and types, each kind allowed or not by
 * the allowed-classes map. It reads this node through getGephiNode, so initializeForGephi must run
 * before edges are built.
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

public class Disease implements StructuredAsGraph, CSVDataEntity, GraphForGephi{
	/**
	 * Weight given to every edge between this disease and a system or tissue.
	 */
	public static float BindingStrenghtWeightToTissue=0.5f;
	/**
	 * Weight given to every edge to a protein class or protein type.
	 */
	public static float BindingStrenghtWeightToProteinClass=0.5f;
	protected String Disease;
	/**
	 * Linkages seen for each protein type across all rows; the HashSet drops repeated linkages.
	 */
	protected Map<ProteinType,HashSet<Linkage>>proteinType;
    protected Map<HumanSystem,HashSet<Linkage>>RelatesTo;
	public boolean matchType(String csvHeader) {
		return csvHeader.equalsIgnoreCase("DISEASE");
	}
	public Disease(){
		RelatesTo=new HashMap<HumanSystem,HashSet<Linkage>>();
		proteinType=new HashMap<ProteinType,HashSet<Linkage>>();
	}
	public void Initialize(String value, List<StructuredAsGraph> nodeList) {
		// A value shorter than two characters after whitespace removal makes substring throw
		// StringIndexOutOfBoundsException. For example, a value of quote, Flu A, quote becomes
		// FluA once the spaces and the outer characters are gone.
		value=value.replaceAll("\\s+", "");
		Disease=value.substring(1, value.length()-1);
		nodeList.add(this);
	}
	public void Link(Object[] obj, List<StructuredAsGraph> nodeList) {
		HumanSystem h=null;
		Linkage l=null;
		Glycan g=null;
		Disease d=null;
		ProteinType p=null;
		// Each type is matched once in an else-if chain, and the last object of a type in the row
		// wins. The Disease found is the row's disease object, not necessarily this one.
		for (int i=0; i<obj.length; i++){
			if (obj[i] instanceof HumanSystem){
				h = (HumanSystem) obj[i];
			} else if (obj[i] instanceof Linkage){
				l = (Linkage) obj[i];
			} else if (obj[i] instanceof Glycan){
				g = (Glycan) obj[i];
			} else if (obj[i] instanceof Disease){
				d = (Disease) obj[i];
			} else if (obj[i] instanceof ProteinType){
				p = (ProteinType) obj[i];
			}
		}
		// A row needs a system, a linkage and a disease. The protein type may be missing, and is
		// then not stored.
		if (h!=null && l!=null && d!=null){
			if (RelatesTo.get(h)==null){
				RelatesTo.put(h, new HashSet<Linkage>());
			}
			RelatesTo.get(h).add(l);
			if (p!=null){
				if (proteinType.get(p)==null){
					proteinType.put(p, new HashSet<Linkage>());
				}
				proteinType.get(p).add(l);
			}
		} else {
			throw new IllegalArgumentException("The input data is incorrect.");
		}
	}
	public String getNodeValue() {
		return Disease;
	}
	/**
	 * Uses the same trimming as Initialize, but returns false instead of throwing when fewer than
	 * two characters remain.
	 */
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList) {
		value=value.replaceAll("\\s+", "");
		if (value.length()>=2){
			value=value.substring(1, value.length()-1);
			return Disease.equalsIgnoreCase(value);
		}
		return false;
	}

	// ============== GRAPH FOR GEPHI ====================================
	protected Node gephiNode=null;
	public void initializeForGephi(Integer id,
			GraphModel graphModel) {
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(Disease);
	}
	public Node getGephiNode(){
		return gephiNode;
	}
	public void disposeGephi() {
		this.gephiNode=null;
	}
	public Map<Node, Node> getEdgesWithRespectTo(Class<?> clazz) {
		return new HashMap<Node, Node>();
	}

	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel,
			Float ArrowScale) {
		return this.SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel,
			Float ArrowScale, Map<Class<?>, Boolean> allowed) {
		List<Edge> edges = new ArrayList<Edge>();
		// A missing map key compares unequal to Boolean.TRUE, so an absent class counts as not
		// allowed. No edges are made when diseases are not allowed or the name is empty.
		if (allowed.get(Disease.class)==Boolean.TRUE && !this.Disease.isEmpty()){
			for (HumanSystem object : this.RelatesTo.keySet()){
				List<HumanSystem> fathers=object.getFathersList();
				if (allowed.get(HumanTissue.class)==Boolean.TRUE){
					// This edge runs from the system to the disease, while the tissue-ancestor
					// edges below run from the disease to the ancestor.
					Edge edge = graphModel.factory().newEdge(object.getGephiNode(), this.getGephiNode());
					edge.setWeight(BindingStrenghtWeightToTissue);
					edges.add(edge);
				}
				// Only ancestors that are HumanTissue get an edge. A system with two tissue
				// ancestors gives three edges when tissue is allowed: one to the system and two to
				// the ancestors.
				for (int i=0; i<fathers.size(); i++){
					if (fathers.get(i) instanceof HumanTissue){
						if (allowed.get(HumanTissue.class)==Boolean.TRUE){
							Edge edge = graphModel.factory().newEdge(this.getGephiNode(), fathers.get(i).getGephiNode());
							edge.setWeight(BindingStrenghtWeightToTissue);
							edges.add(edge);
						}
					}
				}
			}
			// Links to both the parent class and the type itself.
			for (ProteinType p : this.proteinType.keySet()){
				if  (allowed.get(ProteinClass.class)==Boolean.TRUE){
					// Needs a non-null parent for the protein type whenever protein classes are
					// allowed.
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getFather().getGephiNode());
					edge.setWeight(BindingStrenghtWeightToProteinClass);
					edges.add(edge);
				}
				if  (allowed.get(ProteinType.class)==Boolean.TRUE){
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getGephiNode());
					edge.setWeight(BindingStrenghtWeightToProteinClass);
					edges.add(edge);
				}
			}
			return edges;
		}
		return edges;
	}

	/**
	 * This variant and the ones below ignore their arguments and return a new empty list from
	 * getNodeEdges.
	 */
	public List<Edge> SparseForAllRepresentation(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}
	public List<Edge> SparseCompleteGraph(Map<Class<?>,Class<?>> weights,GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_and_Disease_toTissue(
			GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}
	public List<Edge> SparseOriginalRepresentationWithDisease_Glycan_toTissue(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}
	public List<Edge> SparseOriginalRepresentationWithDisease(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}

	public List<Edge> SparseForGlycanRepresentation(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}

	public List<Edge> SparseForProteinRepresentation(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}

	public List<Edge> SparseForDiseaseRepresentation(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}

	public List<Edge> SparseOriginalRepresentation_OLD(GraphModel graphModel) {
		return this.getNodeEdges(graphModel);
	}
	public List<Edge> getNodeEdges(GraphModel graphModel) {
		return new ArrayList<Edge>();	}


}
