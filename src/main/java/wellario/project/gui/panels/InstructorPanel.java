package wellario.project.gui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;

import wellario.project.Controller;
import wellario.project.ModelEvent;
import wellario.project.ModelListener;
import wellario.project.gui.MainWindow;
import wellario.project.model.Assistant;
import wellario.project.model.Instructor;

/**
 * An InstructorPanel is the panel that represents an Instructor
 *
 *         An InstructorPanel allows for the creation and editing of
 *         Instructors	
 */

public class InstructorPanel extends ResourcePanel {
	private static final long serialVersionUID = 1L;
	
	private Instructor instructor;
	private Instructor instructorBackup;
	
	private JToolBar toolBar;
	
	private JPanel instructorInfoPanel;
	private GridBagConstraints constraints;
	
	private JTextField nameEntry;
	private JTextField usernameEntry;
	
	private JList forbidList;
	private DefaultListModel forbidListModel;
	private DefaultComboBoxModel assistantModel;
	private MainWindow mainWindow;
	private JTree spawningTree;
	private DefaultMutableTreeNode node;
	private JComboBox assistantBox;
	private Dimension textFieldSize = new Dimension(60, 60);
	
	/**
	 * Contructs a instructorPanel
	 * 
	 * @param controller  - The controller responsible for this instructor
	 * 			  
	 * @param instructor  - The instructor associated with this panel
	 * 
	 * @param spawningTree - The component that spawned this panel
	 * 
	 * @param node - The node associated with the instructor
	 * 
	 * @param mainWindow - The window that holds this panel
	 */	

