/*
 * Stand-in for the Gephi 0.8 toolkit API: a filter with the sub-queries set under it.
 */
package org.gephi.filters.api;

import java.util.ArrayList;
import java.util.List;

import org.gephi.filters.spi.Filter;
import org.gephi.graph.api.Node;

public class Query {

    private final Filter filter;
    final List<Query> subQueries = new ArrayList<Query>();

    Query(Filter filter) {
        this.filter = filter;
    }

    public boolean accepts(Node node) {
        return filter.evaluate(node, subQueries);
    }
}
