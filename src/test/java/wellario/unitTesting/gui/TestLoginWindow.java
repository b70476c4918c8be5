/*
 * Checks that a LoginWindow built on a shared frame and controller reports three components, a
 * Login button, and user and password fields that start empty and keep text set on them. setUp
 * gives each test a fresh window, so text entered in one test never carries into another. The
 * controller, frame and sample string are created once per class and cleared afterwards.
 */
package wellario.unitTesting.gui;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.LoginWindow;

public class TestLoginWindow {
	private static Controller c;
	private static JFrame jf;
	private static String s;
	private LoginWindow lw;


	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		jf = new JFrame();
		s = new String("test");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		jf = null;
		s = null;
	}

	@Before
	public void setUp() throws Exception {
		lw = new LoginWindow(jf, c);
	}

	@After
	public void tearDown() throws Exception {
		lw = null;
	}

	@Test
	public void componentCountTest() {
		Assert.assertEquals("Login Window should have 3 components", 3, lw.getComponentCount());
	}


	@Test
	public void getLoginButtonTest() {
		// Compares the exact runtime class, so a subclass of JButton would not pass.
		Assert.assertEquals("Login button should be JButton", JButton.class, lw.getLoginButton().getClass());
		Assert.assertEquals("Login button text should be Login", "Login", lw.getLoginButton().getText());
		Assert.assertNotSame("Login button text should be Login", "", lw.getLoginButton().getText());
	}

	@Test
	public void getUserTest() {
		Assert.assertEquals("User text field should be JTextField", JTextField.class, lw.getUser().getClass());
		Assert.assertEquals("User text field text should be ''", "", lw.getUser().getText());
		Assert.assertNotSame("User text field text should be ''", "test", lw.getUser().getText());

		// The next assertion only holds if a later getUser call sees the text set through this
		// one.
		lw.getUser().setText(s);
		Assert.assertEquals("User text field text should be 'test'", s, lw.getUser().getText());
		Assert.assertNotSame("User text field text should not be the same as s", "test", lw.getUser().getText());
	}

	@Test
	public void getPassTest() {
		Assert.assertEquals("Password field should be JPasswordField", JPasswordField.class, lw.getPass().getClass());
		// getPassword returns a char array, so it is wrapped in a new String before being compared
		// with the expected text.
		Assert.assertEquals("Password field text should be ''", "", new String(lw.getPass().getPassword()));
		Assert.assertNotSame("Password field text should be ''", "test", new String(lw.getPass().getPassword()));

		// Text goes in through setText but is read back through getPassword, so the round trip
		// covers both sides of the field.
		lw.getPass().setText(s);
		Assert.assertEquals("User text field text should be 'test'", s, new String(lw.getPass().getPassword()));
		Assert.assertNotSame("User text field text should not be the same as s", "test", new String(lw.getPass().getPassword()));

	}

}
