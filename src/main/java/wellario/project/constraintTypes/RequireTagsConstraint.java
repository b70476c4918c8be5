/*
 * Allows an assistant on a position only if they hold every skill the position's section needs.
 * For each position variable, each assistant index j whose skills do not include all the needed
 * skills is imposed as variables[i] != j.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XneqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import java.util.HashSet;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;
import wellario.project.model.Skill;

public class RequireTagsConstraint extends Constraint {

	public RequireTagsConstraint() {
		name = "Require Tags";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		// ensure an assistant meets any tag requirements of their sections
		for( int i = 0; i < positions.length; i++ ) {	
			IntVar aVariable = variables[i];
			Position aPosition = positions[i];
			Section section = aPosition.getSection();

			for( int j = 0; j < assistants.length; j++ ) {
				Assistant anAssistant = assistants[j];
				// The needed set depends only on the section, yet it is fetched again for each
				// assistant.
				HashSet<Skill> skillsNeeded = section.getSkillsNeeded();
				HashSet<Skill> skillsHave = anAssistant.getSkills();
				
				// containsAll relies on Skill equality, and an empty needed set is contained in
				// any set, so sections that need no skills exclude nobody. Example: a section
				// needing {A, B} and an assistant having {A} gives variables[i] != j.
				if( !skillsHave.containsAll( skillsNeeded ) )
					jacopStore.impose( new XneqC(aVariable, j) );
			}
		}
	}

}
