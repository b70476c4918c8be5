/*
 * Checks LoginHandler.checkUser against the users table. Before each test a row for "testlogin" is
 * inserted with the SHA2 hash of "right password", and afterwards it is deleted again. Only that
 * name with that password is accepted.
 */
package wellario.unitTesting.project;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import wellario.project.DataStoreConnection;
import wellario.project.LoginHandler;
import wellario.project.User;

public class TestLoginHandler {
	/**
	 * Binds "testlogin" to the first placeholder, so each command passed in needs exactly one.
	 */
	private void run(String command) throws Exception {
		Connection connection = new DataStoreConnection().get();
		PreparedStatement statement = connection.prepareStatement(command);
		statement.setString(1, "testlogin");
		statement.executeUpdate();
		connection.close();
	}

	@Before
	public void setUp() throws Exception {
		run("INSERT INTO users VALUES (?, SHA2('right password', 256))");
	}

	@After
	public void tearDown() throws Exception {
		run("DELETE FROM users WHERE username = ?");
	}

	@Test
	public void checkUserTest() throws Exception {
		LoginHandler handler = new LoginHandler();
		Assert.assertTrue(handler.checkUser(new User("testlogin", "right password")));
		Assert.assertFalse(handler.checkUser(new User("testlogin", "wrong password")));
		Assert.assertFalse(handler.checkUser(new User("nobody", "right password")));
	}
}
