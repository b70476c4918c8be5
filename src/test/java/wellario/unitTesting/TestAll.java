package wellario.unitTesting;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

import wellario.unitTesting.constraintTypes.TestAllConstraintTypes;
import wellario.unitTesting.gui.TestAllGui;
import wellario.unitTesting.gui.panels.TestAllGuiPanels;
import wellario.unitTesting.model.TestAllModel;
import wellario.unitTesting.project.TestAllProject;

/**
 * Runs all of the test suites at once.
 */

@RunWith(Suite.class)

@SuiteClasses({ TestAllConstraintTypes.class, TestAllGui.class, TestAllGuiPanels.class, TestAllModel.class,
		TestAllProject.class })

public class TestAll {
}
