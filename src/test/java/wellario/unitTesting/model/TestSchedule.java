/*
 * Unit tests for Schedule, where setUp builds a fresh schedule named "A schedule", an assistant, a
 * section and a position on that section before every test, and tearDown drops them, so no test
 * sees another's assignments or responses. The tests check construction and naming, storing and
 * reading an assignment, the finalize and publish checks on an empty schedule, and what
 * unassigning by assistant, position or section leaves behind.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Pair;
import wellario.project.model.Assistant;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

public class TestSchedule {

	private Schedule schedule;
	private Assistant assistant;
	private Position position;
	private Section section;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}
	
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	
	@Before
	public void setUp() throws Exception {
		
		this.schedule = new Schedule();
		// toStringTest expects exactly this name back.
		this.schedule.setName("A schedule");
		this.assistant = new Assistant();
		this.section = new Section();
		// A TA position with order 1 on an otherwise empty section.
		this.position = new Position(this.section, true, 1);
	}
	
	@After
	public void tearDown() throws Exception {
		
		this.schedule = null;
		this.section = null;
		this.assistant = null;
		this.position = null;
	}

	@Test
	public void scheduleTest(){
		assertNotNull("schedule constructor failed", this.schedule);
	}
	
	@Test
	public void toStringTest(){
		assertEquals("toString failed for schedule", this.schedule.toString(), "A schedule");
	}
	
	@Test
	public void addAssignmentTest() {
		this.schedule.addAssignment(this.position, this.assistant);
		// getAssignment must return the assistant stored for that position.
		assertEquals("addAssignment failed for schedule", this.assistant, this.schedule.getAssignment(this.position));
	}
	
	@Test
	public void canFinalizeTest() {
		// A new schedule with no assignments can already be finalized and published.
		assertTrue("schedule cannot be finalized", this.schedule.canFinalize());
	}
	
	@Test
	public void canPublishTest() {
		assertTrue("schedule cannot be published", this.schedule.canPublish());
	}

	@Test
	public void unfilledPositionTest() {
		this.assistant.setUsername("held");
		this.schedule.addAssignment(this.position, this.assistant);
		// After unassigning by assistant, the position still ends the export with an empty first
		// column before its id. No assistant is listed any more, yet compare reports "held"
		// because the published row still pairs this position's id with that username.
		this.schedule.unassignAssistant(this.assistant);

		// the export, the usernames to notify and the comparison with the published rows go on
		assertTrue(this.schedule.exportToString().endsWith("\n," + this.position.getId() + "," + this.section.describe()));
		assertEquals(0, this.schedule.getAssistants().length);
		ArrayList<Pair<String, String>> published = new ArrayList<>();
		published.add(new Pair<>(this.position.getId(), "held"));
		assertArrayEquals(new String[] { "held" }, this.schedule.compare(published));
	}

	@Test
	public void unassignWithoutResponseTest() {
		// Writing into the map directly skips addAssignment, so this covers a position with no
		// response stored by it; unassign must still leave an unseen response.
		this.schedule.getAssignments().put(this.position, this.assistant);
		this.schedule.unassign(this.position);
		assertTrue(this.schedule.getResponse(this.position).isUnseen());
	}

	@Test
	public void removedSectionLeavesNoResponseTest() {
		Position kept = new Position(new Section(), true, 0);
		this.schedule.addAssignment(this.position, this.assistant);
		this.schedule.addAssignment(kept, this.assistant);
		// Only the kept position's response is overridden, so canFinalize passing after the
		// section is unassigned shows the removed position's response no longer counts.
		this.schedule.getResponse(kept).override();
		this.schedule.unassignSection(this.section);
		assertTrue("the removed section's response still counts", this.schedule.canFinalize());
	}
}
