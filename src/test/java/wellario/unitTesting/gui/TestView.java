/*
 * Checks View's static frame accessors. After a View is built, getFrame must return a JFrame
 * carrying the application title, and setFrame must replace it with the given frame. Because both
 * methods are static, the frame is shared by every View rather than held per instance, and a frame
 * set in one test is visible to the next.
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
import wellario.project.gui.View;

public class TestView {
	private static Controller c;
	private static JFrame jf;
	private View v;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		jf = new JFrame();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		jf = null;
	}

	@Before
	public void setUp() throws Exception {
		v = new View(c);
	}

	@After
	public void tearDown() throws Exception {
		v = null;
	}

	@Test
	public void getFrameTest() {
		// Compares the exact class, so a JFrame subclass would not pass.
		Assert.assertEquals("The view's frame is not a JFrame", JFrame.class, View.getFrame().getClass());
		Assert.assertEquals("be sure the frame was set correctly", "Teaching and Lab Assistant Scheduling System", View.getFrame().getTitle());
	}

	@Test
	public void setFrameTest() {
		View.setFrame(jf);
		Assert.assertEquals("The view's frame is not a JFrame", jf, View.getFrame());
		// The shared frame was made with JFrame's no-argument constructor, whose title is the
		// empty string.
		Assert.assertEquals("be sure the frame was set correctly", "", View.getFrame().getTitle());
	}

}
