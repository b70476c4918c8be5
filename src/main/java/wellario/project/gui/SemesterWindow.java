/*
 * Builds a panel that lists semester names from SemesterHandler and lets the user open, add, copy
 * or delete them. The local semesterList mirrors what the handler reported. After each successful
 * add, copy or delete the JList is refilled from it, so list and handler stay in step only through
 * these buttons. A double-click loads that semester's Model into ModelHandler and records the
 * semester name. It then merges new webform responses into the published schedule and asks View to
 * swap this panel for the main window.
 */
package wellario.project.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import wellario.project.Controller;
import wellario.project.ModelHandler;
import wellario.project.Pair;
import wellario.project.SemesterHandler;
import wellario.project.WebformHandler;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Response;
import wellario.project.model.Schedule;

//This panel allows users to manage multiple Semesters: View, Add, Load, Delete, Copy
public class SemesterWindow extends JPanel {
	
	private static final long serialVersionUID = 5748512339031282029L;
	Controller controller;
	ModelHandler modelHandler;
	SemesterHandler semesterHandler;
	WebformHandler webformHandler;
	JFrame owner;
	/**
	 * Names shown in the list; it starts as the handler's result, or empty after a failure, and
	 * the button listeners add and remove entries here before refilling semesterListBox.
	 */
	ArrayList<String> semesterList;
	JList semesterListBox;
	SemesterWindow self;
	/**
	 * Used to close this dialog and open the main window once a semester loads.
	 */
	View view;
	
    public SemesterWindow(View view, JFrame owner, Controller controller) {
        
    	//Create and set up the window.
    	super(new BorderLayout());
    	
    	this.controller = controller;
    	this.modelHandler = controller.getModelHandler();
    	this.webformHandler = controller.getWebformHandler();
    	this.owner = owner;
    	this.self = this;
    	this.view = view;
    	
    	// Create a top to bottom BoxLayout
    	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    	
    	semesterHandler = controller.getSemesterHandler();
    	
    	
    	//get the semesters
    	try {
			semesterList = semesterHandler.getSemesters();
		} catch (Exception e) {
			// On failure the list starts empty so the JList below can still be built; the dialog
			// still shows and Add remains usable.
			semesterList = new ArrayList<String>();
			JOptionPane.showMessageDialog(owner,
				    "Could not get the semesters.",
				    "Network Error",
				    JOptionPane.ERROR_MESSAGE);
		}
        
    	
    	add(new JLabel("Double-click one of the semesters to open it"));
    	
        //Create a scrolled list
       
        semesterListBox = new JList(semesterList.toArray(new String[semesterList.size()]));
        
        // Single selection means getSelectedValue names exactly one semester for open, copy and
        // delete to act on.
        semesterListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
        semesterListBox.setLayoutOrientation(JList.VERTICAL);
        
        JScrollPane scrollPane = new JScrollPane(semesterListBox);  
        add(scrollPane);
        
        //Enable action when a semester is double-clicked
        semesterListBox.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a double-click loads; a single click just changes the selection.
                if (e.getClickCount() == 2) {
                	String selection = (String) semesterListBox.getSelectedValue();
                	
                	try {
                		Model newModel = semesterHandler.loadSemester(selection);
                		
                		// A null model is reported as an empty semester, and nothing in
                		// ModelHandler is changed.
                		if (newModel == null) {
                			JOptionPane.showMessageDialog(owner, 
                                    "This semester is empty. Select another one or add a new semester.",
                                    "Corrupted Semester",
                                    JOptionPane.ERROR_MESSAGE);
                		}
                		else {
                			//it worked! 
                			//the model has now been loaded; we can set it to the handler
                			modelHandler.loadModel(newModel);
                			// Model and semester name are set before handleNewResponses, which
                			// fetches responses for this same semester name.
                			modelHandler.setSemester(selection);

                			//make sure we get all new responses
                			handleNewResponses(selection);
                			
                			//close stuff
                			view.closeSemesterDialog();
                			// closeSemesterDialog runs first and removes this panel from the
                			// shared frame, so the main window is not added beside it.
                			view.openMainWindow();
                		}
                	}
                	catch (ClassNotFoundException ex) {
                		// Caught before the general Exception so stored data that cannot be turned
                		// back into classes is reported as corruption rather than as a connection
                		// error.
                		JOptionPane.showMessageDialog(owner, 
                                "This semester is corrupted. Select another one or add a new semester.",
                                "Corrupted Semester",
                                JOptionPane.ERROR_MESSAGE);
                	}
                	catch (Exception ex) {
                		// Any other exception from this block is reported as a connection error;
                		// steps already done before it, such as loadModel, are not undone.
                		JOptionPane.showMessageDialog(owner, 
                                "There was a connection error, couldn't load the Semester. Please try again.",
                                "Connection error",
                                JOptionPane.ERROR_MESSAGE);
                		
                	}
                }
            }

