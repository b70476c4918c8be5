/*
 * Tests SectionPanel: its section accessors, and that Cancel Changes undoes location, time and
 * restriction changes made through the model handler. It also checks that a number typed into the
 * enrollment field of a shown panel is stored in the section. The controller, section, tree, node
 * and main window are made once per class, and a new panel is built before each test. The
 * typed-field test puts the panel in a real visible frame and moves focus between fields, so it
 * needs a display and waits on the event thread at each step.
 */
package wellario.unitTesting.gui.panels;

import wellario.unitTesting.gui.SwingFinder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainWindow;
import wellario.project.gui.panels.Restriction;
import wellario.project.gui.panels.SectionPanel;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class TestSectionPanel {
	static Controller c;
	static Section s;
	static JTree st;
	static DefaultMutableTreeNode n;
	static MainWindow mw;
	SectionPanel sp;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		s = new Section();
		st = new JTree();
		n = new DefaultMutableTreeNode();
		mw = new MainWindow(c);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		sp = new SectionPanel(c, s, st, n, mw);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void getSectionTest() {
		Assert.assertEquals("Section s is in section panel", s, sp.getSection());
	}
	
	@Test
	public void setSectionTest() {
		Section newS = new Section();

		Assert.assertSame("Section s is in section panel", s, sp.getSection());
		Assert.assertNotSame("Section newS is not in section panel", newS, sp.getSection());

		sp.setSection(newS);

		Assert.assertNotSame("Section s is in section panel", s, sp.getSection());
		Assert.assertSame("Section newS is not in section panel", newS, sp.getSection());
	}

	@Test
	public void cancelRevertsSection() {
		// Uses a section from the controller's model, not the empty shared one, because the test
		// needs its instructor, first TA position and current time.
		Section section = c.getModel().getSections().get(0);
		Object instructor = section.getInstructor();
		Position position = section.getTAs().get(0);
		int start = section.getCurrentTime().getStartTime();
		// The panel is built before the changes below, so it starts from the values that Cancel is
		// expected to bring back.
		SectionPanel panel = new SectionPanel(c, section, st, n, mw);
		c.getModelHandler().setSectionLocation(section, "Elsewhere");
		// Moves the section 60 minutes later and makes it 60 minutes long. A start of 600, for
		// example, becomes 660 to 720.
		c.getModelHandler().setSectionTime(section, start + 60, start + 120);
		// Forbids every assistant in the model on the first TA position. The final assertion
		// expects Cancel to clear all of them.
		ArrayList<Object> forbidden = new ArrayList<Object>(c.getModel().getAssistants());
		c.getModelHandler().setPositionRestriction(position, Restriction.MULTIPLE, forbidden);

		SwingFinder.button(panel, "Cancel Changes").doClick();
		// The expected location is the one this model section holds before the change.
		Assert.assertEquals("Smith Hall", section.getLocation());
		Assert.assertSame(instructor, section.getInstructor());
		Assert.assertEquals(start, section.getCurrentTime().getStartTime());
		Assert.assertTrue(section.getForbiddenAssistants(position).isEmpty());
	}

	@Test
	public void typedFieldsLoseTheMaskPadding() throws Exception {
		// The fields in order: ID, Location, Maximum Enrollment. A shown field is edited on the
		// event thread only.
		List<JFormattedTextField> fields = SwingFinder.all(sp, JFormattedTextField.class);
		JFrame frame = new JFrame();
		// The panel must sit in a visible frame for focus requests to succeed, and invokeAndWait
		// blocks until the event thread has shown it.
		SwingUtilities.invokeAndWait(() -> { frame.add(sp); frame.pack(); frame.setVisible(true); });
		focus(fields.get(2));
		// selectAll followed by replaceSelection overwrites the whole field content with "45",
		// rather than inserting at the caret.
		SwingUtilities.invokeAndWait(() -> { fields.get(2).selectAll(); fields.get(2).replaceSelection("45"); });
		// Leaving the field, as for Save and Close, must keep the number.
		focus(fields.get(0));
		SwingUtilities.invokeAndWait(frame::dispose);
		// Reads from the shared section s, the one the per-test panel sp was built on.
		Assert.assertEquals(45, s.getEnrolledMax());
	}

	/**
	 * Requests focus on the event thread, then polls up to 40 times at 50 ms, about two seconds,
	 * until the component owns focus. Focus changes arrive asynchronously, so the assertion cannot
	 * follow the request directly, and a timeout fails the test.
	 */
	private static void focus(Component component) throws Exception {
		SwingUtilities.invokeAndWait(component::requestFocus);
		for (int wait = 0; wait < 40 && !component.isFocusOwner(); wait++)
			Thread.sleep(50);
		Assert.assertTrue(component.isFocusOwner());
	}
}
