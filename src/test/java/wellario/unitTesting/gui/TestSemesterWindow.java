/*
 * Checks that a SemesterWindow reports five components. It is built from a View, a frame titled
 * "test" and a controller, all made once per class. A new window is built before each test and
 * dropped after it.
 */
package wellario.unitTesting.gui;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.SemesterWindow;
import wellario.project.gui.View;

public class TestSemesterWindow {
	private SemesterWindow sw;
	private static View v;
	private static JFrame jf;
	private static Controller c;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		// The View and the window receive the same controller instance, so both work against one
		// model.
		v = new View(c);
		jf = new JFrame("test");
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		v = null;
		jf = null;
	}

	@Before
	public void setUp() throws Exception {
		sw = new SemesterWindow(v, jf, c);
	}

	@After
	public void tearDown() throws Exception {
		sw = null;
	}

	@Test
	public void semesterWindowtest() {
		Assert.assertEquals("There should be 5 private components in the SemesterWindow", 5, sw.getComponentCount());
	}

}
