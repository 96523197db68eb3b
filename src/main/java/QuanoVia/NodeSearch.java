/*
 * Linear scans over the shared node list. They find the first node of a type that matches a value,
 * or collect binding references that hold a strength for a protein type. Such references are
 * matched by their own isMatch or by an entry in their comma-separated value. A helper also builds
 * a map that enables eight model classes.
 */
package QuanoVia;

import Model.BindingStrenghtReference;
import Model.Disease;
import Model.Glycan;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Linkage;
import Model.Protein;
import Model.ProteinClass;
import Model.ProteinType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeSearch {
	public static StructuredAsGraph search(String value, Class<?> clazz, List<StructuredAsGraph> nodeList){
        StructuredAsGraph found = null;
        
        for (int i=0; i<nodeList.size(); i++){
		   // isAssignableFrom is applied to the node's class, so a node matches only if its class
		   // equals clazz or is a supertype of it. Nodes of subclasses of clazz are skipped. The
		   // scan returns null when nothing matches.
		   if (nodeList.get(i).isMatch(value,nodeList) && nodeList.get(i).getClass().isAssignableFrom(clazz)){
			   found = nodeList.get(i);
			   break;
		   }
        }
        
        return found;
	}
	
	
	/**
	 * This differs from searchContainingBinding only in matching: it uses the reference's isMatch
	 * instead of a comma-list lookup.
	 */
	public static List<StructuredAsGraph> searchInBinding(ProteinType pt, String value, List<StructuredAsGraph> nodeList){
        List<StructuredAsGraph> found = new ArrayList<StructuredAsGraph>();
        BindingStrenghtReference b;
        
        for (int i=0; i<nodeList.size(); i++){
		   if (nodeList.get(i).getClass().isAssignableFrom(BindingStrenghtReference.class) && nodeList.get(i).isMatch(value,nodeList)){
			   b = (BindingStrenghtReference)nodeList.get(i);
			   
			   if (b.floatValue(pt)!=null){
				   found.add(b);
			   }
		   }
        }
        
        return found;
	}
	
	
	public static List<StructuredAsGraph> searchContainingBinding(ProteinType pt, String value, List<StructuredAsGraph> nodeList){
        List<StructuredAsGraph> found = new ArrayList<StructuredAsGraph>();
        BindingStrenghtReference b;
        
        for (int i=0; i<nodeList.size(); i++){
		   // Spaces are removed and both sides are wrapped in commas. A value "12, 34" becomes
		   // ",12,34,", so "34" matches but "3" does not.
		   if (nodeList.get(i).getClass().isAssignableFrom(BindingStrenghtReference.class) && (("," + nodeList.get(i).getNodeValue().replaceAll(" ", "") + ",").contains("," + value + ","))){
			   b = (BindingStrenghtReference)nodeList.get(i);
			   
			   if (b.floatValue(pt)!=null){
				   found.add(b);
			   }
		   }
        }
        
        return found;
	}
	
	
	/**
	 * A new map is built on each call, with every one of the eight classes set to true.
	 */
	public static Map<Class<?>, Boolean> allowAllClasses(){
		Map<Class<?>, Boolean> allowed = new HashMap<Class<?>, Boolean>();
		
		allowed.put(Linkage.class, true);
		allowed.put(HumanSystem.class, true);
		allowed.put(HumanTissue.class, true);
		allowed.put(Glycan.class, true);
		allowed.put(Protein.class, true);
		allowed.put(Disease.class, true);
		allowed.put(ProteinType.class, true);
		allowed.put(ProteinClass.class, true);
		
		return allowed;
	}
	
}
