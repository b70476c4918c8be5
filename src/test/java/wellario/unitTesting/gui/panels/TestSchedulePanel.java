/*
 * Tests SchedulePanel on a schedule picked through the controller's model handler. The table
 * inside the panel must hold one label per section plus one row per position, and must clear and
 * rebuild to the same count. The panel's schedule accessors and its Cancel Changes button are also
 * checked. The controller, main window and schedule are made once per class and shared, and a new
 * panel is built before each test. The table is reached through the panel's BorderLayout centre, a
 * JScrollPane whose viewport view is the ScheduleTable.
 */
package wellario.unitTesting.gui.panels;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainWindow;
import wellario.project.gui.panels.SchedulePanel;
import wellario.project.model.Position;
import wellario.project.model.Response;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.unitTesting.gui.SwingFinder;

public class TestSchedulePanel {
	private SchedulePanel sp;
	private static MainWindow mw;
	private static Controller c;
	private static Schedule s;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		mw = new MainWindow(c);
		// a schedule of the dummy data, so that every position has an assignment and a response
		s = c.getModelHandler().pickNewSchedule();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		s = null;
		mw = null;
	}

	@Before
	public void setUp() throws Exception {
		sp = new SchedulePanel(mw, c, s);
	}

	@After
	public void tearDown() throws Exception {
		sp = null;
	}

	private SchedulePanel.ScheduleTable table() {
		// Relies on the panel using BorderLayout with a JScrollPane in CENTER. With any other
		// arrangement these casts throw ClassCastException.
		JScrollPane scroller = (JScrollPane) ((BorderLayout) sp.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		return (SchedulePanel.ScheduleTable) scroller.getViewport().getView();
	}

	/** a label per section and a row per position */
	private int rows() {
		// getPositions returns an array, hence length. For example, 2 sections with 5 positions in
		// all give 7 components.
		return c.getModel().getSections().size() + c.getModel().getPositions().length;
	}

	@Test
	public void constructScheduleTableTest() {
		Assert.assertEquals(rows(), table().getComponentCount());
	}

	@Test
	public void clearTableTest() {
		table().clearTable();
		// Clearing must remove every row and every section label.
		Assert.assertEquals(0, table().getComponentCount());
	}

	@Test
	public void buildTableTest() {
		table().clearTable();
		// After a clear, buildTable must restore exactly the constructed count, with no rows
		// missing or repeated.
		table().buildTable();
		Assert.assertEquals(rows(), table().getComponentCount());
	}

	@Test
	public void getScheduleTest() {
		Assert.assertSame(s, sp.getSchedule());
	}

	@Test
	public void setScheduleTest() {
		Schedule other = new Schedule();
		sp.setSchedule(other);
		Assert.assertSame(other, sp.getSchedule());
	}

	@Test
	public void cancelPutsBackTheResponse() {
		Section section = c.getModel().getSortedSections().get(0);
		Position position = section.getSortedPositions().get(0);
		// The response set here is the one the assertion expects back after Cancel, and it is set
		// before the panel that will be cancelled is built.
		c.getModelHandler().setResponse(s, position, new Response(true, null));
		SchedulePanel panel = new SchedulePanel(mw, c, s);
		JComboBox box = SwingFinder.all(panel, JComboBox.class).get(0);
		// Moves the selection to index 1 if it was 0 and to 0 otherwise. With at least two items
		// the selection therefore always changes, even from -1.
		box.setSelectedIndex(box.getSelectedIndex() == 0 ? 1 : 0);

		SwingFinder.button(panel, "Cancel Changes").doClick();
		// Cancel must restore the response in the schedule itself, not only in the combo box.
		Assert.assertTrue(s.getResponse(position).isAccepted());
	}

	@Test
	public void removedScheduleLeavesNewPositionsAlone() {
		Schedule removed = c.getModelHandler().pickNewSchedule();
		new SchedulePanel(mw, c, removed);
		// The panel built above is never disposed, so it still exists when its schedule leaves the
		// model.
		c.getModelHandler().removeResource(removed);
		Section section = c.getModel().getSections().get(0);
		// With the removed schedule's panel still listening, adding a position must reach the
		// positions listeners without an exception.
		Position position = c.getModelHandler().addTAPosition(section);
		// Undoes the addition, so the shared model's position count, which rows() depends on, is
		// back where it was for later tests.
		c.getModelHandler().removeTAPosition(position);
	}

}
