/*
 * Builds the menu bar shown on the login screen, with one File menu. Its server-settings item
 * closes the login window and then opens the server settings window through the controller's view,
 * and its Exit item ends the JVM with status 0.
 */
package wellario.project.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import wellario.project.Controller;

// LoginMenu -- defines menubar present at login for program settings and exit

public class LoginMenu extends JMenuBar{
    private static final long serialVersionUID = 1L;
    
    private JMenu fileMenu;
    private JMenuItem serverSettings;
    private JMenuItem exit;
    private View view;

    public LoginMenu( Controller hostController ) {
	  // The view is fetched once here, and the server-settings listener uses this stored
	  // reference.
	  view = hostController.getView( );
	  
	  setOpaque( true );
	  fileMenu = new JMenu( "File" );
	  fileMenu.setMnemonic( KeyEvent.VK_F );
	  fileMenu.getAccessibleContext().setAccessibleDescription(
			  "");
	  this.add( fileMenu );
	  serverSettings =
			  new JMenuItem("ServerSettings");
	  serverSettings.setMnemonic(KeyEvent.VK_S);
	  fileMenu.add(serverSettings);
	  serverSettings.addActionListener(new ActionListener( ) {
	    @Override public void actionPerformed(ActionEvent e) {
    	      view.closeLoginWindow( );
	      view.openServerSettingsWindow( );
	    }
	  } );

	  exit = new JMenuItem("Exit");
	  exit.setMnemonic( KeyEvent.VK_E );
	  fileMenu.add( exit );
	  exit.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e) {
	      System.exit( 0 );
	    }
	  } );
    }
    

}
