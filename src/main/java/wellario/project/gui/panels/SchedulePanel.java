package wellario.project.gui.panels;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import wellario.project.Auxiliary;
import wellario.project.Controller;
import wellario.project.ModelEvent;
import wellario.project.ModelListener;
import wellario.project.Pair;
import wellario.project.WebformHandler;
import wellario.project.exceptions.DbConnectionException;
import wellario.project.gui.MainWindow;
import wellario.project.model.Assistant;
import wellario.project.model.Position;
import wellario.project.model.Response;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * the panel for showing a schedule.  It is embedded as a tab in our main window.
 * In particular, it shows a big table where each row is a position with a 
 * combo box for choosing the assigned assistant and a response button showing
 * response status, ie "waiting" or "accepted."
 * It also has the buttons to publish, finalize, and audit this schedule.
 * 
 */
public class SchedulePanel
    extends ResourcePanel
{
    
    private static final long serialVersionUID = 1L;
    /** this schedule we are looking at */
    private Schedule schedule;
    
    /** the backup we can restore the schedule from, in case the user makes changes and then decides to cancel */ 
    private Schedule scheduleBackup;
    
    /** our connection to the webform */
    private WebformHandler webformHandler;
    
    /** the table with rows of positions */
    private ScheduleTable scheduleTable;
    
    /** the main window, the parent of the tab where we live */
    private MainWindow mainWindow;
    
    /** the toolbar with our buttons (Save, Cancel, Publish, Finalize) and the schedule name box */
    private JToolBar toolBar;
    
    /** the button for publishing this schedule */
    private PublishButton publishButton;
    
    /** the button for finalizing this schedule */
    private FinalizeButton finalizeButton;
    
    // constants for keeping track of column numbers
    /** column where the section is listed for a position */
    public final static int COLUMN_SECTION = 0;
    /** column where the position name is listed */
    public final static int COLUMN_POSITION = 1;
    /** column where the assigned assistant is listed */
    public final static int COLUMN_ASSISTANT = 2;
    /** column where the response to the assignment is listed */
    public final static int COLUMN_RESPONSE = 3;
    /** names for each of our columns */
    private String[] columnNames = {"Section", "Position", "Assistant", "Response"};
    
    /** a text box for changing the name of the schedule */
    private JTextField scheduleNameBox;

    /**
     * Constructs a new SchedulePanel to view and edit the Schedule s.
     *
     * @param mw the window that contains the tab where this tab will appear
     * @param c the controller that holds the model
     * @param s the schedule we are editing here
     */
    public SchedulePanel(MainWindow mw, Controller c, Schedule s)
    {
        super(c, new BorderLayout(), s);
        
        this.schedule = s;
        // The copy is taken once, when the panel is built, so Cancel returns the schedule to its
        // state at opening, not to any later point. Edits reach the model as they are made, and
        // this copy is the only way back.
        this.scheduleBackup = s.copy(); // copy for reverting in case of cancel
        this.mainWindow = mw;
        this.webformHandler = c.getWebformHandler();
        setLayout(new BorderLayout());
        
        // add listeners for changes in model
        modelHandler.addAssistantsListener(new ModelListener()
        {
            // These handlers use scheduleTable and both buttons, which are assigned later in this
            // constructor. They rely on all three being set before any model event arrives.
            @Override
            public void onEvent(ModelEvent event)
            {
                // clearTable also drops the stored response buttons, so later
                // refreshResponseButtons calls reach only the rebuilt rows. After removeAll and
                // add, revalidate and repaint are needed for Swing to lay out and draw the new
                // rows.
                scheduleTable.clearTable();
                scheduleTable.buildTable();
                scheduleTable.revalidate();
                scheduleTable.repaint();
                
                // unpublish/unfinalize schedule if it is now invalid
                if (event.getType() == 1)
                {
                    modelHandler.unpublishIfBad(schedule);
                }
                
                // update status of our buttons (they might have changed)
                publishButton.refresh();
                finalizeButton.refresh();
            }
        });

        modelHandler.addPositionsListener(new ModelListener()
        {
            @Override
            public void onEvent(ModelEvent event)
            {
                scheduleTable.clearTable();
                scheduleTable.buildTable();
                scheduleTable.revalidate();
                scheduleTable.repaint();
                
                // unpublish/unfinalize schedule if it is now invalid
                if (event.getType() != 2)
                {
                    modelHandler.unpublishIfBad(schedule);
                }
                
                // update status of our buttons (they might have changed)
                publishButton.refresh();
                finalizeButton.refresh();
            }
        });
        
        modelHandler.addSectionsListener(new ModelListener()
        {
            @Override
            public void onEvent(ModelEvent event)
            {
                scheduleTable.clearTable();
                scheduleTable.buildTable();
                scheduleTable.revalidate();
                scheduleTable.repaint();
                
                // unpublish/unfinalize schedule if it is now invalid
                if (event.getType() == 1)
                {
                    modelHandler.unpublishIfBad(schedule);
                }
                
                // update status of our buttons (they might have changed)
                publishButton.refresh();
                finalizeButton.refresh();
            }
        });
 
        // set up our toolbar with its buttons
        toolBar = new JToolBar();
        
        // set up the Save button
        JButton saveButton = new JButton("Save and Close");
        toolBar.add(saveButton);
        saveButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                // Nothing is written here. Name changes and assignments were already applied to
                // the model as the user made them.
                mainWindow.closeTab(schedule);
            }
        });
        
        // set up the Cancel button
        JButton cancelButton = new JButton("Cancel Changes");
        toolBar.add(cancelButton);
        cancelButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // we have to restore the schedule to the state we backed up
                modelHandler.restoreSchedule(schedule, scheduleBackup);
                mainWindow.closeTab(schedule);
            }
        });
       
        // set up the other two buttons
        publishButton = new PublishButton();
        toolBar.add(publishButton);
        
        finalizeButton = new FinalizeButton();
        toolBar.add(finalizeButton);
        
        // add a text box for changing the name of the schedule
        scheduleNameBox = new JTextField(10);
        // The text is set before the DocumentListener is added, so filling the box does not call
        // setScheduleName.
        scheduleNameBox.setText(schedule.getName());

        // add a DocumentListener to automatically process changes to the schedule
        // name as they are typed, for maximum responsiveness.
        scheduleNameBox.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent event)
            {
                // ignore this
            }

            @Override
            public void insertUpdate(DocumentEvent event)
            {
                update();
            }

            @Override
            public void removeUpdate(DocumentEvent event)
            {
                update();
            }

            /**
             * Asks the model to change the schedule name to match what is in
             * the schedule box.
             */
            public void update()
            {
                // This runs on every insert and remove, so the model sees each partial name,
                // including an empty one when all text is deleted. A replace fires a remove and
                // then an insert.
                modelHandler.setScheduleName(schedule, scheduleNameBox.getText());
            }
        });
        toolBar.add(scheduleNameBox);

        add(toolBar, BorderLayout.NORTH);
        toolBar.setFloatable(false);
        scheduleTable = new ScheduleTable();
        // Rows are stacked vertically, so a vertical scrollbar is always shown and a horizontal
        // one never is.
        JScrollPane tableScroller = new JScrollPane(scheduleTable, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        add(tableScroller, BorderLayout.CENTER);
    }

    /**
     * Gets the latest responses from the webform, and processes them to
     * update the schedule.  Notifies the user if no changes occurred.
     */
    protected void auditSchedule()
        throws SQLException, DbConnectionException
    {
        // get the new responses from the webform
        ArrayList<Pair<Position, Response>> responses = webformHandler.getNewResponses(model.getSemester(), schedule);
        boolean changed = false;
        
        // update the schedule as needed
        for (Pair<Position, Response> pair : responses)
        {
            Position position = pair.getFirst();
            Response response = pair.getSecond();
            boolean change = modelHandler.setResponse(schedule, position, response);
            
            // if any one of the responses on this schedule has changed, we should update the buttons, which is what this basically means
            changed |= change;
        }
        
        // notify the user if this changed anything
        if (changed)
        {
            // had changes, so we refresh the display of all responses
            scheduleTable.refreshResponseButtons();
        }
        else
        {
            // no changes!
            String message = "No assistants have responded to their assignment recently.";
            JOptionPane.showMessageDialog(null, message, "No new responses", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Handles finalizing this schedule.
     */
    protected void finalizeSchedule()
        throws DbConnectionException, SQLException
    {
        // get the webform to do its thing
        String[] affectedUsers = webformHandler.finalizeSchedule(model.getSemester(), schedule);
        
        // then tell the model
        modelHandler.finalizeSchedule(schedule);
        
        // this makes the response buttons refresh to show "Finalized"
        scheduleTable.refreshResponseButtons();
        
        // tell the user what happened
        String[] message =
            {
                "Your schedule was finalized. The following email addresses were notified.",
                Auxiliary.join(affectedUsers, ", "),
            };
        JOptionPane.showMessageDialog(null, message, "Schedule Finalized", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Handles publishing this schedule.
     */
    protected void publishSchedule()
        throws DbConnectionException, SQLException
    {
        // get the webform to do its thing
        String[] affectedUsers = webformHandler.publishSchedule(model.getSemester(), schedule);
        
        // then update the model
        modelHandler.publishSchedule(schedule);
        
        // this makes the response buttons refresh to show "waiting"
        scheduleTable.refreshResponseButtons();
        
        // tell the user what happened
        String[] message =
            {
                "Your schedule was published. The following email addresses were notified.", 
                Auxiliary.join(affectedUsers, ", "),
            };
        JOptionPane.showMessageDialog(null, message, "Schedule Published", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * a finalize button that notices when the schedule changes (which disables it)
     * and lets the user make that happen when it's enabled (ie the schedule is
     * not finalized and can be published).
     */
    private class FinalizeButton
        extends JButton
    {

        /**
         * pop up a confirmation dialog about forcing finalization in the current
         * state of the schedule (not all assignments approved or overridden)
         * @return true if the user still wants to finalize anyway
         */
        private boolean confirmFinalizationOverride()
        {
            String[] messages = 
                {
                    "Not all the assignments have been approved or overridden.",
                    "Finalized anyway?"
                };
            int result = JOptionPane.showConfirmDialog(null, messages, "Confirm Finalization", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            
            return (result == JOptionPane.YES_OPTION);
        }
        
        /**
         * Creates a new button for finalizing the schedule.
         */
        public FinalizeButton()
        {
            // refresh() changes only the enabled state, so calling it before setText is harmless.
            refresh();
            setText("Finalize");
            
            // respond to attempts by the user to change things, as needed
            addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    // The confirmation is asked only when the schedule is not approved; an
                    // approved schedule is finalized without a prompt.
                    if (schedule.isApproved() == false)
                    {
                        // the schedule isn't approved; is the user sure?
                        boolean reallySure = confirmFinalizationOverride();
                        if (reallySure == false)
                        {
                            return;
                        }
                    }
                    
                    // finalize this schedule
                    try
                    {
                        finalizeSchedule();
                        
                        // mark this button as finalized (no longer does anything)
                        refresh();
                        publishButton.refresh();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Auxiliary.showConnectionError();
                    }
                }
            });
        }
        
        /**
         * Makes the button "disabled" if the schedule is finalized,
         * otherwise "enabled" only if the schedule can be published.
         */
        public void refresh()
        {
           // While finalized, the button stays disabled. It is enabled again only after something
           // unfinalizes the schedule, such as a reassignment.
           if (schedule.isFinalized()) // can't be un-finalized
           {
               setEnabled(false);
           }
           else    // enable only if the schedule is valid
           {
               setEnabled(schedule.canPublish());
           }
        }
    }
    
    /**
     * a Publish button that notices when the schedule changes (which disables its
     * functionality) and is the key for getting a schedule approved or audited (when
     * each are appropriate).  Changes its label to match when user can audit.
     */
    private class PublishButton
        extends JButton
    {
        
        /**
         * Initializes this publish button.
         */
        public PublishButton()
        {
            refresh();
            
            // respond to the user pushing the button
            addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent event)
                    {
                        try
                        {
                            // The same button publishes or audits, chosen from the published state
                            // at click time.
                            if (schedule.isPublished()) // this is an audit
                            {
                                // audit this schedule
                                auditSchedule();
                            }
                            else
                            {
                                // publish this schedule
                                publishSchedule();
                                
                                // change our label to "audit"
                                refresh();
                                finalizeButton.refresh();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Auxiliary.showConnectionError();
                        }
                    }
                });
        }
        
        /**
         * Makes the button "enabled" if the schedule is published,
         * "disabled" if schedule is not published and cannot be, and "enabled"
         * if the schedule is not published but can be.
         * This "enabled" condition is the button for publishing,
         * while the first is the button for auditing.
         */
        public void refresh()
        {
           // Audit stays enabled whenever the schedule is published, even if canPublish() is
           // false.
           if (schedule.isPublished()) // can be audited
           {
               setText("Audit");
               setEnabled(true);
           }
           else    // this is the publish button
           {
               setText("Publish");
               // An unpublished schedule can be published only when canPublish() allows it; the
               // finalize button uses the same test.
               setEnabled(schedule.canPublish());
           }
        }
    }

    /**
     * a big panel where each row is a position with a combo box for choosing the 
     * assigned assistant and a response button showing response status, ie "waiting" or "accepted"
     */
    public class ScheduleTable
        extends JPanel
    {
        // The layout and Swing elements within
        BoxLayout layout;
        
        /** the set of response buttons, for updating when appropriate */
        private ArrayList<ResponseButton> responseButtons;
        
        /**
         * Initializes this table, given the schedule to display.
         */
        public ScheduleTable()
        {
            layout = new BoxLayout(this, BoxLayout.Y_AXIS);
            setLayout(layout);
            setBackground(Color.WHITE);
            
            // and build it
            responseButtons = new ArrayList<ResponseButton>();
            // responseButtons must exist before buildTable runs, because buildTable adds to it.
            buildTable();
        }
        
        /**
         * Makes all the response buttons refresh their state.
         */
        public void refreshResponseButtons()
        {
            for (ResponseButton aButton : responseButtons)
            {
                aButton.refresh();
            }
        }

        /**
         * Erases this table from the GUI, to make room for a new one
         */
        public void clearTable()
        {
           responseButtons.clear();
           removeAll(); 
        }
        
        /**
         * Adds rows to this panel to show the current state of the
         * schedule it is displaying.
         */
        public void buildTable()
        {
            // A schedule removed from the model gets no entries for new positions, so its panel
            // builds no rows for them.
            if (!model.getSchedules().contains(schedule))
            {
                return;
            }
            ArrayList<Section> sortedSectionList = model.getSortedSections();
            for (Section aSection : sortedSectionList)
            {
                // add the Section name
                JLabel sectionLabel = new JLabel(aSection.toString());
                sectionLabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
                add(sectionLabel);
                ArrayList<Position> sortedPositionList = aSection.getSortedPositions();
                for (Position aPosition : sortedPositionList)
                {
                    Response aResponse = schedule.getResponse(aPosition);
                    
                    // make a panel for this row
                    JPanel aRow = new JPanel();
                    aRow.setBackground(Color.WHITE);

                    // add a JLabel for the position
                    JLabel positionLabel = new JLabel(aPosition.getPositionName());
                    aRow.add(positionLabel);
                    
                    // add a combo box for the assigned Assistant
                    DefaultComboBoxModel assistantModel = new DefaultComboBoxModel();
                    for (Assistant assistant : model.getAssistants())
                    {
                        assistantModel.addElement(assistant);
                    }
                    JComboBox assistantComboBox = new JComboBox(assistantModel);
                    // The selection is set before the listener is attached, so showing the current
                    // assignment is not taken as a user change.
                    assistantComboBox.setSelectedItem(schedule.getAssignment(aPosition));
                    AssistantComboBoxListener acbl = new AssistantComboBoxListener(aPosition, aResponse);
                    assistantComboBox.addActionListener(acbl);
                    aRow.add(assistantComboBox);
                    
                    // add a ResponseButton for the Response with this Position
                    ResponseButton responseButton = new ResponseButton(schedule.getResponse(aPosition));
                    // The button is created after the listener, so it is attached here. This
                    // happens before the row is shown, so no user action can reach the listener
                    // without it.
                    acbl.setResponseButton(responseButton);
                    aRow.add(responseButton);
                    
                    // and add that to the GUI
                    responseButtons.add(responseButton);
                    add(aRow);
                }
            }
        }

        /**
         * A listener for user changes in the assistant assigned to a position.
         * This updates the model, and unpublishes/unfinalizes the schedule as
         * necessary.
         */
        private class AssistantComboBoxListener
            implements ActionListener
        {

            /** the position this is attached to */
            Position position;
            
            /** the response related to the position and assistant */
            Response response;
            
            /** the response button that needs to be refreshed when this response changes */
            private ResponseButton responseButton;

            /**
             * Forms a listener for user changes in the assistant assigned to
             * a position.
             *
             * @param pos the position we are watching
             * @param resp the response to that position
             */
            public AssistantComboBoxListener(Position pos, Response resp)
            {
                position = pos;
                response = resp;
            }
                
            /** Connects a response button to this listener so when its change is heard, the button refreshes */
            public void setResponseButton(ResponseButton responseButton)
            {
                this.responseButton = responseButton;
            }

            @Override
            public void actionPerformed(ActionEvent event)
            {
                JComboBox assistantBox = (JComboBox) event.getSource();
                Assistant newAssistant = (Assistant) assistantBox.getSelectedItem();
                // JComboBox fires an action even when the same item is chosen again. The identity
                // check drops those events, so re-picking the current assistant keeps the response
                // and the published state.
                if (schedule.getAssignment(position) != newAssistant) // filter out spurious events
                {
                    // the user has made a new assignment; we must unpublish/unfinalize the schedule
                    // first, update the model
                    schedule.addAssignment(position, newAssistant);
                    modelHandler.unpublishSchedule(schedule);
                    modelHandler.unfinalizeSchedule(schedule);
                    
                    // that made the buttons need to refresh
                    publishButton.refresh();
                    finalizeButton.refresh();
                    
                    // and we have to remove the response, if any
                    response.unseen();
                    responseButton.refresh();
                }
            }
        }
        
        /**
         * Listens for when the user clicks the response button.
         */
        private class ResponseButtonListener
            implements ActionListener
        {
            /** the response we are listening to */
            private Response response;
            
            /**
             * Forms a new listener
             *
             * @param r the Response for the button
             */
            public ResponseButtonListener(Response r)
            {
                response = r;
            }

            @Override
            public void actionPerformed(ActionEvent event)
            {
                ResponseButton rb = (ResponseButton) event.getSource();
                
                // we do a dialog box whose content depends on the state
                switch (response.getValue())
                {
                    case Response.UNSEEN:
                        askOverride(rb);
                        break;
                    case Response.REJECTED:
                        askRejectedOverride(rb);
                        break;
                    case Response.OVERRIDDEN:
                        askUnseen(rb);
                        break;
                }
            }

            /**
             * Clears an overridden Response, and updates the button
             * @param rb the button to refresh, ie pushed by the user
             */
            private void askUnseen(ResponseButton rb)
            {
                int result = JOptionPane.showConfirmDialog(null, "Do you want to undo this override?", "Undo Override", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (result == JOptionPane.YES_OPTION)
                {
                    // Undo always goes back to unseen, not to the value the response had before
                    // the override.
                    response.unseen();
                    rb.refresh();
                }
            }

            /**
             * Overrides the Assistant's rejection, showing the rejection
             * comment in the dialog, and updates the button state appropriately.
             * 
             * @param rb the ResponseButton that called this method, ie that the user pushed and that needs a refresh
             */
            private void askRejectedOverride(ResponseButton rb)
            {
                String[] messages = 
                {
                    "The Assistant has rejected this assignment for the reason below.",
                    response.getComment(),
                    "Do you want override this rejection?",
                };
                int result = JOptionPane.showConfirmDialog(null, messages, "Override Rejection", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                
                if (result == JOptionPane.YES_OPTION)
                {
                    response.override();
                    rb.refresh();
                }
            }

            /**
             * Overrides the Response after asking the user, and updates the
             * button state appropriately.
             * 
             * @param rb the ResponseButton that called this method, ie that the user pushed and that needs a refresh
             */
            private void askOverride(ResponseButton rb)
            {
                // do we want to acknowledge?
                int result = JOptionPane.showConfirmDialog(null, "Do you want to override this acceptance?", "Force Acceptance", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                if (result == JOptionPane.YES_OPTION)
                {
                    response.override();
                    rb.refresh();
                }
            }
        }

        /**
         * This button appears in a row showing the assignment, and displays
         * the current response (or lack of). When clicked, we ask the user
         * about overriding the assistant. If they approve that, we update the
         * Response appropriately (ie override the rejection or back to
         * previous state).
         */
        private class ResponseButton
            extends JButton
        {
            /** copy of color made in the constructor, for putting the button back to usual appearance */
            private Color regularColor;
            
            /** the Response this button is showing the value for */
            private Response response;
            
            /**
             * Forms a button for a given Response
             *
             * @param response the Response pointed to by this button (to refresh or show or override)
             */
            public ResponseButton(Response response)
            {
                // The label set here is set again by refresh() below.
                super(response.toString());
                // The default background must be read before refresh() runs, or a pink or orange
                // state would be saved as the regular color.
                regularColor = getBackground();
                this.response = response;
                
                refresh();
                
                addActionListener(new ResponseButtonListener(response));
            }

            /**
             * Updates the display to match the state of the Response.
             */
            public void refresh()
            {
                setText(response.toString());
                // The button is enabled only when the response is neither accepted nor finalized,
                // so finalizing the schedule disables every row.
                setEnabled(!response.isAccepted() && !response.isFinalized());
                // Rejected is tested first, so its pink wins over the orange used for unseen.
                if (response.isRejected()) // make it stand out
                {
                    setBackground(Color.PINK);
                }
                else if (response.isUnseen()) // make it unique
                {
                    setBackground(Color.ORANGE);
                } 
                else
                {
                    setBackground(regularColor);
                }
            }
        }
    }

    /**
     * Accessor for the schedule this panel is editing.
     *
     * @return the schedule this panel was created for
     */
    public Schedule getSchedule()
    {
        return schedule;
    }

    /**
     * Allows the schedule this panel is pointing to to be changed.
     *
     * @param s the new schedule
     */
    public void setSchedule(Schedule s)
    {
        this.schedule = s;
    }
}
