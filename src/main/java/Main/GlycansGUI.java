/*
 * Swing window that loads a CSV network file, lets the user choose a layout mode, which node types
 * to include and the drawing parameters, then builds a graph and opens it in its own window, with
 * export to GML and GEXF. Opening a file runs the parser on a worker thread, which fills clazzes
 * and allNodes and then enables Run View. Run View rebuilds mode and filter from the widgets,
 * copies all widget values into a GephiParams through populateParams, and stores the generated
 * graph in gg for the export menu items. Profile menu items go the other way and push a preset
 * GephiParams into the widgets through expressParams. The required order is open, then run, then
 * export: Run View and both export items stay disabled until the earlier step has succeeded.
 */
package Main;

import CSVParser.CSVParser_2;
import CSVParser.ParserResult;

import QuanoVia.StructuredAsGraph;

import PelsaVia.GeneratedGraph;
import PelsaVia.GephiParams;
import PelsaVia.GraphGenerator;
import PelsaVia.VisualizationMode;

import Model.Disease;
import Model.Glycan;
import Model.HumanSystem;
import Model.HumanTissue;
import Model.Protein;
import Model.ProteinClass;
import Model.ProteinType;
import Model.Reflecting;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GlycansGUI {
	private final Boolean debuging = false;// this is only for debugging purposes, it hooks the system output / error to an output frame
	/**
	 * Menu items are fields so that the file-loading and view-generation threads can switch them
	 * on and off; both export items start disabled and are enabled only after gg has been
	 * assigned.
	 */
	final JMenuItem mntmOpenCsvFile = new JMenuItem("Open Network File (.CSV)");
	final JMenuItem mntmSaveAsGml = new JMenuItem("Export to Cytoscape (.GML)");
	final JMenuItem mntmExportToGephi = new JMenuItem("Export to Gephi (.GEXF)");
	final JTextField nodeSizeValue = new JTextField();

	/**
	 * Each node-type checkbox stands for one Model class in the filter set. Run View reads them
	 * into filter, and expressParams sets them from a profile's filter; the Protein Name and
	 * Protein Family boxes map to ProteinType and ProteinClass.
	 */
	final JCheckBox chckbxDisease = new JCheckBox("Disease");
	final JCheckBox chckbxProtein = new JCheckBox("Protein");
	final JCheckBox chckbxHumanTissue = new JCheckBox("Human Tissue");
	final JCheckBox chckbxHumanSystem = new JCheckBox("Human System");
	final JCheckBox chckbxGlycan = new JCheckBox("Glycan Determinant");
	final JCheckBox chckbxProteinType = new JCheckBox("Protein Name");
	final JCheckBox chckbxProteinClass = new JCheckBox("Protein Family");

	/**
	 * Supplies the node size in populateParams; its range is set to 1..50 in initialize.
	 */
	final JSlider NodeSize = new JSlider();
	/**
	 * Supplies the cluster definition size. Only its minimum (1) is changed, so it keeps JSlider's
	 * default maximum of 100.
	 */
	final JSlider Step = new JSlider();
	/**
	 * Supplies the arrow size, range 1..50; expressParams casts the float from GephiParams to int,
	 * so 10.0f becomes 10.
	 */
	final JSlider arrowScale = new JSlider();
	/**
	 * This slider and filterScaleto give the arrow filter minimum and maximum, each in 1..100,
	 * with defaults of 1 and 100.
	 */
	final JSlider filterScale = new JSlider();
	final JSlider filterScaleto = new JSlider();
	final JCheckBox chckbxAvoidOverlapping = new JCheckBox("Prevent Overlapping");
	final JCheckBox normEdges = new JCheckBox("Normalize Edges");
	final JCheckBox chckbxWhiteBckg = new JCheckBox("White Bckg");

	/**
	 * Null until Run View or a profile assigns it; populateParams copies whatever value it holds
	 * at call time.
	 */
	VisualizationMode mode = null;
	/**
	 * Set of Model classes to show. It is null until Run View or a profile assigns it, and
	 * expressParams dereferences it, so a GephiParams passed there needs a non-null filter.
	 */
	Set<Class<?>> filter;

	/**
	 * The five glow buttons share one ButtonGroup and map to glow types 0 to 4 in populateParams
	 * and expressParams, in declaration order.
	 */
	final JRadioButton rdbtnNone = new JRadioButton("None");
	final JRadioButton rdbtnT = new JRadioButton("T1");
	final JRadioButton rdbtnT_1 = new JRadioButton("T2");
	final JRadioButton rdbtnT_2 = new JRadioButton("T3");
	final JRadioButton rdbtnT_3 = new JRadioButton("T4");
	/**
	 * Graph from the latest successful Run View. The export handlers and the display window's
	 * state listener all read this field, so a later run replaces what they act on.
	 */
	private GeneratedGraph gg = null;

	public void wasClosed() {
	}

	/**
	 * Creates the window on the event dispatch thread through invokeLater; any exception during
	 * construction is only printed.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					GlycansGUI window = new GlycansGUI();
					window.frmGlycanproteinNetworkInteractions.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public GlycansGUI() {
		initialize();
	}

	/**
	 * Sets the enabled flag on direct children only; components inside a nested panel are not
	 * reached. This is enough here because the cluster and circular panels hold their controls
	 * directly.
	 */
	public void enableComponents(JPanel container, boolean enable) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			component.setEnabled(enable);
		}
	}

	/**
	 * Copies the current widget state and the mode, clazzes and filter fields into the given
	 * params. Run View assigns mode and filter just before calling it. For example, with T2
	 * selected the glow type is 2, and Normalize Edges unchecked gives setNormalizeArrows(false).
	 */
	public void populateParams(GephiParams modelparams) {
		modelparams.setVisualizationMode(mode);
		modelparams.setNodesType(clazzes);
		modelparams.setNodesFilter(filter);
		modelparams.setNodesSize(NodeSize.getValue());
		modelparams.setClusterDefinitionSize(Step.getValue());

		modelparams.setArrowsSize(arrowScale.getValue());
		modelparams.setArrowsFilterMin(filterScale.getValue());
		modelparams.setArrowsFilterMax(filterScaleto.getValue());
		// The glow group always has one button selected, because None starts selected and a
		// ButtonGroup lets the user only switch the selection, so exactly one branch runs.
		if (rdbtnNone.isSelected()){
			modelparams.setGlowVisualizationType(0);
		} else if (rdbtnT.isSelected()) {
			modelparams.setGlowVisualizationType(1);
		} else if (rdbtnT_1.isSelected()) {
			modelparams.setGlowVisualizationType(2);
		} else if (rdbtnT_2.isSelected()) {
			modelparams.setGlowVisualizationType(3);
		} else if (rdbtnT_3.isSelected()) {
			modelparams.setGlowVisualizationType(4);
		} 		
		modelparams.setPreventOverlapping(chckbxAvoidOverlapping.isSelected());
		modelparams.setNormalizeArrows(normEdges.isSelected());
		modelparams.setWhiteBackground(chckbxWhiteBckg.isSelected());
		modelparams.setRadius(radiusSlider.getValue());
		modelparams.setRotate(slider_rotate.getValue());
		
		
	}

	/**
	 * Reverse of populateParams: pushes a GephiParams into the fields and widgets. Each setValue
	 * fires the slider's change listener, which rewrites the matching text field. JSlider clamps
	 * out-of-range values, so a cluster size of 150 would show as 100 on Step.
	 */
	public void expressParams(GephiParams modelparams) {
		mode = modelparams.getVisualizationMode();
		clazzes = modelparams.getNodesType();
		filter = modelparams.getNodesFilter();
		
		// Each checkbox is set from membership in the profile's set; classes not in the set are
		// unchecked, not left as they were.
		chckbxDisease.setSelected(filter.contains(Disease.class));
		chckbxGlycan.setSelected(filter.contains(Glycan.class));
		chckbxHumanSystem.setSelected(filter.contains(HumanSystem.class));
		chckbxHumanTissue.setSelected(filter.contains(HumanTissue.class));
		chckbxProtein.setSelected(filter.contains(Protein.class));
		chckbxProteinType.setSelected(filter.contains(ProteinType.class));
		chckbxProteinClass.setSelected(filter.contains(ProteinClass.class));
				
		NodeSize.setValue(modelparams.getNodesSize());
		Step.setValue(modelparams.getClusterDefinitionSize());

		arrowScale.setValue((int) modelparams.getArrowsSize());
		filterScale.setValue((int) modelparams.getArrowsFilterMin());
		filterScaleto.setValue((int) modelparams.getArrowsFilterMax());
		
		// Glow types outside 0..4 match no branch and leave the current glow selection unchanged.
		if (modelparams.getGlowVisualizationType() == 0){
			rdbtnNone.setSelected(true);
		} else if (modelparams.getGlowVisualizationType() == 1){
			rdbtnT.setSelected(true);
		} else if (modelparams.getGlowVisualizationType() == 2){
			rdbtnT_1.setSelected(true);
		} else if (modelparams.getGlowVisualizationType() == 3){
			rdbtnT_2.setSelected(true);
		} else if (modelparams.getGlowVisualizationType() == 4){
			rdbtnT_3.setSelected(true);
		} 
			
		
		chckbxAvoidOverlapping.setSelected(modelparams.getPreventOlverlapping());
		normEdges.setSelected(modelparams.getNormalizeArrows());
		chckbxWhiteBckg.setSelected(modelparams.getWhiteBackground());
		radiusSlider.setValue(modelparams.getRadius());
		slider_rotate.setValue(modelparams.getRotate());
	}

	/**
	 * Main window; created in initialize and shown by main.
	 */
	private JFrame frmGlycanproteinNetworkInteractions;

	/**
	 * One parser instance is reused for every file opened.
	 */
	private CSVParser_2 parser = new CSVParser_2();
	/**
	 * Node classes from Reflecting.getCSVDataEntities, fetched each time a file is opened. The
	 * same list is passed to the parser and stored into GephiParams as the node types. It is still
	 * null if a profile is chosen before any file is loaded.
	 */
	private List<Class<?>> clazzes;
	/**
	 * Node list from the last successful parse. A failed later parse leaves the previous list in
	 * place, which is why Run View can be re-enabled after a parse error.
	 */
	private List<StructuredAsGraph> allNodes;
	private JTextField filterValue;
	private JTextField filterValueto;
	private JTextField radiusValue;
	private JTextField rotateValue;
	/**
	 * The radius and rotate sliders sit in the Circular Layout panel and are fields so that
	 * populateParams and expressParams can reach them.
	 */
	final JSlider radiusSlider = new JSlider();
	final JSlider slider_rotate = new JSlider();

	/**
	 * Builds the menu bar, the three panels in grid row 1 and the Run View button in row 2, and
	 * wires every listener. Slider listeners refer to text fields that must already be assigned
	 * whenever a change fires.
	 */
	private void initialize() {
		// Both System.out and System.err are sent to one PrintStream on a text area, so normal
		// output and stack traces interleave there; a failure while setting this up is silently
		// ignored.
		if (debuging) {
			JFrame frame = new JFrame();
			frame.getContentPane().add(new JLabel(" Debug Output "),
					BorderLayout.NORTH);

			JTextArea ta = new JTextArea();
			TextAreaOutputStream taos = null;
			try {
				taos = new TextAreaOutputStream(ta, 60);
				PrintStream ps = new PrintStream(taos);
				System.setOut(ps);
				System.setErr(ps);

				frame.getContentPane().add(new JScrollPane(ta));
				frame.pack();
				frame.setVisible(true);
			} catch (Exception e1) {

			}
		}

		frmGlycanproteinNetworkInteractions = new JFrame();
		// The window has a fixed size of 774x515, while the panels inside place their children at
		// absolute pixel bounds.
		frmGlycanproteinNetworkInteractions.setResizable(false);
		frmGlycanproteinNetworkInteractions.setTitle("Lectin-Glycan Interactions (LGI) Network");
		frmGlycanproteinNetworkInteractions.setBounds(100, 100, 774, 515);
		// EXIT_ON_CLOSE ends the whole JVM, so closing this window also closes any open network
		// display.
		frmGlycanproteinNetworkInteractions
				.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		JMenuBar menuBar = new JMenuBar();
		frmGlycanproteinNetworkInteractions.setJMenuBar(menuBar);

		JMenu mnFile = new JMenu("File");
		menuBar.add(mnFile);

		mnFile.add(mntmOpenCsvFile);

		// Stays disabled until Run View has assigned gg.
		mntmSaveAsGml.setEnabled(false);
		mntmSaveAsGml.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The dialog and export run on a new thread, so the event thread stays free while
				// the user chooses a file and the file is written.
				new Thread(new Runnable() {
					public void run() {
						try {
							// The dialog picks a save target; filename is null on cancel.
							FileDialog fd = new FileDialog(new Frame(),
									"Choose a file", FileDialog.SAVE);
							// The dialog opens in the working directory with a wildcard name; a
							// null file name means the user cancelled.
							fd.setDirectory(System.getProperty("user.dir"));
							fd.setFile("*.gml");
							fd.setVisible(true);

							String filename = fd.getFile();
							String directory = fd.getDirectory();

							if (filename == null)
								System.out.println("You cancelled the choice");
							else {
								try {
									
									// export to a temp file, then copy it to the chosen file without its third line
									File f = new File(directory + File.separator + "temp-" + filename);
									// Exports with the graph's own exporter into a file named
									// "temp-" plus the chosen name in the same directory. For
									// example, choosing net.gml writes temp-net.gml first.
									gg.getExporterController().exportFile(f, gg.getExporter());
									try (BufferedReader br = new BufferedReader(new FileReader(f));
									        BufferedWriter bw =  new BufferedWriter(new FileWriter(directory + File.separator + filename))) {
										int totalLines = 0;
									        
									        String line;
									        while ((line = br.readLine()) != null ){
									        	totalLines++;
									        	if (totalLines != 3){
									        		bw.write(line);
									        		bw.newLine();
									        	}
									        }      				
										// The return still runs the finally block, so the temp
										// file is deleted after a successful copy as well as after
										// a failure.
										return;
										
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										// the reader and writer are closed by now, on either path
										f.delete();
									}
									
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});

		mnFile.add(mntmSaveAsGml);

		// GEXF export writes straight to the chosen file with the single-argument exportFile, with
		// no temp file and no line filtering.
		mntmExportToGephi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				new Thread(new Runnable() {
					public void run() {
						try {
							FileDialog fd = new FileDialog(new Frame(),
									"Choose a file", FileDialog.SAVE);
							fd.setDirectory(System.getProperty("user.dir"));
							fd.setFile("*.gexf");
							fd.setVisible(true);

							String filename = fd.getFile();
							String directory = fd.getDirectory();

							if (filename == null)
								System.out.println("You cancelled the choice");
							else {
								try {
									File f = new File(directory + File.separator + filename);
									
									gg.getExporterController().exportFile(f);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}

		});

		mntmExportToGephi.setEnabled(false);
		mnFile.add(mntmExportToGephi);

		// Preset menu: only the two FimH Human cluster-view items have listeners and are enabled;
		// every other entry is added disabled.
		JMenu mnParamsProfile = new JMenu("Default Params Profile");
		menuBar.add(mnParamsProfile);

		
// fimh human
		
		JMenuItem mntmCandidaepaals = new JMenuItem("FimH Human - Tissue & System (cluster view)");
		// Fills a GephiParams with fixed values (cluster mode, four node types, node size 25,
		// cluster size 100, arrows 1.0, filter 1..100, glow 1, white background) and shows them
		// through expressParams. It only changes the widgets; nothing is generated until Run View
		// is pressed.
		mntmCandidaepaals.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GephiParams g = new GephiParams();
				g.setVisualizationMode(VisualizationMode.CLUSTER);
				// Copies the current clazzes, which is null if no file has been loaded yet.
				g.setNodesType(clazzes);
				Set<Class<?>> f = new HashSet<Class<?>>();
				f.add(Disease.class);
				f.add(HumanSystem.class);
				f.add(HumanTissue.class);				
				f.add(Protein.class);	
				g.setNodesFilter(f);
				g.setNodesSize(25);
				g.setClusterDefinitionSize(100);
				g.setArrowsSize(1.0f);
				g.setArrowsFilterMin(1.0f);
				g.setArrowsFilterMax(100.0f);
				g.setGlowVisualizationType(1);
				g.setPreventOverlapping(true);
				g.setNormalizeArrows(false);
				g.setWhiteBackground(true);
				g.setRadius(100);
				g.setRotate(0);
				expressParams(g);
			}
		});
				
		JMenuItem mntmBig = new JMenuItem("Big (> 30000 nodes) - Cluster");
		mntmBig.setEnabled(false);
		mnParamsProfile.add(mntmBig);

		JMenuItem mntmMedium = new JMenuItem("Medium (> 5000) - Cluster");
		mntmMedium.setEnabled(false);
		mnParamsProfile.add(mntmMedium);

		JMenuItem mntmSmall = new JMenuItem("Small (< 5000) - Cluster");
		mntmSmall.setEnabled(false);
		mnParamsProfile.add(mntmSmall);

		JMenuItem mntmBig_1 = new JMenuItem("Big (> 30000 nodes) - Circular");
		mntmBig_1.setEnabled(false);
		mnParamsProfile.add(mntmBig_1);

		JMenuItem mntmSmall_1 = new JMenuItem("Small (< 5000) - Circular");
		mntmSmall_1.setEnabled(false);
		mnParamsProfile.add(mntmSmall_1);

		JMenuItem mntmMedium_1 = new JMenuItem("Medium (> 5000) - Circular");
		mntmMedium_1.setEnabled(false);
		mnParamsProfile.add(mntmMedium_1);
		mnParamsProfile.add(new JSeparator());
		mnParamsProfile.add(mntmCandidaepaals);
		// Differs from the first FimH profile only in arrow size 10.0 and glow type 2; the node
		// filter is the same four classes.
		JMenuItem mntmCandidaepaals_1 = new JMenuItem(
				"FimH Human - Protein & Disease (cluster view)");
		mntmCandidaepaals_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GephiParams g = new GephiParams();
				g.setVisualizationMode(VisualizationMode.CLUSTER);
				g.setNodesType(clazzes);
				Set<Class<?>> f = new HashSet<Class<?>>();
				f.add(Disease.class);
				f.add(HumanSystem.class);
				f.add(HumanTissue.class);				
				f.add(Protein.class);	
				g.setNodesFilter(f);
				g.setNodesSize(25);
				g.setClusterDefinitionSize(100);
				g.setArrowsSize(10.0f);
				g.setArrowsFilterMin(1.0f);
				g.setArrowsFilterMax(100.0f);
				g.setGlowVisualizationType(2);
				g.setPreventOverlapping(true);
				g.setNormalizeArrows(false);
				g.setWhiteBackground(true);
				g.setRadius(100);
				g.setRotate(0);
				expressParams(g);
			}
		});
		mnParamsProfile.add(mntmCandidaepaals_1);
		mnParamsProfile.add(new JSeparator());

		JMenuItem mntmFimh = new JMenuItem(
				"Candida (Epa+Als) - Tissue & System (cluster view)");
		mntmFimh.setEnabled(false);
		mnParamsProfile.add(mntmFimh);

		JMenuItem mntmNewMenuItem = new JMenuItem(
				"Candida (Epa+Als) - Protein & Disease (cluster view)");
		mntmNewMenuItem.setEnabled(false);
		mnParamsProfile.add(mntmNewMenuItem);

		JMenuItem mntmCandidanepap = new JMenuItem(
				"Candida (N-Epa-p) - Pathogens Bindings (circular view)");
		mntmCandidanepap.setEnabled(false);
		mnParamsProfile.add(mntmCandidanepap);

		JMenuItem mntmCandida = new JMenuItem(
				"Candida (N-Als-p) - Pathogens Bindings (circular view)");
		mntmCandida.setEnabled(false);
		mnParamsProfile.add(mntmCandida);

		mnParamsProfile.add(new JSeparator());

		JMenuItem mntmNewMenuItem_1 = new JMenuItem(
				"FimH Human - Pathogens Bindings (circular view)");
		mntmNewMenuItem_1.setEnabled(false);
		mnParamsProfile.add(mntmNewMenuItem_1);

		JMenu mnNewMenu = new JMenu("Help");
		mnNewMenu.setHorizontalAlignment(SwingConstants.RIGHT);
		menuBar.add(mnNewMenu);
		
		JMenuItem mntmAbout = new JMenuItem("About");
		mntmAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AboutDialog.main(null);
			}
		});
		mnNewMenu.add(mntmAbout);

		// Three columns with minimum widths 25, 85 and 120 share extra width equally; only row 1,
		// which holds the three panels, grows vertically.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 25, 85, 120, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 275, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 1.0,
				Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 1.0, 0.0, Double.MIN_VALUE };
		frmGlycanproteinNetworkInteractions.getContentPane().setLayout(
				gridBagLayout);
		
		
		
		// file statistics gui handler
		JPanel FileStatsPanel = new JPanel();
		// A null layout: every child of this panel is positioned by its own setBounds call.
		FileStatsPanel.setLayout(null);
		FileStatsPanel.setBorder(BorderFactory
				.createTitledBorder(" File Statistics "));

		GridBagConstraints gbc_FileStatsPanel = new GridBagConstraints();
		gbc_FileStatsPanel.insets = new Insets(0, 0, 5, 5);
		gbc_FileStatsPanel.fill = GridBagConstraints.BOTH;
		gbc_FileStatsPanel.gridx = 0;
		gbc_FileStatsPanel.gridy = 1;
		frmGlycanproteinNetworkInteractions.getContentPane().add(FileStatsPanel,
				gbc_FileStatsPanel);

		JLabel lblTotalLines = new JLabel("Total Lines :");
		lblTotalLines.setBounds(10, 27, 80, 14);
		FileStatsPanel.add(lblTotalLines);
		lblTotalLines.setHorizontalAlignment(SwingConstants.LEFT);

		JLabel lblTotalNodes = new JLabel("Total Nodes: ");
		lblTotalNodes.setBounds(10, 52, 80, 14);
		FileStatsPanel.add(lblTotalNodes);
		lblTotalNodes.setHorizontalAlignment(SwingConstants.LEFT);

		// These two labels start at 0 and are set from the ParserResult totals when a parse
		// succeeds.
		JLabel lblTotalLinesValue = new JLabel("0");
		lblTotalLinesValue.setBounds(88, 27, 101, 14);
		FileStatsPanel.add(lblTotalLinesValue);

		JLabel lblTotalNodesValue = new JLabel("0");
		lblTotalNodesValue.setBounds(88, 52, 101, 14);
		FileStatsPanel.add(lblTotalNodesValue);

		JLabel lblProcessing = new JLabel("Processing");
		lblProcessing.setBounds(10, 180, 83, 14);
		FileStatsPanel.add(lblProcessing);

		// The bar runs from 0 to 100, is reset to 0 when a file is chosen, and is handed to the
		// parser.
		final JProgressBar progressBar = new JProgressBar(0, 100);
		progressBar.setBounds(10, 199, 179, 14);
		FileStatsPanel.add(progressBar);

		JLabel lblStatus = new JLabel("Status");
		lblStatus.setBounds(10, 224, 83, 14);
		FileStatsPanel.add(lblStatus);

		// The status text runs through Processing..., Ready to Run View, Generating View ..., View
		// Opened, and the error messages set by the worker threads.
		JLabel lblStatusValue = new JLabel("No file/data provided");
		lblStatusValue.setBounds(49, 224, 140, 14);
		FileStatsPanel.add(lblStatusValue);
		
		

		// select view handler 
		JPanel SelectViewPanel = new JPanel();
		SelectViewPanel.setBorder(BorderFactory
				.createTitledBorder(" View & Filtering "));
		SelectViewPanel.setLayout(null);

		GridBagConstraints gbc_SelectViewPanel = new GridBagConstraints();
		gbc_SelectViewPanel.insets = new Insets(0, 0, 5, 5);
		gbc_SelectViewPanel.fill = GridBagConstraints.BOTH;
		gbc_SelectViewPanel.gridx = 1;
		gbc_SelectViewPanel.gridy = 1;
		frmGlycanproteinNetworkInteractions.getContentPane().add(
				SelectViewPanel, gbc_SelectViewPanel);

		JPanel FilterPanel = new JPanel();
		SelectViewPanel.setLayout(null);

		// By default only Disease, Human Tissue and Human System are checked; Protein, Glycan
		// Determinant, Protein Name and Protein Family start unchecked.
		chckbxDisease.setSelected(true);
		chckbxDisease.setBounds(35, 219, 140, 23);
		SelectViewPanel.add(chckbxDisease);
		
		chckbxProtein.setBounds(35, 245, 97, 23);
		SelectViewPanel.add(chckbxProtein);
		chckbxHumanTissue.setSelected(true);
		chckbxHumanTissue.setBounds(35, 271, 140, 23);

		SelectViewPanel.add(chckbxHumanTissue);
		chckbxHumanSystem.setSelected(true);
		chckbxHumanSystem.setBounds(35, 297, 140, 23);

		SelectViewPanel.add(chckbxHumanSystem);
		chckbxGlycan.setBounds(35, 323, 155, 23);
		SelectViewPanel.add(chckbxGlycan);

		// create the radio buttons
		final JRadioButton rdbtnClusters = new JRadioButton("Clusters");
		// Clusters starts selected, which matches the panels' initial enabled state set near the
		// end of initialize.
		rdbtnClusters.setSelected(true);
		rdbtnClusters.setBounds(35, 49, 85, 23);
		SelectViewPanel.add(rdbtnClusters);

		final JRadioButton rdbtnCircular = new JRadioButton("Circular");
		rdbtnCircular.setBounds(35, 75, 85, 23);
		SelectViewPanel.add(rdbtnCircular);

		// group the radio buttons.
		ButtonGroup bg = new ButtonGroup();
		// Grouping makes the two modes exclusive. Switching fires DESELECTED on one button and
		// SELECTED on the other, and their item listeners use these events to toggle the two
		// layout panels.
		bg.add(rdbtnClusters);
		bg.add(rdbtnCircular);

		JLabel lblIncludingTheFollowing = new JLabel(
				"Including the following Vars:");
		lblIncludingTheFollowing.setBounds(10, 205, 180, 14);
		SelectViewPanel.add(lblIncludingTheFollowing);

		JLabel lblVisualizationAs = new JLabel("Visualization Mode:");
		lblVisualizationAs.setBounds(10, 28, 120, 14);
		SelectViewPanel.add(lblVisualizationAs);

		chckbxProteinType.setBounds(35, 349, 120, 23);
		SelectViewPanel.add(chckbxProteinType);

		chckbxProteinClass.setBounds(35, 375, 120, 23);
		SelectViewPanel.add(chckbxProteinClass);

		JLabel lblGlow = new JLabel("Glow:");
		lblGlow.setBounds(10, 124, 120, 14);
		SelectViewPanel.add(lblGlow);
		
		JPanel panel = new JPanel();
		panel.setBounds(10, 139, 239, 34);
		SelectViewPanel.add(panel);
		panel.setBorder(null);
		panel.setLayout(null);

		// glow radio buttons
		
		rdbtnNone.setSelected(true);
		// None starts selected, so populateParams sets a glow type even if the user never touches
		// these buttons.
		rdbtnNone.setBounds(6, 7, 58, 23);
		panel.add(rdbtnNone);				

		rdbtnT.setBounds(66, 7, 47, 23);
		panel.add(rdbtnT);

		rdbtnT_1.setBounds(110, 6, 47, 23);
		panel.add(rdbtnT_1);
		
		rdbtnT_2.setBounds(156, 6, 43, 23);
		panel.add(rdbtnT_2);

		rdbtnT_3.setBounds(196, 7, 46, 23);
		panel.add(rdbtnT_3);

		ButtonGroup glowbg = new ButtonGroup();		
		glowbg.add(rdbtnNone);
		glowbg.add(rdbtnT);
		glowbg.add(rdbtnT_1);
		glowbg.add(rdbtnT_2);
		glowbg.add(rdbtnT_3);	
		
		
	
		// filter view gui handler 
		
		FilterPanel.setBorder(BorderFactory.createTitledBorder(" Options "));
		// The Options panel is also laid out by absolute bounds; it holds the global options, the
		// two layout sub-panels and the arrow filter sliders.
		FilterPanel.setLayout(null);

		GridBagConstraints gbc_FilterPanel = new GridBagConstraints();
		gbc_FilterPanel.insets = new Insets(0, 0, 5, 0);
		gbc_FilterPanel.fill = GridBagConstraints.BOTH;
		gbc_FilterPanel.gridx = 2;
		gbc_FilterPanel.gridy = 1;
		frmGlycanproteinNetworkInteractions.getContentPane().add(FilterPanel,
				gbc_FilterPanel);

		final JTextField scaleValue = new JTextField();
		scaleValue.setColumns(10);
		scaleValue.setBounds(241, 61, 40, 20);
		FilterPanel.add(scaleValue);

		// arrow scale slider
		arrowScale.setMaximum(50);
		// This setValue runs before the change listener is added, so the text field is not filled
		// by it.
		arrowScale.setValue(1);
		arrowScale.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				scaleValue.setText(Integer.valueOf(arrowScale.getValue())
						.toString());
			}
		});

		arrowScale.setMinimum(1);
		arrowScale.setBounds(118, 62, 121, 23);
		FilterPanel.add(arrowScale);

		// On focus loss, the typed text is parsed and pushed into the slider, and text that does
		// not parse is ignored. Out-of-range numbers are clamped by the slider, whose listener
		// then rewrites the field: typing 80 here gives a slider value of 50 and shows 50.
		scaleValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(scaleValue.getText());
					arrowScale.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		scaleValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				// Key code 10 is KeyEvent.VK_ENTER, so pressing Enter applies the text just as
				// losing focus does. The same pair of listeners is repeated for every slider's
				// text field below.
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(scaleValue.getText());
						arrowScale.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});

		JLabel lblArrowScale = new JLabel("Arrow Scale:");
		lblArrowScale.setBounds(20, 67, 83, 14);
		FilterPanel.add(lblArrowScale);

		JLabel lblFilterLabels = new JLabel("Filter (from):");
		lblFilterLabels.setBounds(20, 351, 111, 14);
		FilterPanel.add(lblFilterLabels);

		filterValue = new JTextField();

		filterScale.setMinimum(1);
		// This listener is added before setValue(1) changes the slider from its default of 50, so
		// the field is filled with 1 at startup.
		filterScale.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				filterValue.setText(Integer.valueOf(filterScale.getValue())
						.toString());
			}
		});

		filterScale.setMaximum(100);
		filterScale.setValue(1);
		filterScale.setBounds(126, 351, 121, 23);
		FilterPanel.add(filterScale);

		filterValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(filterValue.getText());
					filterScale.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		filterValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(filterValue.getText());
						filterScale.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});
		filterValue.setColumns(10);
		filterValue.setBounds(249, 351, 40, 20);
		FilterPanel.add(filterValue);

		JLabel lblFilterLabelsto = new JLabel("Filter (to):");
		lblFilterLabelsto.setBounds(20, 379, 111, 14);
		FilterPanel.add(lblFilterLabelsto);

		filterValueto = new JTextField();

		filterScaleto.setMinimum(1);
		filterScaleto.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				filterValueto.setText(Integer.valueOf(filterScaleto.getValue())
						.toString());
			}
		});

		filterScaleto.setMaximum(100);
		// Moving from the default of 50 to 100 fires the listener above, so the "to" field starts
		// at 100.
		filterScaleto.setValue(100);
		filterScaleto.setBounds(126, 379, 121, 23);
		FilterPanel.add(filterScaleto);

		filterValueto.setColumns(10);
		filterValueto.setBounds(249, 379, 40, 20);
		filterValueto.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(filterValueto.getText());
					filterScaleto.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		filterValueto.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(filterValueto.getText());
						filterScaleto.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});
		FilterPanel.add(filterValueto);

		JLabel lblFilteringByBinding = new JLabel("Filtering by Binding Strength:");
		lblFilteringByBinding.setBounds(20, 326, 146, 14);
		FilterPanel.add(lblFilteringByBinding);

		JPanel panelCircular = new JPanel();
		panelCircular.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), "Circular Layout",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelCircular.setBounds(10, 229, 279, 81);
		FilterPanel.add(panelCircular);
		panelCircular.setLayout(null);

		JLabel lblRadius = new JLabel("Radius:");
		lblRadius.setBounds(10, 26, 46, 14);
		panelCircular.add(lblRadius);
		
		// Radius Slider
		radiusSlider.setValue(100);
		// Radius runs from 1 to 200 with a default of 100. Because setValue ran before this
		// listener existed, the text field is given "100" explicitly below.
		radiusSlider.setMaximum(200);	
		radiusSlider.setMinimum(1);
		radiusSlider.setBounds(57, 22, 162, 23);
		// The listener dereferences radiusValue, which is assigned a few statements later. No
		// value change fires in between, but a setValue placed before that assignment would throw
		// a NullPointerException.
		radiusSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				radiusValue.setText(Integer.valueOf(radiusSlider.getValue())
						.toString());
			}
		});
		panelCircular.add(radiusSlider);

		radiusValue = new JTextField();		
		radiusValue.setText("100");
		radiusValue.setColumns(10);
		radiusValue.setBounds(226, 24, 40, 20);
		panelCircular.add(radiusValue);

		radiusValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(radiusValue.getText());
					radiusSlider.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		radiusValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(radiusValue.getText());
						radiusSlider.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});

		
		JPanel panelClusters = new JPanel();
		panelClusters.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"), " Clusters Layout ",
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		panelClusters.setBounds(12, 133, 279, 93);
		FilterPanel.add(panelClusters);
		panelClusters.setLayout(null);

		JLabel lblClustersDefinition = new JLabel("Clusters Definition:");
		lblClustersDefinition.setBounds(10, 63, 118, 14);
		panelClusters.add(lblClustersDefinition);

		final JTextField clustersValue = new JTextField();
		clustersValue.setBounds(230, 59, 40, 20);
		panelClusters.add(clustersValue);
		clustersValue.setColumns(10);
		Step.setBounds(115, 58, 109, 23);
		panelClusters.add(Step);
		Step.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				clustersValue
						.setText(Integer.valueOf(Step.getValue()).toString());
			}
		});
		// Step's change from 50 to 100 fires its listener, so the clusters field starts at 100;
		// the slider's upper bound stays at the default 100.
		Step.setMinimum(1);
		Step.setValue(100);
