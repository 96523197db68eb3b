/*
 * Builds a rendered and exportable graph from a list of domain objects by running one long
 * pipeline inside a fresh workspace of the Gephi toolkit. Each list element is turned into a node,
 * placed at a seeded random spot, and kept only if its class is in the caller's node filter; its
 * edges are added and three kinds of per-edge info are collected from edge attribute columns.
 * PageRank, a type partition and a label filter then drive node size, color and visibility, while
 * a per-type ranking column feeds one of three layouts picked by the visualization mode. Edge
 * weights are normalized and range-filtered, preview properties and a glow renderer are set, and
 * the rendered target, a GML exporter and the collected edge info are returned together.
 */
package PelsaVia;

import QuanoVia.StructuredAsGraph;

import ZalroVo.MyProcessingTargetImpl;

import Model.Disease;
import Model.Glycan;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Linkage;
import Model.Protein;
import Model.ProteinClass;
import Model.ProteinType;
import Model.Triplet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

import org.gephi.data.attributes.api.AttributeColumn;
import org.gephi.data.attributes.api.AttributeController;
import org.gephi.data.attributes.api.AttributeModel;
import org.gephi.data.attributes.api.AttributeType;
import org.gephi.filters.api.FilterController;
import org.gephi.filters.api.Query;
import org.gephi.filters.plugin.operator.INTERSECTIONBuilder;
import org.gephi.filters.plugin.partition.PartitionBuilder;
import org.gephi.graph.api.DirectedGraph;
import org.gephi.graph.api.Edge;
import org.gephi.graph.api.GraphController;
import org.gephi.graph.api.GraphModel;
import org.gephi.graph.api.GraphView;
import org.gephi.graph.api.Node;
import org.gephi.graph.api.NodeData;
import org.gephi.io.exporter.api.ExportController;
import org.gephi.io.exporter.spi.GraphExporter;
import org.gephi.io.importer.api.Container;
import org.gephi.io.importer.api.ContainerFactory;
import org.gephi.io.importer.api.ImportController;
import org.gephi.io.processor.plugin.DefaultProcessor;
import org.gephi.layout.plugin.circularlayout.circlelayout.CircleLayoutBuilder;
import org.gephi.layout.plugin.circularlayout.radialaxislayout.RadialAxisLayoutBuilder;
import org.gephi.layout.plugin.force.StepDisplacement;
import org.gephi.layout.plugin.force.yifanHu.YifanHuLayout;
import org.gephi.partition.api.Partition;
import org.gephi.partition.api.PartitionController;
import org.gephi.partition.plugin.NodeColorTransformer;
import org.gephi.preview.PreviewControllerImpl;
import org.gephi.preview.api.ManagedRenderer;
import org.gephi.preview.api.PreviewController;
import org.gephi.preview.api.PreviewModel;
import org.gephi.preview.api.ProcessingTarget;
import org.gephi.preview.types.DependantColor;
import org.gephi.preview.types.DependantOriginalColor;
import org.gephi.preview.types.EdgeColor;
import org.gephi.project.api.ProjectController;
import org.gephi.project.api.Workspace;
import org.gephi.ranking.api.Ranking;
import org.gephi.ranking.api.RankingController;
import org.gephi.ranking.plugin.transformer.AbstractSizeTransformer;
import org.gephi.statistics.plugin.PageRank;
import org.openide.util.Lookup;

/**
 * Stateless holder of the single static pipeline; every call creates a new project, so calls do
 * not share graph state through this class.
 */
public class GraphGenerator {

