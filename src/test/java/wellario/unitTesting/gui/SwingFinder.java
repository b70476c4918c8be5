package wellario.unitTesting.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.Timer;

/**
 * Finds the components of a panel in the order they were added, depth first, and acts on the
 * dialogs that a test opens.
 */
public class SwingFinder {
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/**
	 * Half a second from now, acts on each showing window of the type: a modal dialog blocks
	 * the test until something closes it.
	 */
	public static <T extends Window> void whenShown(Class<T> type, Consumer<T> action) {
		Timer timer = new Timer(500, e -> {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					action.accept(type.cast(window));
		});
		timer.setRepeats(false);
		timer.start();
	}

	public static AbstractButton button(Container root, String text) {
		for (AbstractButton button : all(root, AbstractButton.class))
			if (text.equals(button.getText()))
				return button;
		return null;
	}
}
