/*
 * Owns the single application JFrame, held in a static field so other classes reach it through
 * getFrame and repaint. It swaps panels in that frame for each stage: server settings, login,
 * semester selection and main window. Each open method builds a new panel, sizes and centres the
 * frame, adds the panel and shows it. The matching close method removes that panel, so callers
 * close the current panel before opening the next or the old one stays attached. openMainWindow
 * also wires the main menu's close, close-all and toolbar items to the main window.
 */
package wellario.project.gui;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.UIManager;

import wellario.project.Controller;
import wellario.project.ModelHandler;

public class View {
	/**
	 * Caps used by maximizeWindow: a 1920×1040 work area gives a 1000×1000 frame, a 1366×728 one
	 * gives 1000×728.
	 */
	private final int MAXIMUM_WINDOW_WIDTH = 1000;
	private final int MAXIMUM_WINDOW_HEIGHT = 1000;
	private static JFrame frame;
	private GraphicsEnvironment env;
	private MainWindow mainWindow;
	private MainMenu mainMenu;
	private SemesterWindow semesterWindow;
	private ServerSettingsWindow serverSettingsWindow;
	private LoginWindow loginWindow;
	private LoginMenu loginMenu;
	private Controller controller;
	private ModelHandler modelHandler;
	
	public View(Controller controller) {
		this.controller = controller;
		modelHandler = controller.getModelHandler();
		
		setFrame(new JFrame("Teaching and Lab Assistant Scheduling System"));
		
		JFrame.setDefaultLookAndFeelDecorated(true);
		getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Makes Enter activate the focused button rather than only the root pane's default button.
        UIManager.put("Button.defaultButtonFollowsFocus", Boolean.TRUE);
	}
	
	public static void repaint() {
		getFrame().repaint();
	}
	
	public void hide() {
		getFrame().setVisible(false);
	}
	
	public void show() {
		getFrame().setVisible(true);
	}
	
	public void openServerSettingsWindow() {
		serverSettingsWindow = new ServerSettingsWindow(getFrame(), controller);
		
		getFrame().setSize(300, 180);
		getFrame().setLocationRelativeTo(null);
		getFrame().add(serverSettingsWindow);
		getFrame().setVisible(true);
	}
	
	public void openLoginWindow() {
		loginWindow = new LoginWindow(getFrame(), controller);
		
		getFrame().setSize(300, 150);
		getFrame().setLocationRelativeTo(null);
		loginMenu = new LoginMenu(controller);
		// The login menu replaces whatever menu bar the frame had.
		getFrame().setJMenuBar(loginMenu);
		
		getFrame().add(loginWindow);
		getFrame().setVisible(true);
	}
	
	public void openMainWindow() {
		mainWindow = new MainWindow(controller);
		mainMenu = new MainMenu(controller);
		
		getFrame().setJMenuBar(mainMenu);
		maximizeWindow();
		getFrame().setLocationRelativeTo(null);
		getFrame().add(mainWindow);
		
		addListeners();
		
		getFrame().setVisible(true);
	}
	
	private void maximizeWindow() {
		env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// Maximizing is limited to the screen area outside taskbars, while the initial size below
		// is capped by the constants.
		getFrame().setMaximizedBounds(env.getMaximumWindowBounds());
		
		int currentWidth = env.getMaximumWindowBounds().width;
		int currentHeight= env.getMaximumWindowBounds().height;
		
		int width = Math.min(currentWidth, MAXIMUM_WINDOW_WIDTH);
		int height = Math.min(currentHeight, MAXIMUM_WINDOW_HEIGHT);
		getFrame().setSize(width, height);
	}
	
	public void addListeners() {
		mainMenu.closeAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The count is taken before openTabs is cleared; index 0 is removed repeatedly
				// because each removal shifts the remaining tabs down.
				int size = mainWindow.openTabs.size();
				mainWindow.openTabs.clear();
				for(int i = 0; i<size; i++)
					mainWindow.tabPane.remove(0);
           }
		});
		mainMenu.toolbarCB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// a locked toolbar stays in place; unlocked, it can be dragged out
				mainWindow.toolBar.setFloatable(!mainMenu.toolbarCB.isSelected());
           }
		});
		mainMenu.close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = mainWindow.tabPane.getSelectedIndex();
				if(i != -1){
					// The same index is used in openTabs and tabPane, so the two must hold tabs in
					// the same order.
					mainWindow.openTabs.remove(i);
					mainWindow.tabPane.remove(i);
				}					            
           }
		});
	}
	
	public void openSemesterDialog() {
		semesterWindow = new SemesterWindow(this, getFrame(), controller);
		
		// No menu bar while a semester is being chosen, so no menu actions are reachable.
		getFrame().setJMenuBar(null);
		getFrame().setSize(300, 500);
		getFrame().setLocationRelativeTo(null);
		getFrame().add(semesterWindow);
		getFrame().setVisible(true);
	}
	
	public void closeServerSettingsWindow() {
		try {
			// Container.remove throws NullPointerException for a null panel; ignoring it lets each
			// close method run before its open method has made a panel.
			getFrame().remove(serverSettingsWindow);
		}
		catch (NullPointerException e) {}
	}
	
	public void closeLoginWindow() {
		try {
			getFrame().remove(loginWindow);
		}
		catch (NullPointerException e) {}
	}
	
	public void closeMainWindow() {
		try {
			getFrame().remove(mainWindow);
			// Listeners on ModelHandler are dropped together with the main window; if removal
			// throws, this line is skipped.
			modelHandler.removeAllListeners();
		}
		catch (NullPointerException e) {}
	}
	
	public void closeSemesterDialog() {
		try {
			getFrame().remove(semesterWindow);
		}
		catch (NullPointerException e) {}
	}
	
	/**
	 * Replaces the single shared frame for every View and every static caller.
	 */
	public static void setFrame(JFrame frame) {
		View.frame = frame;
	}
	
	public static JFrame getFrame() {
		return frame;
	}
}
