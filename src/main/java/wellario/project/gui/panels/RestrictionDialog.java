package wellario.project.gui.panels;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import wellario.project.Controller;
import wellario.project.ModelHandler;
import wellario.project.WebformHandler;
import wellario.project.model.Assistant;
import wellario.project.model.Model;
import wellario.project.model.Position;

/**
 * A RestrictionDialog allows for the user to change the restriction of a
 * Position.
 * 
 */

public class RestrictionDialog extends JDialog {

	private Controller controller;
	private WebformHandler webformHandler;
	private ModelHandler modelHandler;
	private JFrame owner;
	private Model model;

	private RestrictionDialog self;
	private Restriction currentRestriction;
	private Restriction backupRestriction;
	private Object backupData;
	private ArrayList<Assistant> forbiddens;
	private Assistant required;
	private Position position;
	private JComboBox cb;
	private JPanel root;
	private JPanel masterPanel;
	private DefaultComboBoxModel assistantBoxModel;
	private JButton addForbidden;
	private JButton removeForbidden;
	private DefaultListModel forbiddenModel;
	private JList forbiddenList;
	private JComboBox assistantBox;

	/**
	 * Constructs a RestrictionDialog
	 * 
	 * @param owner
	 *            - The frame that the RestrictionDialog is to be associated
	 *            with
	 * 
	 * @param controller
	 *            - The controller that the RestrictionDialog will manipulate on
	 * 
	 * @param position
	 *            - The position that the ResrictionDialog is to manipulate
	 * 
	 * @param restriction
	 *            - The current Restriction of the position
	 * 
	 * @param data
	 *            - The data that needs to be associated with the dialog (based
	 *            on the restriction)
	 * 
	 */

	@SuppressWarnings("unchecked")
	public RestrictionDialog(JFrame owner,
			final Controller controller, Position position,
			Restriction restriction, Object data) {
		// The dialog is modal. setVisible(true) at the end blocks until dispose, so the
		// constructor returns only after the dialog closes.
		super(owner, true);
		this.controller = controller;
		this.owner = owner;
		self = this;
		model = controller.getModel();
		modelHandler = controller.getModelHandler();
		webformHandler = controller.getWebformHandler();

		// Setup the state of the dialog based on the given restriction and data
		this.position = position;
		this.currentRestriction = restriction;
		this.backupRestriction = restriction;
		required = null;
		forbiddens = new ArrayList<Assistant>();
		// For MULTIPLE, data must be an ArrayList of Assistant; for SINGLE, an Assistant. For
		// NONE, data is ignored and backupData stays null. forbiddens is the passed list itself,
		// so Add and Remove edit the caller's list; backupData is a copy for Cancel.
		if (restriction == Restriction.MULTIPLE) {
			forbiddens = (ArrayList<Assistant>) data;
			this.backupData = new ArrayList<Assistant>(forbiddens);
		} else if (restriction == Restriction.SINGLE) {
			required = (Assistant) data;
			this.backupData = data;
		}

		root = new JPanel(new BorderLayout());
		masterPanel = new JPanel(new BorderLayout());

		// The combo box
		String[] comboBoxItems = new String[] { "Require", "Forbid",
				"Unrestricted" };
		cb = new JComboBox(comboBoxItems);
		// The index is set before the listener is attached. This way the initial selection does
		// not run changeRestrictions before assistantBox and the buttons exist.
		cb.setSelectedIndex(this.currentRestriction.getId());
		cb.setEditable(false);
		cb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Index 0, 1 and 2 map back to the ids in Restriction.
				int index = cb.getSelectedIndex();
				if (index == 0) {
					currentRestriction = Restriction.SINGLE;
				} else if (index == 1) {
					currentRestriction = Restriction.MULTIPLE;
				} else {
					currentRestriction = Restriction.NONE;
				}
				changeRestrictions();
			}
		});

		assistantBoxModel = new DefaultComboBoxModel();
		for (Assistant assistant : model.getAssistants()) {
			assistantBoxModel.addElement(assistant);
		}
		
		// This preselects the current required assistant so that Okay on SINGLE keeps it by
		// default.
		if (required != null) {
			assistantBoxModel.setSelectedItem(required);
		}

		assistantBox = new JComboBox(assistantBoxModel);
		
		// Set up forbidden list
		forbiddenModel = new DefaultListModel();
		forbiddenList = new JList(forbiddenModel);
		forbiddenList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		for (Assistant assistant : forbiddens) {
			forbiddenModel.addElement(assistant);
		}

		// Add a forbidden assistant
		addForbidden = new JButton("Add");
		addForbidden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Assistant selected = (Assistant) assistantBox
						.getSelectedItem();
				// The contains check keeps duplicates out of both forbiddens and the visible list.
				if (!forbiddens.contains(selected)) {
					forbiddens.add(selected);
					forbiddenModel.addElement(selected);
					pack();
				}
			}
		});

		// Remove a forbidden assistant
		removeForbidden = new JButton("Remove");
		removeForbidden.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Assistant selected;
				for (Object aValue : forbiddenList.getSelectedValues()) {
					selected = (Assistant) aValue;
					forbiddens.remove(selected);
					forbiddenModel.removeElement(selected);
					pack();
				}
			}
		});

		// This must come after assistantBox, forbiddenList and both buttons are built, because it
		// adds them to masterPanel.
		changeRestrictions();

		root.add(cb, BorderLayout.PAGE_START);
		root.add(masterPanel, BorderLayout.CENTER);

		// Add the cancel and okay buttons
		JPanel toolbar = new JPanel();
		toolbar.setLayout(new FlowLayout(FlowLayout.LEADING));
		toolbar.setOpaque(true);
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				modelHandler.setPositionRestriction(position, backupRestriction, backupData);
				self.dispose();
			}
		});		
		toolbar.add(cancel);

		JButton okay = new JButton("Okay");
		okay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// A required assistant is always applied; other
				// restrictions only if they're changed
				if (currentRestriction == Restriction.SINGLE) {
					modelHandler.setPositionRestriction(position,
							currentRestriction,
							(Assistant) assistantBox.getSelectedItem());
				} else if (currentRestriction != backupRestriction) {
					if (currentRestriction == Restriction.MULTIPLE) {
						modelHandler.setPositionRestriction(position,
								currentRestriction, forbiddens);
					}
					else {
						modelHandler.setPositionRestriction(position,
								currentRestriction, null);			
					}
				}
				self.dispose();
			}
		});
		toolbar.add(okay);

		root.add(toolbar, BorderLayout.PAGE_END);

		getContentPane().add(root);

		setSize(500, 600);
		setLocationRelativeTo(null);
		pack();
		// This must be the last step. On a modal dialog, anything after it runs only once the
		// dialog is closed.
		setVisible(true);
	}

	// Updates the panel to reflect any changes in restrictions
	private void changeRestrictions() {
		// Components are cleared and re-added because assistantBox is shared between SINGLE and
		// MULTIPLE. NONE leaves masterPanel empty.
		masterPanel.removeAll();

		if (currentRestriction == Restriction.SINGLE) {
			masterPanel.add(assistantBox, BorderLayout.WEST);
		} else if (currentRestriction == Restriction.MULTIPLE) {
			masterPanel.add(assistantBox, BorderLayout.WEST);
			masterPanel.add(forbiddenList, BorderLayout.PAGE_START);
			masterPanel.add(addForbidden, BorderLayout.CENTER);
			masterPanel.add(removeForbidden, BorderLayout.EAST);
		}

		// Resizes the dialog to fit whatever components the current restriction shows.
		pack();
	}
}
