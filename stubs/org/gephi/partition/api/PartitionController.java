/*
 * Stand-in for the Gephi 0.8 toolkit API: the partition controller, found through Lookup.
 */
package org.gephi.partition.api;

import java.awt.Color;

import org.gephi.data.attributes.api.AttributeColumn;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.Node;
import org.gephi.partition.plugin.NodeColorTransformer;

public class PartitionController {

    /** One part for each distinct value that the graph's nodes have in the column. */
    public Partition buildPartition(AttributeColumn column, Graph graph) {
        Partition partition = new Partition();
        for (Node node : graph.getNodes()) {
            Object value = node.getAttributes().getValue(column.getIndex());
            Part part = partition.getPartFromValue(value);
            if (part == null) {
                part = new Part(value);
                partition.getParts().add(part);
            }
            part.getNodes().add(node);
        }
        return partition;
    }

    /** Colours the nodes of each part whose value the transformer's map gives a colour. */
    public void transform(Partition partition, NodeColorTransformer transformer) {
        for (Part part : partition.getParts()) {
            Color color = transformer.getMap().get(part.getValue());
            if (color != null) {
                for (Node node : part.getNodes()) {
                    node.getNodeData().setColor(color);
                }
            }
        }
    }
}
