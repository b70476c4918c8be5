/*
 * Tests MainMenu against one Controller shared by the class, with a new menu built for each test.
 * The export test first picks and finalizes a schedule. It then arranges for every file chooser in
 * the next shown dialog to select and approve a temp file, clicks export, and reads the CSV back.
 * The constructor test only counts the menu's direct children.
 */
package wellario.unitTesting.gui;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.MainMenu;
import wellario.project.model.Schedule;

/**
 * Checks only that a new MainMenu has exactly three direct child components.
 */
public class TestMainMenu {
	private static Controller c;
	private MainMenu mm;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		c = new Controller();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		c = null;
	}

	@Before
	public void setUp() throws Exception {
		// A new menu for each test keeps one test's changes out of the next.
		mm = new MainMenu(c);
	}

	@After
	public void tearDown() throws Exception {
		mm = null;
	}

	@Test
	public void exportWritesFinalizedSchedule() throws Exception {
		Schedule schedule = c.getModelHandler().pickNewSchedule();
		c.getModelHandler().finalizeSchedule(schedule);
		File file = File.createTempFile("export", ".csv");
		// The handler is registered before the click so that it is in place when the export dialog
		// appears.
		SwingFinder.whenShown(JDialog.class, dialog -> {
			for (JFileChooser chooser : SwingFinder.all(dialog, JFileChooser.class)) {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		try {
			mm.export.doClick();
			List<String> lines = Files.readAllLines(file.toPath());
			Assert.assertEquals("username,position,description", lines.get(0));
			Assert.assertTrue(lines.stream().anyMatch(line -> line.startsWith("notbatman,CISC-475-010-ta-1,")));
			// The file holds one header line plus one line per position, so ten positions give
			// eleven lines.
			Assert.assertEquals(1 + c.getModel().getPositions().length, lines.size());
		} finally {
			// The finally block removes the schedule even when an assertion fails, so the
			// finalized schedule does not stay in the shared controller and reach constructorTest.
			c.getModelHandler().removeResource(schedule);
			file.delete();
		}
	}

	@Test
	public void constructorTest() {
		Assert.assertEquals("There should be 3 components", 3, mm.getComponentCount());
	}

}
