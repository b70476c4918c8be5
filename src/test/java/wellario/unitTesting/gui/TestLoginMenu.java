/*
 * Checks that the first item of the frame's first menu swaps the login panel out of the content
 * pane for the server settings panel. The whole graphical view is started through Controller, and
 * the shared frame is disposed of after each test.
 */
package wellario.unitTesting.gui;

import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.gui.LoginWindow;
import wellario.project.gui.ServerSettingsWindow;
import wellario.project.gui.View;

public class TestLoginMenu {
	@After
	public void tearDown() {
		View.getFrame().dispose();
	}

	@Test
	public void serverSettingsReplacesLogin() {
		Controller controller = new Controller();
		controller.runGraphicalView();
		JFrame frame = View.getFrame();

		// File > ServerSettings
		frame.getJMenuBar().getMenu(0).getItem(0).doClick();

		// Only the direct children of the content pane are looked at, not components nested inside
		// them.
		List<?> shown = Arrays.asList(frame.getContentPane().getComponents());
		Assert.assertTrue(shown.stream().anyMatch(c -> c instanceof ServerSettingsWindow));
		Assert.assertFalse(shown.stream().anyMatch(c -> c instanceof LoginWindow));
	}
}
