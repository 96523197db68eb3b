/*
 * Stand-in for the Gephi 0.8 toolkit API: the partition filter.
 */
package org.gephi.filters.plugin.partition;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.gephi.filters.api.Query;
import org.gephi.filters.spi.Filter;
import org.gephi.graph.api.Node;
import org.gephi.partition.api.Part;
import org.gephi.partition.api.Partition;

public class PartitionBuilder {

    /** Passes the nodes of the selected parts; a null part given to addPart or removePart changes nothing. */
    public static class NodePartitionFilter implements Filter {

        private final Partition partition;
        private final Set<Part> selected = new HashSet<Part>();

        public NodePartitionFilter(Partition partition) {
            this.partition = partition;
        }

        public void selectAll() {
            selected.addAll(partition.getParts());
        }

        public void unselectAll() {
            selected.clear();
        }

        public void addPart(Part part) {
            if (part != null) {
                selected.add(part);
            }
        }

        public void removePart(Part part) {
            selected.remove(part);
        }

        public boolean evaluate(Node node, List<Query> subQueries) {
            for (Part part : selected) {
                if (part.getNodes().contains(node)) {
                    return true;
                }
            }
            return false;
        }
    }
}
