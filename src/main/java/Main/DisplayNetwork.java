/*
 * Builds a window that shows a network drawing on the left and, on the right, three ranked lists
 * of edge records (protein-disease, glycan-disease, protein-glycan) above a shared details pane.
 * The constructor takes the three edge lists from the GeneratedGraph, sorts each in place in
 * descending order, and gets the drawing applet from the graph's processing target. Each list's
 * rows come straight from its sorted list, so a selected row index is also an index into that
 * list. Selecting a row, or focusing a list that already has a selection, writes that record's
 * three fields into the details pane. Typing q or z on the applet zooms the target by a small
 * fixed step.
 */
package Main;

import ZalroVo.MyProcessingTargetImpl;

import PelsaVia.GeneratedGraph;
import PelsaVia.GephiParams;

import Model.Triplet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Frame whose whole layout and event wiring is set up in the constructor; nothing can be changed
 * after construction.
 */
public class DisplayNetwork extends JFrame {

	/**
	 * Root panel with a 5-pixel empty border and a BorderLayout: help label in SOUTH, main area in
	 * CENTER.
	 */
	private JPanel contentPane;
	/**
	 * Processing target whose applet is embedded in the frame and which receives the q/z zoom
	 * calls; assigned once in the constructor.
	 */
	private final MyProcessingTargetImpl target;

