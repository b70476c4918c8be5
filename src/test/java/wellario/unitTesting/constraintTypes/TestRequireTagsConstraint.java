/*
 * Checks that RequireTagsConstraint only lets an assistant onto a section when the assistant has
 * the skill the section lists. The test adds one skill to the section and expects Scheduler.pick
 * to return null. It then gives that skill to the assistant and expects a schedule.
 */
package wellario.unitTesting.constraintTypes;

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

/**
 * This class contains the Junit tests for the constraint RequireTagsConstraint.
 */
public class TestRequireTagsConstraint {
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
		this.scheduler = new Scheduler();
		this.model = new Model();
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void constraintTest(){
		Constraint o = new RequireTagsConstraint();

		Assistant a = new Assistant();
		Section s = new Section();
		Position p = s.addTAPosition();
		Skill k = new Skill("Dogmatic");
		s.addSkill(k);
		
		// Only RequireTagsConstraint is in the model, so this forbidden mark is not expected to
		// stop a from being scheduled once a has the skill.
		s.addForbiddenAssistant(p, a); // assign a to be forbidden from s
		
		model.addAssistant(a);
		model.addSection(s);
		model.addConstraint(o);
		
		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		
		// k is the same Skill object that was added to s.
		a.addSkill(k);
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
	}

}