	public InstructorPanel(Controller controller, Instructor instructor, JTree spawningTree, 
			DefaultMutableTreeNode node, MainWindow mainWindow) {
		
		// The controller must be non-null, because the base constructor takes modelHandler and
		// model from it before this body runs.
		super(controller, new BorderLayout(), instructor);
		
		this.instructor = instructor;
		this.instructorBackup = instructor.copy();
		
		this.setLayout(new BorderLayout());
		
		this.mainWindow = mainWindow;
		
		this.spawningTree = spawningTree;
		this.node = node;
		
		instructorInfoPanel = new JPanel();
		instructorInfoPanel.setLayout(new GridBagLayout());
		instructorInfoPanel.setOpaque(true);
		
		constraints = new GridBagConstraints();
		
		// Every cell fills its grid area and sits at the top-left. Row weights stay 0 until the
		// final filler row.
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		
		constraints.weighty = 0;
		
		constraints.gridy = 0;
		constraints.gridx = 0;
		
		// Get anytime an assistant is added to or removed
		// from the model (type 0: added, type 1: removed).
		// Updates the combo box that holds the assistants
		modelHandler.addAssistantsListener(new ModelListener() {
			public void onEvent(ModelEvent event) {
				if (event.getType() == 0) {
					Assistant assistant = (Assistant) event.getItem();
					assistantModel.addElement(assistant);
				} else if (event.getType() == 1) {
					Assistant assistant = (Assistant) event.getItem();
					assistantModel.removeElement(assistant);
					forbidListModel.removeElement(assistant);
				}
			}
		});
		
		toolBar = new JToolBar();	
		JButton saveCloseButton = new JButton("Save and Close");
		toolBar.add(saveCloseButton);
		// Changes are applied as they are made, so saving
		// only closes this tab
		saveCloseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				InstructorPanel.this.mainWindow.closeTab(InstructorPanel.this.instructor);
			}
		});
		
		JButton cancelButton = new JButton("Cancel Changes");
		toolBar.add(cancelButton);
		// Cancelling will revert any changes to the original 
		// instructor and close the window
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				modelHandler.restoreInstructor(InstructorPanel.this.instructor, instructorBackup);
				InstructorPanel.this.mainWindow.closeTab(InstructorPanel.this.instructor);
			}
		});
		
		this.add(toolBar, BorderLayout.NORTH);
		toolBar.setFloatable(false);
		
		// Name entry
		instructorInfoPanel.add(new JLabel(" Name:  "), constraints);
		nextCol();
		// The initial text is set before the listener is attached, so filling the field sends no
		// update to the model.
		nameEntry = new JTextField(instructor.getName());
		nameEntry.getDocument().addDocumentListener(new DocumentListener() {
			// Attribute changes are ignored. Only text insertions and removals change the name.
			public void changedUpdate(DocumentEvent event) {}
			public void insertUpdate(DocumentEvent event) {
				update();
			}
			public void removeUpdate(DocumentEvent event) {
				update();
			}
			// Replacing the whole text fires a remove and then an insert. The model therefore
			// briefly receives an empty name before the new one.
			public void update() {
				modelHandler.setInstructorName(InstructorPanel.this.instructor, nameEntry.getText());
			}
		});
		instructorInfoPanel.add(nameEntry, constraints);
		
		nextRow();
		
		// Username entry
		instructorInfoPanel.add(new JLabel(" Username:  "), constraints);
		nextCol();
		// The username field shows and edits the instructor's id.
		usernameEntry = new JTextField(instructor.getId());
		usernameEntry.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent event) {}
			public void insertUpdate(DocumentEvent event) {
				update();
			}
			public void removeUpdate(DocumentEvent event) {
				update();
			}
			// Same live behaviour as the name field: each edit sends the full current text.
			public void update() {
				modelHandler.setInstructorUsername(InstructorPanel.this.instructor, usernameEntry.getText());
			}
		});
		instructorInfoPanel.add(usernameEntry, constraints);
		
		nextRow();
		
		// List of assistants that are forbidden from
		// being assigned to this instructor	
		instructorInfoPanel.add(new JLabel(" Forbidden Assistants:  "), constraints);
		nextCol();
		
		forbidListModel = new DefaultListModel<>();
		forbidList = new JList();
		JScrollPane forbidPane = new JScrollPane(forbidList);
		forbidList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// The list model is filled before it is attached to the JList, so the list paints once
		// with all entries.
		ArrayList<Assistant> forbiddenAssistants = instructor.getForbiddenAssistants();
		for(Assistant anAssistant : forbiddenAssistants) {			
			forbidListModel.addElement(anAssistant);
		}
		
		forbidList.setModel(forbidListModel);
		instructorInfoPanel.add(forbidPane, constraints);
		
		nextRow();
		// An empty label holds column 0 so the assistant editor lines up under the fields in
		// column 1.
		instructorInfoPanel.add(new JLabel(""), constraints);
		nextCol();
		
		JPanel assistantEditorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		assistantModel = new DefaultComboBoxModel<>();
		ArrayList<Assistant> assistants = model.getAssistants();
		for(Assistant anAssistant : assistants) {			
			assistantModel.addElement(anAssistant);
		}
			
		assistantBox = new JComboBox(assistantModel);
		assistantEditorPanel.add(assistantBox);
		
		// Adds the selected assistant from the assistant box
		// to the forbidden list if it isn't already there
		JButton assistantAddButton = new JButton("Add");
		assistantAddButton.addActionListener(new ActionListener() {
			// The instructor forbids the assistant. Removing the item from the combo box keeps the
			// same assistant from being picked again. An empty box selects nothing, which adds nothing.
			public void actionPerformed(ActionEvent event) {
				Object selectedAssistant = assistantBox.getSelectedItem();
				if (selectedAssistant instanceof Assistant && !forbidListModel.contains(selectedAssistant)) {
					InstructorPanel.this.instructor.addForbiddenAssistant((Assistant) selectedAssistant);
					forbidListModel.addElement(selectedAssistant);
					assistantBox.removeItem(assistantBox.getSelectedItem());
				}
			}
		});
		assistantEditorPanel.add(assistantAddButton);
		
		// Removes the selected assistant from the forbidden list
		// and restores it to the assistant list if there is an
		// assistant selected
		JButton assistantRemoveButton = new JButton("Remove this Assistant");
		assistantRemoveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Object selectedAssistant = forbidList.getSelectedValue();
				// getSelectedValue returns null when nothing is selected, and the instanceof check
				// rejects that case.
				if (selectedAssistant instanceof Assistant) {
					forbidListModel.removeElement(selectedAssistant);
					// The instructor allows it again, and it goes back to
					// the assistant box
					InstructorPanel.this.instructor.allowAssistant((Assistant) selectedAssistant);
					assistantBox.addItem(selectedAssistant);
				}
			}
		});
		assistantEditorPanel.add(assistantRemoveButton);
		instructorInfoPanel.add(assistantEditorPanel, constraints);
		instructorInfoPanel.setMinimumSize(textFieldSize);
		
		nextRow();
		// This filler row takes all spare height, which keeps the rows above packed against the
		// top edge.
		constraints.weighty = 1;
		instructorInfoPanel.add(new JPanel(), constraints);
		
		instructorInfoPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		this.add(instructorInfoPanel, BorderLayout.CENTER);
	}
	
	// Used to adjust the constraints of the grid layout
	private void nextRow() {
		constraints.gridy++;
		constraints.gridx = 0;
		constraints.weightx = 0;
	}
	
	// Used to adjust the constraints of the grid layout
	private void nextCol() {
		constraints.gridx++;
		constraints.weightx = 1;
	}
		
	/**
	 * Only the reference changes. The listeners read this field when they fire and so act on the
	 * new instructor. The text fields, lists and backup are left as they were.
	 */
	public void setInstructor(Instructor instructor) {
		this.instructor = instructor;
	}
	
	public Instructor getInstructor() {
		return instructor;
	}
}
