package wellario.project;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import wellario.project.exceptions.DbConnectionException;

/**
 * Opens connections to the MariaDB database that holds the users, the semesters and the webform
 * tables. The static fields are the settings in use; Controller fills them from the settings file.
 */
public class DataStoreConnection {
	public static String host = "localhost";
	public static String user = "scheduler";
	public static String pass = "scheduler";
	public static String db = "scheduling";

	private String connHost, connUser, connPass, connDb;

	/**
	 * A connection with the current settings.
	 */
	public DataStoreConnection() {
		connHost = host;
		connUser = user;
		connPass = pass;
		connDb = db;
	}

	/**
	 * Only tests the given settings: the connection is opened and closed again.
	 */
	public DataStoreConnection(String host, String user, String pass, String db) throws DbConnectionException {
		connHost = host;
		connUser = user;
		connPass = pass;
		connDb = db;
		try {
			get().close();
		} catch (SQLException e) {
			throw new DbConnectionException(e.getMessage());
		}
	}

	public Connection get() throws DbConnectionException {
		try {
			return DriverManager.getConnection("jdbc:mariadb://" + connHost + "/" + connDb, connUser, connPass);
		} catch (SQLException e) {
			throw new DbConnectionException(e.getMessage());
		}
	}

	/**
	 * The lowercase hex SHA-256 of the text, the same as MariaDB's SHA2(text, 256).
	 */
	public static String encrypt(String text) throws NoSuchAlgorithmException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash)
			hex.append(String.format("%02x", b));
		return hex.toString();
	}

	public static byte[] writeBytes(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		out.close();
		return bytes.toByteArray();
	}

	public static Object readBytes(byte[] bytes) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
