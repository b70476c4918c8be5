/*
 * Exercises MainWindow on one shared controller: its component count, its tree and tree model
 * accessors, and how its tree and buttons react to user actions. A fresh window is built before
 * each test, while the controller and its model persist across tests. The event tests drive the
 * GUI directly. One sends a double press to a tree row. The others click a button after a handler
 * that closes any JDialog has been passed to SwingFinder.whenShown.
 */
package wellario.unitTesting.gui;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainWindow;
import wellario.unitTesting.gui.SwingFinder;

public class TestMainWindow {
	static Controller c;
	MainWindow mw;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		mw = new MainWindow(c);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void constructorTest() {
		Assert.assertEquals("Main Window does not have 2 components", 2, mw.getComponentCount());
	}

	@Test
	public void getTreeModelTest() {
		// Compares the exact class, so a subclass of DefaultTreeModel would fail.
		Assert.assertEquals("we are actually getting a tree model class", DefaultTreeModel.class, mw.getTreeModel().getClass());
	}

	@Test
	public void setTreeModelTest() {
		DefaultTreeModel dtm = new DefaultTreeModel(new DefaultMutableTreeNode("test"));
		mw.setTreeModel(dtm);
		Assert.assertSame("the default tree model was set correctly", dtm, mw.getTreeModel());
	}
	
	@Test
	public void setGetTreeTest() {
		JTree jt = new JTree();
		mw.setTree(jt);
		Assert.assertSame("the default tree was set and gotten correctly", jt, mw.getTree());
	}
	
	@Test
	public void getControllerTest() {
		Assert.assertSame("the controller was gotten correctly", c, mw.getController());
	}

	@Test
	public void emptyCategoryOpensNoTab() {
		// A new controller has no schedules, so row 4, the Schedules category, has no children.
		MainWindow window = new MainWindow(new Controller());
		// getRowBounds gives the row's rectangle in tree coordinates, and the press lands one
		// pixel inside its top-left corner.
		Rectangle row = window.getTree().getRowBounds(4);
		// A MOUSE_PRESSED event with click count 2 and button 1 stands for a double click.
		// dispatchEvent delivers it to the tree at once instead of queuing it.
		window.getTree().dispatchEvent(new MouseEvent(window.getTree(), MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 1, row.y + 1, 2, false, MouseEvent.BUTTON1));
		// openTabs is read as a field from another package, so it must stay public for this test
		// to compile.
		Assert.assertTrue(window.openTabs.isEmpty());
	}

	@Test
	public void closingTheRunQuestionRunsNothing() {
		// Counted before the click, so the assertion can tell whether the dismissed prompt still
		// led to a new schedule.
		int schedules = c.getModel().getSchedules().size();
		// Each JDialog that appears gets a WINDOW_CLOSING event, the same as the window's close
		// control, rather than a press on any of its buttons.
		SwingFinder.whenShown(JDialog.class, dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		// The button is located by the string "Run", so this test depends on that exact text.
		SwingFinder.button(mw, "Run").doClick();
		Assert.assertEquals(schedules, c.getModel().getSchedules().size());
	}

	@Test
	public void cancelledNamePromptAddsNothing() {
		// The count is taken before the click, so a closed name prompt must leave it unchanged.
		int assistants = c.getModel().getAssistants().size();
		SwingFinder.whenShown(JDialog.class, dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		SwingFinder.button(mw, "Add Assistant").doClick();
		Assert.assertEquals(assistants, c.getModel().getAssistants().size());
	}
}
