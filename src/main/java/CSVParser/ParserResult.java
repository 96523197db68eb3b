/*
 * Carries the parser's node list and line count. getTotalNodes reads the list size on each call,
 * so later changes to the list show up.
 */
package CSVParser;

import QuanoVia.StructuredAsGraph;

import java.util.List;

public class ParserResult {
	private int totalLines;
	private List<StructuredAsGraph> nodeList;
	
	public ParserResult(List<StructuredAsGraph> nodeList, int totalLines) {
		this.nodeList = nodeList;
		this.totalLines = totalLines;
	}
	
	public Integer getTotalLines(){
		return totalLines;
	}

	public List<StructuredAsGraph> getNodeList() {
		return nodeList;
	}	
	
	public Integer getTotalNodes(){
		return nodeList.size();
	}
}
