/*
 * Shows a modal dialog where the (username, time block) pairs passed in can each be accepted or
 * left unaccepted through an "Accept" checkbox. Each row shows the time string and the quoted
 * description in a read-only text area. A name label is added only when a pair's username differs
 * from the pair before it, so consecutive pairs for one assistant share one label. "Finished
 * Auditing" hands each checked assistant and time to the model handler, then asks the webform
 * handler to remove the semester's unavailable times and closes the dialog. The constructor builds
 * the dialog and then shows it, so the call does not return until the dialog is disposed.
 */
package wellario.project.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import wellario.project.Auxiliary;
import wellario.project.Controller;
import wellario.project.ModelHandler;
import wellario.project.Pair;
import wellario.project.WebformHandler;
import wellario.project.model.Assistant;
import wellario.project.model.Model;
import wellario.project.model.TimeBlock;

// AuditDialog -- provides a screen for allowing budget supervisors to accept 
// or reject unavailability times

public class AuditDialog extends JDialog {
    private static final long serialVersionUID = 6084763258312489518L;

    private Controller controller;
    private WebformHandler webformHandler;
    private ModelHandler modelHandler;
    private JFrame owner;
    private Model model;
    private AuditDialog self;
    private ArrayList<Pair<String,TimeBlock>> times;
    private ArrayList<AuditCheckBox> audits;
    
    public AuditDialog( JFrame o,
	    		Controller c,
	    		ArrayList<Pair<String,TimeBlock>> times ) {
	// Modal, so the setVisible call at the end of this constructor blocks until a button disposes
	// the dialog.
	super( o, true );
	controller = c;
	owner = o;
	// Inside the anonymous listeners `this` is the listener, so they reach the dialog through this
	// field.
	self = this;
	model = c.getModel();
	modelHandler = c.getModelHandler( );
	webformHandler = c.getWebformHandler( );
	this.times = times;
	
	rootPane.setLayout( new BorderLayout( ) );
	
	JPanel toolBar = new JPanel( );
	JButton acceptButton = new JButton( "Accept All" );
	acceptButton.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e ) {
		// The audits list is filled later in this constructor, before the dialog becomes visible,
		// so the list is complete before any button can fire.
		for ( AuditCheckBox anAudit : audits )
		    anAudit.setSelected( true );
	    }
	} );
	JButton rejectButton = new JButton( "Reject All" );
	rejectButton.addActionListener( new ActionListener() {
	    @Override public void actionPerformed( ActionEvent e ) {
		for ( AuditCheckBox anAudit : audits )
		    anAudit.setSelected( false );
	    }
	} );
	toolBar.add( acceptButton );
	toolBar.add( rejectButton );
	rootPane.add( toolBar, BorderLayout.PAGE_START );
	
	JPanel timeTable = new JPanel( );
	BoxLayout layout = new BoxLayout( timeTable, BoxLayout.Y_AXIS );
	timeTable.setLayout( layout );
	String previousUsername = "";
	Assistant assistant = null;
	
	audits = new ArrayList<AuditCheckBox>( );
	
	for ( Pair<String, TimeBlock> aPair : times ) {
	    String username = aPair.getFirst( );
	    TimeBlock time = aPair.getSecond( );
	    assistant = model.getAssistantByUsername( username );
	    // For example, pairs (a,t1), (a,t2), (b,t3) give two name labels, for a and b, and three
	    // checkbox rows.
	    if ( !username.equals( previousUsername ) ) {
		JPanel row = new JPanel( );
		JLabel userLabel = 
			new JLabel( assistant.getName( ) );
		userLabel.setAlignmentX( Component.CENTER_ALIGNMENT );
		row.add( userLabel );
		timeTable.add( row );
	    }
	    
	    previousUsername = username;
	    
	    JPanel row = new JPanel( );
	    
	    // Three rows by thirty columns; the label style makes it read-only and unfocusable, and
	    // wrapping keeps long descriptions inside that width.
	    JTextArea commentLabel = makeLabelStyle( new JTextArea( 3, 30 ) );
	    commentLabel.setLineWrap( true );
	    commentLabel.setText( time.getTimeString( )
			    + "\n\""
			    + time.getDescription( )
			    + '"' );
	    
	    row.add( commentLabel );
	    
	    // The box starts unchecked, so a row the user never touches is not added to the model.
	    AuditCheckBox acceptBox = new AuditCheckBox( assistant, time );
	    row.add( acceptBox.getCheckBox( ) );
	    audits.add( acceptBox );
	    
	    timeTable.add( row );
	}
	JScrollPane tableScroller = new JScrollPane( timeTable );
	rootPane.add( tableScroller, BorderLayout.CENTER );
	
	JPanel confirmBar = new JPanel( );
	JButton cancelButton = new JButton( "Cancel" );
	cancelButton.addActionListener( new ActionListener() {
	    @Override public void actionPerformed ( ActionEvent e ) {
		self.dispose( );
	    }
	} );
	
	JButton okayButton = new JButton( "Finished Auditing" );
	okayButton.addActionListener( new ActionListener( ) {
	    @Override public void actionPerformed( ActionEvent e ) {
		// Only checked rows reach the model; the removal below is attempted after the loop even
		// when nothing was checked.
		for ( AuditCheckBox anAudit : audits )
		    if ( anAudit.isSelected( ) )
			modelHandler.addUnavailableTime( anAudit.getAssistant( ),
					anAudit.getTime( ) );
		// A failed removal shows the connection error, so the user knows the times are still
		// pending; the dialog still closes.
		try {
		    webformHandler.removeUnavailableTimes( model.getSemester( ));
		} catch ( Exception e1 ) {
		    Auxiliary.showConnectionError( );
		}
		
		self.dispose( );
	    }
	} );
	
	confirmBar.add( cancelButton );
	confirmBar.add( okayButton );
	rootPane.add( confirmBar, BorderLayout.PAGE_END );
	
	// Sized and centred on screen only after every component is added, because the modal
	// setVisible call blocks.
	this.setSize( 500, 600 );
	this.setLocationRelativeTo( null );
	this.setVisible( true );
    }
    
    // common function to make a JTextArea appear like a label
    public static JTextArea makeLabelStyle( JTextArea textArea ) {
	if ( textArea == null )
	    return null;
	
	textArea.setEditable( false );
	textArea.setCursor( null );
	textArea.setOpaque( false );
	textArea.setFocusable( false );
	
	return textArea;
    }
    
    /**
     * Ties a checkbox to the assistant and time it decides, so the finish handler can read both
     * from one object.
     */
    private class AuditCheckBox {
	JCheckBox checkBox = new JCheckBox( "Accept", false );
	private Assistant assistant;
	private TimeBlock time;
	
	public AuditCheckBox( Assistant a, TimeBlock t ) {
	    setAssistant( a );
	    setTime( t );
	}
	
	public Component getCheckBox( ) {
	    return checkBox;
	}
	public void setSelected( boolean state ) {
	    checkBox.setSelected( state );
	}
	public boolean isSelected( ) {
	    return checkBox.isSelected( );
	}
	public void setAssistant( Assistant assistant ) {
	    this.assistant = assistant;
	}
	public Assistant getAssistant( ) {
	    return this.assistant;
	}
	public void setTime( TimeBlock time ) {
	    this.time = time;
	}
	public TimeBlock getTime( ) {
	    return this.time;
	}
    }
}
