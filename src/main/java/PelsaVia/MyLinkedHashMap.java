package PelsaVia;

import QuanoVia.StructuredAsGraph;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap with an index lookup among the entries of a given node type and class.
 *
 */
public class MyLinkedHashMap extends LinkedHashMap<StructuredAsGraph,Class<?>>{

	/**
	 * Counts only entries with the same class value and a key of the named node type, compared
	 * case-insensitively, so the index is a position within that subset in insertion order.
	 */
	public int indexOf(String nodeType, String key, Class<?> value){
		int cnt = 0;
		for(Map.Entry<StructuredAsGraph, Class<?>> entry : this.entrySet()){
			// Class values are compared by identity, which is correct because a Class object is
			// unique per class loader.
			if(entry.getValue() == value && entry.getKey().getClass().getName().equalsIgnoreCase(nodeType)){
				if(entry.getKey().getNodeValue().equalsIgnoreCase(key)){
					return cnt;
				} else cnt = cnt+1;
			}
		}
		// Returns -1 when no matching key exists.
		return -1;
	}
}
