/*
 * Checks Scheduler's static pick and findProblemPositions against a small model holding one
 * assistant and one section with one TA position. Each test first expects a non-null result, then
 * removes the assistant and expects null, so both methods are held to return null for a model with
 * no assistants.
 */
package wellario.unitTesting.project;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.RequireTagsConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.Skill;

public class TestScheduler {
	Scheduler scheduler;
	private Model model;
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		scheduler = new Scheduler();
		// A fresh Model for each test keeps the assistant and section added in one test out of the
		// other.
		model = new Model();
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void pickTest() {
		Assistant a = new Assistant();
		Section s = new Section();
		s.addTAPosition();
		
		model.addAssistant(a);
		model.addSection(s);
		Schedule c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
		
		model.removeAssistant(a);
		c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
	}

	@Test
	public void diagnoseTest() {
		Assistant a = new Assistant();
		Section s = new Section();
		s.addTAPosition();
		
		model.addAssistant(a);
		model.addSection(s);
		ArrayList<Position> c = Scheduler.findProblemPositions(model);
		Assert.assertNotNull("Problems found", c);
		
		Constraint o = new RequireTagsConstraint();
		model.addConstraint(o);
		// With RequireTagsConstraint added and the section now carrying the skill "Anything",
		// which the assistant was never given, the test expects at least one position to be
		// reported.
		s.addSkill(new Skill("Anything"));
		c = Scheduler.findProblemPositions(model);
		Assert.assertTrue("Problems not found", !c.isEmpty());
		
		
		model.removeAssistant(a);
		c = Scheduler.findProblemPositions(model);
		Assert.assertNull("Problems not found", c);
	}

}
