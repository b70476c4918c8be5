/*
 * Builds RestrictionDialog instances that are closed as soon as they appear. It checks the layout
 * of a dialog made with Restriction.NONE, and that pressing Cancel leaves a section's forbidden
 * assistant in place. Before each construction in setUp, a handler that disposes the dialog is
 * passed to SwingFinder.whenShown. The cancel test registers its own handler, which clicks Cancel.
 */
package wellario.unitTesting.gui.panels;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.panels.Restriction;
import wellario.project.gui.panels.RestrictionDialog;
import wellario.project.model.Assistant;
import wellario.project.model.Position;
import wellario.project.model.Section;
import wellario.unitTesting.gui.SwingFinder;

public class TestRestrictionDialog {
	private static Controller c;
	private static LayoutManager lm;
	private static String s;
	private static JFrame jf;
	private static Position p;
	private static Restriction r;
	private RestrictionDialog rd;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		lm = new BorderLayout();
		s = new String("test");
		jf = new JFrame();
		p = new Position(new Section(), true, 1);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		lm = null;
		s = null;
	}

	@Before
	public void setUp() throws Exception {
		// Registered before the constructor runs, so the handler is in place when the dialog
		// appears.
		SwingFinder.whenShown(RestrictionDialog.class, RestrictionDialog::dispose);
		rd = new RestrictionDialog(jf, c, p, Restriction.NONE, s);
	}

	@After
	public void tearDown() throws Exception {
		rd = null;
	}
	
	@Test
	public void superTest() {
		// Only the layout's class is compared, because the dialog is not given the shared lm.
		Assert.assertEquals("Resource Panel layout is BorderLayout", BorderLayout.class, rd.getLayout().getClass());
	}

	@Test
	public void cancelKeepsForbiddenAssistants() {
		Section section = new Section();
		Position position = section.addTAPosition();
		Assistant assistant = new Assistant();
		// The assistant is forbidden before the dialog opens, so the assertion checks that Cancel
		// leaves it forbidden.
		section.addForbiddenAssistant(position, assistant);
		SwingFinder.whenShown(RestrictionDialog.class, dialog -> SwingFinder.button(dialog, "Cancel").doClick());
		// The dialog starts from the position's current restriction and restriction value. The
		// handler registered above clicks Cancel when it appears.
		new RestrictionDialog(jf, c, position, position.getRestriction(), position.getRestrictionValue());
		Assert.assertTrue(section.isForbiddenAssistant(position, assistant));
	}

}
