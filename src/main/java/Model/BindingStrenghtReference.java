/*
 * Keeps a strength total and a count for each protein and protein type under one reference value,
 * read from a CSV column headed NUMBER. Initialize stores the value and adds the node to the
 * shared node list. Each Link call then opens a slot for one protein and type, seeded with the
 * baseline strength and a zero count. The add methods change strengths only for slots that already
 * exist, and floatValue(pt, p) divides strength by count to give an average. As a Gephi node it is
 * labelled with its strength map but adds no edges.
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

public class BindingStrenghtReference implements StructuredAsGraph, CSVDataEntity, GraphForGephi{
	/**
	 * Seed strength for each new slot. It is small but above zero, so floatValue(pt, p) returns
	 * this baseline while the count is still zero.
	 */
	public static Float StrengthBaseline = 0.00000001f;
	protected String Reference;
    /**
     * Number of counted additions per protein and type, used as the divisor for the average in
     * floatValue(pt, p).
     */
    protected Map<Protein,Map<ProteinType, Float>> TotalV;
    /**
     * Summed strength per protein and type; a missing inner entry means Link never ran for that
     * pair, and the add methods then skip it.
     */
    protected Map<Protein,Map<ProteinType, Float>> Strength;
	public boolean matchType(String csvHeader) {
		return csvHeader.equalsIgnoreCase("NUMBER");
	}
	public BindingStrenghtReference(){
		Strength=new HashMap<Protein,Map<ProteinType, Float>>();
		TotalV=new HashMap<Protein,Map<ProteinType, Float>>();
	}
	public void Initialize(String value, List<StructuredAsGraph> nodeList) {
		Reference = value;
		nodeList.add(this);
	}
	/**
	 * Keeps the last Protein and the last ProteinType found in the row, and rejects a row with no
	 * protein. The type may stay null and is then stored under a null key. Linking the same pair
	 * again resets it to the baseline strength and a zero count.
	 */
	public void Link(Object[] obj, List<StructuredAsGraph> nodeList) {
		Protein p=null;
		ProteinType pt=null;
		for (int i=0; i<obj.length; i++){
			if (obj[i] instanceof Protein)
				p = (Protein) obj[i];
			if (obj[i] instanceof ProteinType)
				pt = (ProteinType) obj[i];
		}
		if (p==null){
			throw new IllegalArgumentException("The input data is incorrect.");
		}
		if (Strength.get(p)==null){
			Strength.put(p, new HashMap<ProteinType,Float>());
		}
		if (TotalV.get(p)==null){
			TotalV.put(p, new HashMap<ProteinType,Float>());
		}
		Strength.get(p).put(pt, BindingStrenghtReference.StrengthBaseline);
		TotalV.get(p).put(pt, 0.0f);
	}
	public String getNodeValue() {
		return Reference;
	}

	/**
	 * Scales the pair's average by ArrowScale; an average of 0.4 with scale 2.5 gives 1.0.
	 */
	public Float DfloatValue(ProteinType pt, Protein p, float ArrowScale) {
		Float r=this.floatValue(pt, p);
		if (r!=null){
			r=0.0f+r*ArrowScale;
		}
		return r;
	}
	/**
	 * Sums the stored strength of pt over each protein whose type map holds that same ProteinType
	 * object, compared by identity. Returns null when no such protein has a slot for pt.
	 */
	public Float floatValue(ProteinType pt) {
		double f=0;
		float t=0;
		boolean found=false;
		for (Protein p: Strength.keySet()){
			for (ProteinType pc:p.proteinType.keySet()){
				if (pc==pt){
					Float tt=Strength.get(p).get(pt);
					if (tt!=null){
						f=f+Strength.get(p).get(pt);
						t=t+TotalV.get(p).get(pt);
						found=true;
					}
				}
			}
		}
		if (found)
			return (float)f;
		return null; 
	}
	/**
	 * Overwrites the strength of pt with s for each matching protein that has a slot, rather than
	 * adding to it. When increaseTotal is true, the count rises by one per match.
	 */
	public void addStrengthOld(ProteinType pt,Float s, Boolean increaseTotal) {
		for (Protein p: Strength.keySet()){
			for (ProteinType pc:p.proteinType.keySet()){
				if (pc==pt){
					if (Strength.get(p).get(pt)==null){
						System.out.print("");
					} else {
						if (pt.getNodeValue().equalsIgnoreCase("Als1") && p.getNodeValue().equalsIgnoreCase("N.a.t.p.")){
							System.out.println("Aqui");
						}
						Strength.get(p).put(pt, s);
						if (increaseTotal){
							float at=TotalV.get(p).get(pt);
							at=at+1.0f;
							TotalV.get(p).put(pt, at);
						}
					}
				}
			}
		}
	}

	/**
	 * Adds s to the strength of pt for each protein listing pt that also has a slot; a protein
	 * without a slot prints an asterisk and is skipped. Starting from the baseline, adding 0.6
	 * twice with increaseTotal gives about 1.2 over a count of 2.
	 */
	public void addStrength(ProteinType pt,Float s, Boolean increaseTotal) {
		for (Protein p: Strength.keySet()){
			for (ProteinType pc:p.proteinType.keySet()){
				if (pc==pt){
					if (Strength.get(p).get(pt)==null){
						System.out.print("*");
					} else {
						float as=Strength.get(p).get(pt);
						Strength.get(p).put(pt, as+s);
						if (increaseTotal){
							float at=TotalV.get(p).get(pt);
							at=at+1.0f;
							TotalV.get(p).put(pt, at);
						}
					}
				}
			}
		}
	}

/**
 * Adds s to the existing strength and leaves the count alone, so repeated calls raise the average.
 */
public void setStrength(ProteinType pt,Float s) {
	this.addStrength(pt, s, false);
	}
	/**
	 * Strength divided by count, the baseline when the count is zero, and 0 when the strength is
	 * zero or below; strength 1.2 with count 2 gives 0.6. The protein must have been linked first,
	 * or the lookup throws a NullPointerException.
	 */
	public Float floatValue(ProteinType pt, Protein p) {
		double f=Strength.get(p).get(pt);
		double t=TotalV.get(p).get(pt);
		if (f>0){
			// without any counted input the baseline is returned
			f=(t>0 ? f/t : StrengthBaseline);
		} else {
			return 0.0f;
		}
		return (float) f; 
	}

	/**
	 * Replaces one pair's strength and leaves its count, so the next average divides the new value
	 * by the old count.
	 */
	public void setStrength(ProteinType pt, Protein p, Float s) {
		Strength.get(p).put(pt,s);
	}


	/**
	 * Compares the raw value, ignoring case but with no whitespace removed.
	 */
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList) {
		return Reference.equalsIgnoreCase(value);
	}

	// ============== GRAPH FOR GEPHI ====================================
	protected Node gephiNode=null;
	public void initializeForGephi(Integer id,
			GraphModel graphModel) {
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(this.Reference+"="+Strength.toString());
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
		return edges;
	}
	public List<Edge> getNodeEdges(GraphModel graphModel) {
		return new ArrayList<Edge>();	}

}
