/*
 * Checks that a sections listener ignores new assistants and instructors, receives the new
 * section, and hears nothing more after removeAllListeners.
 */
package wellario.unitTesting.project;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

import wellario.project.ModelEvent;
import wellario.project.ModelHandler;
import wellario.project.model.Model;
import wellario.project.model.Section;

public class TestModelListener {
	@Test
	public void listenerHearsOnlyItsKindUntilRemoved() {
		ModelHandler handler = new ModelHandler(new Model());
		ArrayList<ModelEvent> events = new ArrayList<ModelEvent>();
		handler.addSectionsListener(events::add);

		handler.addNewAssistant();
		handler.addNewInstructor();
		Assert.assertTrue(events.isEmpty());

		Section section = handler.addNewSection();
		Assert.assertEquals(1, events.size());
		Assert.assertSame(section, events.get(0).getItem());

		handler.removeAllListeners();
		handler.removeResource(section);
		// The count stays at one, so the removal reached no listener.
		Assert.assertEquals(1, events.size());
	}
}
