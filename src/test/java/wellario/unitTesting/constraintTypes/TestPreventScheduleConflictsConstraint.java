/*
 * Checks that PreventScheduleConflictsConstraint keeps an assistant out of a section that meets
 * during one of that assistant's unavailable times. The test starts from a fresh Model built in
 * setUp and asks the static Scheduler.pick for a schedule, where null means none fits.
 */
package wellario.unitTesting.constraintTypes;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.PreventScheduleConflictsConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.TimeBlock;

/**
 * This class contains the Junit tests for the constraint PreventScheduleConflictsConstraint.
 */
public class TestPreventScheduleConflictsConstraint {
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
		Constraint o = new PreventScheduleConflictsConstraint();

		Assistant a = new Assistant();
		a.setUsername("#1");
		Section s = new Section();
		s.addDayForce(0, 0, 10);
		s.addTAPosition();
		
		// a is made unavailable for the same block that s meets in, so the first pick is expected
		// to be null.
		a.addUnavailableTime(s.getTime().get(0)); // set the only time block for s to be unavailable for a
		
		
		model.addAssistant(a);
		model.addSection(s);
		model.addConstraint(o);
		
		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		
		Assistant a2 = new Assistant();
		a2.setUsername("#2");
		// The assistant added here has no unavailable times, so it can take the position and pick
		// is expected to succeed.
		model.addAssistant(new Assistant());
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
		
	}

}
