package org.gephi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.gephi.data.attributes.api.AttributeColumn;
import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.data.attributes.api.AttributeType;
import org.gephi.filters.api.FilterController;
import org.gephi.filters.api.Query;
import org.gephi.filters.plugin.operator.INTERSECTIONBuilder;
import org.gephi.filters.plugin.partition.PartitionBuilder;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.Graph;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.Node;
import org.gephi.partition.api.Partition;
import org.gephi.partition.api.PartitionController;
import org.gephi.project.api.ProjectController;
import org.gephi.project.api.Workspace;
import org.gephi.ranking.api.RankingController;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;
import org.gephi.statistics.plugin.PageRank;
import org.junit.Before;
import org.junit.Test;
import org.openide.util.Lookup;

/** The rules of the Gephi stand-in in stubs/ that GraphGenerator rests on. */
public class StandInRulesTest {

	private Workspace workspace;
	private GraphModel model;
	private Node a, b, c, outside;

	@Before
	public void newWorkspaceWithThreeNodes() {
		ProjectController projects = Lookup.getDefault().lookup(ProjectController.class);
		projects.newProject();
		workspace = projects.getCurrentWorkspace();
		model = workspace.getGraphModel();
		a = node("a");
		b = node("b");
		c = node("c");
		outside = model.factory().newNode("outside");
	}

	private Node node(String id) {
		Node node = model.factory().newNode(id);
		node.getNodeData().setLabel(id);
		model.getDirectedGraph().addNode(node);
		return node;
	}

	private Edge edge(Node source, Node target, float weight) {
		Edge edge = model.factory().newEdge(source, target);
		edge.setWeight(weight);
		return edge;
	}

	@Test
	public void addEdgeLeavesOutAnEdgeToANodeOutsideTheGraphAndARepeatedPair() {
		Graph graph = model.getDirectedGraph();
		Edge first = edge(a, b, 1f);
		assertTrue(graph.addEdge(first));
		assertFalse(graph.addEdge(edge(a, b, 5f)));
		assertFalse(graph.addEdge(edge(a, outside, 1f)));
		assertTrue(graph.addEdge(edge(b, a, 2f)));
		assertEquals(2, graph.getEdges().size());
		assertEquals(first, graph.getEdges().get(0));
	}

	@Test
	public void pageRankOfAWeightedUndirectedGraph() {
		model.getDirectedGraph().addEdge(edge(a, b, 1f));
		model.getDirectedGraph().addEdge(edge(b, c, 3f));
		PageRank pageRank = new PageRank();
		pageRank.setUseEdgeWeight(true);
		pageRank.setDirected(false);
		pageRank.setProbability(0.85);
		pageRank.setEpsilon(1e-12);
		pageRank.execute(model, workspace.getAttributeModel());
		// by hand, p = 0.85 and n = 3: rank(b) = 0.05 + p (rank(a) + rank(c)) = 0.05 + p (1 - rank(b)),
		// rank(a) = 0.05 + p rank(b) / 4, rank(c) = 0.05 + p rank(b) 3 / 4
		double rankB = 0.9 / 1.85;
		assertEquals(0.05 + 0.85 * rankB / 4, (Double) a.getAttributes().getValue("pageranks"), 1e-9);
		assertEquals(rankB, (Double) b.getAttributes().getValue("pageranks"), 1e-9);
		assertEquals(0.05 + 0.85 * rankB * 3 / 4, (Double) c.getAttributes().getValue("pageranks"), 1e-9);
		assertEquals(0.0, outside.getAttributes().getValue("pageranks"));
	}

	@Test
	public void typeFilterIntersectedWithLabelFilterShowsTheirCommonNodes() {
		AttributeModel attributes = workspace.getAttributeModel();
		AttributeColumn type = attributes.getNodeTable().addColumn("NodeType", AttributeType.STRING);
		a.getAttributes().setValue(type.getIndex(), "X");
		b.getAttributes().setValue(type.getIndex(), "X");
		c.getAttributes().setValue(type.getIndex(), "Y");
		b.getNodeData().setLabel("");
		model.getDirectedGraph().addEdge(edge(a, b, 1f));
		model.getDirectedGraph().addEdge(edge(a, c, 1f));
		PartitionController partitions = Lookup.getDefault().lookup(PartitionController.class);
		FilterController filters = Lookup.getDefault().lookup(FilterController.class);

		Partition types = partitions.buildPartition(type, model.getDirectedGraph());
		PartitionBuilder.NodePartitionFilter typeFilter = new PartitionBuilder.NodePartitionFilter(types);
		typeFilter.unselectAll();
		typeFilter.addPart(types.getPartFromValue("X"));
		typeFilter.addPart(types.getPartFromValue("Z"));
		Partition labels = partitions.buildPartition(attributes.getNodeTable().getColumn("label"), model.getDirectedGraph());
		PartitionBuilder.NodePartitionFilter labelFilter = new PartitionBuilder.NodePartitionFilter(labels);
		labelFilter.selectAll();
		labelFilter.removePart(labels.getPartFromValue(""));
		labelFilter.removePart(labels.getPartFromValue("[UNKNOWNSYSTEM]"));
		Query intersection = filters.createQuery(new INTERSECTIONBuilder.IntersectionOperator());
		filters.setSubQuery(intersection, filters.createQuery(typeFilter));
		filters.setSubQuery(intersection, filters.createQuery(labelFilter));
		model.setVisibleView(filters.filter(intersection));

		assertEquals(Arrays.asList(a), model.getGraph().getNodes());
		assertEquals(0, model.getUndirectedGraph().getEdges().size());
	}

	@Test
	public void sizeTransformerSizesLinearlyFromMinToMax() {
		AttributeColumn value = workspace.getAttributeModel().getNodeTable().addColumn("value", AttributeType.DOUBLE);
		a.getAttributes().setValue(value.getIndex(), 1.0);
		b.getAttributes().setValue(value.getIndex(), 2.0);
		c.getAttributes().setValue(value.getIndex(), 5.0);
		RankingController rankings = Lookup.getDefault().lookup(RankingController.class);
		AbstractSizeTransformer sizes = rankings.getModel().getTransformer("nodes", "renderable_size");
		sizes.setMinSize(2f);
		sizes.setMaxSize(10f);
		rankings.transform(rankings.getModel().getRanking("nodes", "value"), sizes);
		assertEquals(2f, a.getNodeData().getSize(), 1e-6f);
		assertEquals(4f, b.getNodeData().getSize(), 1e-6f);
		assertEquals(10f, c.getNodeData().getSize(), 1e-6f);
	}
}
