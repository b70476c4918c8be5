/*
 * Unit tests for Model, which holds collections of skills, constraints, schedules, assistants,
 * sections and instructors. setUp registers one fresh object of each kind through the add methods.
 * Each add test then only checks that its getter's collection contains that object, and each
 * remove test takes the object out again and checks that it is gone.
 */
package wellario.unitTesting.model;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.constraintTypes.RequireTagsConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Instructor;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.Skill;

public class TestModel {
	/**
	 * model is the object under test; the six fields below it are the objects put into it.
	 */
	private Model model;
	private Skill skill;
	private Constraint constraint;
	private Schedule schedule;
	private Assistant assistant;
	private Section section;
	private Instructor instructor;
	

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		this.model = new Model();
		this.skill = new Skill("a skill");
		// Constraint is used through a concrete subtype, RequireTagsConstraint, built with its
		// no-argument constructor.
		this.constraint = new RequireTagsConstraint();
		this.schedule = new Schedule();
		this.assistant = new Assistant();
		this.section = new Section();
		this.instructor = new Instructor();

		// These adds run before every test, so the remove tests start from a model that already
		// holds each object.
		this.model.addSkill(this.skill);
		this.model.addConstraint(this.constraint);
		this.model.addSchedule(this.schedule);
		this.model.addAssistant(this.assistant);
		this.model.addSection(this.section);
		this.model.addInstructor(this.instructor);
	}

	@After
	public void tearDown() throws Exception {
		this.model = null;
		this.skill = null;
		this.constraint = null;
		this.schedule = null;
		this.assistant = null;
		this.section = null;
		this.instructor = null;
	}

	/**
	 * Only checks that construction produced an object.
	 */
	@Test
	public void modelTest() {
		assertNotNull("model constructor failed", this.model); 
	}

	@Test
	public void testAddSkill() {
		assertTrue("addSkill failed for model", this.model.getSkills().contains(this.skill));
	}
	
	@Test
	public void testAddConstraint() {
		assertTrue("addConstraint failed for model", this.model.getConstraints().contains(this.constraint));
	}
	
	@Test 
	public void testaddSchedule() {
		assertTrue("addSchedule failed for model", this.model.getSchedules().contains(this.schedule));
	}
	
	@Test
	public void testAddAssistant() {
		assertTrue("addAssistant failed for model", this.model.getAssistants().contains(this.assistant));
	}
	
	@Test
	public void testAddSection() {
		assertTrue("addSection failed for model", this.model.getSections().contains(this.section));
	}
	
	@Test
	public void testAddInstructor() {
		assertTrue("addInstructor failed for model", this.model.getInstructors().contains(this.instructor));
	}
	
	@Test
	public void testremoveSkill() {
		// Removal is checked by the skill's absence from the collection returned by getSkills.
		this.model.removeSkill(this.skill);
		assertFalse("removeSkill failed for model", this.model.getSkills().contains(this.skill));
	}
	
	@Test
	public void testremoveSchedule() {
		this.model.removeSchedule(this.schedule);
		assertFalse("removeSchedule failed for model", this.model.getSchedules().contains(this.schedule));
	}
	
	@Test
	public void testremoveAssistant() {
		this.model.removeAssistant(this.assistant);
		assertFalse("removeAssistant failed for model", this.model.getAssistants().contains(this.assistant));
	}
	
	@Test
	public void testremoveSection() {
		this.model.removeSection(this.section);
		assertFalse("removeSection failed for model", this.model.getSections().contains(this.section));
	}

	@Test
	public void testremoveInstructor() {
		this.model.removeInstructor(this.instructor);
		assertFalse("removeInstructor failed for model", this.model.getInstructors().contains(this.instructor));
	}
}
