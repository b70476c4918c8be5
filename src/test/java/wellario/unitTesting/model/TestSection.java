/*
 * Unit tests for Section, which holds an id, time blocks, needed skills, an instructor, TA and LA
 * positions and required assistants. setUp gives section one time block, one skill and an
 * instructor, and gives section2 the very same TimeBlock object so that their times overlap. The
 * tests check adding and removing times and skills, creating positions, adding a required
 * assistant, toString and intersect.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.model.Assistant;
import wellario.project.model.Instructor;
import wellario.project.model.Position;
import wellario.project.model.Section;
import wellario.project.model.Skill;
import wellario.project.model.TimeBlock;

public class TestSection {

	private Section section;
	private Section section2;
	private TimeBlock time;
	private HashSet<Skill> skillsNeeded;
	private ArrayList<Position> tas;
	private ArrayList<Position> las;
	private Instructor instructor;
	private Assistant assistant;
	private Position position;
	private HashMap<Position, Assistant> requiredAssistants;
	private HashMap<Position, ArrayList<Assistant>> forbiddenAssistants;
	private Skill skill;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {

		this.section = new Section();
		this.section2 = new Section();
		this.time = new TimeBlock(1,1,1,1,1);
		this.skillsNeeded = new HashSet<Skill>();
		this.tas = new ArrayList<Position>();
		this.las = new ArrayList<Position>();
		this.instructor = new Instructor();
		this.assistant = new Assistant();
		// The fixture position belongs to section and is a TA with order 1; the two position tests
		// replace it with the position the section creates.
		this.position = new Position(this.section, true, 1);
		this.skill = new Skill("A skill");
		this.requiredAssistants = new HashMap<>();
		this.forbiddenAssistants = new HashMap<>();

		this.instructor.setName("Dr. Dre");

		this.section.setId("section01");
		this.section.addTime(this.time);
		this.section.addSkill(this.skill);
		this.section.setInstructor(this.instructor);

		// Sharing the same block object with section is what makes testIntersect expect true.
		this.section2.addTime(this.time);
	}

	@After
	public void tearDown() throws Exception {

		this.section = null;
		this.section2 = null;
		this.time = null;
		// The collections are cleared rather than nulled; setUp builds new ones before each test.
		this.skillsNeeded.clear();
		this.tas.clear();
		this.las.clear();
		this.instructor = null;
		this.assistant = null;
		this.position = null;
		this.skill = null;
		this.requiredAssistants.clear();
		this.forbiddenAssistants.clear();
	}

	@Test
	public void sectionTest(){
		assertNotNull("section constructor failed", this.section);
	}

	@Test
	//Testing getting ID
	public void toStringTest(){
		assertEquals("toString failed for section", this.section.toString(), "section01");
	}

	@Test
	public void addRequiredAssistantTest() {
		// The required assistant is stored against its position, so the test searches the values
		// of the returned map.
		this.section.addRequiredAssistant(this.position, this.assistant);
		assertTrue("addRequiredAssistant failed", this.section.getRequiredAssistants().containsValue(this.assistant));
	}

	@Test
	public void addTimeTest(){
		assertTrue("addTime failed", this.section.getTime().contains(this.time));
	}

	@Test
	public void removeTimeTest(){
		this.section.removeTime(this.time);
		assertFalse("removeTime failed", this.section.getTime().contains(this.time));
	}

	@Test
	public void addLAPositionTest(){
		// addLAPosition creates and returns the new position, which must then appear in the LA
		// list; addTAPosition below does the same for TAs.
		this.position = this.section.addLAPosition();
		assertTrue("LA position was not added", this.section.getLAs().contains(this.position));
	}

	@Test
	public void addTAPositionTest(){
		this.position = this.section.addTAPosition();
		assertTrue("TA position was not added", this.section.getTAs().contains(this.position));
	}

	@Test
	public void testAddSkill(){
		assertTrue("skill was not successfully added", this.section.getSkillsNeeded().contains(this.skill));
	}
	
	@Test 
	public void testRemoveSkill(){
		// Removes the one skill added in setUp, so afterwards the needed skills must not contain
		// it.
		this.section.removeSkill(this.skill);
		assertFalse("skill was not successfully removed", this.section.getSkillsNeeded().contains(this.skill));
	}
	
	@Test 
	public void testIntersect() {
		// intersect is expected to be true when the two sections share a time block.
		assertTrue("section times do not intersect", this.section.intersect(this.section2));
	}
}
