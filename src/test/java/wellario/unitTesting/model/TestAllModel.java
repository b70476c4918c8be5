/*
 * Runs the listed model test classes as one JUnit 4 suite, so that a single run of this class
 * executes the tests of each listed class in turn.
 */
package wellario.unitTesting.model;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({ TestAssistant.class,
				TestConstraint.class,
				TestInstructor.class,
				TestModel.class,
				TestPosition.class,
				TestSchedule.class,
				TestSection.class,
				TestSkill.class,
				TestTimeBlock.class })

public class TestAllModel {
		
	/**
	 * nothing to do here
	 */
	public TestAllModel () {

	}
}
