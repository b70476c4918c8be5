package wellario.project;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import wellario.project.exceptions.DbConnectionException;
import wellario.project.model.Model;

/**
 * This class loads models from a database, and saves models to that database
 *
 *
 */
public class SemesterHandler {
	
	/**
	 * Save the model of a semester, which is named, to the data store.
	 * @param name
	 * @param model
	 * @throws DbConnectionException
	 * @throws SQLException
	 * @throws IOException
	 */
	public void saveSemester(String name, Model model) throws DbConnectionException, SQLException, IOException{
		// Only an existing row is updated. If no row has this semester name, nothing is written
		// and no error is raised; addSemester creates new rows.
		try (Connection connection = new DataStoreConnection().get()) {
			String command = "UPDATE sessions SET session = ? WHERE semester = ?";
			PreparedStatement statement = connection.prepareStatement(command);
		
			// The model is serialized with DataStoreConnection.writeBytes and streamed into the blob
			// column.
			InputStream toStore = blobify(model);
			statement.setBlob(1, toStore);
			statement.setString(2, name);
			statement.executeUpdate();
		
			statement.close();
		}
	}
	/**
	 * Set a semester to be active on the database. All of the other semesters are set to not be active;
	 * if you pass in false, all of the semesters are set to not be active
	 * @param name
	 * @param active
	 * @throws DbConnectionException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public void setActiveSemester(String name, boolean active) throws DbConnectionException, SQLException, IOException{
		// The flag is stored as an int, 1 for active and 0 for not active.
		int toActive;
		if(active) toActive = 1;
		else toActive = 0;
		
		Connection connection = new DataStoreConnection().get();
		// A single statement touches every row: the named semester gets the flag and all others
		// get 0, so at most one semester is ever active. IF(cond, a, b) is MySQL syntax.
		String command = "UPDATE sessions SET active = IF(semester = ?, ?, 0) ";
		PreparedStatement statement = connection.prepareStatement(command);
		statement.setString(1, name);
		statement.setInt(2, toActive);
		statement.executeUpdate();
		statement.close();
		connection.close();
	}
	/**
	 * Load a semester from the data store. If a stored model is found, it is returned
	 * with its active flag set; otherwise null is returned.
	 * @param semester
	 * @return
	 * @throws DbConnectionException 
	 * @throws SQLException 
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 */
	public Model loadSemester(String semester) throws DbConnectionException, SQLException, IOException, ClassNotFoundException{
		try (Connection connection = new DataStoreConnection().get()) {
			String command = "SELECT session, active FROM sessions WHERE semester = ?";
			PreparedStatement statement = connection.prepareStatement(command);
			statement.setString(1, semester);
		
			ResultSet results = statement.executeQuery();
			Model model = null;
			// Only the first matching row is read.
			if(results.next()){
				Blob sessionBlob = results.getBlob("session");
				// A null session blob gives null, the same as a missing row, and its active flag is
				// then not applied.
				if(sessionBlob != null){
					model = (Model) deblobify(sessionBlob);
				}
				int active = results.getInt("active");
				if(model != null){
					if(active == 0)
						model.setActive(false);
					else model.setActive(true);
				}
			}
		
			results.close();
			statement.close();
			return model;
		}
	}
	/**
	 * Goes over all of the semesters in the database and returns their names
	 * @return
	 * @throws SQLException
	 * @throws DbConnectionException 
	 */
	public ArrayList<String> getSemesters() throws SQLException, DbConnectionException{
		Connection connection = new DataStoreConnection().get();
		String command = "SELECT semester FROM sessions";

		PreparedStatement statement = connection.prepareStatement(command);
		ResultSet results = statement.executeQuery();
		ArrayList<String> semesters = new ArrayList<String>();
		
		while(results.next()){
			semesters.add(results.getString("semester"));
		}
		results.close();
		statement.close();
		connection.close();
		return semesters;
	}
	/**
	 * Delete a semester from the data store
	 * @param name
	 * @throws DbConnectionException 
	 * @throws SQLException 
	 */
	public void deleteSemester(String name) throws DbConnectionException, SQLException{
		Connection connection = new DataStoreConnection().get();
		// Deleting a name that does not exist changes nothing and raises no error.
		String command = "DELETE FROM sessions WHERE semester = ?";
		PreparedStatement statement = connection.prepareStatement(command);
		statement.setString(1, name);
		statement.executeUpdate();
		statement.close();
		connection.close();
	}
	
	
	/**
	 * Add a semester to the data store. The difference between add and save is that add inserts a new row
	 * with the given name and model. It saves as not active
	 * @param name
	 * @param model
	 * @throws DbConnectionException 
	 * @throws SQLException 
	 * @throws IOException 
	 */
	public void addSemester(String name, Model model) throws DbConnectionException, SQLException, IOException{
		Connection connection = new DataStoreConnection().get();
		// New rows always start with active set to 0; setActiveSemester turns one on.
		String command = "INSERT INTO sessions (semester, session, active)Values (?, ?, 0)";
		PreparedStatement statement = connection.prepareStatement(command);
		
		statement.setString(1, name);
		InputStream toStore = blobify(model);
		statement.setBlob(2, toStore);
		
		statement.executeUpdate();
		statement.close();
		connection.close();
	}
	
	private Object deblobify(Blob sessionBlob) throws SQLException, IOException, ClassNotFoundException{
		// JDBC blob positions start at 1. The whole blob is read into one array, so its length
		// must fit in an int.
		byte[] sessionBytes = sessionBlob.getBytes(1, (int) sessionBlob.length());
		return DataStoreConnection.readBytes(sessionBytes);
	}
	
	private InputStream blobify(Object anObject) throws IOException{
		byte[] sessionBytes = DataStoreConnection.writeBytes(anObject);
		InputStream sessionStream = new ByteArrayInputStream(sessionBytes); 
		return sessionStream;
	}
	public void copySemester(String name, String oldSemester) throws DbConnectionException, SQLException {
		Connection connection = new DataStoreConnection().get();
		// The blob is copied inside the database without being deserialized, and the copy is not
		// active. The SELECT supplies columns by position, so it relies on the table's column
		// order being semester, session, active. If oldSemester does not exist, no row is added.
		String command = "INSERT INTO sessions (SELECT ?, session, 0 FROM sessions WHERE semester = ?)";
		PreparedStatement statement = connection.prepareStatement(command);
		statement.setString(1, name);
		statement.setString(2, oldSemester);
		statement.executeUpdate();
		statement.close();
		connection.close();
	}
}
