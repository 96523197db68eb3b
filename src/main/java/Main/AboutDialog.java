/*
 * Builds a small dialog with a centred label and an OK button that disposes it; main shows it on
 * its own, outside the main window.
 */
package Main;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Help -> About: names the program as the main window's title does.
 */
public class AboutDialog extends JDialog {

	public static void main(String[] args) {
		AboutDialog dialog = new AboutDialog();
		dialog.setVisible(true);
	}

	public AboutDialog() {
		setTitle("About");
		// Closing it from the window frame disposes it, just as OK does.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
		contentPanel.add(new JLabel("Lectin-Glycan Interactions (LGI) Network", SwingConstants.CENTER),
				BorderLayout.CENTER);
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttonPane = new JPanel();
		buttonPane.add(okButton);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// Enter presses OK, so the keyboard closes the dialog too.
		getRootPane().setDefaultButton(okButton);
		// pack must come first: setLocationRelativeTo(null) centres the dialog on the screen using
		// the size pack gave it.
		pack();
		setLocationRelativeTo(null);
	}
}
