/*
 * Publishes and finalizes a semester's assistant schedule into database tables that a webform
 * reads, reads the assistants' webform answers back, and reads or clears their unavailable times.
 * Every database method opens its own connection from DataStoreConnection, binds the semester to
 * one prepared statement and closes the connection before returning. Publishing first reads the
 * rows already published to decide whom to mail, mails those assistants, then replaces the
 * semester's published rows. Finalizing mails every scheduled assistant, deletes the published
 * rows and replaces the finalized ones. The controller's model supplies the semester named in
 * mails and turns stored ids back into positions and assistants when answers are read.
 */
package wellario.project;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import wellario.project.exceptions.DbConnectionException;
import wellario.project.model.Assistant;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Response;
import wellario.project.model.Schedule;
import wellario.project.model.TimeBlock;

public class WebformHandler {
	/**
	 * Used only through getModel(): for the semester text of each mail and, in getNewResponses, to
	 * look up positions and assistants.
	 */
	private Controller controller;
	
	public WebformHandler( Controller c ) { controller = c; }
	
	/**
	 * Returns one (position id, username) pair per published row of the semester, in whatever
	 * order the database yields them, or an empty list when nothing is published; publishSchedule
	 * relies on that empty result to detect a first publication.
	 */
	public ArrayList<Pair<String, String>> getAssignments( String semester ) throws DbConnectionException, SQLException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"SELECT username, id, ta, place " +
							"FROM publishedassignments " +
							"WHERE semester = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString(1, semester );
		
		ResultSet results = statement.executeQuery();
		
		ArrayList<Pair<String, String>> assignments = new ArrayList<Pair<String, String>>();
		
		while( results.next() ) {
			// The stored place is the position's order, from 0, so it is incremented by one as in
			// getNewResponses.
			String position = Position.buildId( results.getString("id"), results.getInt("ta"), 1 + results.getInt("place") );
			String username = results.getString("username");
			
			Pair<String, String> assignment = new Pair<String, String>(position, username);
			assignments.add( assignment );
		}
		
		results.close();
		statement.close();
		connection.close();
		
