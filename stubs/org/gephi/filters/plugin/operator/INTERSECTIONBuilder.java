/*
 * Stand-in for the Gephi 0.8 toolkit API: the intersection operator.
 */
package org.gephi.filters.plugin.operator;

import java.util.List;

import org.gephi.filters.api.Query;
import org.gephi.filters.spi.Filter;
import org.gephi.graph.api.Node;

public class INTERSECTIONBuilder {

    /** Passes the nodes that every sub-query accepts. */
    public static class IntersectionOperator implements Filter {

        public boolean evaluate(Node node, List<Query> subQueries) {
            for (Query query : subQueries) {
                if (!query.accepts(node)) {
                    return false;
                }
            }
            return true;
        }
    }
}
