/*
 * Stand-in for the Gephi 0.8 toolkit API: the filter controller, found through Lookup. Filtering
 * runs over every node of the current workspace's graph.
 */
package org.gephi.filters.api;

import java.util.LinkedHashSet;
import java.util.Set;

import org.gephi.filters.spi.Filter;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphView;
import org.gephi.graph.api.Node;
import org.gephi.project.api.ProjectController;
import org.openide.util.Lookup;

public class FilterController {

    public Query createQuery(Filter filter) {
        return new Query(filter);
    }

    public void setSubQuery(Query query, Query subQuery) {
        query.subQueries.add(subQuery);
    }

    /** The view of the nodes that the query accepts. */
    public GraphView filter(Query query) {
        Graph graph = new Graph(Lookup.getDefault().lookup(ProjectController.class).getCurrentWorkspace()
                .getGraphModel(), null);
        Set<Node> accepted = new LinkedHashSet<Node>();
        for (Node node : graph.getNodes()) {
            if (query.accepts(node)) {
                accepted.add(node);
            }
        }
        return new GraphView(accepted);
    }
}
