package wellario.project.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import wellario.project.Controller;
import wellario.project.LoginHandler;
import wellario.project.User;
import wellario.project.exceptions.DbConnectionException;

// LoginWindow -- generates JPanel used on program start.  Contains password
// entry fields

public class LoginWindow extends JPanel {
    
    private static final long serialVersionUID = 1L;
    private JTextField userEntry;
    private JPasswordField passEntry;
    private JLabel message;
    private JButton loginButton;
    private View view;
    private LoginHandler loginHandler;
    private User user;
    private JFrame owner;
    
    // Constructor creates all of the aesthetics of the panel
    public LoginWindow( JFrame o, Controller hostController ) {
	  setOpaque( true );
	  loginHandler = hostController.getLoginHandler( );
	  user = hostController.getUser( );
	  view = hostController.getView( );
	  owner = o;
	  
	  setLayout( new BoxLayout( this, BoxLayout.Y_AXIS) );
	  /* Sets up the user name row */
	  JPanel userGroup = new JPanel();
	  userGroup.setLayout( new BorderLayout( ) );
	  userGroup.add( BorderLayout.WEST , new JLabel(" Username:  ") );
	  userEntry = new JTextField( );
	  userGroup.add( BorderLayout.CENTER , userEntry );
	  add(userGroup);
	  
	  /* Repeat for the password */
	  JPanel passGroup = new JPanel( );
	  passGroup.setLayout( new BorderLayout( ) );
	  passGroup.add( BorderLayout.WEST , new JLabel( " Password:  " ) );
	  passEntry = new JPasswordField( );
	  passGroup.add( BorderLayout.CENTER , passEntry );
	  add( passGroup );
	  
	  JPanel msgGroup = new JPanel( );
	  loginButton = new JButton( "Login" );
	  msgGroup.add( loginButton );
	  message = new JLabel( "" );
	  msgGroup.add( message );
	  add( msgGroup );
	  
	  ActionListener loginAction = new ActionListener( ) {
	    /*
	     *  the manager for the login button action.  When there is
	     *  either a return, or a button press, it will fire off this
	     *  function
	     */
	    @Override public void actionPerformed( ActionEvent event) {
	      // The controller's shared User is filled in place, so the typed credentials stay on it
	      // after this action, a rejected attempt included.
	      user.setUsername( userEntry.getText( ) );
	      // getPassword returns a char array, not a String.
	      user.setPassword( passEntry.getPassword( ) );
	      
	      try {
		// On success the login panel gives way to the semester dialog. On a false result the
		// fields keep their text so the user can retry.
		if ( loginHandler.checkUser( user ) ) {
		  view.closeLoginWindow( );
		  view.openSemesterDialog( );
		}
		else {
		  // We weren't able to correctly login, notify the user
		  JOptionPane.showMessageDialog( owner,
						 "Your login credentials were rejected.",
						 "Invalid Login",
						 JOptionPane.ERROR_MESSAGE );
		}
	      } catch ( DbConnectionException e ) {
		// Passing an array makes the dialog show each string as its own line: the fixed text
		// first, then the exception's message.
		String errorMessages[] = {
			"The system was unable to connect to the server. Please try again later.",
			e.getMessage( )
		};
			
		JOptionPane.showMessageDialog( owner,
					       errorMessages,
					       "Connection error",
					       JOptionPane.ERROR_MESSAGE );
	      }
	    }
	  };
	  // The same action runs from the button and from Enter in either field, so Enter in the
	  // username field also attempts a login.
	  loginButton.addActionListener( loginAction );
	  passEntry.addActionListener( loginAction );
	  userEntry.addActionListener( loginAction );
    }
    
    // sets a custom message shown next to the Login button
    public void setLoginErrorMessage( String s ) {
	  message.setText( s );
    }
    
    // retrieve the handle for the Login button to attach an ActionListener
    public JButton getLoginButton( ) {
	  return loginButton;
    }
    
    // retrieve textfield to capture caret handles
    public JTextField getUser( ) {
	  return userEntry;
    }
    
    // retrieve the PasswordField to capture caret handles
    public JPasswordField getPass( ) {
	  return passEntry;
    }
}
