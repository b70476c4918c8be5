/*
 * Checks that PreventSectionConflictsConstraint stops one assistant from holding two positions
 * that meet at the same time, and that a second assistant resolves the clash. A fresh Model from
 * setUp is filled and passed to the static Scheduler.pick, whose null result means no valid
 * schedule.
 */
package wellario.unitTesting.constraintTypes;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.PreventSectionConflictsConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * This class contains the Junit tests for the constraint PreventSectionConflictsConstraint.
 */
public class TestPreventSectionConflictsConstraint {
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
		Constraint o = new PreventSectionConflictsConstraint();

		Assistant a = new Assistant();
		a.setUsername("#1");
		Section s = new Section();
		s.addDayForce(0, 0, 10);
		// Both positions belong to s and share its time, so the lone assistant a would have to
		// fill two overlapping slots.
		s.addTAPosition();
		s.addTAPosition();
		
		
		model.addAssistant(a);
		model.addSection(s);
		model.addConstraint(o);
		
		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		
		// With a2 added, each position can go to a different assistant.
		Assistant a2 = new Assistant();
		a2.setUsername("#2");
		model.addAssistant(a2);
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
	}

}
