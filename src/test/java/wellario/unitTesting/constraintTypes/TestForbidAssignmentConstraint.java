/*
 * Checks that ForbidAssignmentConstraint keeps a forbidden assistant off a position, and that a
 * schedule appears once another assistant can fill it. A fresh Model from setUp is filled, then
 * passed to the static Scheduler.pick, whose null result the tests read as no valid schedule.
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
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * This class contains the Junit tests for the constraint ForbidAssignmentConstraint.
 */
public class TestForbidAssignmentConstraint {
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
	public void constraintTest() {

		Constraint o = new ForbidAssignmentConstraint();

		Assistant a = new Assistant();
		Section s = new Section();
		Position p = s.addTAPosition();

		// With a as the only assistant and p as the only position, the first pick is expected to
		// be null.
		s.addForbiddenAssistant(p, a);

		model.addAssistant(a);
		model.addSection(s);
		model.addConstraint(o);
		
		

		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		
		// a2 is not forbidden from p, so it can take the position.
		Assistant a2 = new Assistant(); // blank assistant
		model.addAssistant(a2);
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
		
	}

}
