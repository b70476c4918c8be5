/*
 * Checks that ForbidInstructorAssignmentConstraint keeps an assistant off sections whose
 * instructor forbids them, and that a section without an instructor is still scheduled. setUp
 * gives each test a fresh Model, which is filled and handed to the static Scheduler.pick, and a
 * null result means no valid schedule.
 */
package wellario.unitTesting.constraintTypes;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.ForbidInstructorAssignmentConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Instructor;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * This class contains the Junit tests for the constraint ForbidInstructorAssignmentConstraint.
 */
public class TestForbidInstructorAssignementConstraint {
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
		Constraint o = new ForbidInstructorAssignmentConstraint();

		Assistant a = new Assistant();
		a.setUsername("#1");
		Section s = new Section();
		s.addTAPosition();
		Instructor i = new Instructor();
		s.setInstructor(i);
		
		// The ban is placed on the instructor, not on the section, so it affects s only because i
		// was set as the instructor of s.
		i.addForbiddenAssistant(a);
		
		model.addAssistant(a);
		model.addSection(s);
		model.addInstructor(i);
		model.addConstraint(o);
		

		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		// a2 is not forbidden by i, so it can fill the one position.
		Assistant a2 = new Assistant();// blank assistant
		model.addAssistant(a2);
		a2.setUsername("#2");
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
	}

	@Test
	public void sectionWithoutInstructorTest(){
		// No instructor is set on s, so the constraint has nothing to forbid and the one assistant
		// is expected to be scheduled.
		Section s = new Section();
		s.addTAPosition();
		model.addAssistant(new Assistant());
		model.addSection(s);
		model.addConstraint(new ForbidInstructorAssignmentConstraint());
		Assert.assertNotNull("A schedule was not generated", Scheduler.pick(model));
	}
}
