/*
 * Builds an AuditDialog before each test from a shared frame, a shared controller and a two-entry
 * list of username and TimeBlock pairs, then checks that makeLabelStyle returns the very text area
 * it was given. The frame, controller and list are static and made once per class, while the
 * dialog is rebuilt for each test. Before each construction, a handler that disposes the dialog is
 * passed to SwingFinder.whenShown.
 */
package wellario.unitTesting.gui;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.Pair;
import wellario.project.gui.AuditDialog;
import wellario.project.model.TimeBlock;

public class TestAuditDialog {
	private AuditDialog ad;
	private static JFrame jf;
	private static Controller c;
	private static ArrayList<Pair<String, TimeBlock>> al;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		jf = new JFrame();
		c = new Controller();
		// Each pair holds a username of the dummy data and a TimeBlock built from five int arguments.
		Pair<String, TimeBlock> p1 = new Pair<String, TimeBlock>("jquill", new TimeBlock(1, 0, 2, 0, 3));
		Pair<String, TimeBlock> p2 = new Pair<String, TimeBlock>("notbatman", new TimeBlock(2, 0, 9, 0, 11));

		// Every dialog built in setUp receives this same list instance with both pairs in
		// insertion order.
		al = new ArrayList<Pair<String, TimeBlock>>();
		al.add(p1);
		al.add(p2);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		jf = null;
		c = null;
		al = null;
	}

	@Before
	public void setUp() throws Exception {
		// Registered before the constructor runs, so the handler is already in place when the
		// dialog appears. The handler only disposes the dialog.
		SwingFinder.whenShown(AuditDialog.class, AuditDialog::dispose);
		ad = new AuditDialog(jf, c, al);
	}

	@After
	public void tearDown() throws Exception {
		ad = null;
	}

	@Test
	public void makeLabelStyleTest() {
		JTextArea jta = new JTextArea("test");
		// assertSame checks identity, so a styled copy of the area with the same text would fail.
		Assert.assertSame("The text area should be the same, just look different", jta, AuditDialog.makeLabelStyle(jta));
	}

}
