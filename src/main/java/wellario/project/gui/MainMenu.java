/*
 * Builds the main screen's menu bar with File, View and Help menus and connects its items to the
 * view, the controller's handlers, or file and print dialogs. Logout and Change Semester both
 * close the main window and then open the login window or the semester dialog. Save passes the
 * model's semester and the model to the semester handler. Export and Print both go through
 * getFinalizedSchedule, which warns the user and returns null when no schedule exists, and then
 * write or print the schedule's exported text. About opens a new frame holding a HelpWindow.
 */
package wellario.project.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import wellario.project.Controller;
import wellario.project.LoginHandler;
import wellario.project.SemesterHandler;
import wellario.project.model.Model;
import wellario.project.model.Schedule;

// MainMenu -- class defines the menubar for the main screen and defines its
// behavior and links to other dialogs and screens

public class MainMenu extends JMenuBar {
    private static final long serialVersionUID = 1L;
    
    private JMenu fileMenu,
		  viewMenu,
		  helpMenu;
    
    public JMenuItem logout,
		     exit,
		     toolbarCB,
		     openState,
		     saveState,
		     export,
		     print,
		     about,
		     gettingStarted,
		     close,
		     closeAll;
    
    private JFrame genericWindow;
    private HelpWindow helpWindow;

    private Controller controller;
    private LoginHandler loginHandler;
    private View view;
    private JFrame frame;
    