//		cluster options
		chckbxAvoidOverlapping.setBounds(10, 28, 152, 23);
		panelClusters.add(chckbxAvoidOverlapping);
		
		
// global options
		normEdges.setBounds(13, 23, 128, 23);
		FilterPanel.add(normEdges);
		chckbxWhiteBckg.setBounds(150, 23, 97, 23);
		FilterPanel.add(chckbxWhiteBckg);
		chckbxWhiteBckg.setSelected(true);
		
		clustersValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(clustersValue.getText());
					Step.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		clustersValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(clustersValue.getText());
						Step.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});
	
		JLabel lblRotate = new JLabel("Rotate:");
		lblRotate.setBounds(10, 51, 46, 14);
		panelCircular.add(lblRotate);
		// Rotate keeps JSlider's default 0..100 range. Its value is set before the listener is
		// added, so rotateValue is filled with "0" by hand; like radiusValue, that field must
		// exist before any later change fires.
		slider_rotate.setValue(0);
		slider_rotate.setBounds(57, 51, 162, 23);
		slider_rotate.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				rotateValue.setText(Integer.valueOf(slider_rotate.getValue())
						.toString());
			}
		});
		panelCircular.add(slider_rotate);
		
		rotateValue = new JTextField();
		rotateValue.setText("0");
		rotateValue.setColumns(10);
		rotateValue.setBounds(226, 54, 40, 20);
		rotateValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(rotateValue.getText());
					slider_rotate.setValue(v);
				} catch (Exception e) {
				}
			}
		});
		rotateValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(rotateValue.getText());
						slider_rotate.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});
		panelCircular.add(rotateValue);
		// The initial enabled state matches the default Clusters selection: the cluster controls
		// are active and the circular ones are greyed out.
		enableComponents(panelClusters, true);
		enableComponents(panelCircular, false);

		JLabel lblNodesMaxSize = new JLabel("Nodes Max Size:");
		lblNodesMaxSize.setBounds(20, 98, 118, 14);
		FilterPanel.add(lblNodesMaxSize);

		NodeSize.setBounds(118, 92, 115, 23);
		FilterPanel.add(NodeSize);
		// Node size is limited to 1..50, and the default of 10 is set after the listener, so the
		// size field starts at 10.
		NodeSize.setMaximum(50);

		NodeSize.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent arg0) {
				nodeSizeValue.setText(Integer.valueOf(NodeSize.getValue())
						.toString());

			}
		});
		
		NodeSize.setMinimum(1);
		NodeSize.setValue(10);

		nodeSizeValue.setBounds(240, 92, 40, 20);
		FilterPanel.add(nodeSizeValue);
		nodeSizeValue.setColumns(10);

		nodeSizeValue.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent arg0) {
				Integer v;
				try {
					v = Integer.parseInt(nodeSizeValue.getText());
					NodeSize.setValue(v);
				} catch (Exception e) {
				}
			}
		});

		nodeSizeValue.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				int c = e.getKeyCode();
				if (c == 10) {
					Integer v;
					try {
						v = Integer.parseInt(nodeSizeValue.getText());
						NodeSize.setValue(v);
					} catch (Exception e2) {
					}
				}
			}
		});
		
		

		// Each mode button enables its own layout panel when selected and disables it when
		// deselected, so exactly one panel's controls are active at a time.
		rdbtnClusters.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					enableComponents(panelClusters, true);
				} else if (e.getStateChange() == ItemEvent.DESELECTED) {
					enableComponents(panelClusters, false);
				}
			}
		});

		rdbtnCircular.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					enableComponents(panelCircular, true);
				} else if (e.getStateChange() == ItemEvent.DESELECTED) {
					enableComponents(panelCircular, false);
				}
			}
		});

		final Button RunButton = new Button("Run View");

		// Run View is an AWT Button and stays disabled until a file has been parsed successfully.
		RunButton.setEnabled(false);

		RunButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// Run View and Open are disabled for the whole run; opening a file now would
				// reassign allNodes while the worker reads it. They come back when the display
				// window closes or all attempts fail.
				RunButton.setEnabled(false);
				mntmOpenCsvFile.setEnabled(false);

				lblStatusValue.setText("Generating View ...");
				
			
				new Thread(new Runnable() {
					public void run() {
						try {
							// Mode and filter are rebuilt from the widgets on every run, replacing
							// whatever a profile set through expressParams.
							mode = null;							
							if (rdbtnCircular.isSelected())
								mode = VisualizationMode.CIRCULAR;
							else
								mode = VisualizationMode.CLUSTER;

							filter = new HashSet<Class<?>>();

							if (chckbxDisease.isSelected())
								filter.add(Disease.class);
							if (chckbxGlycan.isSelected())
								filter.add(Glycan.class);
							if (chckbxHumanSystem.isSelected())
								filter.add(HumanSystem.class);
							if (chckbxHumanTissue.isSelected())
								filter.add(HumanTissue.class);
							if (chckbxProtein.isSelected())
								filter.add(Protein.class);
							if (chckbxProteinType.isSelected())
								filter.add(ProteinType.class);
							if (chckbxProteinClass.isSelected())
								filter.add(ProteinClass.class);
							
							boolean success = false;
							int i = 0;
						
							
							// retry graph generation up to 20 times
							while (i < 20 && success == false) {												
								
								// Up to 20 attempts, each building fresh params and a new graph. A
								// NullPointerException is printed on every attempt; any other
								// exception is printed only on the last one, when i is 19 and i +
								// 1 equals 20, which also sets the status to Error.
								try {
									System.out
											.print("generating graph ...");
									GephiParams modelparams = new GephiParams();
									// populateParams must run after mode and filter are assigned
									// above, since it copies those fields into the params.
									populateParams(modelparams);
									gg = GraphGenerator.GenerateGraph(allNodes,
											modelparams);
									System.out.print("done");
									// The export items are enabled right after gg is assigned,
									// before the display window is shown.
									mntmSaveAsGml.setEnabled(true);
									mntmExportToGephi.setEnabled(true);
									DisplayNetwork mynetwork = new DisplayNetwork(
											gg, modelparams);
									
									// Closing the network window is the only path that re-enables
									// Run View and Open after a successful run.
									mynetwork
											.addWindowListener(new WindowAdapter() {
												public void windowClosing(
														WindowEvent arg0) {
													lblStatusValue
															.setText("Ready to Run View");
													RunButton
															.setEnabled(true);
													mntmOpenCsvFile
															.setEnabled(true);
												}
											});
									// Any state change of the display window, such as minimising
									// or restoring it, refreshes the processing target of the
									// current gg.
									mynetwork.addWindowStateListener(new WindowStateListener() {
										public void windowStateChanged(WindowEvent e) {
											gg.getProcessingTarget().refresh();
										}
									});
									lblStatusValue.setText("View Opened");
									
									mynetwork.setVisible(true);
									
									
									gg.getProcessingTarget().refresh();
									success = true;
									i++;
								} catch (NullPointerException e) {
									e.printStackTrace();
									i++;
								} catch (Exception e) {
									if (i + 1 == 20) {
										e.printStackTrace();
										lblStatusValue.setText("Error");
									}
									i++;
								}
							}
							// After 20 failed attempts this message replaces the earlier Error
							// status, and the two disabled actions are re-enabled.
							if (!success) {
								lblStatusValue
										.setText("Error, try another values");
								RunButton.setEnabled(true);
								mntmOpenCsvFile.setEnabled(true);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
		GridBagConstraints gbc_RunButton = new GridBagConstraints();
		gbc_RunButton.insets = new Insets(0, 0, 0, 5);
		gbc_RunButton.gridx = 1;
		gbc_RunButton.gridy = 2;
		frmGlycanproteinNetworkInteractions.getContentPane().add(RunButton,
				gbc_RunButton);

		// This listener runs on the event thread: the modal load dialog blocks there, and only the
		// parse is moved to a worker thread.
		mntmOpenCsvFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				FileDialog fd = new FileDialog(new Frame(),
						"Choose a file", FileDialog.LOAD);

				fd.setDirectory(System.getProperty("user.dir"));
				fd.setFile("*.csv");
				fd.setVisible(true);

				String filename = fd.getFile();
				String directory = fd.getDirectory();

				if (filename == null)
					System.out.println("You cancelled the choice");
				else {
					// Both actions stay disabled until the parse thread finishes. If Parse throws,
					// the status reads "Error", open is enabled again, and so is Run View while an
					// earlier file's nodes are loaded.
					mntmOpenCsvFile.setEnabled(false);
					RunButton.setEnabled(false);
					// The bar is reset before the parser reuses it for the new file.
					progressBar.setValue(0);
					System.out.println("You chose " + directory + File.separator
							+ filename);

					try {
						lblStatusValue.setText("Processing...");
					System.out.print("initializing ...");
					// The entity classes are fetched before the worker starts, so the same list is
					// given to the parser and later copied into GephiParams by populateParams.
					clazzes = Reflecting.getCSVDataEntities();
					new Thread(new Runnable() {
						public void run() {
							try {
								// The path is joined with the platform's separator. The class array
								// is built from clazzes with its size, so its order matches the
								// list.
								ParserResult presult = parser
										.Parse(directory
												+ File.separator
												+ filename,
												clazzes
														.toArray(new Class<?>[clazzes
																.size()]),
												progressBar);
								// allNodes is replaced only when Parse returns normally; on
								// failure the catch below leaves the previous list in place.
								allNodes = presult.getNodeList();
								lblTotalLinesValue.setText(presult
										.getTotalLines().toString());
								lblTotalNodesValue.setText(presult
										.getTotalNodes().toString());
								lblStatusValue
										.setText("Ready to Run View");
								RunButton.setEnabled(true);
								mntmOpenCsvFile.setEnabled(true);

							} catch (Exception | AssertionError e) {
								e.printStackTrace();
								lblStatusValue.setText("Error");
								RunButton.setEnabled(allNodes != null);
								mntmOpenCsvFile.setEnabled(true);
							}
						}
					}).start();
					
					// Printed as soon as the worker has been started, not when parsing has
					// finished.
					System.out.print("done");
										
				    }				    
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
