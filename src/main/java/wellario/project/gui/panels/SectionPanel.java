/*
 * Builds a Swing form for editing one Section: ID, location, instructor, meeting days, start and
 * end time, maximum enrollment, needed skills, and TA and LA positions. Each widget's listener
 * sends its change straight to modelHandler as it happens, so the section is edited live and "Save
 * and Close" only closes the tab. A copy taken in the constructor lets "Cancel Changes" restore
 * the section to how it was when the panel opened. Rows are laid out through one shared
 * GridBagConstraints that nextRow and nextCol move, so the order of add calls sets where each
 * widget lands.
 */
package wellario.project.gui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.MaskFormatter;
import javax.swing.tree.DefaultMutableTreeNode;

import wellario.project.Controller;
import wellario.project.ModelEvent;
import wellario.project.ModelListener;
import wellario.project.Pair;
import wellario.project.gui.MainWindow;
import wellario.project.gui.SpecialComboBoxModel;
import wellario.project.model.Instructor;
import wellario.project.model.Position;
import wellario.project.model.Section;
import wellario.project.model.Skill;
import wellario.project.model.TimeBlock;

public class SectionPanel extends ResourcePanel
{

	// data members
	private Section section;
	/**
	 * Copy of the section taken at construction, before any listener is attached; the cancel
	 * button passes it to restoreSection.
	 */
	private Section sectionBackup;	
	
	// gui componentes
	private JToolBar toolBar;
	
	private JPanel sectionInfoPanel;	
	private JPanel startTimePanel;	
	private JPanel endTimePanel;	
	private JPanel dayPanel;
	private JPanel taButtonPanel;
	private JPanel laButtonPanel;
	private JPanel forbidPanel;
	private JPanel requirePanel;
	/**
	 * Shared layout cursor for sectionInfoPanel; every add uses its current gridx and gridy, which
	 * only nextRow, nextCol and the final weighty change move.
	 */
	private GridBagConstraints constraints;	
	private JList taPositionsList;
	private JList laPositionsList;
	private DefaultListModel taPositionsListModel;
	private DefaultListModel laPositionsListModel;
	/**
	 * Used as the minimum size of the skill, TA and LA scroll panes and of sectionInfoPanel.
	 */
	private Dimension textFieldSize = new Dimension(60, 60);
	
	// text fields
	private JFormattedTextField idEntry;
	private JFormattedTextField locationEntry;
	private JFormattedTextField enrolledMaxEntry;
	/**
	 * Characters the location mask accepts; any other typed character is refused by the formatter.
	 */
	final String validChars  = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ .";
	final String validTimeChars = "1234567890: apm";
	JCheckBox activeEntry;
	JCheckBox assistantsPresentEntry;
	
	private DefaultListModel skillsListModel;
	private SpecialComboBoxModel skillsModel;
	private JList skillsList; //allow removal
	private JComboBox skillBox;
	private JComboBox instructorBox;
	
	private MainWindow mainWindow;
	
	private MaskFormatter format;
	private MaskFormatter tFormat;
	
	private JCheckBox mondayCheck;
	private JCheckBox tuesdayCheck;
	private JCheckBox wednesdayCheck;
	private JCheckBox thursdayCheck;
	private JCheckBox fridayCheck;
	private JCheckBox saturdayCheck;
	
