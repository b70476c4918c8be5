package wellario.unitTesting.constraintTypes;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.LimitStudentTotalConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Schedule;
import wellario.project.model.Section;

/**
 * This class contains the Junit tests for the constraint LimitStudentTotalConstraint.
 */
public class TestLimitStudentTotalConstraint {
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
		Constraint o = new LimitStudentTotalConstraint();

		Assistant a = new Assistant();
		// The limit of 40 is above the 30 students of one position but below the 60 of both
		// positions in s.
		a.setStudentsLimit(40); // set a limit on the number of students a can have.
		Section s = new Section();
		s.setEnrolledMax(30); //set the # of students s can hold, which each position counts
		s.addTAPosition();
		s.addTAPosition(); // add two positions to s
		// s2 gets no TA position, only an enrollment.
		Section s2 = new Section();
		
		s2.setEnrolled(30);
		
		model.addAssistant(a);
		model.addSection(s);
		model.addSection(s2);
		model.addConstraint(o);
		
		Schedule c = Scheduler.pick(model);
		Assert.assertNull("A schedule was generated", c);
		// A second assistant, at the default limit of 30, takes the other position.
		model.addAssistant(new Assistant());
		c = Scheduler.pick(model);
		Assert.assertNotNull("A schedule was not generated", c);
	}

	@Test
	public void limitBindsTest(){
		Assistant a = new Assistant();
		a.setStudentsLimit(40);
		Section s = new Section();
		s.setEnrolledMax(30);
		s.addTAPosition();
		s.addTAPosition();
		model.addAssistant(a);
		model.addSection(s);
		model.addConstraint(new LimitStudentTotalConstraint());

		// the only assistant would be responsible for 60 students
		Assert.assertNull("A schedule was generated", Scheduler.pick(model));

		a.setStudentsLimit(60);
		Assert.assertNotNull("A schedule was not generated", Scheduler.pick(model));
	}

}
