/*
 * Static helpers for joining strings with a separator and for showing a modal connection-error
 * dialog with no parent window.
 */
package wellario.project;

import javax.swing.JOptionPane;

public class Auxiliary {

	public static String join(String[] strings, String glue)
	{
		if (strings.length == 0)
			return "";

		StringBuilder out = new StringBuilder();

		// Starting with the first element puts the glue only between items, so {"a","b"} with ", "
		// gives "a, b".
		out.append(strings[0]);

		for (int i = 1; i < strings.length; i++)
			out.append(glue).append(strings[i]);

		return out.toString();
	}

	public static void showConnectionError()
	{
		JOptionPane.showMessageDialog(null, "There was a connection error, couldn't finish this action. Please try again.", "Connection error", JOptionPane.ERROR_MESSAGE);
	}
}
