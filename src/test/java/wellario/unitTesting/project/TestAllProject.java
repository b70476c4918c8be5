/*
 * Bundles the project-level test classes into one JUnit suite, so running this empty class runs
 * every class listed in SuiteClasses, in the listed order.
 */
package wellario.unitTesting.project;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({
	TestAuxiliary.class,
	TestController.class,
	TestDataStoreConnection.class,
	TestLoginHandler.class,
	TestModelEvent.class,
	TestModelHandler.class,
	TestModelListener.class,
	TestPair.class,
	TestScheduler.class,
	TestSemesterHandler.class,
	TestUser.class,
	TestWebformHandler.class,
})
public class TestAllProject {

}