			// Merges responses that came in through the webform into the published schedule of the
			// current model. With no published schedule it returns at once. Any failure while
			// fetching or applying is swallowed, so earlier pairs may already be set when a later
			// one fails.
			private void handleNewResponses(String semester) {
				
				Schedule publishedSchedule = controller.getModel().getPublishedSchedule();
				if (publishedSchedule == null) {
					return;
				}
				try {
					ArrayList<Pair<Position, Response>> newResponses = 
						webformHandler.getNewResponses(semester, publishedSchedule);
					
					// Each pair gives a position and the response to store for it in that
					// schedule.
					for(Pair<Position, Response> pair : newResponses) {
						Position position = pair.getFirst();
						Response newResponse = pair.getSecond();
						modelHandler.setResponse(publishedSchedule, position, newResponse);
					}
					
				} catch (Exception e) {
					//do nothing if we fail
				}
				
				
			}
        });
        
        //Add an "Add Semester" button
        JButton addSemesterButton = new JButton("Add Semester");
        addSemesterButton.setAlignmentY(0.5f); 
        addSemesterButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Returns null when the user cancels; the text field starts as "New Semester".
				String name = (String)JOptionPane.showInputDialog(
						owner,
	                    "Enter the new Semester's name",
	                    "Semester Name",
	                    JOptionPane.PLAIN_MESSAGE,
	                    null,
	                    null,
	                    "New Semester");
				
				//the name shouldn't exist already
				boolean nameIsNew = true;
				// Scans every entry with exact, case-sensitive equals; a null name is unequal to
				// all entries, so the null check below is still needed.
				for(String sem : semesterList) {
					nameIsNew &= !sem.equals(name);
				}
				// Cancelled dialogs, empty names and duplicates are ignored without any message.
				if(name != null  && name.length() >0 && nameIsNew) {
					try {
						// The new semester is created from the currently loaded model; the local
						// list changes only after this call returns without throwing.
						semesterHandler.addSemester(name, controller.getModel());
						semesterList.add(name);
						// setListData replaces the JList contents with a fresh array built from
						// semesterList.
						semesterListBox.setListData(semesterList.toArray(new String[semesterList.size()]));
					}
					catch (Exception except) {
						JOptionPane.showMessageDialog(owner, 
                                "Could not add the semester. Try again later.",
                                "Connection error",
                                JOptionPane.ERROR_MESSAGE);
					}
				}
		
			}
		});
        add(addSemesterButton);
        
        //Add a "Copy Semester" button
        JButton copySemesterButton = new JButton("Copy Semester");
        copySemesterButton.setAlignmentY(0.5f);
        copySemesterButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Read before the dialog opens; with nothing selected it is null and the copy is
				// skipped below, though the name is still asked for.
				String oldSemester = (String)semesterListBox.getSelectedValue();
				String name = (String)JOptionPane.showInputDialog(
						owner,
	                    "Enter the new Semester's name",
	                    "Semester Name",
	                    JOptionPane.PLAIN_MESSAGE,
	                    null,
	                    null,
	                    "New Semester");
				
				//the name shouldn't exist already
				boolean nameIsNew = true;
				for(String sem : semesterList) {
					nameIsNew &= !sem.equals(name);
				}
				if(name != null  && name.length() >0 && nameIsNew && oldSemester!=null) {
					try {
						// Only names are passed, so the handler copies from the stored
						// oldSemester, not from the loaded model.
						semesterHandler.copySemester(name, oldSemester);
						semesterList.add(name);
						semesterListBox.setListData(semesterList.toArray(new String[semesterList.size()]));
					}
					catch (Exception except) {
						JOptionPane.showMessageDialog(owner, 
                                "Could not copy the semesters. Try again later.",
                                "Connection error",
                                JOptionPane.ERROR_MESSAGE);
					}
				}
				
				
				
			}
		});
        add(copySemesterButton);
        
        //Add a "Delete Semester" button
        JButton deleteSemesterButton = new JButton("Delete Semester");
        deleteSemesterButton.setAlignmentY(0.5f); 
        deleteSemesterButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Acts on the selected semester at once, with no confirmation prompt; nothing
				// selected gives null and no action.
				String name = (String)semesterListBox.getSelectedValue();
				if(name!=null && name.length()>0) {
					try {
						semesterHandler.deleteSemester(name);	
						// List.remove(Object) removes only the first equal entry.
						semesterList.remove(name);
						semesterListBox.setListData(semesterList.toArray(new String[semesterList.size()]));
					}
					catch (Exception except) {
						JOptionPane.showMessageDialog(owner, 
                                "Could not delete the semester. Try again later.",
                                "Deletion blocked",
                                JOptionPane.ERROR_MESSAGE);
					}
				}
				
				
			}
		});
        add(deleteSemesterButton);
    }


}
