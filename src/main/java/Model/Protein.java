/*
 * Models a protein attachment site read from CSV data and turns its links into weighted Gephi
 * edges. Link fills three maps from each data row: protein types, human systems, and glycans.
 * Under each glycan it also records diseases with their (protein type, binding strength) pairs.
 * After initializeForGephi gives the instance a node, SparseOriginalRepresentation turns these
 * maps into edges toward protein classes, types, tissues, glycans and diseases, gated by a map of
 * allowed classes. Protein–glycan and protein–disease edges carry an averaged binding strength
 * plus a serialized text trace of how it was computed.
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

public class Protein implements StructuredAsGraph,CSVDataEntity, GraphForGephi {

	//****************** BEGIN Coefficients for Glycan selection ********************//
	public static float BindingStrenghtWeightToTissue = 0.500f;
	/**
	 * These weights are public statics shared by every instance, so changing one alters every edge
	 * built afterwards; ProteinClass also reads the tissue weight.
	 */
	public static float BindingStrenghtWeightToGlycan = 0.500f;
	/**
	 * Besides protein-class edges, this weight is also applied to the protein-type edges in
	 * SparseOriginalRepresentation.
	 */
	public static float BindingStrenghtWeightToProteinClass = 0.500f;
	//****************** END Coefficients for Glycan selection ********************//
	protected Map<ProteinType, HashSet<Linkage>> proteinType;
	/**
	 * Value from the CSV cell, serving as node value, match key and Gephi label; it stays null
	 * until Initialize runs.
	 */
	protected String AttachmentInProtein;
	/**
	 * Maps each human system to the linkages seen with it; a repeated linkage is stored once
	 * because of the set.
	 */
	protected Map<HumanSystem,HashSet<Linkage>> RelatesTo;
	// glycan -> disease -> (protein type, binding strength) pairs
	protected Map<Glycan,Map<Disease,List<Pair<ProteinType,BindingStrenghtReference>>>> CarboBinding;

	@Override
	public boolean matchType(String csvHeader){
		// Claims the CSV column whose header is ATTACHED TO, with case ignored.
		return (csvHeader.toUpperCase().equalsIgnoreCase("ATTACHED TO"));
	}

	public Protein(){
		RelatesTo = new HashMap<HumanSystem, HashSet<Linkage>>();		
		CarboBinding = new HashMap<Glycan, Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>>>();		
		proteinType = new HashMap<ProteinType, HashSet<Linkage>>();
	}
	
	
	/**
	 * Inverts CarboBinding from glycan → disease → pairs into disease → glycan → pairs. For
	 * example, glycan G1 with diseases D1 and D2 yields D1 → {G1} and D2 → {G1}. Each result list
	 * is a new ArrayList holding the same pair references, so appending to it leaves
	 * CarboBinding's lists unchanged.
	 */
	private Map<Disease, Map<Glycan, List<Pair<ProteinType, BindingStrenghtReference>>>> getDiseaseBinding(){
		Map<Disease, Map<Glycan, List<Pair<ProteinType, BindingStrenghtReference>>>> diseasecd = new HashMap<Disease, Map<Glycan,List<Pair<ProteinType, BindingStrenghtReference>>>>();
		for(Glycan glycan: CarboBinding.keySet()){
			Map<Disease, List<Pair<ProteinType, BindingStrenghtReference>>> diseaseSet = CarboBinding.get(glycan);
			for(Disease disease: diseaseSet.keySet()){
				if(diseasecd.get(disease) == null){
					diseasecd.put(disease, new HashMap<Glycan, List<Pair<ProteinType,BindingStrenghtReference>>>());
					diseasecd.get(disease).put(glycan, new ArrayList<Pair<ProteinType, BindingStrenghtReference>>());
					diseasecd.get(disease).get(glycan).addAll(diseaseSet.get(disease));
				}else{
					if(diseasecd.get(disease).get(glycan) == null){
						diseasecd.get(disease).put(glycan, new ArrayList<Pair<ProteinType, BindingStrenghtReference>>());
						diseasecd.get(disease).get(glycan).addAll(diseaseSet.get(disease));
					}else{
						diseasecd.get(disease).get(glycan).addAll(diseaseSet.get(disease));
					}
				}
			}
		}
		
		return diseasecd;
	}

	/**
	 * Stores the cell value and registers this instance in the shared node list, where isMatch and
	 * NodeSearch can find it.
	 */
	@Override
	public void Initialize(String value, List<StructuredAsGraph> nodeList) {
		AttachmentInProtein = value;
		nodeList.add(this);
	}

	/**
	 * Records one data row. Linkage, Glycan and ProteinType are required, while HumanSystem,
	 * Disease and binding strength are optional. The three maps are updated before the strength
	 * check, so an AssertionError leaves this row's type, system and glycan entries already
	 * stored.
	 */
	@Override
	public void Link(Object[] obj, List<StructuredAsGraph> nodeList) {
		ProteinType p = null;
		HumanSystem h = null;
		Linkage l = null;
		Glycan g = null;
		Disease d = null;
		BindingStrenghtReference s = null;

		// Arguments are recognized by runtime type, in any order; if two elements share a type,
		// the later one wins, and an element matching several checks goes to the first.
		for (int i=0; i< obj.length; i++){
			if (obj[i] instanceof HumanSystem ){
				h = (HumanSystem)obj[i];
			}else if (obj[i] instanceof Linkage ){
				l = (Linkage)obj[i]; 
			}else if (obj[i] instanceof Glycan ){
				g = (Glycan) obj[i];
			}else if(obj[i] instanceof Disease) {
				d = (Disease)obj[i];
			}else if (obj[i] instanceof BindingStrenghtReference){
				s = (BindingStrenghtReference)obj[i];
			}else if (obj[i] instanceof ProteinType){
				p = (ProteinType)obj[i];
			}
		}

		if (l != null && g != null && p != null){

			if(proteinType.get(p) == null){
				proteinType.put(p, new HashSet<Linkage>());
			}
			proteinType.get(p).add(l);


			if (h != null){
				if(RelatesTo.get(h) == null){
					RelatesTo.put(h, new HashSet<Linkage>());
				}
				RelatesTo.get(h).add(l);
			}

			// A glycan is registered even when the row has no disease, so it still gets a
			// protein–glycan edge, whose weight is then 0.
			if (!CarboBinding.containsKey(g)){
				CarboBinding.put(g,new HashMap<Disease, List<Pair<ProteinType,BindingStrenghtReference>>>());		
			}

			if (d != null){

				// With no strength in the row, the entry whose value is the empty string is looked
				// up in nodeList; without one, the row is rejected.
				if (s == null){
					// fall back to the binding strength reference with an empty value
					s = (BindingStrenghtReference) NodeSearch.search("", BindingStrenghtReference.class, nodeList);
					if(s == null){
						throw new AssertionError("Missing BindingStrength", null);
					}
				}

				// Each list is created together with its first pair, so no stored list is ever
				// empty; the averages below rely on this.
				if(CarboBinding.get(g).get(d) == null){
					CarboBinding.get(g).put(d, new ArrayList<Pair<ProteinType,BindingStrenghtReference>>());
					CarboBinding.get(g).get(d).add(new Pair<ProteinType,BindingStrenghtReference>(p, s));
				}else{
					CarboBinding.get(g).get(d).add(new Pair<ProteinType,BindingStrenghtReference>(p, s));
				}
			}

		}else{
			throw new IllegalArgumentException("The input data is incorrect.");
		}
	}		

	@Override
	public String getNodeValue() {
		return AttachmentInProtein;
	}

	@Override
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList) {
		return AttachmentInProtein.equalsIgnoreCase(value);
	}

	/**
	 * Set by initializeForGephi and cleared by disposeGephi; every edge-building method reads it,
	 * so initialization must come first.
	 */
	protected Node gephiNode = null;

	@Override
	public void initializeForGephi(Integer id, GraphModel graphModel) {
		gephiNode = graphModel.factory().newNode(id.toString());
		gephiNode.getNodeData().setLabel(AttachmentInProtein);
	}

	@Override
	public Node getGephiNode() {
		return gephiNode;
	}

	public void disposeGephi (){
		gephiNode = null;
	}

	/**
	 * Returns nothing when RelatesTo is empty, since every entry is built inside the loop over
	 * human systems. edgesList is keyed by source node, so a later put with the same source, such
	 * as g toward several protein types or diseases, replaces the earlier target.
	 */
	@Override
	public Map<Node, Node> getEdgesWithRespectTo(Class<?> clazz) {
		Map<Node, Node> edgesList = new HashMap<Node, Node>();

		for(HumanSystem s : RelatesTo.keySet()){
			List<HumanSystem> fathers = s.getFathersList();
			for(Glycan g: CarboBinding.keySet()){
				Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>> diseaseSet = CarboBinding.get(g);

				if(clazz == Glycan.class){
					for(ProteinType p : proteinType.keySet()){
						edgesList.put(g.getGephiNode(), p.getGephiNode());
					}
					edgesList.put(this.getGephiNode(), g.getGephiNode());	
					edgesList.put(s.getGephiNode(), g.getGephiNode());
				}
				for(Disease d: diseaseSet.keySet()){
					if(clazz == Disease.class){
						for(ProteinType p : proteinType.keySet()){
							edgesList.put(g.getGephiNode(), p.getGephiNode());
						}
						edgesList.put(this.getGephiNode(), d.getGephiNode());	

						edgesList.put(g.getGephiNode(), d.getGephiNode());
						edgesList.put(s.getGephiNode(), d.getGephiNode());
					}
					// Each ancestor of the system, whether a HumanTissue or not, is mapped to the
					// disease node.
					for(int ki = 0; ki < fathers.size(); ki++){
						if(fathers.get(ki) instanceof HumanTissue){
							edgesList.put(fathers.get(ki).getGephiNode(), d.getGephiNode());	
						}

						if(!(fathers.get(ki) instanceof HumanTissue)){
							edgesList.put(fathers.get(ki).getGephiNode(), d.getGephiNode());	
						}
					}	

				}
			}
		}

		return edgesList;
	}

	/**
	 * Same as the three-argument form with every class allowed.
	 */
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale) {
		return SparseOriginalRepresentation(graphModel, ArrowScale, NodeSearch.allowAllClasses());
	}


	/**
	 * Builds up to four edge groups, each only when Protein is allowed: protein classes and types,
	 * tissues, glycans, and diseases. The comparison with Boolean.TRUE treats a class missing from
	 * allowed as disallowed, because get then returns null.
	 */
	@Override
	public List<Edge> SparseOriginalRepresentation(GraphModel graphModel, Float ArrowScale, Map<Class<?>,Boolean> allowed) {
		List<Edge> edges = new ArrayList<Edge>();

		if(allowed.get(Protein.class) == Boolean.TRUE)for(ProteinType p : proteinType.keySet()){
			
			if(allowed.get(ProteinClass.class) == Boolean.TRUE)
			{
				// Links to the type's parent class node; both this edge and the type edge below
				// use the protein-class weight.
				Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getFather().getGephiNode());
				edge.setWeight(BindingStrenghtWeightToProteinClass);
				edges.add(edge);
			}
			if(allowed.get(ProteinType.class) == Boolean.TRUE){
				Edge edge = graphModel.factory().newEdge(this.getGephiNode(), p.getGephiNode());
				edge.setWeight(BindingStrenghtWeightToProteinClass);
				edges.add(edge);
			}
				
		}

		
		if(allowed.get(Protein.class) == Boolean.TRUE)
		for(HumanSystem s : RelatesTo.keySet()){
			List<HumanSystem> fathers = s.getFathersList();

			if(allowed.get(HumanTissue.class) == Boolean.TRUE){
				Edge edge = graphModel.factory().newEdge(this.getGephiNode(), s.getGephiNode());
				edge.setWeight(BindingStrenghtWeightToTissue );
				edges.add(edge);
			}
			
			// Only ancestors that are HumanTissue get an extra edge, on top of the edge to the
			// system itself.
			for(int ki = 0; ki < fathers.size(); ki++){
				if(fathers.get(ki) instanceof HumanTissue && allowed.get(HumanTissue.class) == Boolean.TRUE){
					Edge edge = graphModel.factory().newEdge(this.getGephiNode(), fathers.get(ki).getGephiNode());
					edge.setWeight(BindingStrenghtWeightToTissue);
					edges.add(edge);
				}
			}
		}
		
		if(allowed.get(Protein.class) == Boolean.TRUE && allowed.get(Glycan.class) == Boolean.TRUE)
		for(Glycan g: CarboBinding.keySet()){

			Float total = 0f;
			Float df = 0f;
			Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>> diseaseSet = CarboBinding.get(g);

			// Text trace of the average, such as "P <TO> (ANY) <TO> G => (D1:0.4*1.0+D2:0.8*1.0) /
			// 2.0 = ...". Each term shows floatValue times ArrowScale, while the sum uses
			// DfloatValue.
			String thisLine = AttachmentInProtein + " <TO> (ANY) <TO> " + g.getNodeValue() + " => (";

			for(Disease d: diseaseSet.keySet()){
				String dn = d.getNodeValue();

				List <Pair<ProteinType,BindingStrenghtReference>> bl = diseaseSet.get(d);


				for(int i = 0; i < bl.size(); i++){
					Pair<ProteinType, BindingStrenghtReference> mp = bl.get(i);

					df  += mp.getRight().DfloatValue(mp.getLeft(), this, ArrowScale);
					total += 1f;

					thisLine += ( (dn.length()>0) ? dn : "NO-Disease-Associated" ) + ":" + mp.getRight().floatValue(mp.getLeft(), this).toString()  +"*" + ArrowScale.toString() + "+";

				}				
			}
			// Drops the trailing "+"; with no pairs nothing was appended, so the line ends "=> ()
			// / 0.0 = 0.0".
			if(total>0) thisLine=thisLine.substring(0,thisLine.length()-1);
			thisLine = thisLine + ") / " + total.toString() + " = " + Float.valueOf((total > 0) ? (df/total) : 0f).toString();


			if(allowed.get(Glycan.class) == Boolean.TRUE){
				Edge edge = graphModel.factory().newEdge( g.getGephiNode(), this.gephiNode);
				// Average of the DfloatValue results: pairs giving 0.4 and 0.8 make df 1.2 and
				// total 2, so the weight is 0.6. With no pairs, df stays 0.
				edge.setWeight( ((total>0)?(df/total):df) );
				edges.add(edge);
				
				Triplet<Float,String,String> proteinGlycanInfo = new Triplet<Float,String,String>(((total>0)?(df/total):df), thisLine, thisLine);
				edge.getAttributes().setValue( "PGEdgeInfo", proteinGlycanInfo.serialize());
			}
		}
		
		if(allowed.get(Protein.class) == Boolean.TRUE && allowed.get(Disease.class) == Boolean.TRUE)
		{
			// Disease edges are computed per disease, across the glycans that share it, hence the
			// inverted map.
			Map<Disease, Map<Glycan,List<Pair<ProteinType,BindingStrenghtReference>>>> diseasecb = this.getDiseaseBinding();
			
			for(Disease d : diseasecb.keySet()){
				// A disease with an empty value gets no protein–disease edge.
				if(!d.getNodeValue().isEmpty()){
					Float maxg = 0f;
					String thisEdge = "";
					String bestLine = "";
					
					Map<Glycan,List<Pair<ProteinType,BindingStrenghtReference>>> gs = diseasecb.get(d);
					for(Glycan g : gs.keySet())
					{
						Float df = 0f;
						Float tf = 0f;
						
						List <Pair<ProteinType,BindingStrenghtReference>> bl = gs.get(g);
						String thisLine = AttachmentInProtein + " <TO> " + d.getNodeValue() + " <TO> " + g.getNodeValue() +" => (";
												
						for(int i = 0; i < bl.size(); i++){
							Pair<ProteinType, BindingStrenghtReference> mp = bl.get(i);
							
							Float  f = mp.getRight().DfloatValue(mp.getLeft(), this, ArrowScale);
							
							df  += f;
							tf += 1f;
							
							thisLine += mp.getRight().floatValue(mp.getLeft(), this).toString()  +"*" + ArrowScale.toString() + "+";
						}
						
						// tf is at least 1 here and the line always ends in "+", because every
						// list holds at least one pair.
						thisLine= thisLine.substring(0,thisLine.length()-1);
						
						thisLine = thisLine + ") / " + tf.toString() + " = " + Float.valueOf(df/tf).toString();
						
						// thisEdge collects every glycan's trace, separated by blank lines, and is
						// stored as the triplet's third part.
						thisEdge += thisLine + System.getProperty("line.separator") + System.getProperty("line.separator");
						
						// Keeps the glycan with the highest average. Since the test is strictly
						// greater, ties keep the first found, and if every average is 0 or less,
						// maxg stays 0 and bestLine stays empty.
						if(maxg<df/tf){
							maxg= df/tf;
							bestLine = thisLine;
						}
						
					}
					// Edge weight is the best glycan average, e.g. averages 0.6 and 0.9 give 0.9.
					Edge edge = graphModel.factory().newEdge(this.gephiNode, d.getGephiNode());
					Triplet<Float,String, String> proteinDiseaseInfo = new Triplet<Float,String,String>(maxg,bestLine, thisEdge);
					
					edge.setWeight(maxg);
					edge.getAttributes().setValue( "PDEdgeInfo", proteinDiseaseInfo.serialize());
					
					edges.add(edge);
				}
				
			}
			
		}


		return edges;
	}

	/**
	 * Returns a new empty list on every call.
	 */
	public List<Edge> getNodeEdges(GraphModel graphModel, Float ArrowScale){
		List<Edge> edges = new ArrayList<Edge>();
		
		return edges;
	}
	
	/**
	 * For each related system, adds a protein–system edge, then one glycan–system edge per glycan
	 * weighted by Glycan's tissue weight. It returns an empty list when RelatesTo is empty.
	 */
	public List<Edge> getNodeEdges1(GraphModel graphModel, Float ArrowScale){
		
		List<Edge> edges = new ArrayList<Edge>();
		
		for(HumanSystem s : RelatesTo.keySet()){
			s.getFathersList();
			
			Edge edge = graphModel.factory().newEdge(this.getGephiNode(), s.getGephiNode());
			edge.setWeight(BindingStrenghtWeightToTissue);
			edges.add(edge);
			
			for(Glycan g: CarboBinding.keySet()){
				Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>> diseaseSet = CarboBinding.get(g);

				edge = graphModel.factory().newEdge(g.getGephiNode(), s.getGephiNode());
				edge.setWeight(Glycan.BindingStrenghtWeightToTissue);
				edges.add(edge);

				for(Disease d: diseaseSet.keySet()){
				}
			}
		}

		for(Glycan g: CarboBinding.keySet()){
			Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>> diseaseSet = CarboBinding.get(g);
			for(Disease d: diseaseSet.keySet()){
			}
		}

		for(Glycan g: CarboBinding.keySet()){
			Map<Disease, List<Pair<ProteinType,BindingStrenghtReference>>> diseaseSet = CarboBinding.get(g);
			for(Disease d: diseaseSet.keySet()){
			}
		}

		return edges;
	}
}
