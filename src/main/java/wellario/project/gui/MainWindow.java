package wellario.project.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import wellario.project.Auxiliary;
import wellario.project.Controller;
import wellario.project.ModelEvent;
import wellario.project.ModelHandler;
import wellario.project.ModelListener;
import wellario.project.Pair;
import wellario.project.Scheduler;
import wellario.project.WebformHandler;
import wellario.project.gui.panels.AssistantPanel;
import wellario.project.gui.panels.ConstraintPanel;
import wellario.project.gui.panels.InstructorPanel;
import wellario.project.gui.panels.ResourcePanel;
import wellario.project.gui.panels.SchedulePanel;
import wellario.project.gui.panels.SectionPanel;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Instructor;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.TimeBlock;

/**
 * Used to build the main window of the program.
 * The constructor builds the GUI. This includes
 * a split view with a tree of Model resources
 * on the left side, which can be double-clicked
 * to edit their associated attributes in the workspace area.
 * The program can then alter these attributes. <br><br>
 * This class also contains a reference to the Controller
 * component of MVC, which allows it call functions in the
 * Controller.<br>
 * Beyond building the GUI, this class provides a means of building
 * various panels that allow the user to edit various Model.
 */
public class MainWindow extends JPanel
{
	private static final long serialVersionUID = 1L;
	/** The toolbar buttons at the top of the screen */
	public JToolBar toolBar;
	/** Displays the resources*/
	private JTree tree;
	/** Used to organize the tree */
	private DefaultTreeModel treeModel;
	/** Using Tabs, allows multiple workspaces at once */
	public JTabbedPane tabPane;
	/** The Controller component of MVC*/
	private Controller controller;
	/** Retrieves the times assistants are unavailable */
	private WebformHandler webformHandler;
	/** Allows session to track currently displayed workspaces*/
	public ArrayList<Object> openTabs;
	/** Used to display the popup when right-clicked */
	private JPopupMenu menu = new JPopupMenu("Operations");
	/** Auxiliary window for holding dialogs and confirmations*/
	JFrame frame = new JFrame();
	/** For custom tree cells */
	DefaultTreeCellRenderer renderer;
	/** The custom icons for each resource type*/
	ImageIcon[] leafIcons;
	/** A model holding a list of assistants */
	DefaultComboBoxModel assistantsModel;
	/** A checkBox used to activate/deactivate a semester */
	JCheckBox activeSemester;
	/** Maps each resource to its node in the tree */
	HashMap<Object, DefaultMutableTreeNode> treeResourceMap;
	
	/**
	 * These constants index both resourceCategories and the renderer's leafIcons array, so they
	 * must stay contiguous from 0 to RESOURCE_TYPES - 1.
	 */
	private static final int ASSISTANT_RESOURCE = 0;
	private static final int INSTRUCTOR_RESOURCE = 1;
	private static final int SECTION_RESOURCE = 2;
	private static final int CONSTRAINT_RESOURCE = 3;
	private static final int SCHEDULE_RESOURCE = 4;
	/**
	 * Sizes resourceCategories; adding a resource type means raising this and adding a matching
	 * constant.
	 */
	private static final int RESOURCE_TYPES = 5;
	private DefaultMutableTreeNode topCategory;
	private DefaultMutableTreeNode[] resourceCategories;
	/** The Controller method to handle modifying Model resources */
	private ModelHandler modelHandler;
	/** The scheduler */
	private Scheduler scheduler;
	/** Reference to the main Model */
	private Model model;
	private JFrame genericWindow;
	

	/**
	 * The auxiliary getter
	 * Gets the assistants DefaultComboBoxModel
	 * @return the assistants assistantsModel.
	 */
	public DefaultComboBoxModel getAssistantsModel()
	{
		return assistantsModel;
	}


	/**
	 * The auxiliary setter <br>
	 * Sets the assistant assistantsModel (used for holding, but not showing, a list of assistants).
	 * @param assistantsModel The new assistants assistantsModel.
	 */
	public void setAssistantsModel(DefaultComboBoxModel assistantsModel)
	{
		this.assistantsModel = assistantsModel;
	}


