package wellario.unitTesting.gui.panels;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainWindow;
import wellario.project.gui.panels.SchedulePanel;
import wellario.project.model.Schedule;

/**
 * Builds a SchedulePanel from a shared MainWindow, Controller and Schedule.
 */
public class TestSchedulePanel {
	private SchedulePanel sp;
	private static MainWindow mw;
	private static Controller c;
	private static Schedule s;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
		s = new Schedule();
		mw = new MainWindow(c);
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
		s = null;
		mw = null;
	}

	@Before
	public void setUp() throws Exception {
		// This constructor takes the window first and the controller second, unlike the other
		// panels, which take the controller first.
		sp = new SchedulePanel(mw, c, s);
	}

	@After
	public void tearDown() throws Exception {
		sp = null;
	}

	@Test
	public void constructScheduleTableTest() {

	}

	@Test
	public void clearTableTest() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void buildTableTest() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void getScheduleTest() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void setScheduleTest() {
		Assert.fail("Not yet implemented");
	}

}
