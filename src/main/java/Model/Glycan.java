/*
 * Stores one glycan from a CSV column headed GLYCAN, together with the systems, protein types and
 * disease bindings named in its rows. For each row, Link records the system and linkage and, if
 * present, the protein type. When the row also names a disease and a protein, Link adds a pair of
 * protein type and strength reference under that disease and protein. SparseOriginalRepresentation
 * emits weighted edges to systems, tissue ancestors, protein classes and types. It then adds one
 * edge per disease, weighted by the best averaged, scaled strength among that disease's proteins,
 * with a text trace of the sum stored on the edge. The strength references are read only while
 * edges are built, so their protein slots must be linked and filled by then.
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

public class Glycan implements StructuredAsGraph, CSVDataEntity, GraphForGephi{
	/**
	 * Weight given to every edge from this glycan to a system or tissue.
	 */
	public static float BindingStrenghtWeightToTissue=0.5f;
	/**
	 * Weight given to every edge to a protein class or protein type.
	 */
	public static float BindingStrenghtWeightToProteinClass=0.5f;
	protected String GlycanName;
    protected Map<HumanSystem,HashSet<Linkage>>RelatesTo;
	protected Map<ProteinType,HashSet<Linkage>>proteinType;
	/**
	 * Disease to protein to a list of (protein type, strength reference) pairs. The list keeps
	 * repeats, so a row seen twice adds the same pair twice and counts it twice in the average.
	 */
	protected Map<Disease,Map<Protein,List<Pair<ProteinType,BindingStrenghtReference>>>> CarboBinding;
	public boolean matchType(String csvHeader) {
		return csvHeader.equalsIgnoreCase("GLYCAN");
	}
	public Glycan(){
		RelatesTo=new HashMap<HumanSystem,HashSet<Linkage>>();
		proteinType=new HashMap<ProteinType,HashSet<Linkage>>();
		CarboBinding=new HashMap<Disease,Map<Protein,List<Pair<ProteinType,BindingStrenghtReference>>>>();
	}
	public void Initialize(String value, List<StructuredAsGraph> nodeList) {
		// Only whitespace is removed; unlike Disease, no outer characters are dropped.
		value=value.replaceAll("\\s+", "");
		GlycanName = value;
		nodeList.add(this);
	}
	public void Link(Object[] obj, List<StructuredAsGraph> nodeList) {
		HumanSystem h=null;
		Linkage l=null;
		Glycan g=null;
		Disease d=null;
		Protein p=null;
		ProteinType pt=null;
		BindingStrenghtReference s=null;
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
				pt = (ProteinType) obj[i];
			} else if (obj[i] instanceof BindingStrenghtReference){
				s = (BindingStrenghtReference) obj[i];
			} else if (obj[i] instanceof Protein){
				p = (Protein) obj[i];
			}
		}
		// A row must name a system, a linkage and a glycan, or it is rejected.
		if (h!=null && l!=null && g!=null){
			if (RelatesTo.get(h)==null){
				RelatesTo.put(h, new HashSet<Linkage>());
			}
			RelatesTo.get(h).add(l);
			// A row without a protein type stores none.
			if (pt!=null){
				if (proteinType.get(pt)==null){
					proteinType.put(pt, new HashSet<Linkage>());
				}
				proteinType.get(pt).add(l);
			}
			// Without both a disease and a protein, the row stores only its system, linkage and
			// protein type.
			if (d != null && p!= null){
				// Three branches (new disease, new protein under a known disease, known protein)
				// each end by appending one pair. So every list created here holds at least one
				// entry.
				if (CarboBinding.get(d)==null){
					Map<Protein,List<Pair<ProteinType,BindingStrenghtReference>>> mp=new HashMap<Protein,List<Pair<ProteinType,BindingStrenghtReference>>>();
					mp.put(p, new ArrayList<Pair<ProteinType,BindingStrenghtReference>>());
					if (s==null){
						// Without a strength column, the pair falls back to the reference node
						// found by an empty search value, and without that node the row is
						// rejected.
						s=(BindingStrenghtReference)NodeSearch.search("", BindingStrenghtReference.class, nodeList);
						if (s==null){
							throw new java.lang.AssertionError("Missing BindingStrength", null);
						}
					}
					mp.get(p).add(new Pair<ProteinType,BindingStrenghtReference>(pt,s));
					CarboBinding.put(d, mp);
				} else {
					Map<Protein,List<Pair<ProteinType,BindingStrenghtReference>>>mp=CarboBinding.get(d);
					if (mp.get(p)==null){
						mp.put(p, new ArrayList<Pair<ProteinType,BindingStrenghtReference>>());
						if (s==null){
							s=(BindingStrenghtReference)NodeSearch.search("", BindingStrenghtReference.class, nodeList);
							if (s==null){
								throw new java.lang.AssertionError("Missing BindingStrength", null);
							}
						}
						(mp.get(p)).add(new Pair<ProteinType,BindingStrenghtReference>(pt,s));
					} else {
						if (s==null){
							s=(BindingStrenghtReference)NodeSearch.search("", BindingStrenghtReference.class, nodeList);
							if (s==null){
								throw new java.lang.AssertionError("Missing BindingStrength", null);
							}
						}
						(mp.get(p)).add(new Pair<ProteinType,BindingStrenghtReference>(pt,s));
					}
				}
			}
		} else {
			throw new IllegalArgumentException("The input data is incorrect.");
		}
	}
	public String getNodeValue() {
		return GlycanName;
	}
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList) {
		value=value.replaceAll("\\s+", "");
		return GlycanName.equalsIgnoreCase(value);
	}

	// ============== GRAPH FOR GEPHI ====================================
	protected Node gephiNode=null;
	public void initializeForGephi(Integer id,
			GraphModel graphModel) {
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(GlycanName);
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
		if  (allowed.get(Glycan.class)==Boolean.TRUE){
			for (HumanSystem object : this.RelatesTo.keySet()){
				List<HumanSystem> fathers=object.getFathersList();
				if (allowed.get(HumanTissue.class)==Boolean.TRUE){
					// Unlike in Disease, the system edge points away from the glycan, the same way
					// as the ancestor edges.
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), object.getGephiNode());
					edge.setWeight(Glycan.BindingStrenghtWeightToTissue);
					edges.add(edge);
				}
				for (int i=0; i<fathers.size(); i++){
					if (fathers.get(i) instanceof HumanTissue){
						if (allowed.get(HumanTissue.class)==Boolean.TRUE){
							Edge edge = graphModel.factory().newEdge(this.getGephiNode(), fathers.get(i).getGephiNode());
							edge.setWeight(Glycan.BindingStrenghtWeightToTissue);
							edges.add(edge);
						}
					}
				}
			}
			for (ProteinType p : this.proteinType.keySet()){
				if  (allowed.get(ProteinClass.class)==Boolean.TRUE){
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getFather().getGephiNode());
					edge.setWeight(Glycan.BindingStrenghtWeightToProteinClass);
					edges.add(edge);
				}
				if  (allowed.get(ProteinType.class)==Boolean.TRUE){
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getGephiNode());
					edge.setWeight(Glycan.BindingStrenghtWeightToProteinClass);
					edges.add(edge);
				}
			}
			if  (allowed.get(Disease.class)==Boolean.TRUE){
				for (Disease disease : this.CarboBinding.keySet()){
					// Diseases with an empty name get no edge.
					if (!disease.getNodeValue().isEmpty()){
						// The best average starts at 0. A disease whose averages are all zero or
						// below still gets an edge of weight 0 with an empty best line.
						Float maxg=0.0f;
						String thisEdge="";
						String bestLine="";
						Map<Protein,List<Pair<ProteinType,BindingStrenghtReference>>> proteinSet=this.CarboBinding.get(disease);
						for (Protein protein : proteinSet.keySet()){
							// Each trace line reads attachment, then disease, then glycan,
							// followed by the per-pair terms and their average.
							String thisLine= protein.AttachmentInProtein+" <TO> "+disease.getNodeValue()+" <TO> "+this.getNodeValue()+" => (";
							Float df = 0.0f;
							Float tf = 0.0f;
							List<Pair<ProteinType,BindingStrenghtReference>> bl=proteinSet.get(protein); 
							// Each pair adds its scaled average to df and 1 to tf. Two pairs with
							// averages 0.4 and 0.8 and ArrowScale 2 give df 2.4 and tf 2, so 1.2.
							for (int i=0; i<bl.size(); i++){
								Pair<ProteinType,BindingStrenghtReference> mp=bl.get(i);
								df=df+mp.getRight().DfloatValue(mp.getLeft(), protein, ArrowScale);
								tf=tf+1.0f;
								thisLine=thisLine+mp.getRight().floatValue(mp.getLeft(), protein).toString()+"*"+ArrowScale.toString()+"+";
							}
							// Removes the trailing plus sign; Link never leaves a list empty, so
							// at least one term precedes it.
							thisLine=thisLine.substring(0, thisLine.length()-1);
							thisLine=thisLine+") / "+tf.toString()+" = "+ Float.valueOf(df/tf).toString();
							thisEdge=thisEdge+thisLine+
												  System.getProperty("line.separator")+
												  System.getProperty("line.separator");
							// The strict comparison keeps the first protein reached when two have
							// equal averages.
							if (maxg<(df/tf)){
								maxg=df/tf;
								bestLine=thisLine;
							}
						}
						// The edge weight is the best protein's average. The attribute holds that
						// value, the best line, and the lines for all proteins.
						Edge edge = graphModel.factory().newEdge(this.gephiNode, disease.getGephiNode());
						edge.setWeight(maxg);
						Triplet<Float,String,String> proteinDiseaseInfo=
								new Triplet<Float,String,String>(maxg, bestLine,thisEdge);
						edge.setWeight(maxg);
						edge.getAttributes().setValue("GDEdgeInfo", proteinDiseaseInfo.serialize());
						edges.add(edge);
					}
				}
				return edges;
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
