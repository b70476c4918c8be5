/*
 * Checks RequireAssignmentConstraint together with ForbidAssignmentConstraint. A schedule should
 * exist while only the forbid rule applies, and none should exist once the same assistant is both
 * forbidden from and required on one position. The model from setUp is reused for both picks in
 * the test, so the later change to s is seen by the second call to the static Scheduler.pick.
 */
package wellario.unitTesting.constraintTypes;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.ForbidAssignmentConstraint;
import wellario.project.constraintTypes.RequireAssignmentConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * This class contains the Junit tests for the constraint RequireAssignmentConstraint.
 */
public class TestRequireAssignmentConstraint {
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
		Constraint o = new ForbidAssignmentConstraint();
		Constraint o2 = new RequireAssignmentConstraint();

		Assistant a = new Assistant();
		a.setUsername("#1");
		Assistant a2 = new Assistant();
		a2.setUsername("#2");
		Section s = new Section();
		Position p = s.addTAPosition();
		
		// a2 remains free to fill p, so the first pick is expected to succeed.
		s.addForbiddenAssistant(p, a); // assign a to be forbidden from s
		
		model.addAssistant(a);
		model.addAssistant(a2);
		model.addSection(s);
		model.addConstraint(o);
		model.addConstraint(o2);
		
		Schedule c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
		
		// Requiring a on p, where a is already forbidden, leaves no assignment that meets both
		// constraints.
		s.addRequiredAssistant(p, a);
		c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
	}

}
