package wellario.project.gui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import wellario.project.gui.SpecialComboBoxModel;
import wellario.project.model.Assistant;
import wellario.project.model.Skill;
import wellario.project.model.TimeBlock;

/**
 * Editor tab for one Assistant. Every field writes to the model through modelHandler as soon as it
 * changes, so the model always matches the form; assistantBackup is the only way back.
 */
public class AssistantPanel extends ResourcePanel {
	
	private static final long serialVersionUID = 1L;

	private Assistant assistant;
	
	private Assistant assistantBackup;

	private JToolBar toolBar;
	
	private JPanel assistantInfoPanel;
	
	private GridBagConstraints constraints;
	
	private JTextField nameEntry;
	private JTextField usernameEntry;
	private JTextField limitEntry;
	private JList skillsList;
	private JList timesList;
	private DefaultListModel skillsListModel; //used for the contents of skillsList
	private DefaultListModel timesListModel; //used for the contents of timesList

	private SpecialComboBoxModel skillsModel;
	
	private Dimension textFieldSize = new Dimension(60, 60);
	
	private JTree spawningTree;
	
	private DefaultMutableTreeNode node;
	
	private MainWindow mainWindow;
	
	// Skill
	private JComboBox skillBox;
	
	// Start and End Time
	private JComboBox startHourBox;
	private JComboBox startMinBox;
	private JComboBox endHourBox;
	private JComboBox endMinBox;
	private JComboBox startMeridianBox;
	private JComboBox endMeridianBox;
	
	// Checkbox
	private JCheckBox activeEntry;
	
	// Week day Check Boxes
	private JCheckBox monEntry;
	private JCheckBox tuesEntry;
	private JCheckBox wedEntry;
	private JCheckBox thursEntry;
	private JCheckBox friEntry;
	private JCheckBox satEntry;

