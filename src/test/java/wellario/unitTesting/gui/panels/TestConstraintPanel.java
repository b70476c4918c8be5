/*
 * Checks a ConstraintPanel built on a shared controller and a ForbidAssignmentConstraint. The
 * panel must report one component and return the constraint it was given. After setConstraint it
 * must return the new constraint, here a ForbidInstructorAssignmentConstraint. Both shared objects
 * are made once per class and a new panel is made per test, so the change made by
 * setConstraintTest never reaches the other tests.
 */
package wellario.unitTesting.gui.panels;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.constraintTypes.ForbidAssignmentConstraint;
import wellario.project.constraintTypes.ForbidInstructorAssignmentConstraint;
import wellario.project.gui.panels.ConstraintPanel;
import wellario.project.model.Constraint;

public class TestConstraintPanel {
	private static Controller controller;
	private static Constraint constraint;
	private ConstraintPanel cp;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		controller = new Controller();
		constraint = new ForbidAssignmentConstraint();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		controller = null;
		constraint = null;
	}

	@Before
	public void setUp() throws Exception {
		cp = new ConstraintPanel(controller, constraint);
	}

	@After
	public void tearDown() throws Exception {
		cp = null;
	}

	@Test
	public void componentCountTest() {
		Assert.assertEquals("ConstraintPanel should have 1 component", 1, cp.getComponentCount());
	}

	@Test
	public void getConstraintTest() {
		// assertEquals relies on the constraint's equals, which falls back to identity unless the
		// constraint class overrides it.
		Assert.assertEquals("ConstraintPanel should have 1 component", constraint, cp.getConstraint());
	}

	@Test
	public void setConstraintTest() {
		ForbidInstructorAssignmentConstraint c = new ForbidInstructorAssignmentConstraint();

		// Before the change, the panel must still hold the constraint from setUp and not the new
		// instance.
		Assert.assertNotSame("ConstraintPanel should not be c", c, cp.getConstraint());
		Assert.assertEquals("ConstraintPanel should be constraint", constraint, cp.getConstraint());

		// Passes a constraint of a different concrete class than the one the panel was built with.
		cp.setConstraint(c);

		Assert.assertEquals("ConstraintPanel should be c", c, cp.getConstraint());
		Assert.assertNotSame("ConstraintPanel should not be constraint", constraint, cp.getConstraint());

	}

}
