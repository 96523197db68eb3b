/*
 * Orders Gephi nodes by the float parsed from the string form of a named attribute, so a sort puts
 * the largest value first.
 */
package PelsaVia;

import org.gephi.graph.api.Node;

/**
 * Helper class used for sorting nodes by a numeric attribute, largest first
 */
public class ComparableByAttr implements Comparable<ComparableByAttr>{

	private String attr;
	private Node node;

	public ComparableByAttr(String attr, Node gNode){
		this.attr = attr;
		this.node = gNode;
	}

	public Node getGephiNode(){
		return node;
	}

	public int compareTo(ComparableByAttr arg0) {
		float thisValue = Float.valueOf(node.getAttributes().getValue(attr).toString());
		float otherValue = Float.valueOf(arg0.getGephiNode().getAttributes().getValue(attr).toString());
		// Arguments are swapped for descending order: values 5 and 2 give a negative result,
		// placing 5 first.
		return Float.compare(otherValue, thisValue);
	}
}