    // Constructor defines the main menu attributes and adds the appropriate
    // listeners for each element
    public MainMenu( Controller hostController ) {
	setOpaque( true );
	
	controller = hostController;
	loginHandler = hostController.getLoginHandler( );
	view = hostController.getView( );
	// Taken from a static accessor on View and used as the parent of the save, export and print
	// dialogs.
	frame = View.getFrame( );
	  
	fileMenu = new JMenu( "File" );
	fileMenu.setMnemonic( KeyEvent.VK_F );
	openState = new JMenuItem( "Change Semester" );
	openState.setMnemonic( KeyEvent.VK_O );
	// Each accelerator fires from anywhere with Alt held (Alt+O here, likewise Alt+S, Alt+P, Alt+W
	// and Alt+L); a mnemonic only works while its menu is open.
	openState.setAccelerator(
		KeyStroke.getKeyStroke( KeyEvent.VK_O, InputEvent.ALT_MASK ));
	saveState = new JMenuItem( "Save" );
	saveState.setMnemonic( KeyEvent.VK_S );
	saveState.setAccelerator(
		KeyStroke.getKeyStroke( KeyEvent.VK_S, InputEvent.ALT_MASK ));
	export = new JMenuItem( "Export to File..." );
	print = new JMenuItem( "Print" );
	print.setMnemonic( KeyEvent.VK_P );
	print.setAccelerator( KeyStroke.getKeyStroke(
		KeyEvent.VK_P, InputEvent.ALT_MASK ));
	close = new JMenuItem( "Close" );
	close.setMnemonic( KeyEvent.VK_W );
	close.setAccelerator( KeyStroke.getKeyStroke(
		KeyEvent.VK_W, InputEvent.ALT_MASK ));
	closeAll = new JMenuItem( "Close All" );
	// This two-argument constructor sets L as the mnemonic.
	logout = new JMenuItem( "Logout", KeyEvent.VK_L );
	logout.setAccelerator(
		KeyStroke.getKeyStroke( KeyEvent.VK_L, InputEvent.ALT_MASK ));
	logout.getAccessibleContext().setAccessibleDescription(
		"Logout of the program" );
	exit = new JMenuItem( "Exit" );
	exit.setMnemonic( KeyEvent.VK_E );

	fileMenu.add( openState ); 
	fileMenu.add( saveState );
	fileMenu.addSeparator( );
	fileMenu.add( export );
	fileMenu.add( print );
	fileMenu.addSeparator( );
	fileMenu.add( close );
	fileMenu.add( closeAll );
	fileMenu.addSeparator( );
	fileMenu.add( logout );
	fileMenu.addSeparator( );
	fileMenu.add( exit );
	this.add( fileMenu );
	 
	viewMenu = new JMenu( "View" );
	viewMenu.setMnemonic( KeyEvent.VK_V );
	// The checkbox item starts checked.
	toolbarCB = new JCheckBoxMenuItem( "Lock Toolbar", true );
	viewMenu.add( toolbarCB );
	this.add( viewMenu );
	 
	helpMenu = new JMenu( "Help" );
	helpMenu.setMnemonic( KeyEvent.VK_H );
	about = new JMenuItem( "About" );
	helpMenu.add( about );
	this.add( helpMenu );
	  
	logout.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e) {
		view.closeMainWindow( );
		view.openLoginWindow( );
	    }
	} );

	exit.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e) {
		System.exit(0);
	    }
	} );

	openState.addActionListener( new ActionListener( ) {
	    @Override public void actionPerformed( ActionEvent e ) {
		view.closeMainWindow( );
		view.openSemesterDialog( );
	    }
	} );
	
	saveState.addActionListener( new ActionListener( ) {
	    @Override public void actionPerformed( ActionEvent e ) {
		Model model = controller.getModel( );
		SemesterHandler semesterHandler =
			controller.getSemesterHandler( );
		
		try {
		    // Every exception, not only network failures, produces the same message, and the model
		    // in memory is left as it was.
		    semesterHandler.saveSemester( model.getSemester( ), model );
		} catch ( Exception ex ) {
		    JOptionPane.showMessageDialog( null,
				    "Could not save the changes. Try again later.",
				    "Network Error",
				    JOptionPane.ERROR_MESSAGE );
		}
	    }
	} );
	
	export.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e ) {
		// The finalized schedule's CSV goes to a file the user picks.
		Schedule schedule = getFinalizedSchedule( );
		JFileChooser chooser = new JFileChooser( );
		// Because of the short-circuit, no save dialog opens when there is no schedule;
		// getFinalizedSchedule has already told the user.
		if ( schedule == null
			|| chooser.showSaveDialog( frame ) != JFileChooser.APPROVE_OPTION )
		    return;
		// Try-with-resources closes the writer even when the write throws. FileWriter replaces an
		// existing file and uses the platform's default charset.
		try ( FileWriter writer = new FileWriter( chooser.getSelectedFile( ) ) ) {
		    writer.write( schedule.exportToString( ) );
		} catch ( IOException ex ) {
		    JOptionPane.showMessageDialog( frame,
				    "Could not write the file " + chooser.getSelectedFile( ),
				    "Export Error",
				    JOptionPane.ERROR_MESSAGE );
		}
	    }
	} );

	print.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e ) {
		// The same text goes to a printer the user picks in the print dialog.
		Schedule schedule = getFinalizedSchedule( );
		if ( schedule == null )
		    return;
		// The text area is never shown on screen. Its print call opens the system print dialog,
		// returns false if the user cancels it, and throws PrinterException only when printing
		// itself fails.
		JTextArea text = new JTextArea( schedule.exportToString( ) );
		// wrapped lines stay within the page
		text.setLineWrap( true );
		try {
		    text.print( );
		} catch ( PrinterException ex ) {
		    JOptionPane.showMessageDialog( frame,
				    "Could not print the schedule.",
				    "Print Error",
				    JOptionPane.ERROR_MESSAGE );
		}
	    }
	} );

	about.addActionListener(new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e ) {
		createHelpWindow( );
	    }
	});
    }
  
    // the finalized schedule, or null after telling the user there is none
    private Schedule getFinalizedSchedule( ) {
	// The schedule is looked up on each call, so a schedule finalized after the menu was built is
	// still found.
	Schedule schedule = controller.getModel( ).getFinalizedSchedule( );
	if ( schedule == null )
	    JOptionPane.showMessageDialog( frame,
			    "No schedule has been finalized yet.",
			    "No finalized schedule",
			    JOptionPane.INFORMATION_MESSAGE );
	return schedule;
    }
  
    // called when user selects 'About' from the Help menu
    private void createHelpWindow( ) {
	// Each About click builds a fresh frame and overwrites both fields, so frames opened earlier
	// stay open. A JFrame hides on close by default.
	genericWindow = new JFrame( "About the Teaching and Lab Assistant Scheduling System" );
	genericWindow.setLayout( new BorderLayout( ) );
	genericWindow.setMinimumSize( new Dimension( 300, 100 ) );
	helpWindow = new HelpWindow( );
	genericWindow.add( helpWindow, BorderLayout.CENTER );
	genericWindow.pack( );
	genericWindow.setLocationRelativeTo( null );
	genericWindow.setVisible( true );
    }
}
