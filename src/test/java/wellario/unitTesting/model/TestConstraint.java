/*
 * Checks that Scheduler.pick honours Constraint.isEnabled. With one new assistant and one section
 * that needs a skill, the enabled RequireTagsConstraint leaves no schedule; once it is disabled, a
 * schedule is found.
 */
package wellario.unitTesting.model;

import org.junit.Assert;
import org.junit.Test;

import wellario.project.Scheduler;
import wellario.project.constraintTypes.RequireTagsConstraint;
import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Section;
import wellario.project.model.Skill;

public class TestConstraint {
	@Test
	public void disabledConstraintIsNotImposed() {
		Model model = new Model();
		model.addAssistant(new Assistant());
		Section section = new Section();
		section.addTAPosition();
		section.addSkill(new Skill("Graduate Level"));
		model.addSection(section);
		Constraint constraint = new RequireTagsConstraint();
		model.addConstraint(constraint);
		// A null result from pick means no schedule satisfies the imposed constraints.
		Assert.assertNull(Scheduler.pick(model));

		constraint.setEnabled(false);
		Assert.assertNotNull(Scheduler.pick(model));
	}
}