	/**
	 * Sets up the MainWindow.<br>
	 * This constructor builds the editing view specification
	 * @param c The controller object to operate under.
	 */
	public MainWindow(Controller c)
	{
		// Create a panel that uses BorderLayout.
		super(new BorderLayout());
		setOpaque(true);
		
		// Set controller and model references
		controller = c;
		// These references are taken once, so the window keeps working against the same Model for
		// its whole lifetime.
		modelHandler = c.getModelHandler();
		webformHandler = c.getWebformHandler();
		model = c.getModel();
		
		// Main toolbar on top of screen
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		
		// Listener used to force node to update when it has a change in state
		ModelListener forceRepaint = new ModelListener()
		{
			// One listener instance is shared by every resource list, so it only looks up the
			// changed item's node and repaints it.
			public void onEvent(ModelEvent event)
			{
			    // Event type 2 signals a modified resource
			    if (event.getType() == 2)
			    {
			    	// Items never put in treeResourceMap give null here;
			    	// DefaultTreeModel.nodeChanged ignores a null node.
			    	DefaultMutableTreeNode nodeChanged = 
			    			treeResourceMap.get(event.getItem());
			    	treeModel.nodeChanged(nodeChanged);
			    }
			}
		};
		
		modelHandler.addAssistantsListener(forceRepaint);
		modelHandler.addSectionsListener(forceRepaint);
		modelHandler.addInstructorsListener(forceRepaint);
		modelHandler.addSchedulesListener(forceRepaint);

		// Building the buttons on the toolbar
		//////////////////////////////////////////
		
		// Button to run the schedule
		JButton pickScheduleButton = new JButton("Run");
		pickScheduleButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				// The return value is the index into checkAudit's options: 0 is Cancel, 1 is
				// Audit, 2 is Run Scheduler, or -1 when the question is closed.
				int action = checkAudit();
				// 1 is the "Audit" option
				if (action == 1)
				{
					// After auditing, control falls through and the scheduler still runs; a failed
					// fetch shows the connection error and scheduling continues.
					try
					{
						ArrayList<Pair<String, TimeBlock>> times = webformHandler.getAllUnavailableTimes(model.getSemester());
						new AuditDialog(frame, controller, times);
					} catch (Exception ex)
					{
						ex.printStackTrace();
						Auxiliary.showConnectionError();
					}
				}
				
				// 0 is the "Cancel" option; closing the question (-1) does the same
				if (action <= 0)
				{
					return;
				}
				
				// Try to find a schedule
				Schedule schedule = modelHandler.pickNewSchedule();
				if (schedule == null)
				{
					// Schedule not found
					int result = JOptionPane.showConfirmDialog(frame, "Couldn't find a valid schedule. "
							+ "Do you want the Scheduler to look for problem positions?", "Diagnose Schedule", JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION)
					{
						return;
					}
					
					// Shows possible error
					ArrayList<Position> problemPositions = modelHandler.findProblemPositions();
					// Two extra slots hold the header and footer lines. For example, 3 problem
					// positions give 5 messages, with the ids at indices 1 to 3.
					String[] messages = new String[problemPositions.size() + 2];
					messages[0] = "The following positions are completely impossible to fill as is.";
					for (int i = 0; i < problemPositions.size(); i++)
					{
						messages[1+i] = problemPositions.get(i).getId();
					}
					messages[messages.length - 1] = "Try to loosen any restrictions on them.";
					// The array is always filled, but it is shown only when at least one position
					// was found.
					if (!problemPositions.isEmpty())
					{
						JOptionPane.showMessageDialog(frame, messages);
					}
					else
					{
						JOptionPane.showMessageDialog(frame, "The scheduler couldn't find any obvious problems with the schedule. "
								+ "Try removing constraints and running the scheduler again.");
					}
				}
				else
				{
					DefaultMutableTreeNode newResource = new DefaultMutableTreeNode(schedule);
					DefaultMutableTreeNode category = resourceCategories[SCHEDULE_RESOURCE];
					
					// The node is registered before insertion so later modify events for this
					// schedule can find it.
					treeResourceMap.put(schedule, newResource);
					
					treeModel.insertNodeInto(newResource, category, category.getChildCount());
				}
			}//end of actionPerformed
			
			
			// The default button is "Run Scheduler", so pressing Enter runs without auditing.
			private int checkAudit()
			{
				Object[] options = { "Cancel", "Audit", "Run Scheduler"};
				return JOptionPane.showOptionDialog(frame, "Do you want to check for new times that Assistants are unavailable "
						+ "before you run the scheduler?",
						"Audit before Scheduling",
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
			}// end of checkAudit
		} );// end of actionListener
		toolBar.add(pickScheduleButton);
		
		
		// Add Assistant button
		JButton addAssistantButton = new JButton("Add Assistant");
		addAssistantButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				// The assistant is created only once a name is given; a cancelled prompt adds
				// nothing.
				String name = createNewWindow();
				if (name != null)
				{
					Assistant assistant = modelHandler.addNewAssistant();
					// Assistant is created
					assistant.setName(name);
					DefaultMutableTreeNode newResource = new DefaultMutableTreeNode(assistant);
					DefaultMutableTreeNode category = resourceCategories[ASSISTANT_RESOURCE];
					treeResourceMap.put(assistant, newResource);
					treeModel.insertNodeInto(newResource, category, category.getChildCount());
				}
			}// end of actionPerformed
		} );
		toolBar.add(addAssistantButton);
		
		
		// Add Section button
		JButton addSectionButton = new JButton("Add Section");
		addSectionButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				String name = createNewWindow();
				
				if (name != null)
				{
					// Adds a new Section to the Model
					Section section = modelHandler.addNewSection();
					section.setId(name);
					DefaultMutableTreeNode newResource = new DefaultMutableTreeNode(section);
					treeResourceMap.put(section, newResource);
					DefaultMutableTreeNode category = resourceCategories[SECTION_RESOURCE];
					treeModel.insertNodeInto(newResource, category, category.getChildCount());
				}
			}
		} );// end of actionListener
		toolBar.add(addSectionButton);
		
		
		// Add Instructor button
		JButton addInstructorButton = new JButton("Add Instructor");
		addInstructorButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				String name = createNewWindow();
				if (name != null)
				{
					Instructor instructor = modelHandler.addNewInstructor();
					instructor.setName(name);
					DefaultMutableTreeNode newResource = new DefaultMutableTreeNode(instructor);
					treeResourceMap.put(instructor, newResource);
					DefaultMutableTreeNode category = resourceCategories[INSTRUCTOR_RESOURCE];
					treeModel.insertNodeInto(newResource, category, category.getChildCount());
				}
			}
		} );// end of actionPerformed
		toolBar.add(addInstructorButton);
		
		
		// Audit Unavailable time button
		JButton auditTimesButton = new JButton("Audit Unavailable Times");
		auditTimesButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					ArrayList<Pair<String, TimeBlock>> times = webformHandler.getAllUnavailableTimes(model.getSemester());
					new AuditDialog(frame, controller, times);
				} catch (Exception ex)
				{
					ex.printStackTrace();
					Auxiliary.showConnectionError();
				}
			}// end of actionPerformed
		} );// end of actionListener
		toolBar.add(auditTimesButton);
		
		
		// Closes the open tab
		JButton closeTabButton = new JButton("Close Tab");
		closeTabButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				// getSelectedIndex gives -1 when no tab is open, which closeTab(int) ignores.
				int index = tabPane.getSelectedIndex();
				closeTab ( index );
			}
		} );//end of actionListener Pane.
		toolBar.add ( closeTabButton );
		
		
		// The following is used for the menu item when resource is right-clicked
		//////////////////////////////////
		
		
		// Menu item that removes the item from the left nav window and from the model
		JMenuItem removeModel = new JMenuItem("Remove");
		removeModel.setToolTipText("Removes selected resource from the model");
		removeModel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Removal acts on the tree selection; the popup sets that selection to the clicked
				// row before showing.
				TreePath currentSelection = tree.getSelectionPath();
				if (currentSelection != null)
				{
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) (currentSelection.getLastPathComponent());
					DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
					
					// Cannot remove root or category
					if (!rootNode.isNodeChild(node))
					{
						DefaultTreeModel model = (DefaultTreeModel) (tree.getModel());
						// The user object stays on the node after removeNodeFromParent, so it can
						// still be used for the map, the tab and the model below.
						treeResourceMap.remove(node.getUserObject());
						model.removeNodeFromParent(node);
						// The tab is closed before the model drops the resource, so no open
						// workspace outlives its resource.
						closeTab(node.getUserObject());
						
						modelHandler.removeResource(node.getUserObject());
					}
				}
			}
		} );
		menu.add(removeModel);
		menu.addSeparator();
		
		
		// Close all tabs in the MainWindow
		JMenuItem closeAllTabs = new JMenuItem("Close All");
		closeAllTabs.setToolTipText("Close all open tabs");
		closeAllTabs.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				openTabs.clear();
				tabPane.removeAll();
			}
		});
		menu.add(closeAllTabs);
		
		
		// Renames an Section, etc.
		JMenuItem rename = new JMenuItem("Rename");
		rename.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				// Cancel returns null and leaves everything unchanged; an empty string still goes
				// through as a rename.
				String name = (String)JOptionPane.showInputDialog(frame, "Enter name", "Rename ", JOptionPane.PLAIN_MESSAGE, null, null, null);
				if(name == null){ return; }
				TreePath currentSelection = tree.getSelectionPath();
				if (currentSelection != null)
				{
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) (currentSelection.getLastPathComponent());
					DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) tree.getModel().getRoot();
					
					// Cannot modify root or category
					if (!rootNode.isNodeChild(node))
					{
						modelHandler.renameResource(node.getUserObject(), name);
						// Repaints the node so the tree shows the new name from the user object's
						// toString.
						treeModel.nodeChanged(node);
					}
				}//end of if.
			}//end of actionPerformed.
		});//end of actionListener.
		rename.setToolTipText("Edit the name of the tab");
		menu.add(rename);
		
		activeSemester = new JCheckBox();
		activeSemester.setSelected(model.isActive());
		activeSemester.setText("Active Semester");
		activeSemester.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					String action;
					// The checkbox has already toggled when this fires, so isSelected is the state
					// the user is asking for.
					if (!activeSemester.isSelected())
					{
						action = "Deactivate";
					}
					else
					{
						action = "Activate";
					}
					int result = JOptionPane.showConfirmDialog(frame, "Are you sure you want to " + action + " this schedule?",
							action + " schedule", JOptionPane.YES_NO_OPTION);
					
					if (result == JOptionPane.YES_OPTION)
					{
						// The remote semester state is set first. If it throws, the local model is
						// left as is and the catch puts the checkbox back.
						controller.getSemesterHandler().setActiveSemester(model.getSemester() , activeSemester.isSelected());
						model.setActive(activeSemester.isSelected());
					}
					else
					{
						// On "No" the checkbox returns to the model's state, undoing the user's
						// click.
						activeSemester.setSelected(model.isActive());
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					activeSemester.setSelected(model.isActive());
					Auxiliary.showConnectionError();
				}
			}
		});
		toolBar.add(activeSemester);
		
		////////////////////////////////////////////////////////////////////////////////////////
		
		add(toolBar, BorderLayout.PAGE_START);
		
		
		// Create the tree that displays the resource objects
		////////////////////////////////////////////////////////////////////
		
		
		// Icons are stored
		renderer = new CustomLeafIconRenderer();
		// The map must exist before createCategories runs, because buildCategory fills it.
		treeResourceMap = new HashMap<Object, DefaultMutableTreeNode>();

		// Build the categories and resources in the tree
		topCategory = new DefaultMutableTreeNode("Assistant Scheduling System Editor");
		createCategories();
		treeModel = new DefaultTreeModel(topCategory);
		tree = new JTree(treeModel);
		// With the root hidden, the categories appear as the top level of the tree.
		tree.setRootVisible(false);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setCellRenderer(renderer);
		JScrollPane treePane = new JScrollPane(tree);
		
		// Adds the workspace tabs
		tabPane = new JTabbedPane();
		openTabs = new ArrayList<Object>();
		
		// Adds a splitPane that allows tree to be used on left side, editing workspace right side
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(treePane);
		splitPane.setRightComponent(tabPane);

		Dimension minimumSize = new Dimension(100, 50);
		tabPane.setMinimumSize(minimumSize);
		treePane.setMinimumSize(minimumSize);
		// Leaves 200 pixels for the resource tree at start.
		splitPane.setDividerLocation(200);
		splitPane.setPreferredSize(new Dimension(500, 300));
		add(splitPane, BorderLayout.CENTER);

		MouseAdapter treeMenuClicked = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				// Double-click case
				if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1)
				{
					// getClosestRowForLocation picks the nearest row even for a click on empty
					// space below the last node.
					int row = tree.getClosestRowForLocation(e.getX(), e.getY());
					tree.setSelectionPath(tree.getPathForRow(row));
					DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
					// Categories with children are not leaves and open nothing. The Constraints
					// node was built without child support, so it counts as a leaf.
					if(selectedNode == null || !selectedNode.isLeaf())
					{
						return;
					}
					Object resource = selectedNode.getUserObject();
					int openedConstraintIndex = -1;
					
					// Constraints all use one workspace
					if (resource instanceof Constraint)
					{
						int i = 0;
						for (Object aResource : openTabs)
						{
							if (aResource instanceof Constraint)
							{
								openedConstraintIndex = i;
								break;
							}
							i++;
						}
					}
					// A constraint tab that is already open is just brought to the front instead
					// of opening a second one.
					if (openedConstraintIndex != -1)
					{
						tabPane.setSelectedIndex(openedConstraintIndex);
					}
					else if (!openTabs.contains(resource))
					{
						ResourcePanel resourcePanel = buildPanel(resource, selectedNode);
						// Only a resource that gets a tab enters openTabs, so the two stay in step.
						if (resourcePanel != null)
						{
							openTabs.add(resource);
							String name = resource.toString();
							
							if (resource instanceof Constraint)
							{
								name = "Constraints";
							}
							tabPane.add(name, resourcePanel);
							int tabCount = tabPane.getTabCount();
							// The new tab is appended last, so the last index selects it.
							tabPane.setSelectedIndex(tabCount - 1);
						}
					}
				}// end of if
				else if(e.getButton() == MouseEvent.BUTTON3)
				{
					maybeShowPopup(e);
				}
			}//end of mousePressed
			public void mouseReleased(MouseEvent e)
			{
				maybeShowPopup(e);
			}
			private void maybeShowPopup(MouseEvent e)
			{
				if(e.isPopupTrigger())
				{
					int row = tree.getClosestRowForLocation(e.getX(), e.getY());
					tree.setSelectionPath(tree.getPathForRow(row));
					menu.show(tree, e.getX(), e.getY());
				}
			}
		};// end of MouseAdapter
		tree.addMouseListener(treeMenuClicked);
		tree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				
			}
		});// end of TreeSelectionListener
	}
	
	
	/**
	 * Removes a tab from openTabs
	 * @param userObject The tab to close (contains a Model resource)
	 */
	public void closeTab ( Object userObject )
	{
		// The index is read before removal because removing shifts later entries; remove(Object)
		// drops only the first equal entry.
		int index = openTabs.indexOf ( userObject );
		openTabs.remove ( userObject );
		if ( index != -1 )
		{
			tabPane.remove ( index );
		}
	}//end of closeTab
	
	
	/**
	 * Removes the tab at the specified index from openTabs
	 * @param index The integer index of the tab to close
	 */
	public void closeTab ( int index )
	{
		// Removes from openTabs and tabPane at the same index to keep the two in step.
		if ( tabPane.getTabCount() > 0 && index != -1 )
		{
			openTabs.remove ( index );
			tabPane.remove ( index );
		}
	}//end of closeTab
	
	
	/**
	 * Finds the workspace that allows the user to modify the selected resource.
	 * @param resource The resource to edit.
	 * @param selectedNode The node of the resource to edit.
	 * @return The resource editing workspace.
	 */
	private ResourcePanel buildPanel(Object resource, DefaultMutableTreeNode selectedNode)
	{
		// Constraint and Schedule panels get no tree or node, so their edits do not update the
		// tree from inside the panel.
		if (resource instanceof Assistant)
		{
			return new AssistantPanel(controller, (Assistant) resource, tree, selectedNode, this);
		}
		else if (resource instanceof Section)
		{
			return new SectionPanel(controller, (Section) resource, tree, selectedNode, this);
		}
		else if (resource instanceof Instructor)
		{
			return new InstructorPanel(controller, (Instructor) resource, tree, selectedNode, this);
		}
		else if(resource instanceof Constraint)
		{
			return new ConstraintPanel(controller, (Constraint) resource);
		}
		else if(resource instanceof Schedule)
		{
			return new SchedulePanel(this, controller, (Schedule) resource);
		}
		else
		{
			return null;
		}
	}//end of buildPanel
	
	
	/**
	 * Takes an ArrayList of Objects types and renders them into a list of TreeNode objects.
	 * @param name The name of the category.
	 * @param resources The ArrayList of objects to display in tree.
	 * @return The DefaultMutableTreeNode containing the rendered tree.
	 */
	private DefaultMutableTreeNode buildCategory(String name, ArrayList resources)
	{
		DefaultMutableTreeNode category;
		
		// The literal passed from createCategories is the same interned string, so this reference
		// comparison matches it.
		if(name == "Constraints")
		{
			// All constraints grouped together under one Constraints resource.
			Constraint constraint = (Constraint)resources.get(0);
			constraint.setName("Constraints");
			// allowsChildren is false, so the node is a leaf: it gets the constraint icon and can
			// be double-clicked to open.
			category = new DefaultMutableTreeNode(constraint, false);
			treeResourceMap.put(resources.get(0), category);
			return category;
		}
		else
		{
			category = new DefaultMutableTreeNode(name);
			for(Object aResource : resources)
			{
				// Resource nodes cannot take children, so they always render as leaves.
				DefaultMutableTreeNode aResourceNode = new DefaultMutableTreeNode(aResource, false);
				treeResourceMap.put(aResource, aResourceNode);
				category.add(aResourceNode);
			}
			return category;
		}
	}// end of buildCategory
	
	
	/**
	 * Creates the categories within the tree, consolidating all Objects in each Category into the tree.
	 */
	private void createCategories()
	{
		// The array is filled by index, not in the order of the calls below, so the tree shows
		// Assistants, Instructors, Sections, Constraints, Schedules.
		resourceCategories = new DefaultMutableTreeNode[RESOURCE_TYPES];

		resourceCategories[SECTION_RESOURCE] = buildCategory("Sections", model.getSections());
		resourceCategories[ASSISTANT_RESOURCE] = buildCategory("Assistants", model.getAssistants());
		resourceCategories[INSTRUCTOR_RESOURCE] = buildCategory("Instructors", model.getInstructors());
		resourceCategories[CONSTRAINT_RESOURCE] = buildCategory("Constraints", model.getConstraints());
		resourceCategories[SCHEDULE_RESOURCE] = buildCategory("Schedules", model.getSchedules());
		
		for(DefaultMutableTreeNode aCategory : resourceCategories)
		{
			topCategory.add(aCategory);
		}
	}//end of createCategories
	
	
	/**
	 * The auxiliary getter. Gets the tree.
	 * @return the tree.
	 */
	public JTree getTree()
	{
		return tree;
	}
	
	
	/**
	 * Gets the controller object.
	 * @return The controller object.
	 */
	public Controller getController() {
		return controller;
	}
	

	/**
	 * Allows user to enter the name of a new resource they are creating.
	 * @return user's input as a String
	 */
	String createNewWindow()
	{
		// Returns null when the user cancels, which the add buttons treat as "add nothing".
		return (String)JOptionPane.showInputDialog(frame, "Enter name", "New Resource", JOptionPane.PLAIN_MESSAGE, null, null, null);
	}//end of createNewWindow
	
	
	/**
	 * Used to customize the leaf icon style in the Model tree, giving each resource type its own icon.
	 */
	private class CustomLeafIconRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = -8941283336711978300L;
		private ImageIcon[] leafIcons = new ImageIcon[RESOURCE_TYPES];
		public CustomLeafIconRenderer()
		{
			leafIcons[ASSISTANT_RESOURCE]= createImageIcon("/resources/assistants.png");
			leafIcons[CONSTRAINT_RESOURCE] = createImageIcon("/resources/constraints.png");
			leafIcons[SCHEDULE_RESOURCE] = createImageIcon("/resources/schedules.png");
			leafIcons[SECTION_RESOURCE] = createImageIcon("/resources/sections.png");
			leafIcons[INSTRUCTOR_RESOURCE] = createImageIcon("/resources/instructors.png");
		}// end of CustomLeafIconRenderer
		
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
		{
			// The superclass sets the text, colours and default icon first; only the icon is
			// replaced below.
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if(leaf)
			{
				// Leaves include empty categories, whose plain string user object gets a null icon
				// and so shows none.
				setIcon(getLeafIcon(value));
			}
			return this;
		}// end of getTreeCellRendererComponent

		private ImageIcon createImageIcon(String path)
		{
			// The path is absolute, so it is resolved from the classpath root.
			URL imgURL = getClass().getResource(path);
			if (imgURL != null)
			{
				return new ImageIcon(imgURL);
			}
			else
			{
				System.err.println("Couldn't find file: " + path);
				// A missing image leaves a null icon, and nodes of that type are drawn without
				// one.
				return null;
			}
		}//end of createImageIcon

		/// @return Icon for a resource when in the tree.
		protected ImageIcon getLeafIcon(Object value)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			Object nodeInfo = node.getUserObject();
			if(nodeInfo instanceof Assistant)
			{
				return leafIcons[ASSISTANT_RESOURCE];
			}
			else if(nodeInfo instanceof Section)
			{
				return leafIcons[SECTION_RESOURCE];
			}
			else if(nodeInfo instanceof Constraint)
			{
				return leafIcons[CONSTRAINT_RESOURCE];
			}
			else if(nodeInfo instanceof Schedule)
			{
				return leafIcons[SCHEDULE_RESOURCE];
			}
			else if(nodeInfo instanceof Instructor)
			{
				return leafIcons[INSTRUCTOR_RESOURCE];
			}
			else
			{
				return null;
			}
		}// end of GetLeafIcon
	}// end of CustomLeafIconRenderer


	/**
	 * The auxiliary getter
	 * Gets the tree model.
	 * @return the treeModel
	 */
	public DefaultTreeModel getTreeModel()
	{
		return treeModel;
	}


	/**
	 * The auxiliary setter
	 * Sets the tree model.
	 * @param treeModel The treeModel to set.
	 */
	public void setTreeModel(DefaultTreeModel treeModel)
	{
		this.treeModel = treeModel;
	}


	/**
	 * The auxiliary setter.<br>
	 * Sets the tree.
	 * @param tree the tree to set
	 */
	public void setTree(JTree tree)
	{
		this.tree = tree;
	}
}//end of MainWindow
