/*
 * Stand-in for the Gephi 0.8 toolkit API: a filter or operator of a query.
 */
package org.gephi.filters.spi;

import java.util.List;

import org.gephi.filters.api.Query;
import org.gephi.graph.api.Node;

public interface Filter {

    /** Whether the node passes; an operator decides from the query's sub-queries. */
    boolean evaluate(Node node, List<Query> subQueries);
}
