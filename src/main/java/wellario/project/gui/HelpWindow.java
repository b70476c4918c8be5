/*
 * Builds a panel whose read-only editor pane loads a bundled HTML help page and shows it in a
 * scroll pane with a vertical scrollbar that is always visible. If the resource cannot be found or
 * loaded, a message is printed to standard error and the pane stays empty.
 */
package wellario.project.gui;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// HelpWindow -- simple GUI object that holds the contents of the Help Menu

public class HelpWindow extends JPanel {
    private JEditorPane helpPane;
    private JScrollPane helpScrollPane;
    
    public HelpWindow( ) {
	setOpaque( true );
	setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	helpPane = new JEditorPane( );
	// The leading slash resolves the path from the classpath root, not from this class's package.
	URL helpURL = HelpWindow.class.getResource( "/resources/helpMenuText.html");
	if ( helpURL != null ) {
	    try {
		helpPane.setPage( helpURL );
	    } catch ( IOException e ) {
		System.err.println( "Attempted to read a bad URL: " + helpURL );
	    }
	} else {
	    System.err.println( "Could not open helpMenuText.html" );
	}
	helpPane.setEditable( false );
	
	helpScrollPane = new JScrollPane( helpPane );
	helpScrollPane.setVerticalScrollBarPolicy(
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
	// The same size is set as preferred and minimum, so the layout starts the help text at 500 by
	// 250 pixels.
	helpScrollPane.setPreferredSize( new Dimension( 500, 250 ) );
	helpScrollPane.setMinimumSize( new Dimension( 500, 250 ) );
	
	add( helpScrollPane );
    }
}
