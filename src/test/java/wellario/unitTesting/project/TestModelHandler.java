/*
 * Exercises ModelHandler on a model filled with dummy data before each test. It covers adding and
 * removing TA positions while schedules are already picked, setting position restrictions, and
 * restoring an assistant or a section from a copy. The restore tests show that a copy brings back
 * plain fields, but keeps links to assistants and instructors only while the model still holds
 * them.
 */
package wellario.unitTesting.project;

import wellario.project.model.Instructor;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import wellario.project.ModelHandler;
import wellario.project.gui.panels.Restriction;
import wellario.project.model.Assistant;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.Skill;

public class TestModelHandler {
	private Model model;
	private ModelHandler handler;

	@Before
	public void setUp() {
		model = new Model();
		model.createDummyData();
		handler = new ModelHandler(model);
	}

	@Test
	public void taPositionReachesEverySchedule() {
		// Both schedules are picked before the position exists; each must take it in and drop it
		// again.
		Schedule first = handler.pickNewSchedule();
		Schedule second = handler.pickNewSchedule();
		Section section = model.getSections().get(0);

		Position position = handler.addTAPosition(section);
		Assert.assertTrue(first.uses(position));
		Assert.assertTrue(second.uses(position));
		// the new position has nobody yet
		Assert.assertFalse(first.canPublish());

		handler.removeTAPosition(position);
		Assert.assertFalse(first.uses(position));
		Assert.assertFalse(second.uses(position));
		Assert.assertFalse(section.getTAs().contains(position));
		// With the empty position gone, the first schedule can be published again.
		Assert.assertTrue(first.canPublish());
	}

	@Test
	public void setPositionRestrictionTest() {
		Section section = model.getSections().get(2);
		Position position = section.getTAs().get(0);
		Assistant assistant = model.getAssistant(3);

		// SINGLE takes one Assistant as its value, MULTIPLE a list of them and NONE null.
		handler.setPositionRestriction(position, Restriction.SINGLE, assistant);
		Assert.assertEquals(Restriction.SINGLE, position.getRestriction());
		Assert.assertSame(assistant, position.getRestrictionValue());

		ArrayList<Assistant> forbidden = new ArrayList<Assistant>();
		forbidden.add(assistant);
		handler.setPositionRestriction(position, Restriction.MULTIPLE, forbidden);
		Assert.assertEquals(Restriction.MULTIPLE, position.getRestriction());
		// After MULTIPLE the section reports no required assistant for the position, and it treats
		// the listed assistant as forbidden.
		Assert.assertFalse(section.hasRequiredAssistant(position));
		Assert.assertTrue(section.isForbiddenAssistant(position, assistant));

		handler.setPositionRestriction(position, Restriction.NONE, null);
		Assert.assertEquals(Restriction.NONE, position.getRestriction());
	}

	@Test
	public void restoreAssistantTest() {
		Assistant assistant = model.getAssistant(0);
		// The copy is taken before the changes; restoreAssistant writes its name, skills and limit
		// back onto the same object.
		Assistant backup = assistant.copy();
		handler.setAssistantName(assistant, "Changed");
		handler.addAssistantSkill(assistant, "Juggling");
		handler.setAssistantLimit(assistant, 5);

		handler.restoreAssistant(assistant, backup);
		Assert.assertEquals("Jordan Quill", assistant.getName());
		Assert.assertFalse(assistant.hasSkill(new Skill("Juggling")));
		Assert.assertEquals(100, assistant.getStudentsLimit());
	}

	@Test
	public void restoreSectionKeepsWhatTheModelHas() {
		Section section = model.getSections().get(0);
		Position position = section.getTAs().get(0);
		Instructor instructor = section.getInstructor();
		Assistant required = section.getRequiredAssistant(position);
		Section backup = section.copy();
		section.setLocation("Elsewhere");

		handler.restoreSection(section, backup);
		Assert.assertEquals("Smith Hall", section.getLocation());
		Assert.assertSame(instructor, section.getInstructor());
		Assert.assertSame(required, section.getRequiredAssistant(position));

		Assistant forbidden = model.getAssistants().get(2);
		section.addForbiddenAssistant(position, forbidden);
		// A second copy, taken after the forbidden assistant is added, so the backup holds all
		// three links.
		backup = section.copy();
		handler.removeResource(required);
		handler.removeResource(instructor);
		handler.removeResource(forbidden);
		// Restoring after the required assistant, the instructor and the forbidden assistant are
		// removed from the model leaves those links empty rather than bringing them back.
		handler.restoreSection(section, backup);
		Assert.assertNull(section.getInstructor());
		Assert.assertNull(section.getRequiredAssistant(position));
		Assert.assertFalse(section.getForbiddenAssistants(position).contains(forbidden));
	}
}
