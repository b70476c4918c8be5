/*
 * Checks how a new Controller takes its connection settings from the settings file. The four
 * comma-separated values of the first line reach the static fields of DataStoreConnection; without
 * a file, the fields keep their values. SettingsBackup puts the file and the fields back after
 * each test.
 */
package wellario.unitTesting.project;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import wellario.project.Controller;
import wellario.project.DataStoreConnection;

/**
 * Puts back the settings file and the connection fields as they were.
 */
public class TestController {
	private static final File SETTINGS = SettingsBackup.SETTINGS;
	private SettingsBackup savedSettings;

	@Before
	public void setUp() throws Exception {
		savedSettings = new SettingsBackup();
	}

	@After
	public void tearDown() throws Exception {
		savedSettings.restore();
	}

	@Test
	public void firstLineOfSettingsReachesConnection() throws Exception {
		// Every value on the second line differs, so the assertions show that only the first line
		// is read.
		Files.write(SETTINGS.toPath(), "dbhost,dbuser,dbpass,dbname\nother,x,y,z\n".getBytes());
		Controller controller = new Controller();
		Assert.assertEquals("dbhost", DataStoreConnection.host);
		Assert.assertEquals("dbuser", DataStoreConnection.user);
		Assert.assertEquals("dbpass", DataStoreConnection.pass);
		Assert.assertEquals("dbname", DataStoreConnection.db);
		// the dummy data is there whatever the settings say
		Assert.assertEquals(9, controller.getAssistants().size());
	}

	@Test
	public void missingSettingsKeepConnection() {
		SETTINGS.delete();
		DataStoreConnection.host = "kept";
		new Controller();
		Assert.assertEquals("kept", DataStoreConnection.host);
	}
}
