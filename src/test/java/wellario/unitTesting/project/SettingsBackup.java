package wellario.unitTesting.project;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import wellario.project.DataStoreConnection;

/**
 * Keeps the settings file and the connection fields as they were, so that a test that writes
 * them can put them back.
 */
public class SettingsBackup {
	public static final File SETTINGS = new File("settings");
	private final byte[] saved;
	private final String[] savedFields = { DataStoreConnection.host, DataStoreConnection.user, DataStoreConnection.pass, DataStoreConnection.db };

	public SettingsBackup() throws IOException {
		saved = SETTINGS.exists() ? Files.readAllBytes(SETTINGS.toPath()) : null;
	}

	public void restore() throws IOException {
		if (saved != null)
			Files.write(SETTINGS.toPath(), saved);
		else
			SETTINGS.delete();
		DataStoreConnection.host = savedFields[0];
		DataStoreConnection.user = savedFields[1];
		DataStoreConnection.pass = savedFields[2];
		DataStoreConnection.db = savedFields[3];
	}
}
