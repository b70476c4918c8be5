/*
 * Checks DataStoreConnection against a live database reached with the current static settings.
 * encrypt must match the database's own SHA2 hash, writeBytes and readBytes must round-trip a
 * dummy model, and the testing constructor must refuse a wrong password.
 */
package wellario.unitTesting.project;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Assert;
import org.junit.Test;

import wellario.project.DataStoreConnection;
import wellario.project.exceptions.DbConnectionException;
import wellario.project.model.Model;

public class TestDataStoreConnection {
	@Test
	public void encryptEqualsDatabaseSha2() throws Exception {
		Connection connection = new DataStoreConnection().get();
		PreparedStatement statement = connection.prepareStatement("SELECT SHA2(?, 256)");
		statement.setString(1, "secret");
		ResultSet result = statement.executeQuery();
		result.next();
		// Both sides hash the same text, so the hex string from the query must equal the one
		// encrypt builds.
		Assert.assertEquals(result.getString(1), DataStoreConnection.encrypt("secret"));
		connection.close();
	}

	@Test
	public void modelSurvivesBytes() throws Exception {
		Model model = new Model();
		model.createDummyData();
		// Serialises and deserialises in memory, so the copy is a new object graph. The checks
		// compare the semester name, the assistant count, the first position's id and the
		// constraint count.
		Model copy = (Model) DataStoreConnection.readBytes(DataStoreConnection.writeBytes(model));
		Assert.assertEquals("Dummy Semester", copy.getSemester());
		Assert.assertEquals(model.getAssistants().size(), copy.getAssistants().size());
		Assert.assertEquals(model.getPositions()[0].getId(), copy.getPositions()[0].getId());
		Assert.assertEquals(7, copy.getConstraints().size());
	}

	@Test(expected = DbConnectionException.class)
	public void wrongPasswordIsRefused() throws Exception {
		// This constructor opens and closes a connection at once, so a refused login surfaces here
		// as DbConnectionException.
		new DataStoreConnection(DataStoreConnection.host, DataStoreConnection.user, "not the password", DataStoreConnection.db);
	}
}
