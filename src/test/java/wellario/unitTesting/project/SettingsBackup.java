package wellario.unitTesting.project;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Keeps the settings file as it was, so that a test that writes it can put it back.
 */
public class SettingsBackup {
	public static final File SETTINGS = new File("settings");
	private final byte[] saved;

	public SettingsBackup() throws IOException {
		saved = SETTINGS.exists() ? Files.readAllBytes(SETTINGS.toPath()) : null;
	}

	public void restore() throws IOException {
		if (saved != null)
			Files.write(SETTINGS.toPath(), saved);
		else
			SETTINGS.delete();
	}
}
