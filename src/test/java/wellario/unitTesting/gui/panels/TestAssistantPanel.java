/*
 * Tests AssistantPanel built on a shared controller, assistant, tree, tree node and main window.
 * It covers the panel's assistant and toolbar accessors. It also checks that entering a 12 pm to 1
 * pm Monday slot through the panel's controls marks the assistant unavailable at minute 720 of day
 * 1. The shared objects are made once per class, so changes made through a panel to the assistant
 * carry over to later tests. A new panel is built before each test.
 */
package wellario.unitTesting.gui.panels;

import wellario.unitTesting.gui.SwingFinder;
import wellario.project.model.TimeBlock;
import javax.swing.JComboBox;
import java.util.List;
import javax.swing.JToolBar;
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
import wellario.project.gui.panels.AssistantPanel;
import wellario.project.model.Assistant;

public class TestAssistantPanel {
	private AssistantPanel ap;
	private static Controller c;
	private static Assistant a;
	private static JTree st;
	private static DefaultMutableTreeNode n;
	private static MainWindow mw;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		a = new Assistant();
		st = new JTree();
		n = new DefaultMutableTreeNode();
		mw = new MainWindow(c);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		a = null;
		st = null;
		n = null;
		mw = null;
	}

	@Before
	public void setUp() throws Exception {
		ap = new AssistantPanel(c, a, st, n, mw);
	}

	@After
	public void tearDown() throws Exception {
		ap = null;
	}

	@Test
	public void getAssistantTest() {
		// The panel must return the assistant passed to its constructor in setUp.
		Assert.assertEquals("Assistant a should be in the assistant panel", a, ap.getAssistant());
	}

	@Test
	public void setAssistantTest() {
		Assistant newA = new Assistant();

		Assert.assertSame("There should be 2 components", a, ap.getAssistant());

		Assert.assertNotSame("There should be 2 components", newA, ap.getAssistant());

		ap.setAssistant(newA);

		Assert.assertNotSame("There should be 2 components", a, ap.getAssistant());
		Assert.assertSame("There should be 2 components", newA, ap.getAssistant());
	}

	@Test
	public void getToolBarTest() {
		// A newly built panel's toolbar holds two components.
		Assert.assertEquals("There should be 2 components", 2, ap.getToolBar().getComponentCount());
	}

	@Test
	public void setToolBarTest() {
		JToolBar jtb = new JToolBar();
		// After the replacement, getToolBar must return the bar just set, which holds no
		// components.
		ap.setToolBar(jtb);
		
		Assert.assertNotSame("There should be 2 components", 2, ap.getToolBar().getComponentCount());
		Assert.assertEquals("There should be 0 components", 0, ap.getToolBar().getComponentCount());
	}

	@Test
	public void noonIsStoredAs720() {
		// skills, then start hour, minute, meridian, then end hour, minute, meridian
		List<JComboBox> boxes = SwingFinder.all(ap, JComboBox.class);
		// The hour is selected as the Integer 12. A non-editable JComboBox only takes an item
		// equal to one in its list, so the hour boxes must hold Integer items.
		boxes.get(1).setSelectedItem(12);
		boxes.get(3).setSelectedItem("pm");
		boxes.get(4).setSelectedItem(1);
		boxes.get(6).setSelectedItem("pm");
		// The assertions below use day 1 for this Monday selection.
		SwingFinder.button(ap, "Mon").setSelected(true);
		SwingFinder.button(ap, "Add Time").doClick();

		// Noon is 12 × 60 = 720 minutes and 1 pm is 780, so a zero-length block at 720 lies within
		// the entered slot.
		Assert.assertTrue(a.unavailableFor(new TimeBlock(1, 720, 720)));
		// Minute 0 and minute 1440 are where the start would land if 12 pm were read as midnight
		// or as 12 + 12 = 24 hours, and neither may be marked.
		Assert.assertFalse(a.unavailableFor(new TimeBlock(1, 0, 0)));
		Assert.assertFalse(a.unavailableFor(new TimeBlock(1, 1440, 1440)));
	}
}
