/*
 * Groups the six panel test classes into one JUnit 4 suite, run in the listed order when this
 * class is run.
 */
package wellario.unitTesting.gui.panels;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestAssistantPanel.class, TestConstraintPanel.class, TestInstructorPanel.class,
	TestResourcePanel.class, TestSchedulePanel.class, TestSectionPanel.class })
public class TestAllGuiPanels {
	
}
