/*
 * Checks that an assistants listener of ModelHandler hears adding, renaming and removing an
 * assistant. These arrive as events of type 0, 2 and 1, in that order, each carrying the same
 * assistant object.
 */
package wellario.unitTesting.project;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

import wellario.project.ModelEvent;
import wellario.project.ModelHandler;
import wellario.project.model.Assistant;
import wellario.project.model.Model;

public class TestModelEvent {
	@Test
	public void eventsCarryTypeAndItem() {
		ModelHandler handler = new ModelHandler(new Model());
		ArrayList<ModelEvent> events = new ArrayList<ModelEvent>();
		handler.addAssistantsListener(events::add);

		Assistant assistant = handler.addNewAssistant();
		handler.setAssistantName(assistant, "Renamed");
		handler.removeResource(assistant);

		// Exactly three events: each of the three handler calls fires one.
		Assert.assertEquals(3, events.size());
		Assert.assertEquals(0, events.get(0).getType());
		Assert.assertEquals(2, events.get(1).getType());
		Assert.assertEquals(1, events.get(2).getType());
		for (ModelEvent event : events)
			Assert.assertSame(assistant, event.getItem());
	}
}