		return assignments;
	}
	
	/**
	 * Sends an assistant the same change mail that publishing sends, by wrapping the username in a
	 * one-element array.
	 */
	public void notifyAssistant( Assistant assistant ) {
		notifyAssistants( new String[] { assistant.getUsername() } );
	}
	
	/**
	 * Mails each username, which is taken as an email address. The standard JavaMail properties
	 * choose the server and the sender (mail.smtp.host, localhost by default, and mail.from). A
	 * mail that cannot be sent is only printed.
	 */
	private void notifyAssistants( String [] usersChanged ) {
		// The session is built from the JVM's system properties, so mail settings come from -D
		// options or System.setProperty, and one session serves every message in the loop.
		Session session = Session.getInstance( System.getProperties() );
		
		for( String username : usersChanged ) {
			try {
				MimeMessage message = new MimeMessage( session );
				message.setFrom();
				// The username string is parsed as an address list; one that does not parse throws
				// AddressException, a MessagingException, and is caught below like a send failure.
				message.setRecipients( Message.RecipientType.TO, username );
				message.setSubject( "Your assistant assignment has changed" );
				message.setText( "Your assignment for the semester " + controller.getModel().getSemester() +
						" has changed. Please answer it on the webform." );
				Transport.send( message );
			} catch( MessagingException e ) {
				System.out.println( "Could not notify " + username + ": " + e.getMessage() );
			}
		}
	}
	
	/**
	 * The accept and comment values that the webform stores live in these same rows, so deleting
	 * them also drops every answer already given for the semester.
	 */
	private void removePublishedAssignments( String semester ) throws DbConnectionException, SQLException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"DELETE FROM publishedassignments " +
							"WHERE semester = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		statement.executeUpdate();
		
		statement.close();
		connection.close();
	}
	
	/**
	 * Inserts one row per assignment, in the table's column order: a null first column, then
	 * semester, username, section id, type, order, description, accept and comment. An empty
	 * schedule inserts nothing.
	 */
	private void addPublishedAssignments( String semester, Schedule schedule ) throws DbConnectionException, SQLException {
		try (Connection connection = (new DataStoreConnection()).get()) {
		
			String command = 	"INSERT INTO publishedassignments " +
								"VALUES (?, ? , ?, ?, ?, ?, ?, ?, ?)";
		
			PreparedStatement statement = connection.prepareStatement( command );
			// JDBC keeps bound parameters across executions, so the first two are set once and
			// only parameters 3 to 9 are rebound for each row.
			statement.setNull( 1, java.sql.Types.INTEGER );
			statement.setString( 2, semester );
		
			HashMap<Position, Assistant> assignments = schedule.getAssignments();
		
			for( Map.Entry<Position, Assistant> pair : assignments.entrySet() ) {
				Position position = pair.getKey();
				Assistant assistant = pair.getValue();
			
				statement.setString(3, assistant.getUsername() );
				statement.setString(4, position.getSectionId() );
				statement.setInt(5, position.getType() );
				statement.setInt(6, position.getOrder() );
				statement.setString(7, position.getDescription() );
				// getNewResponses reads accept 0 with an empty comment as unseen, so each fresh
				// row starts unanswered.
				statement.setInt(8, 0);
				statement.setString(9, "");
				statement.executeUpdate();	
			}
		
			statement.close();
		}
	}
	
	/**
	 * Clearing first keeps a repeated finalization from leaving two rows per assignment.
	 */
	private void removeFinalizedAssignments( String semester ) throws DbConnectionException, SQLException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"DELETE FROM finalizedassignments " +
							"WHERE semester = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		statement.executeUpdate();
		
		statement.close();
		connection.close();
	}
	
	/**
	 * Same loop as addPublishedAssignments, but the finalized table has seven columns and no
	 * answer fields.
	 */
	private void addFinalizedAssignments( String semester, Schedule schedule ) throws DbConnectionException, SQLException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"INSERT INTO finalizedassignments " +
							"VALUES (?, ? , ?, ?, ?, ?, ?)";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setNull( 1, java.sql.Types.INTEGER );
		statement.setString( 2, semester );
		
		HashMap<Position, Assistant> assignments = schedule.getAssignments();
		
		for( Map.Entry<Position, Assistant> pair : assignments.entrySet() ) {
			Position position = pair.getKey();
			Assistant assistant = pair.getValue();
			
			statement.setString(3, assistant.getUsername() );
			statement.setString(4, position.getSectionId() );
			statement.setInt(5, position.getType() );
			statement.setInt(6, position.getOrder() );
			statement.setString(7, position.getDescription() );
			statement.executeUpdate();	
		}
		
		statement.close();
		connection.close();
	}
	
	/**
	 * Only the published rows are removed; nobody is mailed and finalized rows stay.
	 */
	public void unpublishSchedule( String semester ) throws DbConnectionException, SQLException {
		removePublishedAssignments( semester );
	}
	
	/**
	 * The old rows must be read before removePublishedAssignments deletes them, because they are
	 * what the schedule is compared with. Mails go out before the delete and insert, and the
	 * returned array holds the same usernames passed to the mailer.
	 */
	public String[] publishSchedule( String semester, Schedule schedule ) throws DbConnectionException, SQLException {
		ArrayList<Pair<String, String>> assignments = getAssignments( semester );
		
		String [] usersChanged;
		
		// Having no published rows, as on a semester's first publication, makes every assistant in
		// the schedule count as changed.
		if( assignments.isEmpty() ) {
			usersChanged = schedule.getAssistants();
		}
		else {
			usersChanged = schedule.compare( assignments );
		}
		
		notifyAssistants( usersChanged );
		removePublishedAssignments( semester );
		addPublishedAssignments( semester, schedule );
			
		return usersChanged;
	}
	
	/**
	 * Unlike publishing, this mails every scheduled assistant whether or not their assignment
	 * changed, removes the published rows along with any answers in them, and replaces the
	 * finalized rows.
	 */
	public String[] finalizeSchedule( String semester, Schedule schedule ) throws DbConnectionException, SQLException {		
		String [] usersChanged = schedule.getAssistants();
		notifyAssistants( usersChanged );
		removePublishedAssignments( semester );
		
		removeFinalizedAssignments( semester );
		addFinalizedAssignments( semester, schedule );
		
		return usersChanged;
	}
	
	/**
	 * Rebuilds each published row's position id the same way getAssignments does and resolves it
	 * through the model. A row is skipped if the model no longer knows its position or assistant,
	 * or if the given schedule does not assign that pair, so only answers to current assignments
	 * are returned.
	 */
	public ArrayList<Pair<Position, Response>> getNewResponses( String semester, Schedule schedule ) throws SQLException, DbConnectionException {
		try (Connection connection = (new DataStoreConnection()).get()) {
		
			String command = 	"SELECT id, ta, place, username, accept, comment " +
					"FROM publishedassignments " +
					"WHERE semester = ?";

			PreparedStatement statement = connection.prepareStatement( command );
			statement.setString( 1, semester );
		
			ResultSet results = statement.executeQuery();
		
			ArrayList<Pair<Position, Response>> responses = new ArrayList<Pair<Position, Response>>();
		
			while ( results.next() ) {
				Model model = controller.getModel();
			
				String positionId = Position.buildId( results.getString("id"), results.getInt("ta"), 1 + results.getInt("place") );
				String username = results.getString("username");
			
				Position position = model.getPositionById( positionId );
				Assistant assistant = model.getAssistantByUsername( username );
			
				if( position != null && assistant != null && schedule.isAssigned( position, assistant ) ) {
					// retrieve the webform's response
					int accept = results.getInt("accept");
					String comment = results.getString("comment");
				
					// turn webform response into a Response and respective Position
					Response response = new Response();
				
					// Example: accept 0 stays unseen, 1 becomes a rejection carrying the comment,
					// and any other value, such as 2, becomes an acceptance; the comment is kept
					// only for rejections.
					switch( accept ) {
					case 0:
						response.unseen();
						break;
					case 1:
						response.reject( comment );
						break;
					default:
						response.accept();		
					}
				
					Pair<Position, Response> pair = new Pair<Position, Response>(position, response);			
					responses.add( pair );
				}
			}
		
			results.close();
			statement.close();
		
			return responses;
		}
	}
	
	/**
	 * Returns one username per unavailability row, so a user with three blocked times appears
	 * three times; duplicates are not removed.
	 */
	public ArrayList<String> getUnavailableAssistants( String semester ) throws SQLException, DbConnectionException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = "SELECT username " +
						 "FROM assistantsunavailables " +
						 "WHERE semester = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		
		ResultSet results = statement.executeQuery();
		
		ArrayList<String> users = new ArrayList<String>();
		
		while( results.next() ) {
			String username = results.getString("username");
			users.add( username );
		}
		
		results.close();
		statement.close();
		connection.close();
		
		return users;		 
	}
	
	/**
	 * Builds one TimeBlock per row stored for this user in the semester, or an empty list if there
	 * are none.
	 */
	public ArrayList<TimeBlock> getUnavailableTimes( String semester, String user ) throws SQLException, DbConnectionException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"SELECT username, startDay, startTime, endDay, endTime, comment " +
							"FROM assistantsunavailables " +
							"WHERE semester = ? " +
							"AND username = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		statement.setString( 2, user );
		
		ResultSet results = statement.executeQuery();
		
		ArrayList<TimeBlock> times = new ArrayList<TimeBlock>();
		
		while( results.next() ) {						
			// Per JDBC, a SQL NULL time reads as null and a NULL day reads as 0.
			Time startTime = results.getTime("startTime");
			int startDay = results.getInt("startDay");
			Time endTime = results.getTime("endTime");
			int endDay = results.getInt("endDay");
			
			String comment = results.getString("comment");
			
			TimeBlock time = new TimeBlock( startTime, startDay, endTime, endDay, comment );
			times.add( time );
		}
		
		results.close();
		statement.close();
		connection.close();
		
		return times;
	}
	
	/**
	 * Sorting by username keeps each user's blocks next to each other in the returned list.
	 */
	public ArrayList<Pair<String, TimeBlock>> getAllUnavailableTimes( String semester ) throws SQLException, DbConnectionException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"SELECT username, startDay, startTime, endDay, endTime, comment " +
							"FROM assistantsunavailables " +
							"WHERE semester = ? " +
							"ORDER BY username ASC";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		
		ResultSet results = statement.executeQuery();
		
		ArrayList<Pair<String, TimeBlock>> times = new ArrayList<Pair<String, TimeBlock>>();
		
		while( results.next() ) {						
			Time startTime = results.getTime("startTime");
			int startDay = results.getInt("startDay");
			Time endTime = results.getTime("endTime");
			int endDay = results.getInt("endDay");
			
			String comment = results.getString("comment");
			String username = results.getString("username");
			
			TimeBlock time = new TimeBlock( startTime, startDay, endTime, endDay, comment );
			times.add( new Pair<String, TimeBlock>(username, time) );	
		}
		
		results.close();
		statement.close();
		connection.close();
		
		return times;
	}
	/**
	 * Deletes every unavailable time of every assistant for the semester.
	 */
	public void removeUnavailableTimes( String semester ) throws DbConnectionException, SQLException {
		Connection connection = (new DataStoreConnection()).get();
		
		String command = 	"DELETE FROM assistantsunavailables " +
						 	"WHERE semester = ?";
		
		PreparedStatement statement = connection.prepareStatement( command );
		statement.setString( 1, semester );
		statement.executeUpdate();
		
		statement.close();
		connection.close();
	}
}
