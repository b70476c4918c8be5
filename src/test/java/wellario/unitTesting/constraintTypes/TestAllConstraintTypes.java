package wellario.unitTesting.constraintTypes;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/**
 * Class to facilitate the running of all the constraint test classes at once.
 * @see TestForbidAssignmentConstraint
 * @see TestForbidInstructorAssignementConstraint
 * @see TestLimitStudentTotalConstraint
 * @see TestPreventScheduleConflictsConstraint
 * @see TestPreventSectionConflictsConstraint
 * @see TestRequireAssignmentConstraint
 * @see TestRequireTagsConstraint
 */
@RunWith(Suite.class)
@SuiteClasses({ TestForbidAssignmentConstraint.class, TestForbidInstructorAssignementConstraint.class,
		TestLimitStudentTotalConstraint.class, TestPreventScheduleConflictsConstraint.class,
		TestPreventSectionConflictsConstraint.class, TestRequireAssignmentConstraint.class,
		TestRequireTagsConstraint.class })
public class TestAllConstraintTypes {
}