	/**
	 * The time boxes are parsed with Integer.parseInt, so these entries must stay numeric strings;
	 * "05" parses to 5.
	 */
	private String hours[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",};
	private String minuites[] = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55",};
	private String meridian[] = {"AM", "PM",};
	
	private JFrame frame;
	
	private JComboBox startHoursList = new JComboBox<String>(hours);
	private JComboBox startMinutesList = new JComboBox<String>(minuites);
	private JComboBox startMeridianList = new JComboBox<String>(meridian);
	
	private JComboBox endHoursList = new JComboBox<String>(hours);
	private JComboBox endMinutesList = new JComboBox<String>(minuites);
	private JComboBox endMeridianList = new JComboBox<String>(meridian);
	
	/**
	 * Day checkboxes in Monday to Saturday order, filled in the constructor.
	 */
	ArrayList<JCheckBox> daysOfTheWeek = new ArrayList<JCheckBox>();
	private JPanel skillButtonPanel;

	/**
	 * The tree and node arguments are not kept; the panel works on initialSection and reports
	 * edits through modelHandler and window.
	 */
	public SectionPanel(Controller controller, Section initialSection,
											JTree sectionTree, DefaultMutableTreeNode node, MainWindow window)
	{
		super(controller, new BorderLayout(), initialSection);
		
		section = initialSection;
		// Taken before any listener is registered, so it reflects the section as it stood when the
		// panel opened.
		sectionBackup = initialSection.copy();
		mainWindow = window;
		this.setLayout(new BorderLayout());
		frame = new JFrame();

		//Main panel for section
		sectionInfoPanel = new JPanel();
		sectionInfoPanel.setLayout(new GridBagLayout());
		sectionInfoPanel.setOpaque(true);

		// Keeps the skill combo box in step with skills added to or removed from the whole model.
		// It reads the skillsModel field at event time, and that field is assigned further down in
		// this constructor. The contains checks stop a skill from being listed twice or removed
		// when absent.
		modelHandler.addSkillsListener(new ModelListener()
		{
			public void onEvent(ModelEvent event)
			{
				// type 0: skill added, type 1: skill removed
				if (event.getType() == 0)
				{
					Skill newSkill = (Skill)event.getItem();
					if (!skillsModel.contains(newSkill))
						skillsModel.addElement(newSkill);
				}
				else if (event.getType() == 1)
				{
					Skill newSkill = (Skill)event.getItem();
					if (skillsModel.contains(newSkill))
						skillsModel.removeElement(newSkill);
				}
			}
		});

		startTimePanel = new JPanel();
		startTimePanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		startTimePanel.setOpaque(true);

		endTimePanel = new JPanel();
		endTimePanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		endTimePanel.setOpaque(true);

		dayPanel = new JPanel();
		dayPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		dayPanel.setOpaque(true);

		taButtonPanel = new JPanel();
		taButtonPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		taButtonPanel.setOpaque(true);

		laButtonPanel = new JPanel();
		laButtonPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		laButtonPanel.setOpaque(true);
		
		forbidPanel = new JPanel();
		forbidPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		forbidPanel.setOpaque(true);
		
		requirePanel = new JPanel();
		requirePanel.setLayout(new FlowLayout(FlowLayout.LEADING));
		requirePanel.setOpaque(true);
		
		mondayCheck = new JCheckBox("Mon");
		tuesdayCheck = new JCheckBox("Tue");
		wednesdayCheck = new JCheckBox("Wed");
		thursdayCheck = new JCheckBox("Thu");
		fridayCheck = new JCheckBox("Fri");
		saturdayCheck = new JCheckBox("Sat");
		
		// days are numbered from Monday = 1
		mondayCheck.setSelected(section.hasDay(TimeBlock.MONDAY));
		tuesdayCheck.setSelected(section.hasDay(TimeBlock.TUESDAY));
		wednesdayCheck.setSelected(section.hasDay(TimeBlock.WEDNESDAY));
		thursdayCheck.setSelected(section.hasDay(TimeBlock.THURSDAY));
		fridayCheck.setSelected(section.hasDay(TimeBlock.FRIDAY));
		saturdayCheck.setSelected(section.hasDay(TimeBlock.SATURDAY));
		
		mondayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.MONDAY));
		tuesdayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.TUESDAY));
		wednesdayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.WEDNESDAY));
		thursdayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.THURSDAY));
		fridayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.FRIDAY));
		saturdayCheck.addItemListener(new ItemListenerWithDay(TimeBlock.SATURDAY));

		daysOfTheWeek.add(mondayCheck);
		daysOfTheWeek.add(tuesdayCheck);
		daysOfTheWeek.add(wednesdayCheck);
		daysOfTheWeek.add(thursdayCheck);
		daysOfTheWeek.add(fridayCheck);
		daysOfTheWeek.add(saturdayCheck);
		
		//Initalize all the constraints, so that the layout make sense.
		constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.weighty = 0.0;
		constraints.gridy = 0; //Row number
		constraints.gridx = 0; //Column number

		//Format specification for fields 
		try
		{
			// Each asterisk accepts any character, narrowed by setValidCharacters below; the
			// location mask allows up to 24 characters.
			format = new MaskFormatter("************************");
			tFormat = new MaskFormatter("********");
		}
		catch(java.text.ParseException exc)
		{
			exc.printStackTrace();
		}
		
		format.setValidCharacters(validChars);
		tFormat.setValidCharacters(validTimeChars);	
		
		toolBar = new JToolBar();
		JButton saveButton = new JButton("Save and Close");
		toolBar.add(saveButton);
		// Edits have already been pushed to the model by the listeners, so saving only closes the
		// currently selected tab.
		saveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				int index = mainWindow.tabPane.getSelectedIndex();
				mainWindow.closeTab(index);
			}
		});
		
		JButton cancelButton = new JButton("Cancel Changes");
		toolBar.add(cancelButton);
		// Restores the section from the backup copy, then closes this section's tab.
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				modelHandler.restoreSection(section, sectionBackup);
				mainWindow.closeTab(section);
			}
		});
		
		JButton addSectionTa = new JButton("Add TA Position");
		addSectionTa.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// The model creates the position, and the list shows it by appending it at the
				// end.
				Position p = modelHandler.addTAPosition(section);
				taPositionsListModel.addElement(p);
			}
		});
    
		JButton removeSectionTa = new JButton("Remove TA Position");
		removeSectionTa.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// Removes only the last position in the list; on an empty list the button does
				// nothing.
				if (taPositionsListModel.isEmpty())
					return;
				Position position = (Position)taPositionsListModel.lastElement();
				modelHandler.removeTAPosition(position);
				taPositionsListModel.removeElement(position);
			}
		});
		
    
		JButton addSectionLa = new JButton("Add LA Position");
		addSectionLa.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				Position p = modelHandler.addLAPosition(section);
				laPositionsListModel.addElement(p);
			}
		});
    
		JButton removeSectionLa = new JButton("Remove LA Position");
		removeSectionLa.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				if (laPositionsListModel.isEmpty())
					return;
				Position position = (Position)laPositionsListModel.lastElement();
				modelHandler.removeLAPosition(position);
				laPositionsListModel.removeElement(position);
			}
		});
		
		JButton editTaRestrictions = new JButton("Edit Restrictions");
		// Acts on the single selected TA position; with nothing selected the click is ignored.
		editTaRestrictions.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{	
				Position position = (Position)taPositionsList.getSelectedValue();
				if(position == null)
					return;
				askRestrictions(position, position.getRestriction(), position.getRestrictionValue());
			}		
		});
		
		JButton editLaRestrictions = new JButton("Edit Restrictions");
		editLaRestrictions.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{		
				Position position = (Position)laPositionsList.getSelectedValue();	
				if(position == null)
					return;
				askRestrictions(position, position.getRestriction(), position.getRestrictionValue());				
			}
		});
		
		add(toolBar, BorderLayout.NORTH);
		toolBar.setFloatable(false);

		// Section info : ID
		sectionInfoPanel.add(new JLabel(" ID:  "),constraints); //The label!
		nextCol();
		// The ID mask has no valid-character list, so any 18 characters are allowed.
		idEntry = new JFormattedTextField(createFormatter("******************"));
		// The value is set before the DocumentListener is attached, so loading the ID does not
		// call setSectionId.
		idEntry.setValue(section.getId());
		// Every insert or removal pushes the whole trimmed text; the mask pads with spaces, so
		// "CS101" shown as "CS101" plus 13 spaces is sent as "CS101". changedUpdate covers
		// attribute changes only and is left empty.
		idEntry.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent event)
			{
			}
			public void insertUpdate(DocumentEvent event)
			{
				update();
			}
			public void removeUpdate(DocumentEvent event)
			{
				update();
			}

			public void update()
			{
				modelHandler.setSectionId(section, idEntry.getText().trim());
			}
		});
		sectionInfoPanel.add(idEntry,constraints);
		nextRow(); 

		// Section info : Location
		sectionInfoPanel.add(new JLabel(" Location:  "),constraints); 
		nextCol();
		locationEntry = new JFormattedTextField(format);
		locationEntry.setValue(section.getLocation());
		// Same live update as the ID field: each keystroke sends the trimmed location text to the
		// model.
		locationEntry.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent event)
			{
			}
			public void insertUpdate(DocumentEvent event)
			{
				update();
			}
			public void removeUpdate(DocumentEvent event)
			{
				update();
			}

			public void update()
			{
				modelHandler.setSectionLocation(section, locationEntry.getText().trim());
			}
		});
		sectionInfoPanel.add(locationEntry,constraints); 
		nextRow();
		
		sectionInfoPanel.add(new JLabel(" Instructor:  "),constraints); 
		nextCol();
		instructorBox = new JComboBox();
		
		// The instructor list is loaded once here; instructors added to the model later do not
		// appear in this box.
		for (Instructor instruct : model.getInstructors())
			instructorBox.addItem(instruct);
		
		// The selection is made before the ActionListener is attached, so showing the current
		// instructor does not call setSectionInstructor.
		instructorBox.setSelectedItem(section.getInstructor());
		instructorBox.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				modelHandler.setSectionInstructor(section, (Instructor)instructorBox.getSelectedItem());
			}
		});
		sectionInfoPanel.add(instructorBox, constraints);
		nextRow();
		
		// No label is placed for this row, so nextCol puts the day checkboxes straight into the
		// editor column.
		nextCol();
		// dayPanel uses FlowLayout, which places the checkboxes left to right in add order and
		// does not use the GridBagConstraints.
		dayPanel.add(new JLabel("Days:   "),constraints);
		dayPanel.add(mondayCheck,constraints);
		dayPanel.add(tuesdayCheck,constraints);
		dayPanel.add(wednesdayCheck,constraints);
		dayPanel.add(thursdayCheck,constraints);
		dayPanel.add(fridayCheck,constraints);
		dayPanel.add(saturdayCheck,constraints);
		sectionInfoPanel.add(dayPanel,constraints);
		nextRow();
		
		// Shared by all six time boxes: any change rebuilds both times from the current hour,
		// minute and AM/PM and sets them together. For example, 9, "05", "AM" becomes makeTime(5,
		// 9, "AM").
		ActionListener timeChanged = new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				int  startMinute = Integer.parseInt((String)startMinutesList.getSelectedItem());
				int  endMinute = Integer.parseInt((String)endMinutesList.getSelectedItem());
				int  startHour = Integer.parseInt((String)startHoursList.getSelectedItem());
				int  endHour = Integer.parseInt((String)endHoursList.getSelectedItem());
				String startMeridian = (String)startMeridianList.getSelectedItem();
				String endMeridian = (String)endMeridianList.getSelectedItem();
				int start = TimeBlock.makeTime(startMinute, startHour, startMeridian);
				int end = TimeBlock.makeTime(endMinute, endHour, endMeridian);
				modelHandler.setSectionTime(section, start, end);
			}
		};
		
		sectionInfoPanel.add(new JLabel(" Start Time:  "),constraints); 
		nextCol();
		
		// These strings must equal entries of hours, minuites or meridian; a non-editable
		// JComboBox ignores setSelectedItem for an item it does not hold.
		startHoursList.setSelectedItem(section.getCurrentTime().getStartHourString());
		startMinutesList.setSelectedItem(section.getCurrentTime().getStartMinuteString());
		startMeridianList.setSelectedItem(section.getCurrentTime().getStartMerdian());
		
		startTimePanel.add(startHoursList, constraints);
		startTimePanel.add(startMinutesList, constraints);
		startTimePanel.add(startMeridianList, constraints);
		sectionInfoPanel.add(startTimePanel, constraints);
		nextRow();
		sectionInfoPanel.add(new JLabel(" End Time:  "),constraints); 
		nextCol();
		
		endHoursList.setSelectedItem(section.getCurrentTime().getEndHourString());
		endMinutesList.setSelectedItem(section.getCurrentTime().getEndMinuteString());
		endMeridianList.setSelectedItem(section.getCurrentTime().getEndMerdian());
		
		endTimePanel.add(endHoursList, constraints);
		endTimePanel.add(endMinutesList, constraints);
		endTimePanel.add(endMeridianList, constraints);
		sectionInfoPanel.add(endTimePanel,constraints);
		nextRow();
		
		// Listeners are attached only after the initial selections, so loading the saved time does
		// not call setSectionTime.
		startMinutesList.addActionListener(timeChanged);
		endMinutesList.addActionListener(timeChanged);
		startHoursList.addActionListener(timeChanged);
		endHoursList.addActionListener(timeChanged);
		startMeridianList.addActionListener(timeChanged);
		endMeridianList.addActionListener(timeChanged);
		
		sectionInfoPanel.add(new JLabel(" Maximum Enrollment:  "),constraints);
		nextCol();
		// "####" accepts up to four digits; the value is set as a String because the field shows
		// text through the mask.
		enrolledMaxEntry = new JFormattedTextField(createFormatter("####"));
		enrolledMaxEntry.setValue(Integer.toString(section.getEnrolledMax()));
		// A number of fewer than four digits does not fill the mask; losing focus keeps it
		// rather than reverting it.
		enrolledMaxEntry.setFocusLostBehavior(JFormattedTextField.COMMIT);
		enrolledMaxEntry.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent event)
			{
			}
			public void insertUpdate(DocumentEvent event)
			{
				update();
			}
			public void removeUpdate(DocumentEvent event)
			{
				update();
			}

			public void update()
			{
				// Passes the trimmed text rather than a number; typing "35" displays as "35" plus
				// two spaces and is sent as "35".
				modelHandler.setSectionEnrolledMax(section, enrolledMaxEntry.getText().trim());
			}
		});
		sectionInfoPanel.add(enrolledMaxEntry,constraints);
		nextRow();

		// Skills Needed
		sectionInfoPanel.add(new JLabel(" Skills Needed:  "),constraints);
		nextCol();
		
		JPanel skillEditorPanel = new JPanel(new BorderLayout());
		
		// List
		skillsListModel = new DefaultListModel();
		skillsList = new JList();
		JScrollPane skillsPane = new JScrollPane(skillsList);
		// Multiple selection lets the Remove button delete several skills in one click.
		skillsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		HashSet<Skill> skills = section.getSkillsNeeded();
		for(Skill aSkill : skills)
			skillsListModel.addElement(aSkill); 
		skillsList.setModel(skillsListModel);
		skillsPane.setMinimumSize(textFieldSize);
		skillEditorPanel.add(skillsPane, BorderLayout.PAGE_START);
		
		sectionInfoPanel.add(skillEditorPanel,constraints);
		sectionInfoPanel.setMinimumSize(textFieldSize);
		
		nextRow();
		
		sectionInfoPanel.add(new JLabel(" "),constraints);
		nextCol();
		
		JPanel skillButtonEditorPanel = new JPanel(new BorderLayout());
		// Add and remove buttons
		skillButtonPanel = new JPanel();
        skillButtonPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        skillButtonPanel.setOpaque(true);

		// Holds every skill in the model, and the skills listener above keeps it current.
		skillsModel = new SpecialComboBoxModel();
		for (Skill aSkill: model.getSkills())
			skillsModel.addElement(aSkill);
		skillBox = new JComboBox(skillsModel);
		// Editable, so the user can type a skill name that is not in the list.
		skillBox.setEditable(true);
		skillButtonPanel.add(skillBox);
						
		JButton skillAddButton = new JButton("Add");
		skillAddButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// getSelectedItem returns a Skill when one was picked, or the typed String when
				// the box was edited.
				Object selectedSkill = skillBox.getSelectedItem();
				
				if (selectedSkill instanceof Skill)
				{
					
					// The list is updated only when addSectionSkill returns true, so a skill it
					// rejects does not appear.
					boolean added = modelHandler.addSectionSkill(section, (Skill)selectedSkill);
					if (added)
						skillsListModel.addElement(selectedSkill);
		
				}
				else // selection is a string
				{
					// A typed name becomes a new Skill, and the same add-only-on-success rule
					// applies.
					String skillName = (String)selectedSkill;
					Skill newSkill = new Skill(skillName);
					boolean added = modelHandler.addSectionSkill(section, newSkill);
					if (added)
						skillsListModel.addElement(newSkill);
				}
			}
		});
		skillButtonPanel.add(skillAddButton, BorderLayout.CENTER);

		JButton skillRemoveButton = new JButton("Remove");
		skillRemoveButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{	
				// Each selected skill is removed from both the section and the displayed list.
				Object[] selectedSkills = skillsList.getSelectedValues();
				for (Object aSkill : selectedSkills)
				{
					modelHandler.removeSectionSkill(section, (Skill)aSkill);
					skillsListModel.removeElement(aSkill);
				}
			}
		});
		skillButtonPanel.add(skillRemoveButton, BorderLayout.EAST);
		
		skillButtonEditorPanel.add(skillButtonPanel, BorderLayout.CENTER);
		
		sectionInfoPanel.add(skillButtonEditorPanel, constraints);
		sectionInfoPanel.setMinimumSize(textFieldSize);
		
		nextRow();
		
		// TA's
		sectionInfoPanel.add(new JLabel("TA Positions:  "), constraints);
		nextCol();
		taPositionsListModel = new DefaultListModel();
		taPositionsList = new JList(taPositionsListModel);
		taPositionsList.setCellRenderer(new PositionCellRender());
		JScrollPane openTaPositionsPane = new JScrollPane(taPositionsList);
		// Single selection gives the Edit Restrictions button exactly one position to act on.
		taPositionsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		for (Position p : section.getTAs())
			taPositionsListModel.addElement(p);
	
		openTaPositionsPane.setMinimumSize(textFieldSize);
		sectionInfoPanel.add(openTaPositionsPane, constraints);
		nextRow();

		nextCol();
		
		taButtonPanel.add(addSectionTa, constraints);
		taButtonPanel.add(removeSectionTa, constraints);
		taButtonPanel.add(editTaRestrictions, constraints);
		sectionInfoPanel.add(taButtonPanel, constraints);
		nextRow();

		// LA's
		sectionInfoPanel.add(new JLabel("LA Positions:  "), constraints);
		nextCol();
		laPositionsListModel = new DefaultListModel();
		laPositionsList = new JList(laPositionsListModel);
		laPositionsList.setCellRenderer(new PositionCellRender());
		JScrollPane openLaPositionsPane = new JScrollPane(laPositionsList);
		laPositionsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		for (Position p : section.getLAs())
			laPositionsListModel.addElement(p);
	
		openLaPositionsPane.setMinimumSize(textFieldSize);
		sectionInfoPanel.add(openLaPositionsPane, constraints);
		nextRow();

		nextCol();
		
		laButtonPanel.add(addSectionLa, constraints);
		laButtonPanel.add(removeSectionLa, constraints);
		laButtonPanel.add(editLaRestrictions, constraints);
		sectionInfoPanel.add(laButtonPanel, constraints);
		nextRow();
		
		
		// Skips an empty row, then a filler panel with weighty 1.0 takes all spare height so the
		// rows above stay packed at the top.
		nextRow(); 
		
		// Fill extra space
		constraints.weighty = 1.0;
		sectionInfoPanel.add(new JPanel(),constraints); 
	
		sectionInfoPanel.setBorder(BorderFactory.createLineBorder(Color.black)); //draw the GUI edges.
		add(sectionInfoPanel, BorderLayout.CENTER);
	}
	
	
    /**
     * Listener bound to one day constant. Unchecking removes that day's time from the section.
     * Checking adds the day using the start and end times currently shown in the six time boxes.
     */
    private class ItemListenerWithDay implements ItemListener
	{
		private int day;
		public ItemListenerWithDay(int day)
		{
			this.day = day;
		}
		public void itemStateChanged(ItemEvent e)
		{
			
			if (e.getStateChange() == ItemEvent.DESELECTED)
			{
				modelHandler.removeSectionTimeDay(section, day);
			}
			else
			{
				
				int startMinute = Integer.parseInt((String)startMinutesList.getSelectedItem());
				int endMinute = Integer.parseInt((String)endMinutesList.getSelectedItem());
				int startHour = Integer.parseInt((String)startHoursList.getSelectedItem());
				int endHour = Integer.parseInt((String)endHoursList.getSelectedItem());
				String startMeridian = (String)startMeridianList.getSelectedItem();
				String endMeridian = (String)endMeridianList.getSelectedItem();
				
				int start = TimeBlock.makeTime(startMinute, startHour, startMeridian);
				int end = TimeBlock.makeTime(endMinute, endHour, endMeridian);
				modelHandler.addSectionTime(section, day, start, end);
			}
		}
	}
	
	/**
	 * Opens a RestrictionDialog for the position, then repaints both lists so PositionCellRender
	 * reads each position's restriction again. It always returns null, and the callers in this
	 * panel ignore the result.
	 */
	public Pair<Restriction, Object> askRestrictions(Position p, Restriction currentType, Object data)
	{
		new RestrictionDialog(frame, controller, p, currentType, data);
		
		taPositionsList.repaint();
		laPositionsList.repaint();
		
		return null;	
	}
	
	/**
	 * Shows each position as "#order: text" on top of the default renderer's colours. For example,
	 * order 2 with a SINGLE restriction whose value is X reads "#2: Requires X". Any restriction
	 * other than NONE or SINGLE is shown as "Forbids".
	 */
	private class PositionCellRender implements ListCellRenderer
	{
		protected DefaultListCellRenderer defaultRenderer ;

		public PositionCellRender()
		{
			defaultRenderer = new DefaultListCellRenderer();
		}

		public Component getListCellRendererComponent(JList list, Object value, int index,	boolean isSelected, boolean cellHasFocus)
		{
			Position p = (Position)value;
			JLabel renderer = (JLabel)defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if(p.getRestriction() == Restriction.NONE)
				renderer.setText("#" + p.getOrder() + ": No restrictions");
			else if(p.getRestriction() == Restriction.SINGLE)
				renderer.setText("#" + p.getOrder() + ": Requires " + p.getRestrictionValue());
			else
				renderer.setText("#" + p.getOrder() + ": Forbids " + p.getRestrictionValue());
			return renderer;
		}		
	}
    
	/**
	 * A pattern MaskFormatter cannot parse prints a message and ends the whole process with status
	 * -1, so this never returns null.
	 */
	protected MaskFormatter createFormatter(String pattern)
	{
		MaskFormatter formatter = null;
		try
		{
			formatter = new MaskFormatter(pattern);
		}
		catch (java.text.ParseException exc)
		{
			System.err.println("formatter is bad: " + exc.getMessage());
			System.exit(-1);
		}
		return formatter;
	}
	
	// for GridBagConstraints
	private void nextRow()
	{
		constraints.gridy++;
		constraints.gridx = 0;
		constraints.weightx = 0.0;
	}

	/**
	 * Moves one column right; weightx 1.0 lets the editor column take the spare width.
	 */
	private void nextCol()
	{
		constraints.gridx++;
		constraints.weightx = 1.0;
	}

	public Section getSection()
	{
		return section;
	}

	/**
	 * Every listener reads the section field at event time, so later edits go to newSection, while
	 * sectionBackup still holds the copy made at construction.
	 */
	public void setSection(Section newSection)
	{
		section = newSection;
	}

}
