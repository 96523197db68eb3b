/*
 * Lets a node type claim CSV header columns, build itself from one cell, and link to its row.
 */
package CSVParser;

import QuanoVia.StructuredAsGraph;

import java.util.List;

public interface CSVDataEntity {
	public boolean matchType(String name);
	public void Initialize(String value, List<StructuredAsGraph> nodeList);
	public void Link (Object[] values, List<StructuredAsGraph> nodeList);
}
