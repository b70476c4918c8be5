/*
 * Shows a form for database host, username, password and database name, prefilled from
 * DataStoreConnection's static fields. Save, or Enter in any field, tries a new
 * DataStoreConnection with the typed values. Only if that constructor does not throw are the
 * static fields overwritten and the four values written as one CSV row to a file named settings in
 * the working directory. After writing, View swaps this panel for the login window; a connection
 * or write error shows a dialog and leaves the form in place.
 */
package wellario.project.gui;

import au.com.bytecode.opencsv.CSVWriter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import wellario.project.Controller;
import wellario.project.DataStoreConnection;
import wellario.project.exceptions.DbConnectionException;

@SuppressWarnings("serial")
public class ServerSettingsWindow extends JPanel {

	private JTextField hostEntry, userEntry, dbEntry;
	private JPasswordField passEntry;
	private JLabel message;
	private JButton saveButton;
	private View view;
	/**
	 * Created anew on each save and closed right after its one row is written.
	 */
	private CSVWriter writer;
	private JFrame owner;

	public ServerSettingsWindow(JFrame owner, Controller controller) {
		//Create and set up the panel.
		setOpaque(true);
		
		//Get the view window
		view = controller.getView();
		
		//Get the owner frame
		this.owner = owner;
		
		// Create a top to bottom BoxLayout
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// Host entry
		JPanel hostGroup = new JPanel();
		hostGroup.setLayout(new BorderLayout());
		hostGroup.add("West", new JLabel(" Host:  "));
		// Each field starts with the current static value so an earlier setting shows up for
		// editing.
		hostEntry = new JTextField(DataStoreConnection.host);
		hostGroup.add("Center", hostEntry);
		add(hostGroup);

		// User entry
		JPanel userGroup = new JPanel();
		userGroup.setLayout(new BorderLayout());
		userGroup.add("West", new JLabel(" Username:  "));
		userEntry = new JTextField(DataStoreConnection.user);
		userGroup.add("Center", userEntry);
		add(userGroup);

		// Pass entry
		JPanel passGroup = new JPanel();
		passGroup.setLayout(new BorderLayout());
		passGroup.add("West", new JLabel(" Password:  "));
		passEntry = new JPasswordField(DataStoreConnection.pass);
		passGroup.add("Center", passEntry);
		add(passGroup);
		
		JPanel dbGroup = new JPanel();
		dbGroup.setLayout(new BorderLayout());
		dbGroup.add("West", new JLabel(" Database:  "));
		dbEntry = new JTextField(DataStoreConnection.db);
		dbGroup.add("Center", dbEntry);
		add(dbGroup);
		
		JPanel msgGroup = new JPanel();
		saveButton = new JButton("Save");
		msgGroup.add(saveButton);
		message = new JLabel("");
		msgGroup.add(message);
		add(msgGroup);

		
		//handle logging in
		ActionListener loginAction = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				try {
					// The connection is built only to test the values and is not kept; a
					// DbConnectionException skips every step below.
					new DataStoreConnection(hostEntry.getText(), userEntry.getText(), new String(passEntry.getPassword()), dbEntry.getText());
					
					//it worked! 
					 DataStoreConnection.host = hostEntry.getText();
					 DataStoreConnection.user = userEntry.getText();
					 // getPassword returns a char array, turned into a String for the static
					 // field.
					 DataStoreConnection.pass = new String(passEntry.getPassword());
					 DataStoreConnection.db = dbEntry.getText();
					
					 //write stuff to a local file
					
					try {
						// The file holds the database password, so only its owner may read or write it.
						File settings = new File("settings");
						// createNewFile does nothing if the file exists; FileWriter below opens
						// without append, so old content is replaced. For each right, the first
						// call clears it for everyone and the second grants it back to the owner.
						settings.createNewFile();
						settings.setReadable(false, false);
						settings.setReadable(true, true);
						settings.setWritable(false, false);
						settings.setWritable(true, true);
						// Each value is quoted and escaped with the escape character that Controller's
						// CSVReader expects, so a separator or a backslash in it reads back as typed.
						writer = new CSVWriter(new FileWriter(settings), ',', '"', '\\');
					 
						// The order host, user, password, database is the column order a reader of
						// this row must use.
						String[] entries = { DataStoreConnection.host, DataStoreConnection.user,
								DataStoreConnection.pass, DataStoreConnection.db };
						writer.writeNext(entries);
						// Closing flushes the row to the file; the window switches only after
						// that.
						writer.close();
										
						view.closeServerSettingsWindow();
						view.openLoginWindow();
					}catch (IOException e) {
						// The static fields were already updated above, so the new values stay in
						// memory even though the file was not written.
						JOptionPane.showMessageDialog(owner,
							    "Cannot write settings file to file system",
							    "Invalid Login",
							    JOptionPane.ERROR_MESSAGE);
					}
					
				} catch (DbConnectionException e) {
					JOptionPane.showMessageDialog(owner,
						    e.getMessage(),
						    "Database connection error",
						    JOptionPane.ERROR_MESSAGE);
				}
				
			}
			
		};
		
		//set up listeners
		saveButton.addActionListener(loginAction);
		// Enter in any field triggers the same save as the button.
		hostEntry.addActionListener(loginAction);
		userEntry.addActionListener(loginAction);
		passEntry.addActionListener(loginAction);
		dbEntry.addActionListener(loginAction);
	}



	/**
	 * Shows text in the label beside Save; the save listener itself reports errors with dialogs
	 * instead.
	 */
	public void setLoginErrorMessage(String text) {
		message.setText(text);
	}

	/**
	 * These getters return the live components, so callers read or change the form directly.
	 */
	public JButton getSaveButton() {
		return saveButton;
	}

	public JTextField getHost() {
		return hostEntry;
	}

	public JTextField getUser() {
		return userEntry;
	}
	
	public JPasswordField getPass() {
		return passEntry;
	}
	
	public JTextField getDb() {
		return dbEntry;
	}
}
