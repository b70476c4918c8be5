/*
 * Tests InstructorPanel built around a shared Controller, Instructor i, tree, node and window,
 * with a new panel for each test. The getter tests check that the panel returns i and then keeps a
 * replacement. The last two tests work the forbidden-assistant controls as a user would. They
 * choose an assistant from the model in the first combo box and click Add, then undo it either by
 * selecting that assistant in the list and removing it, or by clicking Cancel Changes. Both tests
 * check the shared i afterwards, and each ends with that assistant no longer forbidden.
 */
package wellario.unitTesting.gui.panels;

import wellario.unitTesting.gui.SwingFinder;
import wellario.project.model.Assistant;
import javax.swing.JList;
import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainWindow;
import wellario.project.gui.panels.InstructorPanel;
import wellario.project.model.Instructor;

/**
 * Checks that InstructorPanel returns the Instructor it was built with and keeps a replacement set
 * later.
 */
public class TestInstructorPanel {
	private InstructorPanel ip;
	private static Controller c;
	private static Instructor i;
	private static JTree jt;
	private static DefaultMutableTreeNode dmtn;
	private static MainWindow mw;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		i = new Instructor();
		jt = new JTree();
		dmtn = new DefaultMutableTreeNode();
		mw = new MainWindow(c);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		i = null;
		jt = null;
		dmtn = null;
		mw = null;
	}

	@Before
	public void setUp() throws Exception {
		// Each test gets a new panel around the shared Instructor i, so setInstructor in one test
		// does not affect the others.
		ip = new InstructorPanel(c, i, jt, dmtn, mw);
	}

	@After
	public void tearDown() throws Exception {
		ip = null;
	}

	@Test
	public void getInstructorTest() {
		// assertEquals only needs equals to hold; setInstructorTest checks for the same instance.
		Assert.assertEquals("The Instructor panel is instructor i", i, ip.getInstructor());
	}

	@Test
	public void setInstructorTest() {
		Instructor newI = new Instructor();
		// Identity checks: the panel must keep the very instance passed in, not a copy.
		Assert.assertSame("The Instructor panel is instructor i", i, ip.getInstructor());
		Assert.assertNotSame("The Instructor panel is instructor newI", newI, ip.getInstructor());

		ip.setInstructor(newI);

		Assert.assertNotSame("The Instructor panel is instructor i", i, ip.getInstructor());
		Assert.assertSame("The Instructor panel is instructor newI", newI, ip.getInstructor());
	}

	@Test
	public void forbiddenAssistantThroughTab() {
		// getAssistant(4) takes the assistant from the shared controller's model, and
		// cancelRevertsForbidden uses getAssistant(5) instead.
		Assistant assistant = c.getModel().getAssistant(4);
		SwingFinder.all(ip, JComboBox.class).get(0).setSelectedItem(assistant);
		SwingFinder.button(ip, "Add").doClick();
		Assert.assertTrue(i.isForbiddenAssistant(assistant));

		// Remove acts on the list's selection, so the assistant must be selected first; false
		// means the list does not scroll to it.
		SwingFinder.all(ip, JList.class).get(0).setSelectedValue(assistant, false);
		SwingFinder.button(ip, "Remove this Assistant").doClick();
		Assert.assertFalse(i.isForbiddenAssistant(assistant));
		// Removing an assistant from the forbidden list must leave that assistant in the model.
		Assert.assertTrue(c.getModel().getAssistants().contains(assistant));
	}

	@Test
	public void cancelRevertsForbidden() {
		Assistant assistant = c.getModel().getAssistant(5);
		SwingFinder.all(ip, JComboBox.class).get(0).setSelectedItem(assistant);
		SwingFinder.button(ip, "Add").doClick();
		// Cancel Changes must undo the Add that was never saved, so i ends up without the
		// forbidden assistant.
		SwingFinder.button(ip, "Cancel Changes").doClick();
		Assert.assertFalse(i.isForbiddenAssistant(assistant));
	}
}
