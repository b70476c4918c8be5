/*
 * Checks that ResourcePanel takes on the layout manager it is constructed with, and that its leaf
 * icon starts null and afterwards returns the string given to setLeafIcon. The controller, a
 * BorderLayout and the string "test" are made once per class, and each test gets its own panel.
 */
package wellario.unitTesting.gui.panels;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.panels.ResourcePanel;

public class TestResourcePanel {
	private static Controller c;
	private static LayoutManager lm;
	private static String s;
	private ResourcePanel rp;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		lm = new BorderLayout();
		s = new String("test");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		lm = null;
		s = null;
	}

	@Before
	public void setUp() throws Exception {
		rp = new ResourcePanel(c, lm, s);
	}

	@After
	public void tearDown() throws Exception {
		rp = null;
	}

	@Test
	public void superTest() {
		// BorderLayout does not override equals, so this is an identity check on the shared layout
		// object.
		Assert.assertEquals("Resource Panel layout is not BorderLayout", lm, rp.getLayout());
	}

	@Test
	public void getLeafIconTest() {
		// Right after construction no leaf icon has been set.
		Assert.assertNull("Resource Panel layout is not BorderLayout", rp.getLeafIcon());
	}

	@Test
	public void setLeafIconTest() {
		rp.setLeafIcon(s);
		// Each test gets a new panel from setUp, so this value does not reach getLeafIconTest.
		Assert.assertEquals("Resource Panel layout is not BorderLayout", s, rp.getLeafIcon());
	}

}
