package wellario.project.gui.panels;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import wellario.project.Controller;
import wellario.project.ModelHandler;
import wellario.project.model.Model;

/**
 * A ResourcePanel is a panel that represents a resource.
 */

public class ResourcePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private Object resource; // The resource this resourcePanel represents
	private String leafIcon; // The icon for this panel
	protected Controller controller; // The controller associated witht this panel
	protected ModelHandler modelHandler; // The model handler associated with the panel
	protected Model model; // The model associated with the panel
	
	/**
	 * Constructs a new ResourcePanel
	 * 
	 * @param controller - The controller for this panel
	 * 
	 * @param layout - The layout manager of this panel
	 * 
	 * @param resource - The resource that this is representing
	 */
	
	public ResourcePanel(Controller controller, LayoutManager layout, Object resource) {	
		// The layout is set here. Subclasses may still replace it.
		super(layout);
		this.setOpaque(true);
		this.resource = resource;
		this.controller = controller;
		// The handler and model are read from the controller once and kept for the panel's
		// lifetime.
		this.modelHandler = controller.getModelHandler();
		this.model = controller.getModel();
	}
	
	/**
	 * To be overidden in subclasses.
	 * 
	 * Used to update any changes to the resource.
	 */
	public void refreshPanel() {
		
	}
	
	/**
	 * Changes the leaf icon
	 * 
	 * @param leafIcon - The new leaf icon
	 * 
	 */
	
	public void setLeafIcon(String leafIcon) {
		// Stays null until it is set.
		this.leafIcon = leafIcon;
	}
	
	/**
	 * Retrieves the leaf icon
	 * 
	 * @return String - The resource's associated leaf icon
	 */
	
	public String getLeafIcon() {
		return leafIcon;
	}
}
