/*
 * Groups eight GUI test classes into one JUnit 4 suite, so running this class runs each of them in
 * the listed order.
 */
package wellario.unitTesting.gui;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestAuditDialog.class, TestLoginMenu.class, TestLoginWindow.class, TestMainMenu.class,
	TestMainWindow.class, TestSemesterWindow.class, TestServerSettingsWindow.class, TestView.class })
public class TestAllGui {
}
