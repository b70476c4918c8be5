/*
 * Drives the server settings panel through its save button, then checks the settings file, which
 * panel is shown next and what a new Controller reads back. Saving rewrites both the file and the
 * static fields of DataStoreConnection. Each test therefore snapshots both in SettingsBackup first
 * and restores them afterwards, before the frame is disposed of.
 */
package wellario.unitTesting.gui;

import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.DataStoreConnection;
import wellario.project.gui.LoginWindow;
import wellario.project.gui.ServerSettingsWindow;
import wellario.project.gui.View;
import wellario.unitTesting.project.SettingsBackup;

/**
 * Puts back the settings file as it was.
 */
public class TestServerSettingsWindow {
	private SettingsBackup savedSettings;

	@Before
	public void setUp() throws Exception {
		savedSettings = new SettingsBackup();
	}

	@After
	public void tearDown() throws Exception {
		savedSettings.restore();
		View.getFrame().dispose();
	}

	/**
	 * Closes the login panel before opening the settings panel. Returns null if no
	 * ServerSettingsWindow is a direct child of the content pane.
	 */
	private static ServerSettingsWindow openSettings() {
		Controller controller = new Controller();
		controller.runGraphicalView();
		controller.getView().closeLoginWindow();
		controller.getView().openServerSettingsWindow();
		ServerSettingsWindow settingsWindow = null;
		for (Object shown : View.getFrame().getContentPane().getComponents())
			if (shown instanceof ServerSettingsWindow)
				settingsWindow = (ServerSettingsWindow) shown;
		return settingsWindow;
	}

	@Test
	public void saveWritesSettingsAndReturnsToLogin() throws Exception {
		ServerSettingsWindow settingsWindow = openSettings();
		JFrame frame = View.getFrame();

		// the fields start with the connection in use, which works
		settingsWindow.getSaveButton().doClick();

		// The expected first line quotes each field and separates them with commas, in the order
		// host, user, pass, db.
		String expected = "\"" + DataStoreConnection.host + "\",\"" + DataStoreConnection.user + "\",\""
				+ DataStoreConnection.pass + "\",\"" + DataStoreConnection.db + "\"";
		Assert.assertEquals(expected, Files.readAllLines(SettingsBackup.SETTINGS.toPath()).get(0));
		List<?> shown = Arrays.asList(frame.getContentPane().getComponents());
		Assert.assertTrue(shown.stream().anyMatch(c -> c instanceof LoginWindow));
		Assert.assertFalse(shown.stream().anyMatch(c -> c instanceof ServerSettingsWindow));
	}

	@Test
	public void savedSettingsAreTheOwnersAloneAndReadBack() throws Exception {
		ServerSettingsWindow settingsWindow = openSettings();
		// without a database name the connection reaches the server alone, which works
		settingsWindow.getDb().setText("");
		settingsWindow.getSaveButton().doClick();

		// The test expects the saved file to be readable and writable by its owner only.
		// getPosixFilePermissions throws on a file system without POSIX attributes.
		Assert.assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(SettingsBackup.SETTINGS.toPath()));
		// The field is set to another name first, so the empty name seen afterwards can only come
		// from the Controller reading the file.
		DataStoreConnection.db = "scheduling";
		new Controller();
		Assert.assertEquals("", DataStoreConnection.db);
	}
}
