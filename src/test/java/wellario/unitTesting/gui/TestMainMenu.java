package wellario.unitTesting.gui;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainMenu;

/**
 * Checks only that a new MainMenu has exactly three direct child components.
 */
public class TestMainMenu {
	private static Controller c;
	private MainMenu mm;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
	}

	@Before
	public void setUp() throws Exception {
		// A new menu for each test keeps one test's changes out of the next.
		mm = new MainMenu(c);
	}

	@After
	public void tearDown() throws Exception {
		mm = null;
	}

	@Test
	public void constructorTest() {
		Assert.assertEquals("There should be 3 components", 3, mm.getComponentCount());
	}

}
