/*
 * Checks only that both User constructors, the no-argument one and the one taking a username and a
 * password, return objects.
 */
package wellario.unitTesting.project;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.User;

public class TestUser {
	User user01;
	User user02;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		user01 = new User();
		user02 = new User("aUsername", "aPassword");
	}

	@After
	public void tearDown() throws Exception {
		// Both fields are cleared after each test, and setUp builds new users before the next one.
		user01 = null;
		user02 = null;
	}
	@Test
	public void testUserCreation() {
		Assert.assertNotNull("User01 constructor failed", user01);
		Assert.assertNotNull("User02 constructor failed", user02);
	}
}
