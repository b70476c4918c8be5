package wellario.unitTesting.gui;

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

/**
 * One Controller serves every test; getControllerTest needs each MainWindow to keep that same
 * instance.
 */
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
		// A new window for each test stops tree and model replacements from carrying into other
		// tests.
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
		// An exact class match, so a DefaultTreeModel subclass would fail here.
		Assert.assertEquals("we are actually getting a tree model class", DefaultTreeModel.class, mw.getTreeModel().getClass());
	}

	@Test
	public void setTreeModelTest() {
		DefaultTreeModel dtm = new DefaultTreeModel(new DefaultMutableTreeNode("test"));
		mw.setTreeModel(dtm);
		// Identity check: the getter must return the model that was set, not a copy.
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

}