	/**
	 * Create the frame.
	 */
	public DisplayNetwork(final GeneratedGraph gg, final GephiParams modelparams) {

		// Closing this window disposes only this frame and does not end the JVM, so several
		// network windows can be opened and closed independently.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		// Collections.sort reorders the list returned by the graph in place; reverseOrder relies
		// on Triplet's natural ordering and throws ClassCastException if the elements are not
		// Comparable.
		final List<Triplet<Float, String, String>> PDedgesInfo = gg.getPDEdgesInfo();
		// sort edges information in reverse order
		Collections.sort(PDedgesInfo, Collections.reverseOrder());
		
		// Same in-place descending sort for the glycan-disease records; the GD list model and
		// listeners below index into this order.
		final List<Triplet<Float, String, String>> GDedgesInfo = gg.getGDEdgesInfo();
		// sort edges information in reverse order
		Collections.sort(GDedgesInfo, Collections.reverseOrder());

		// Same in-place descending sort for the protein-glycan records used by the PG list.
		final List<Triplet<Float, String, String>> PGedgesInfo = gg.getPGEdgesInfo();
		// sort edges information in reverse order
		Collections.sort(PGedgesInfo, Collections.reverseOrder());

		// extract the processing implementation
		target = ((MyProcessingTargetImpl) gg.getProcessingTarget());
		
		setTitle("Network Visualization");
		// Window placed at screen position (100, 100) with an initial size of 1114 x 923 pixels.
		setBounds(100, 100, 1114, 923);
		contentPane = new JPanel();
		
		// The listener is on the applet, not the frame, so these keys only work while the drawing
		// has keyboard focus.
		target.getApplet().addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(final KeyEvent key) {
				// keyTyped compares characters, so q and Q both work; each press passes the factor
				// 1.025 to zoomPlus, and z or Z passes the same factor to zoomMinus.
				if ((key.getKeyChar() == 'q') || (key.getKeyChar() == 'Q')) {
					target.zoomPlus(1.025f);
				}
				else if ((key.getKeyChar() == 'z') || (key.getKeyChar() == 'Z')) {
					target.zoomMinus(1.025f);			
				}
			}
		});
	      
		setContentPane(contentPane);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));

		// Only the q/z keys are handled in this class; the +/- keys and mouse wheel named in the
		// label are not handled by any listener added here.
		JLabel lblBottomHelp = new JLabel("Zoom In/Out: use +/- keys or mouse scroller wheel"
				+ "             SLOW Zoom In/Out: use q/z keys");
		contentPane.add(lblBottomHelp, BorderLayout.SOUTH);

		
		// Panel MAIN
		final JPanel center = new JPanel();
		contentPane.add(center, BorderLayout.CENTER);
		GridBagLayout gbl_center = new GridBagLayout();
		
		// Minimum widths of 1 let the weights decide: extra horizontal space is split 0.9 to 0.1,
		// e.g. 1000 spare pixels give 900 to the drawing and 100 to the lists.
		gbl_center.columnWidths = new int[] { 1, 1 };
		gbl_center.rowHeights = new int[] { 1 };
		gbl_center.columnWeights = new double[] { 0.9, 0.1 };
		gbl_center.rowWeights = new double[] { 1.0 };
		center.setLayout(gbl_center);

		// Applet panel on left side
		GridBagConstraints gbc_Applet = new GridBagConstraints();
		gbc_Applet.insets = new Insets(0, 0, 0, 0);
		gbc_Applet.fill = GridBagConstraints.BOTH;
		gbc_Applet.anchor = GridBagConstraints.NORTHWEST;
		gbc_Applet.gridx = 0;
		gbc_Applet.gridy = 0;
		// The applet takes column 0 and fills its whole cell in both directions.
		center.add(target.getApplet(), gbc_Applet);

		// Panel where we display the edges information on right side
		final JPanel panel = new JPanel();
		GridBagConstraints gbc_Panel = new GridBagConstraints();
		gbc_Panel.insets = new Insets(0, 0, 0, 0);
		gbc_Panel.fill = GridBagConstraints.BOTH;
		gbc_Panel.anchor = GridBagConstraints.NORTHEAST;
		gbc_Panel.gridx = 1;
		gbc_Panel.gridy = 0;
		// The right-hand panel takes column 1, the narrow 0.1-weight column.
		center.add(panel, gbc_Panel);

		// on the right side we have 4 panels (one for the information of every
		// type of edge and one for the details of an edge)
		GridBagLayout l_rightPanels = new GridBagLayout();
		l_rightPanels.columnWidths = new int[] { 1 };
		// Four equal rows with weight 0.25 each split the spare height evenly among the three
		// lists and the details box.
		l_rightPanels.rowHeights = new int[] { 1, 1, 1, 1 };
		l_rightPanels.columnWeights = new double[] { 1.0 };
		l_rightPanels.rowWeights = new double[] { 0.25, 0.25, 0.25, 0.25 };
		panel.setLayout(l_rightPanels);

		// Single details pane shared by all three lists; each listener replaces its whole text, so
		// it shows the record from the list used most recently.
		final JTextPane txtpnDetails = new JTextPane();
		txtpnDetails.setToolTipText("Select Text & Ctrl+C allows copying the data to clipboard");
		txtpnDetails.setDropMode(DropMode.INSERT);
		// Read-only, but text can still be selected and copied, as the tooltip says.
		txtpnDetails.setEditable(false);
		txtpnDetails.setText("");
		txtpnDetails.setCursor(new Cursor(Cursor.TEXT_CURSOR));

         // Protein - Disease Panel
		final JPanel panelPD = new JPanel();
		// The "Ordered Desc" titles match the reverse sort applied to each edge list above.
		panelPD.setBorder(BorderFactory.createTitledBorder(" Protein-Disease (Ordered Desc) "));
		panelPD.setLayout(new BorderLayout());

		// Glycan - Disease Panel
		final JPanel panelGD = new JPanel();
		panelGD.setBorder(BorderFactory.createTitledBorder(" Glycan-Disease (Ordered Desc) "));
		panelGD.setLayout(new BorderLayout());
		
		// Protein - Glycan Panel
		final JPanel panelPG = new JPanel();
		panelPG.setBorder(BorderFactory.createTitledBorder(" Protein-Glycan (Ordered Desc) "));
		panelPG.setLayout(new BorderLayout());
		
		// Details Panel
		final JPanel panelDetails = new JPanel();
		panelDetails.setBorder(BorderFactory.createTitledBorder(" Details "));
		panelDetails.setLayout(new BorderLayout());

		
		//#################################################################
        // #### Protein - Disease->Type of edge
		//#################################################################

		// panel inside right panel
		final GridBagConstraints pd_rightPanel = new GridBagConstraints();
		pd_rightPanel.insets = new Insets(0, 0, 0, 0);
		pd_rightPanel.fill = GridBagConstraints.BOTH;
		pd_rightPanel.anchor = GridBagConstraints.NORTHWEST;
		pd_rightPanel.gridx = 0;
		pd_rightPanel.gridy = 0;
		panel.add(panelPD, pd_rightPanel);

		final JScrollPane scrollPD = new JScrollPane();
		panelPD.add(scrollPD, BorderLayout.CENTER);

		// information list
		final JList<String> pdlist = new JList<String>();
		// For an empty edge list no model, listeners or selection mode are set, so the JList keeps
		// its default empty model and never writes to the details pane.
		if (PDedgesInfo.size() > 0) {
			// Clicking a row that is already selected fires no selection change, so this focus
			// handler shows the record again when the user comes back to this list after using
			// another one.
			pdlist.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(final FocusEvent e) {
					// nothing selected yet (e.g. focus reached by keyboard)
					if (pdlist.getSelectedIndex() < 0) {
						return;
					}
					// Left field is shown as binding strength, center as the maximum-of-average
					// value (also the row text), right as the full list of binding values; doubled
					// separators leave blank lines between sections.
					txtpnDetails.setText("--- PROTEIN-DISEASE ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ PDedgesInfo.get(pdlist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Maximum of Average: " + PDedgesInfo.get(pdlist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ PDedgesInfo.get(pdlist.getSelectedIndex()).getRight().toString());
						// Scrolls the details back to the start of the new text so long value
						// lists open at their first line.
						txtpnDetails.setCaretPosition(0);
				}
			});
			// Single selection makes getSelectedIndex the one chosen row, which the listeners use
			// directly as an index into PDedgesInfo.
			pdlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// getValueIsAdjusting is not checked, so during a mouse drag across rows the pane is
			// rewritten for each row passed.
			pdlist.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(final ListSelectionEvent eventData) {
					// the selection was cleared (e.g. Ctrl+click on the selected row)
					if (pdlist.getSelectedIndex() < 0) {
						return;
					}
					txtpnDetails.setText("--- PROTEIN-DISEASE ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ PDedgesInfo.get(pdlist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Maximum of Average: " + PDedgesInfo.get(pdlist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ PDedgesInfo.get(pdlist.getSelectedIndex()).getRight().toString());
					txtpnDetails.setCaretPosition(0);
				}
			});
			// The model reads the sorted list directly, so row i shows record i and the size
			// follows the list's current length.
			pdlist.setModel(new AbstractListModel<String>() {
				@Override
				public int getSize() {
					return PDedgesInfo.size();
				}

				@Override
				public String getElementAt(final int index) {
					// The center field, converted to text in the details, is the label shown in
					// the row.
					return PDedgesInfo.get(index).getCenter();
				}
			});
		}
		// Set even when the list is empty, so the titled box still shows an empty list.
		scrollPD.setViewportView(pdlist);  

		//#################################################################
		// #### Glycan - Disease->Type of edge
		 //#################################################################
		// panel inside right panel
		final GridBagConstraints gd_rightPanel = new GridBagConstraints();
		gd_rightPanel.insets = new Insets(0, 0, 0, 0);
		gd_rightPanel.fill = GridBagConstraints.BOTH;
		gd_rightPanel.anchor = GridBagConstraints.NORTHWEST;
		gd_rightPanel.gridx = 0;
		gd_rightPanel.gridy = 1;
		// Glycan-disease box goes in the second row of the right panel, below protein-disease.
		panel.add(panelGD, gd_rightPanel);

		final JScrollPane scrollGD = new JScrollPane();
		panelGD.add(scrollGD, BorderLayout.CENTER);

		// information list
		final JList<String> gdlist = new JList<String>();
			// Same guard and wiring as the protein-disease list, using GDedgesInfo and the
			// GLYCAN-DISEASE heading.
			if (GDedgesInfo.size() > 0) {
			gdlist.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(final FocusEvent e) {
					// nothing selected yet (e.g. focus reached by keyboard)
					if (gdlist.getSelectedIndex() < 0) {
						return;
					}
					// Same three-field layout as the protein-disease details, read from
					// GDedgesInfo at the selected index.
					txtpnDetails.setText("--- GLYCAN-DISEASE ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ GDedgesInfo.get(gdlist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Maximum of Average: " + GDedgesInfo.get(gdlist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ GDedgesInfo.get(gdlist.getSelectedIndex()).getRight().toString());
						txtpnDetails.setCaretPosition(0);
				}
			});
			gdlist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			gdlist.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(final ListSelectionEvent eventData) {
					// the selection was cleared (e.g. Ctrl+click on the selected row)
					if (gdlist.getSelectedIndex() < 0) {
						return;
					}
					txtpnDetails.setText("--- GLYCAN-DISEASE ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ GDedgesInfo.get(gdlist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Maximum of Average: " + GDedgesInfo.get(gdlist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ GDedgesInfo.get(gdlist.getSelectedIndex()).getRight().toString());
					txtpnDetails.setCaretPosition(0);
				}
			});
			// Rows show each glycan-disease record's center field, in the descending order set at
			// the start.
			gdlist.setModel(new AbstractListModel<String>() {
				@Override
				public int getSize() {
					return GDedgesInfo.size();
				}
				@Override
				public String getElementAt(final int index) {
					return GDedgesInfo.get(index).getCenter();
				}
			});
		}
		scrollGD.setViewportView(gdlist);  
				
		//#################################################################
		// #### Protein - Glycan->Type of edge
		//#################################################################
		// panel inside right panel
		final GridBagConstraints pg_rightPanel = new GridBagConstraints();
		pg_rightPanel.insets = new Insets(0, 0, 0, 0);
		pg_rightPanel.fill = GridBagConstraints.BOTH;
		pg_rightPanel.anchor = GridBagConstraints.NORTHWEST;
		pg_rightPanel.gridx = 0;
		pg_rightPanel.gridy = 2;
		// Protein-glycan box goes in the third row of the right panel.
		panel.add(panelPG, pg_rightPanel);

		final JScrollPane scrollPG = new JScrollPane();
		panelPG.add(scrollPG, BorderLayout.CENTER);

		// information list
		final JList<String> pglist = new JList<String>();
		// Same wiring again; the only difference is that the center field is labelled as the total
		// average in the details.
		if (PGedgesInfo.size() > 0) {
			pglist.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(final FocusEvent e) {
					// nothing selected yet (e.g. focus reached by keyboard)
					if (pglist.getSelectedIndex() < 0) {
						return;
					}
					txtpnDetails.setText("--- PROTEIN-GLYCAN ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ PGedgesInfo.get(pglist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Total Average: " + PGedgesInfo.get(pglist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ PGedgesInfo.get(pglist.getSelectedIndex()).getRight().toString());
						txtpnDetails.setCaretPosition(0);
				}
			});
			pglist.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			pglist.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(final ListSelectionEvent eventData) {
					// the selection was cleared (e.g. Ctrl+click on the selected row)
					if (pglist.getSelectedIndex() < 0) {
						return;
					}
					txtpnDetails.setText("--- PROTEIN-GLYCAN ---" + System.getProperty("line.separator")
							+ System.getProperty("line.separator") + "Binding Strenght: "
							+ PGedgesInfo.get(pglist.getSelectedIndex()).getLeft().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "Total Average: " + PGedgesInfo.get(pglist.getSelectedIndex()).getCenter().toString()
							+ System.getProperty("line.separator") + System.getProperty("line.separator")
							+ "All binding values:" + System.getProperty("line.separator")
							+ PGedgesInfo.get(pglist.getSelectedIndex()).getRight().toString());
					txtpnDetails.setCaretPosition(0);
				}
			});
			// Rows show each protein-glycan record's center field, in descending order.
			pglist.setModel(new AbstractListModel<String>() {
				@Override
				public int getSize() {
					return PGedgesInfo.size();
				}
				@Override
				public String getElementAt(final int index) {
					return PGedgesInfo.get(index).getCenter();
				}
			});
		}
		scrollPG.setViewportView(pglist);  
		
		//#################################################################
		// ########### Details Panel
		//#################################################################
				
		final GridBagConstraints d_rightPanel = new GridBagConstraints();
		d_rightPanel.insets = new Insets(0, 0, 0, 0);
		d_rightPanel.fill = GridBagConstraints.BOTH;
		d_rightPanel.anchor = GridBagConstraints.NORTHWEST;
		d_rightPanel.gridx = 0;
		d_rightPanel.gridy = 3;
		// Details box takes the fourth and last row, under the three lists.
		panel.add(panelDetails, d_rightPanel);

		final JScrollPane scrolld = new JScrollPane();
		panelDetails.add(scrolld, BorderLayout.CENTER);
		// The scroll pane around the details pane lets long value lists scroll inside the fixed
		// quarter-height row.
		scrolld.setViewportView(txtpnDetails);
	}

}
