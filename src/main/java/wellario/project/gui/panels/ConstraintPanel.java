/*
 * Builds a vertical column of checkboxes, one for each constraint the controller returns, each
 * starting checked if that constraint is enabled. Toggling a box finds its constraint through a
 * checkbox-keyed map and sets that constraint's enabled flag to match. The constraint given to the
 * constructor goes to the superclass and is stored for the getter and setter; the checkboxes come
 * from the controller's list instead.
 */
package wellario.project.gui.panels;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import wellario.project.Controller;
import wellario.project.model.Constraint;

public class ConstraintPanel extends ResourcePanel {
	private static final long serialVersionUID = 1L;

	private Constraint constraint;
	
	private JPanel constraintPanel;
	
	private HashMap<JCheckBox, Constraint> constraintMap;
	
	public ConstraintPanel(Controller con, Constraint newConstraint){
		super(con, new GridLayout(1, 0), newConstraint);
		setOpaque(true);
		
		this.constraint = newConstraint;
		this.controller = con;
		
		// creates a new panel in which all the checkboxes will be contained 
		constraintPanel = new JPanel();
	    	constraintPanel.setLayout(new BoxLayout(constraintPanel, BoxLayout.PAGE_AXIS));
	    	constraintPanel.setOpaque(true);
	    
	    	// Get a list of constraints
	    	ArrayList<Constraint> constraints = controller.getConstraints();
	    	
	    	// Make a checkbox for each constraint
	    	constraintMap = new HashMap<JCheckBox, Constraint>();
	    	for(Constraint aConstraint: constraints){
	    		JCheckBox constraintCheckBox = new JCheckBox(aConstraint.getName(), aConstraint.isEnabled());
	    		constraintCheckBox.setSelected(aConstraint.isEnabled());
	    		constraintPanel.add(constraintCheckBox);
	    		
	    		constraintMap.put(constraintCheckBox, aConstraint);
	    		// The listener is attached after the initial selection is set, so building the
	    		// panel does not call setEnabled on any constraint.
	    		constraintCheckBox.addItemListener(new ItemListener(){
	    			public void itemStateChanged(ItemEvent e){
	    				// Unchecking sends a DESELECTED change, which gives false and disables the
	    				// constraint.
	    				boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
	    				JCheckBox source = (JCheckBox) e.getSource();
	    				constraintMap.get(source).setEnabled(isSelected);
	    			}
	    		});
	    	}
	    
	    	// adds the checkbox panel
	    	add(constraintPanel);
		
	}
	
    public Constraint getConstraint(){
		return constraint;
	}
	
	/**
	 * Replacing the stored constraint leaves the checkboxes and their map unchanged.
	 */
	public void setConstraint(Constraint newConstraint){
		this.constraint = newConstraint;
	}
    
    
}
