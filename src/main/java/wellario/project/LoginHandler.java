/*
 * Checks a user's credentials by encrypting the password through DataStoreConnection and matching
 * it with the username in one parameterised query on the users table.
 */
package wellario.project;

import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import wellario.project.exceptions.DbConnectionException;

public class LoginHandler {
	
	public boolean checkUser(User user) throws DbConnectionException {
		
		try (Connection conn = new DataStoreConnection().get()) {
			String command			= "SELECT * FROM users WHERE username = ? AND password = ?";
			PreparedStatement stmt	= conn.prepareStatement(command);
			String password			= DataStoreConnection.encrypt(user.getPassword());
			
			stmt.setString(1, user.getUsername());
			stmt.setString(2, password);
			
			ResultSet result = stmt.executeQuery();
			
			// Any matching row means success; the row's contents are not read.
			boolean present = result.next();
			
			result.close();
			
			return present;
			
		} catch (DbConnectionException e) {
			// Connection failures reach the caller, while query or hashing errors just count as a
			// failed login.
			throw e;
		} catch (SQLException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			return false;
		}
		
	}
	
}
