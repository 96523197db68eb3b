/*
 * Lets any graph node be matched against a value and report its value string.
 */
package QuanoVia;

import java.util.List;

public interface StructuredAsGraph {
	public boolean isMatch(String value, List<StructuredAsGraph> nodeList);
	public String getNodeValue(); 
}