    /**
     * Generate the graph
     */
    public static GeneratedGraph GenerateGraph(List<StructuredAsGraph> nodeList, GephiParams modelparams) {

        //Init a project - and therefore a workspace
        ProjectController pc = Lookup.getDefault().lookup(ProjectController.class);
        // newProject must run before getCurrentWorkspace, because every model, column, filter and
        // preview below is looked up against this workspace.
        pc.newProject();
        Workspace workspace = pc.getCurrentWorkspace();

        //Get models and controllers for this new workspace - will be useful later
        GraphModel graphModel = Lookup.getDefault().lookup(GraphController.class).getModel(workspace);

        // Empty import container, processed into the workspace before rendering
        Container container = Lookup.getDefault().lookup(ContainerFactory.class).newContainer();

        // The attribute model is per workspace, so the columns added next exist only in the graph
        // built by this call.
        AttributeController ac = Lookup.getDefault().lookup(AttributeController.class);
        AttributeModel attrModel = ac.getModel(workspace);

        //Create a node type column and per type ranking column
        AttributeColumn nodeTypeCol = attrModel.getNodeTable().addColumn("NodeType", AttributeType.STRING);
        // Holds a numeric ordering key per node; it is filled with random values, then overwritten
        // by the clustering distance and by explicit ranks, and finally read by the spiral layout
        // through its name.
        AttributeColumn perTypeClusterCol = attrModel.getNodeTable().addColumn("PerTypeNodeRanking", AttributeType.DOUBLE);
        //Create columns for some types of edge
        AttributeColumn PDedgeInfoCol = attrModel.getEdgeTable().addColumn("PDEdgeInfo", AttributeType.STRING);
        // The three edge columns are read back by index after edges are added, so edges that carry
        // info must have written a serialized Triplet string into one of them.
        AttributeColumn PGedgeInfoCol = attrModel.getEdgeTable().addColumn("PGEdgeInfo", AttributeType.STRING);
        AttributeColumn GDedgeInfoCol = attrModel.getEdgeTable().addColumn("GDEdgeInfo", AttributeType.STRING);

        //Get filter
        Map<Class<?>, Boolean> allowed = new HashMap<>();
        // A class is marked only when the caller's node filter names it exactly; a class absent
        // from this map yields null from get and its nodes are never added.
        if (modelparams.getNodesFilter().contains(Linkage.class)) {
            allowed.put(Linkage.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(HumanSystem.class)) {
            allowed.put(HumanSystem.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(HumanTissue.class)) {
            allowed.put(HumanTissue.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(Glycan.class)) {
            allowed.put(Glycan.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(Protein.class)) {
            allowed.put(Protein.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(Disease.class)) {
            allowed.put(Disease.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(ProteinType.class)) {
            allowed.put(ProteinType.class, Boolean.TRUE);
        }
        if (modelparams.getNodesFilter().contains(ProteinClass.class)) {
            allowed.put(ProteinClass.class, Boolean.TRUE);
        }

        //Seeded random generator for the initial node positions
        Random random = new Random(11111);

        //Add Nodes and Edges
        //Each node is initialized for Gephi, placed at a random position and added to the graph
        //if its class is allowed. Protein-Domain, Protein-Glycan and Glycan-Domain edge infos
        //are collected separately.
        for (int i = 0; i < nodeList.size(); i++) {
            ((GraphForGephi) nodeList.get(i)).initializeForGephi(i, graphModel);
        }

        DirectedGraph directedGraph = graphModel.getDirectedGraph();
        // Every nodeList element must be a GraphForGephi, or the cast fails with
        // ClassCastException; initializeForGephi above must have run so getGephiNode returns a
        // node.
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = ((GraphForGephi) nodeList.get(i)).getGephiNode();
            // With the fixed seed the positions repeat across calls; each coordinate is (r + 0.01)
            // * 1000 - 500 for r in [0, 1), so it lies in [-490, 510), e.g. r = 0.5 gives 10.
            NodeData nd = node.getNodeData();
            // Edit x of the node
            nd.setX((float) ((random.nextDouble() + .01) * 1000) - 500);
            // Edit y of the node
            nd.setY((float) ((random.nextDouble() + .01) * 1000) - 500);

            // Reference comparison with Boolean.TRUE works because only that constant is stored;
            // getClass is matched exactly, so a subclass of an allowed class is not added.
            if (allowed.get(nodeList.get(i).getClass()) == Boolean.TRUE) {
                directedGraph.addNode(node);
            }
        }
        // PD, PG and GD info lists are filled in edge order and handed unchanged to the returned
        // GeneratedGraph.
        List<Triplet<Float, String, String>> PDedgesInfo = new ArrayList<>();
        List<Triplet<Float, String, String>> PGedgesInfo = new ArrayList<>();
        List<Triplet<Float, String, String>> GDedgesInfo = new ArrayList<>();
        for (int i = 0; i < nodeList.size(); i++) {
            // The allowed map and arrow size are passed so each node can build its own edges;
            // edges are added to the directed graph before their attributes are inspected.
            List<Edge> thisNodeEdges = ((GraphForGephi) nodeList.get(i)).SparseOriginalRepresentation(graphModel,
                    Float.valueOf(modelparams.getArrowsSize()), allowed);
            for (int j = 0; j < thisNodeEdges.size(); j++) {
                directedGraph.addEdge(thisNodeEdges.get(j));
                // The columns are tried in PD, PG, GD order, so an edge with values in several
                // columns lands only in the first matching list, and an edge with none is added to
                // the graph but recorded nowhere.
                Object p = thisNodeEdges.get(j).getAttributes().getValue(PDedgeInfoCol.getIndex());
                if (p != null) {
                    Triplet<Float, String, String> t = Triplet.deserialize((String) p);
                    PDedgesInfo.add(t);
                } else {
                    p = thisNodeEdges.get(j).getAttributes().getValue(PGedgeInfoCol.getIndex());
                    if (p != null) {
                        Triplet<Float, String, String> t = Triplet.deserialize((String) p);
                        PGedgesInfo.add(t);
                    } else {
                        p = thisNodeEdges.get(j).getAttributes().getValue(GDedgeInfoCol.getIndex());
                        if (p != null) {
                            Triplet<Float, String, String> t = Triplet.deserialize((String) p);
                            GDedgesInfo.add(t);
                        }
                    }
                }
            }
        }
        // The NodeType value is the fully qualified class name, e.g. Model.Disease; the partition
        // parts, the label filter intersection, the color map and both radial layouts all look
        // nodes up by this exact string, so it must be set before the partition is built.
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = ((GraphForGephi) nodeList.get(i)).getGephiNode();
            String clazz = nodeList.get(i).getClass().getName();
            node.getNodeData().getAttributes().setValue(nodeTypeCol.getIndex(), clazz);
        }

        //Partition nodes by type, used for filtering and node color
        PartitionController partitionController = Lookup.getDefault().lookup(PartitionController.class);
        // Builds one part per distinct NodeType value of the directed graph; this same partition
        // later drives the type filter and the node colors.
        Partition p = partitionController.buildPartition(attrModel.getNodeTable().getColumn("NodeType"), directedGraph);

        //Ranking by PageRank
        RankingController rankingController = Lookup.getDefault().lookup(RankingController.class);
        //PageRanks calculation
        PageRank distance = new PageRank();
        // PageRank writes its results into a node column with this id, which is read back right
        // after execute.
        String ranker = "pageranks";
        distance.setUseEdgeWeight(true);
        distance.setEpsilon(0.001);
        distance.setProbability(0.99);
        // Undirected, edge-weighted PageRank with damping probability 0.99 and stopping tolerance
        // 0.001; the scores size the nodes and order the HumanSystem and Disease ranks below.
        distance.setDirected(false);
        //Execute
        distance.execute(graphModel, attrModel);
        AttributeColumn centralityColumn = attrModel.getNodeTable().getColumn(ranker);
        // The ranking over the PageRank column is the input to the size transformer in every
        // layout mode.
        Ranking centralityRanking = rankingController.getModel().getRanking("nodes", centralityColumn.getId());

        //Filter
        boolean glycanactive = false;
        // glycanactive and pcactive only influence the Yifan Hu edge length and step count in
        // cluster mode.
        boolean pcactive = false;
        FilterController filterController = Lookup.getDefault().lookup(FilterController.class);
        PartitionBuilder.NodePartitionFilter partitionFilter = new PartitionBuilder.NodePartitionFilter(p);
        // Starting from nothing selected, only parts for the requested types are added, so a node
        // is visible through this filter only if its NodeType matches one of them.
        partitionFilter.unselectAll();
        if (modelparams.getNodesFilter().contains(Linkage.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.Linkage"));
        }
        if (modelparams.getNodesFilter().contains(HumanSystem.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.HumanSystem"));
        }
        if (modelparams.getNodesFilter().contains(HumanTissue.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.HumanTissue"));
        }
        if (modelparams.getNodesFilter().contains(Glycan.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.Glycan"));
            glycanactive = true;
        }
        if (modelparams.getNodesFilter().contains(Protein.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.Protein"));
        }
        if (modelparams.getNodesFilter().contains(Disease.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.Disease"));
        }
        if (modelparams.getNodesFilter().contains(ProteinType.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.ProteinType"));
            pcactive = true;
        }
        if (modelparams.getNodesFilter().contains(ProteinClass.class)) {
            partitionFilter.addPart(p.getPartFromValue("Model.ProteinClass"));
            pcactive = true;
        }
        //Partition nodes by label, dropping empty and unknown labels
        PartitionController pc1 = Lookup.getDefault().lookup(PartitionController.class);
        // A second partition on the label column lets nodes with an empty label or the
        // [UNKNOWNSYSTEM] label be dropped while all other labels stay.
        Partition mp1 = pc1.buildPartition(attrModel.getNodeTable().getColumn("label"), directedGraph);
        PartitionBuilder.NodePartitionFilter p1 = new PartitionBuilder.NodePartitionFilter(mp1);
        p1.selectAll();
        p1.removePart(mp1.getPartFromValue(""));
        p1.removePart(mp1.getPartFromValue("[UNKNOWNSYSTEM]"));

        Query query1 = filterController.createQuery(partitionFilter);
        Query query2 = filterController.createQuery(p1);
        INTERSECTIONBuilder.IntersectionOperator intersectionOperator = new INTERSECTIONBuilder.IntersectionOperator();
        Query query3 = filterController.createQuery(intersectionOperator);
        // Both sub-queries sit under the intersection operator, so a node stays in the visible
        // view only if it passes the type filter and the label filter.
        filterController.setSubQuery(query3, query1);
        filterController.setSubQuery(query3, query2);
        GraphView view = filterController.filter(query3);
        // Setting the filtered view as visible makes later graph reads, layouts and the preview
        // work on this subset.
        graphModel.setVisibleView(view);

        // Random initial ranking within type
        int index = 0;
        for (int i = 0; i < nodeList.size(); i++) {
            //avoid 0 value, it stresses the yifanhu algorithm too much
            Node node = ((GraphForGephi) nodeList.get(i)).getGephiNode();
            // Unseeded, so these start values differ between calls; they range from 1 to 1000 and
            // remain only for nodes not reassigned below.
            int randomNum = 1 + (int) (Math.random() * 1000);
            node.getNodeData().getAttributes().setValue(perTypeClusterCol.getIndex(), randomNum);
        }

        // Visual clustering definition
        // For each point, we define the distance from the centroid of the points of the other
        // entity class

        Class<?> clusterByClazz = Disease.class;
        // allNodes pairs each domain object with its class and is queried below for a position by
        // type name, label and class.
        MyLinkedHashMap allNodes = new MyLinkedHashMap();
        for (StructuredAsGraph node : nodeList) {
            allNodes.put(node, node.getClass());
        }
        // allEdges represents the linkage between the points of different
        // classes (from the center to the outer parts of the diagram)
        Map<Node, Node> allEdges = new HashMap<>();
        for (int i = 0; i < nodeList.size(); i++) {
            allEdges.putAll(((GraphForGephi) nodeList.get(i)).getEdgesWithRespectTo(clusterByClazz));
        }

        //For each class
        for (Class<?> clazz : modelparams.getNodesType()) {
            double attr1 = 0, attr2 = 0, tot = 0;
            //calculate centroids: for the center and the class' nodes respectively
            for (Map.Entry<Node, Node> entry : allEdges.entrySet()) {
                // The stored NodeType string is compared case-insensitively with the full class
                // name, matching the value written earlier.
                if (entry.getKey().getNodeData().getAttributes().getValue(nodeTypeCol.getId()).toString()
                        .equalsIgnoreCase(clazz.getName())) {
                    attr1 += allNodes.indexOf(entry.getKey().getNodeData().getAttributes().getValue(nodeTypeCol.
                            getId()).toString(), entry.getKey().getNodeData().getLabel(), clazz);
                    attr2 += allNodes.indexOf(entry.getValue().getNodeData().getAttributes().getValue(nodeTypeCol.
                            getId()).toString(), entry.getValue().getNodeData().getLabel(), clusterByClazz);
                    tot++;
                }
            }
            // Centroids are mean positions over the matching entries: attr1 averages the key nodes
            // within their class, attr2 the Disease partners.
            double centroid1 = attr1 / tot;
            double centroid2 = attr2 / tot;

            //calculate distances and relative weigth            
            for (Map.Entry<Node, Node> entry : allEdges.entrySet()) {
                if (entry.getKey().getNodeData().getAttributes().getValue(nodeTypeCol.getId()).toString()
                        .equalsIgnoreCase(clazz.getName())) {
                    attr1 = allNodes.indexOf(entry.getKey().getNodeData().getAttributes().getValue(nodeTypeCol.
                            getId()).toString(), entry.getKey().getNodeData().getLabel(), clazz);
                    attr2 = allNodes.indexOf(entry.getValue().getNodeData().getAttributes().getValue(nodeTypeCol.
                            getId()).toString(), entry.getValue().getNodeData().getLabel(), clusterByClazz);
                    // The ranking becomes 1000000 minus the partner's distance from the partner
                    // centroid, so nodes whose partner sits nearer the centroid get larger values;
                    // e.g. partner index 7 and centroid 5 give 999998.
                    entry.getKey().getNodeData().getAttributes().setValue(perTypeClusterCol.getIndex(),
                            (1000000 - Math.sqrt(0 * Math.pow(attr1 - centroid1, 2) + Math.pow(attr2 - centroid2, 2))));
                }
            }
        }

        //for each type of node, assign ranks. Manually set for visual bundling of clusters
        Map<ComparableByAttr, Float> nodes = new TreeMap<>();
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = ((GraphForGephi) nodeList.get(i)).getGephiNode();
            if (nodeList.get(i).getClass() == HumanSystem.class) {
                nodes.put(new ComparableByAttr(centralityColumn.getId(), node),
                        Float.valueOf(node.getAttributes().getValue(centralityColumn.getId()).toString()));
            }
        }
        // HumanSystem nodes get ranks 1, 2, 3 and so on in key order, replacing any earlier value
        // in the ranking column.
        index = 1;
        for (ComparableByAttr node : nodes.keySet()) {
            node.getGephiNode().getNodeData().getAttributes().setValue(perTypeClusterCol.getIndex(), index++);
        }
        nodes = new TreeMap<>();
        for (int i = 0; i < nodeList.size(); i++) {
            Node node = ((GraphForGephi) nodeList.get(i)).getGephiNode();
            if (nodeList.get(i).getClass() == Disease.class) {
                nodes.put(new ComparableByAttr(centralityColumn.getId(), node),
                        Float.valueOf(node.getAttributes().getValue(centralityColumn.getId()).toString()));
            }
        }
        // Disease ranks start at 0 instead of 1, so the first Disease node in key order gets 0.
        index = 0;
        for (ComparableByAttr node : nodes.keySet()) {
            node.getGephiNode().getNodeData().getAttributes().setValue(perTypeClusterCol.getIndex(), index++);
        }

        //LAYOUT
        // Node size by PageRank
        AbstractSizeTransformer sizeTransformer = (AbstractSizeTransformer) rankingController.
                getModel().getTransformer("nodes", "renderable_size");
        sizeTransformer.setMinSize(2.0f);
        // Cluster mode sizes span 2 to 8 + 2 * nodes size, e.g. nodes size 10 gives a maximum of
        // 28; the spiral and circular branches overwrite these bounds and transform again.
        sizeTransformer.setMaxSize(8.0f + modelparams.getNodesSize() * 2);
        rankingController.transform(centralityRanking, sizeTransformer);

        // Yifan Hu layout algorithm for cluster mode
        float normMax = 10;
        if (modelparams.getVisualizationMode() == VisualizationMode.CLUSTER) {
            YifanHuLayout layout = new YifanHuLayout(null, new StepDisplacement(1f));
            layout.setGraphModel(graphModel);
            // Property values are reset before initAlgo and the chosen values are set afterwards,
            // so they replace the defaults the reset put in.
            layout.resetPropertiesValues();
            layout.initAlgo();
            // Edge length is (101 - 2 * nodes size) times 8 with glycans shown or 4 otherwise;
            // nodes size 10 with glycans gives 81 * 8 = 648.
            layout.setOptimalDistance((101 - modelparams.getNodesSize() * 2) * (glycanactive ? 8f : 4f)); //optimalDistance: the default edge length.
            layout.setStep(10f); //step: the initial step, used to calculate the displacement of a node.
            layout.setAdaptiveCooling(true); //adaptiveCooling: the cooling operator applied to the step of a node.
            layout.setConvergenceThreshold(0.000001f); //convergenceThreshold: the threshold under which the system is considered in equilibrium.
            // Step count is 2 * nodes size plus (cluster size - 1) times 30, or 60 when glycans or
            // protein types or classes are shown; nodes size 10 and cluster size 5 without them
            // gives 20 + 4 * 30 = 140.
            int numsteps = (modelparams.getNodesSize() * 2) + ((modelparams.getClusterDefinitionSize() - 1) * ((!glycanactive && !pcactive) ? 30 : 60));
            // The loop also ends early once canAlgo reports the layout finished, and endAlgo runs
            // either way.
            for (int i = 0; i < numsteps && layout.canAlgo(); i++) {
                layout.goAlgo();
            }
            layout.endAlgo();
            //Optimization of label position
            if (modelparams.getPreventOlverlapping()) {
                // Runs at most 10 label adjustment passes on the laid-out graph, and only when
                // overlap prevention is requested.
                MyLabelAdjust noverlapping = new MyLabelAdjust(null);
                noverlapping.setGraphModel(graphModel);
                noverlapping.resetPropertiesValues();
                noverlapping.initAlgo();
                for (int i = 0; i < 10 && noverlapping.canAlgo(); i++) {
                    noverlapping.goAlgo();
                }
                noverlapping.endAlgo();
            }
        } else if (modelparams.getVisualizationMode() == VisualizationMode.SPIRAL) {
            // Spiral mode uses much smaller sizes, 1 to 1 + 0.1 * nodes size, e.g. 2 for nodes
            // size 10.
            sizeTransformer.setMinSize(1.0f);
            sizeTransformer.setMaxSize(1.0f + modelparams.getNodesSize() * 0.1f);
            rankingController.transform(centralityRanking, sizeTransformer);

            RadialAxisLayout layout = new RadialAxisLayout(new RadialAxisLayoutBuilder(), 10, false);
            layout.setGraphModel(graphModel);
            layout.setResizeNode(Boolean.TRUE);

            // Node size is round((101 - nodes size) / 50 + 1), so nodes size 1 gives 3 and nodes
            // size 100 gives 1.
            layout.setNodeSize(Math.round((101 - modelparams.getNodesSize()) / 50f + 1));
            layout.setSparSpiral(Boolean.TRUE);
            layout.setKnockdownSpars(Boolean.TRUE);
            layout.setSparCount(10);
            layout.setKnockDownRange("TOP");
            layout.setNodePlacement("NodeType-Att");
            // Spars are grouped by the NodeType column and ordered along each spar by the
            // PerTypeNodeRanking column, which is why that column is filled above.
            layout.setSparNodePlacement("PerTypeNodeRanking-Att");
            layout.setSparOrderingDirection(Boolean.FALSE);
            // Scaling width grows with cluster size as cluster size / 5 + 1, e.g. 3.0 for cluster
            // size 10.
            layout.setScalingWidth(modelparams.getClusterDefinitionSize() / 5d + 1);
            layout.setNodePlacementDirection("CW");

            layout.initAlgo();
            // The cluster definition size is the maximum number of layout passes here and in the
            // circular branch.
            for (int i = 0; i < modelparams.getClusterDefinitionSize() && layout.canAlgo(); i++) {
                layout.goAlgo();
            }
            layout.endAlgo();
        } else { //circular
            // Executing my circular circlelayout algorithm
            sizeTransformer.setMinSize(1.0f);
            sizeTransformer.setMaxSize(1.0f + modelparams.getNodesSize() * 0.1f);
            rankingController.transform(centralityRanking, sizeTransformer);

            MyCircleLayout layout = new MyCircleLayout(new CircleLayoutBuilder(), 0.0, modelparams.getRadius(),
            		modelparams.getRotate(), false);
            layout.setGraphModel(graphModel);
            layout.resetPropertiesValues();
            // The node count is read after filtering, since the filtered view was made visible
            // earlier.
            int totalN = graphModel.getGraph().getNodeCount();
            if (totalN < 100) {
                layout.setBoolFixedDiameter(true);
                // Under 100 nodes the diameter is fixed: n * 10 below 20 nodes (15 gives 150),
                // otherwise n * 4 (50 gives 200); larger graphs use a free diameter with
                // non-overlapping placement.
                layout.setDiameter(totalN < 20 ? totalN * 10d : totalN * 4d);
            } else {
                layout.setBoolFixedDiameter(false);
                layout.setNodePlacementNoOverlap(true);
            }
            layout.setNodePlacementDirection("CW");
            layout.setNodePlacement("NodeType-Att");
            layout.initAlgo();
            for (int i = 0; i < modelparams.getClusterDefinitionSize() && layout.canAlgo(); i++) {
                layout.goAlgo();
            }
            layout.endAlgo();
            // A normMax of 1 keeps circular mode's normalized edge weights in [0, 1], against [0,
            // 10] in the other modes.
            normMax = 1.0f;
        }
        //PREVIEW OF EDGE NORMALIZATION AND FILTER
        float maxe = 0;
        // The largest edge weight becomes the divisor, so each normalized value nv falls between 0
        // and 1 for positive weights.
        for (Edge edge : graphModel.getUndirectedGraph().getEdges()) {
            if (maxe < edge.getWeight()) {
                maxe = edge.getWeight();
            }
        }
        Set<String> keepNodeLabel = new HashSet<>();
        for (Edge edge : graphModel.getUndirectedGraph().getEdges()) {
            float nv = edge.getWeight() / maxe;
            // The arrow filter bounds are percentages; weight 3 with maximum 12 gives nv 0.25,
            // kept when min is at most 25 and max at least 25.
            if (nv >= (modelparams.getArrowsFilterMin() / 100f) && nv <= (modelparams.getArrowsFilterMax() / 100f)) {
                //hide isolated nodes (remove the label)
                keepNodeLabel.add(edge.getEdgeData().getSource().getId());
                keepNodeLabel.add(edge.getEdgeData().getTarget().getId());
                if (modelparams.getNormalizeArrows()) {
                    // When normalizing, a kept edge gets nv * normMax, e.g. 0.25 * 10 = 2.5 in
                    // cluster mode, and an edge out of range gets weight 0.
                    edge.setWeight(nv * normMax);
                }
            } else if (modelparams.getNormalizeArrows()) {
                edge.setWeight(0);
            }
        }
        for (Node node : graphModel.getUndirectedGraph().getNodes()) {
            String nodeID = node.getNodeData().getId();
            if (!keepNodeLabel.contains(nodeID)) {
                // Clearing the label hides the text of nodes with no kept edge; the node itself
                // stays in the graph.
                graphModel.getUndirectedGraph().getNode(nodeID).getNodeData().setLabel("");
            }
        }

        // The workspace is opened again so the preview and import steps below act on the graph
        // built here.
        pc.openWorkspace(workspace); //reopen workspace
        PreviewController previewController = new PreviewControllerImpl();
        PreviewModel previewModel = previewController.getModel(workspace);

        MyProcessingTargetImpl pt = new MyProcessingTargetImpl();
        pt.initValues(previewController, workspace);
        ProcessingTarget target = pt;
        // The applet is initialized before renderers are changed and rendering runs.
        target.getApplet().init();
        ManagedRenderer[] oldRenderers = previewModel.getManagedRenderers();
        // The existing renderers are copied in their order and the glow renderer is appended last,
        // enabled, so it runs after the default ones.
        ManagedRenderer[] newRenderers = new ManagedRenderer[oldRenderers.length + 1];
        for (int i = 0; i < oldRenderers.length; i++) {
            newRenderers[i] = oldRenderers[i];
        }
        newRenderers[oldRenderers.length] = new ManagedRenderer(new GlowRenderer(200,
                modelparams.getGlowVisualizationType()), true);
        previewModel.setManagedRenderers(newRenderers);

        //Preview
        previewModel.getProperties().putValue("node.border.color", new DependantColor(Color.BLACK));
        previewModel.getProperties().putValue("node.label.outline.size", 1.0f);
        previewModel.getProperties().putValue("node.label.outline.opacity", 99f);
        previewModel.getProperties().putValue("node.label.show", true);
        previewModel.getProperties().putValue("edge.curved", Boolean.FALSE);
        previewModel.getProperties().putValue("edge.opacity", 35);
        previewModel.getProperties().putValue("edge.radius", 2f);
        previewModel.getProperties().putValue("edge.color", new EdgeColor(EdgeColor.Mode.SOURCE));

        previewModel.getProperties().putValue("isSpiral", modelparams.getVisualizationMode() == VisualizationMode.SPIRAL);
        // Glow is switched on only for a glow visualization type above 0, and the isSpiral flag
        // tells renderers which layout was used.
        previewModel.getProperties().putValue(GlowRenderer.ENABLE_NODE_GLOW, modelparams.getGlowVisualizationType() > 0);

        if (modelparams.getVisualizationMode() == VisualizationMode.CIRCULAR) {
            previewModel.getProperties().putValue("node.border.width", 0f);
        }

        // The background choice also sets label outline and text colors so labels contrast with
        // either white or black.
        if (modelparams.getWhiteBackground()) {
            previewModel.getProperties().putValue("node.label.outline.color", new DependantColor(Color.WHITE));
            previewModel.getProperties().putValue("node.label.color", new DependantOriginalColor(Color.BLUE));
            previewModel.getProperties().putValue("background-color", Color.WHITE);
        } else {
            previewModel.getProperties().putValue("node.label.outline.color", new DependantColor(Color.BLACK));
            previewModel.getProperties().putValue("node.label.color", new DependantOriginalColor(Color.WHITE));
            previewModel.getProperties().putValue("background-color", Color.BLACK);
        }
        //Assign color to clusters with node color transformer		
        NodeColorTransformer nodeColorTransformer = new NodeColorTransformer();
        // Keys must match the NodeType values exactly, so each type part gets its own fixed color
        // when the transformer is applied to the type partition.
        Map<Object, Color> map = nodeColorTransformer.getMap();
        map.put("Model.HumanSystem", new Color(0xffa900));
        map.put("Model.HumanTissue", new Color(0xffaca9));
        map.put("Model.Glycan", new Color(0x43bad8));
        map.put("Model.Protein", new Color(0x00ff00));
        map.put("Model.Disease", new Color(0xfa0000));
        map.put("Model.Linkage", new Color(0x7700ff));
        map.put("Model.ProteinType", new Color(0x008040));
        map.put("Model.ProteinClass", new Color(0x00aa40));
        partitionController.transform(p, nodeColorTransformer);

        ImportController importController = Lookup.getDefault().lookup(ImportController.class);

        // The import container is processed into this workspace before the preview is refreshed
        // and rendered.
        importController.process(container, new DefaultProcessor(), workspace);
        previewController.refreshPreview(workspace);
        // Refresh must come before render so the preview reflects the current layout, sizes,
        // colors and properties; zoom is reset after rendering.
        previewController.render(target, workspace);
        target.resetZoom();
        target.refresh();

        ExportController ec = Lookup.getDefault().lookup(ExportController.class);
        ExporterBuilderGML ebGML = new ExporterBuilderGML();
        GraphExporter exporter = ebGML.buildExporter();
        // The GML exporter is bound to this workspace, so exporting later writes the graph built
        // by this call.
        exporter.setWorkspace(workspace);

        // The edge info lists go to the constructor in PD, GD, PG order, which differs from the
        // order they were filled.
        return new GeneratedGraph(target, ec, exporter, PDedgesInfo, GDedgesInfo, PGedgesInfo);
    }
}
