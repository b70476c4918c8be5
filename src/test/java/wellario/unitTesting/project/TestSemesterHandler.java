/*
 * Takes a semester through the SemesterHandler operations: add, load, save, copy, mark active and
 * delete. The names "Test Spring" and "Test Fall" are used throughout, and the tear-down deletes
 * both so that a failed run leaves neither behind.
 */
package wellario.unitTesting.project;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import wellario.project.SemesterHandler;
import wellario.project.model.Assistant;
import wellario.project.model.Model;

public class TestSemesterHandler {
	private SemesterHandler handler = new SemesterHandler();

	@After
	public void tearDown() throws Exception {
		handler.deleteSemester("Test Spring");
		handler.deleteSemester("Test Fall");
	}

	@Test
	public void semesterLifecycleTest() throws Exception {
		Model model = new Model();
		model.createDummyData();
		handler.addSemester("Test Spring", model);
		Assert.assertTrue(handler.getSemesters().contains("Test Spring"));
		// Loading an unknown name gives null rather than throwing.
		Assert.assertNull(handler.loadSemester("Test Nowhere"));

		Model loaded = handler.loadSemester("Test Spring");
		Assert.assertEquals(9, loaded.getAssistants().size());
		// A semester just added is not active.
		Assert.assertFalse(loaded.isActive());

		loaded.addAssistant(new Assistant());
		handler.saveSemester("Test Spring", loaded);
		Assert.assertEquals(10, handler.loadSemester("Test Spring").getAssistants().size());

		handler.copySemester("Test Fall", "Test Spring");
		Assert.assertEquals(10, handler.loadSemester("Test Fall").getAssistants().size());

		handler.setActiveSemester("Test Fall", true);
		Assert.assertTrue(handler.loadSemester("Test Fall").isActive());
		// The test expects that activating one semester clears the active flag on the other.
		handler.setActiveSemester("Test Spring", true);
		Assert.assertFalse(handler.loadSemester("Test Fall").isActive());

		handler.deleteSemester("Test Fall");
		Assert.assertFalse(handler.getSemesters().contains("Test Fall"));
	}
}