	public AssistantPanel(Controller controller, Assistant newAssistant, JTree tree, DefaultMutableTreeNode node, MainWindow window) {
		super(controller, new BorderLayout(), newAssistant);

		this.assistant = newAssistant;
		// The backup is taken before any listener is attached, so Cancel restores the assistant as
		// it was when this tab opened.
		this.assistantBackup = assistant.copy();
		setLayout(new BorderLayout());
		
		this.spawningTree = tree;
		this.node = node;
		this.mainWindow = window;
		
		//create a JPanel where all the info for the panel goes
		assistantInfoPanel = new JPanel();
		assistantInfoPanel.setLayout(new GridBagLayout());
		assistantInfoPanel.setOpaque(true);
		
		//set all the constraints for the UI
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weighty = 0;
		constraints.gridy = 0;
		constraints.gridx = 0;
		
		toolBar = new JToolBar();
		
		//Listening for edits in skills
		//this listens for added skills and adds them to the list
		this.modelHandler.addSkillsListener(new ModelListener() {
	        public void onEvent(ModelEvent e) {
	            if(e.getType() == 0) {
	                Skill newSkill = (Skill) e.getItem();
	                
	                if(!AssistantPanel.this.skillsModel.contains(newSkill)) {
	                    AssistantPanel.this.skillsModel.addElement(newSkill);
	                }
	            }

	            //this listens for removed skills and removes them from the list
	            else if(e.getType() == 1) {
	                Skill newSkill = (Skill) e.getItem();
	                
	                if(AssistantPanel.this.skillsModel.contains(newSkill)) {
	                    AssistantPanel.this.skillsModel.removeElement(newSkill);
	                }
	            }
	        }
	    });
		
		//save button
		JButton saveButton = new JButton("Save and Close");
		toolBar.add(saveButton);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Nothing is written here because the listeners have already applied every edit;
				// saving only closes the tab.
				AssistantPanel.this.mainWindow.closeTab(assistant);
			}
		});
		
		//cancel button
		JButton cancelButton = new JButton("Cancel Changes");
		toolBar.add(cancelButton);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				//undo any changes made
				AssistantPanel.this.modelHandler.restoreAssistant(assistant, assistantBackup);
				
				AssistantPanel.this.mainWindow.closeTab(assistant);
			}
		});
		
		add(toolBar, BorderLayout.NORTH);
		//make the toolbar non-dockable
		toolBar.setFloatable(false);
		
		//add name label UI items
		assistantInfoPanel.add(new JLabel(" Name:  "), constraints);
		nextCol();
		nameEntry = new JTextField(assistant.getName(), 14);
		nameEntry.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent event) {
				//event would be triggered by text style change
			}
			
			public void insertUpdate(DocumentEvent event) {
				update();
			}
			
			public void removeUpdate(DocumentEvent event) {
				update();
			}
			
			// Runs on every inserted or removed character, so the model holds each partial name,
			// including an empty one while the field is cleared.
			public void update() {
				AssistantPanel.this.modelHandler.setAssistantName(assistant, nameEntry.getText());
			}
		});
		assistantInfoPanel.add(nameEntry, constraints);
		nextRow();
		
		//add username label UI items
		assistantInfoPanel.add(new JLabel(" Username:  "), constraints);
		nextCol();
		usernameEntry = new JTextField(assistant.getUsername());
		usernameEntry.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent event) {
				//event would be triggered by text style change
			}
			
			public void insertUpdate(DocumentEvent event) {
				update();
			}
			
			public void removeUpdate(DocumentEvent event) {
				update();
			}
			
			public void update() {
				AssistantPanel.this.modelHandler.setAssistantUsername(assistant, usernameEntry.getText());
			}
		});
		assistantInfoPanel.add(usernameEntry, constraints);
		nextRow();
		
		//add skill label UI items
		assistantInfoPanel.add(new JLabel(" Skills:  "), constraints);
		nextCol();
		//get a list of existing skills
		skillsListModel = new DefaultListModel();
		skillsList = new JList();
		JScrollPane skillsPane = new JScrollPane(skillsList);
		skillsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The list follows the HashSet's iteration order, so skills appear in no fixed order.
		HashSet<Skill> skills =  assistant.getSkills();
		for(Skill aSkill : skills){
			this.skillsListModel.addElement(aSkill);
		}
		skillsList.setModel(skillsListModel);
		assistantInfoPanel.add(skillsPane, constraints);
		nextRow();
		assistantInfoPanel.add(new JLabel(""), constraints);
		nextCol();
		
		JPanel skillEditorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		// Skills
		this.skillsModel = new SpecialComboBoxModel();
		for (Skill aSkill : model.getSkills()){
			skillsModel.addElement(aSkill);
		}
		skillBox = new JComboBox(skillsModel);
		// Because the box is editable, getSelectedItem may return typed text instead of a Skill;
		// the Add Skill handler relies on this.
		skillBox.setEditable(true);
		skillEditorPanel.add(skillBox);
		
		// Add And Delete Skill Buttons
		JButton skillAddButton = new JButton("Add Skill");
		skillAddButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				Object selectedSkill = skillBox.getSelectedItem();
				
				// If a skill already exists
				if(selectedSkill instanceof Skill){
					// The skill is listed only when modelHandler reports it as added, so a skill
					// the assistant already has is not shown twice.
					boolean added = AssistantPanel.this.modelHandler.addAssistantSkill(assistant, (Skill) selectedSkill);
					//add this skill to the list
					if(added){
						skillsListModel.addElement(selectedSkill);
					}
				}
				// This should be a string value typed into the box
				else{
					// Typed text becomes a new Skill object. It is listed only if modelHandler
					// accepts it.
					String skillName = (String) selectedSkill;
					Skill newSkill = new Skill(skillName);
					
					boolean added = AssistantPanel.this.modelHandler.addAssistantSkill(assistant, newSkill);
					//add this skill to the list
					if(added){
						skillsListModel.addElement(newSkill);
					}
				}
				
			}
		});
		skillEditorPanel.add(skillAddButton);
		
		
		JButton skillRemoveButton = new JButton("Remove Skill");
		skillRemoveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				//remove selected items from skillsList
				Object[] selectedSkills = skillsList.getSelectedValues();
				for(Object aSkill : selectedSkills){
					AssistantPanel.this.modelHandler.removeAssistantSkill(assistant, (Skill) aSkill);
					
					skillsListModel.removeElement(aSkill);
				}
			}
		});
		skillEditorPanel.add(skillRemoveButton);
		
		assistantInfoPanel.add(skillEditorPanel, constraints);
		//limit the top area
		assistantInfoPanel.setMinimumSize(textFieldSize);
		nextRow();
		
		//times that the assistant is NOT available
		assistantInfoPanel.add(new JLabel(" Unavailable Times:  "), constraints);
		nextCol();
		//get a list of existing unavailable times
		timesListModel = new DefaultListModel();
		timesList = new JList();
		JScrollPane timesPane = new JScrollPane(timesList);
		timesList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		HashSet<TimeBlock> unavailableTimes =  assistant.getUnavailableTimes();
		for(TimeBlock aTime : unavailableTimes){
			this.timesListModel.addElement(aTime);
		}
		timesList.setModel(timesListModel);
		assistantInfoPanel.add(timesPane, constraints);
		nextRow();
		assistantInfoPanel.add(new JLabel(""), constraints);
		nextCol();
		
		JPanel daysEditorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		daysEditorPanel.add(new JLabel("Days: "));
		
		//Checkboxes for each day
		monEntry = new JCheckBox("Mon");
		daysEditorPanel.add(monEntry);
		
		tuesEntry = new JCheckBox("Tues");
		daysEditorPanel.add(tuesEntry);
		
		wedEntry = new JCheckBox("Wed");
		daysEditorPanel.add(wedEntry);
		
		thursEntry = new JCheckBox("Thurs");
		daysEditorPanel.add(thursEntry);
		
		friEntry = new JCheckBox("Fri");
		daysEditorPanel.add(friEntry);
		
		satEntry = new JCheckBox("Sat");
		daysEditorPanel.add(satEntry);
		
		assistantInfoPanel.add(daysEditorPanel, constraints);
		nextRow();
		assistantInfoPanel.add(new JLabel(""), constraints);
		nextCol();
		
		JPanel timesEditorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		timesEditorPanel.add(new JLabel("Start Time: "));
		
		//start combo boxes
		Integer[] startHourTimes = {8, 9, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9};
		Integer[] minutes = {0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55};
		String meridian[] = {"am","pm"};
		
		//Entry for hour
		startHourBox = new JComboBox(startHourTimes);
		startHourBox.setEditable(false);
		timesEditorPanel.add(startHourBox);
		
		timesEditorPanel.add(new JLabel(":"));
		
		//Entry for minutes
		startMinBox = new JComboBox(minutes);
		startMinBox.setEditable(false);
		timesEditorPanel.add(startMinBox);
		
		//AM/PM
		startMeridianBox = new JComboBox(meridian);
		startMeridianBox.setEditable(false);
		timesEditorPanel.add(startMeridianBox);

		assistantInfoPanel.add(timesEditorPanel, constraints);
		//limit the top area
		assistantInfoPanel.setMinimumSize(textFieldSize);
		nextRow();
		assistantInfoPanel.add(new JLabel(""), constraints);
		nextCol();
		
		JPanel endTimesEditorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		
		endTimesEditorPanel.add(new JLabel("  End Time: "));
		
		//end combo boxes
		Integer[] endHourTimes = {9, 10, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
		
		endHourBox = new JComboBox(endHourTimes);
		endHourBox.setEditable(false);
		endTimesEditorPanel.add(endHourBox);
		
		endTimesEditorPanel.add(new JLabel(":"));
		
		endMinBox = new JComboBox(minutes);
		endMinBox.setEditable(false);
		endTimesEditorPanel.add(endMinBox);
		
		endMeridianBox = new JComboBox(meridian);
		endMeridianBox.setEditable(false);
		endTimesEditorPanel.add(endMeridianBox);
		
		JButton addTimesButton = new JButton("Add Time");
		addTimesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				boolean added;
				
				// These casts hold because the hour and minute boxes are not editable and contain
				// only Integers.
				int startMin = (Integer) startMinBox.getSelectedItem();
				int startHour = (Integer) startHourBox.getSelectedItem();
				
				int endMin = (Integer) endMinBox.getSelectedItem();
				int endHour = (Integer) endHourBox.getSelectedItem();
				
				// Index 1 is "pm" because of the order of the meridian array.
				int startMeridian = startMeridianBox.getSelectedIndex();
				int endMeridian = endMeridianBox.getSelectedIndex();
				
				// 12 am is hour 0 and 12 pm is hour 12, as in TimeBlock.makeTime
				startHour = startHour % 12 + 12 * startMeridian;
				endHour = endHour % 12 + 12 * endMeridian;
				
				// One TimeBlock is created per checked day, numbered 1 for Monday through 6 for
				// Saturday. With no day checked, nothing is added. Start and end times are not
				// compared.
				if(monEntry.isSelected()){
					// The arguments are day, start minute, start hour, end minute, end hour:
					// minutes come before hours.
					TimeBlock time = new TimeBlock(TimeBlock.MONDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				if(tuesEntry.isSelected()){
					TimeBlock time = new TimeBlock(TimeBlock.TUESDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				if(wedEntry.isSelected()){
					TimeBlock time = new TimeBlock(TimeBlock.WEDNESDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				if(thursEntry.isSelected()){
					TimeBlock time = new TimeBlock(TimeBlock.THURSDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				if(friEntry.isSelected()){
					TimeBlock time = new TimeBlock(TimeBlock.FRIDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				if(satEntry.isSelected()){
					TimeBlock time = new TimeBlock(TimeBlock.SATURDAY, startMin, startHour, endMin, endHour);
					added  = AssistantPanel.this.modelHandler.addAssistantUnavailableTime(assistant, time);
					//add this time to the list
					if(added){
						timesListModel.addElement(time);
					}
				}
				
			}
		});
		endTimesEditorPanel.add(addTimesButton);
		
		JButton removeTimesButton = new JButton("Remove Time");
		removeTimesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				
				//remove selected items from timeList
				for(Object selectedTime : timesList.getSelectedValues()){
					TimeBlock aTime = (TimeBlock) selectedTime;
					AssistantPanel.this.modelHandler.removeAssistantUnavailableTime(assistant, aTime);
					
					timesListModel.removeElement(aTime);
				}
				
			}
		});
		endTimesEditorPanel.add(removeTimesButton);

		assistantInfoPanel.add(endTimesEditorPanel, constraints);
		//limit the top area
		assistantInfoPanel.setMinimumSize(textFieldSize);
		
		nextRow();
		
		//add limit label UI items
		assistantInfoPanel.add(new JLabel(" Student Limit:  "), constraints);
		nextCol();
		// Same live-update pattern as the name field, except that text that doesn't parse is
		// ignored.
		limitEntry = new JTextField(Integer.toString(assistant.getStudentsLimit()));
		limitEntry.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent event) {
				//event would be triggered by text style change
			}
			
			public void insertUpdate(DocumentEvent event) {
				update();
			}
			
			public void removeUpdate(DocumentEvent event) {
				update();
			}
			
			public void update() {
				//only set the limit if the field is an int
				try {
					// Text that does not parse, including an empty field while retyping, leaves
					// the last valid limit in the model. parseInt accepts negative numbers, so
					// they are stored as well.
					int value = Integer.parseInt(limitEntry.getText());
					AssistantPanel.this.modelHandler.setAssistantLimit(assistant, value);
				}
				catch(Exception e) {
					//field is not an int, do nothing
				}
			}
		});
		assistantInfoPanel.add(limitEntry, constraints);
		nextRow();
		
		//Active checkbox
		activeEntry = new JCheckBox("Active");
		// Set before the listener is added, so loading the current state writes nothing back.
		activeEntry.setSelected(assistant.isActive());
		activeEntry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AssistantPanel.this.modelHandler.setAssistantActive(assistant, activeEntry.isSelected());
			}
		});
		assistantInfoPanel.add(activeEntry, constraints);
		nextRow();
		
		//add blank panel to fill remaining space
		constraints.weighty = 1.0;
		assistantInfoPanel.add(new JPanel(), constraints);
		
		//make sure the border is visible
		assistantInfoPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		
		//add all panels to the CENTER
		add(assistantInfoPanel, BorderLayout.CENTER);
	}
	
	//useful method for the constraints
	private void nextRow() {
		constraints.gridy++;
		constraints.gridx = 0;
		constraints.weightx = 0;
	}
	
	//useful method for the constraints
	private void nextCol() {
		// The field column takes all extra width (weightx 1.0) until nextRow resets it.
		constraints.gridx++;
		constraints.weightx = 1.0;
	}
	
	//getter method for the assistant of the panel
	public Assistant getAssistant() {
		return assistant;
	}
	
	//getter method for the toolbar of the panel
	public JToolBar getToolBar() {
		return toolBar;
	}
	
	//setter method for the assistant
	public void setAssistant(Assistant a) {
		this.assistant = a;
	}
	
	//setter method for the toolbar
	public void setToolBar(JToolBar tb) {
		this.toolBar = tb;
	}

}
