package wellario.project;

/**
 * The credentials typed on the login screen.
 */
public class User {
	private String username;
	private String password;

	public User() {
		this("", "");
	}

	public User(String username, String password) {
		this.username = username;
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Takes the password as a JPasswordField gives it.
	 */
	public void setPassword(char[] password) {
		this.password = new String(password);
	}

	public String getPassword() {
		return password;
	}
}
