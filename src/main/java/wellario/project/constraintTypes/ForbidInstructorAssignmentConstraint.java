/*
 * Keeps an instructor's forbidden assistants off every position of that instructor's sections. For
 * each position variable, each assistant index j that the instructor rejects is imposed as
 * variables[i] != j; unlike the per-position check in ForbidAssignmentConstraint, the position
 * itself plays no part in the decision.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XneqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Instructor;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class ForbidInstructorAssignmentConstraint extends Constraint {

	public ForbidInstructorAssignmentConstraint() {
		name = "Forbid Instructor Assignment";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		for( int i = 0; i < positions.length; i++ ) {
			IntVar aVariable = variables[i];
			Position aPosition = positions[i];
			Section section = aPosition.getSection();
			Instructor instructor = section.getInstructor();
			
			for( int j = 0; j < assistants.length; j++ ) {
				Assistant anAssistant = assistants[j];
				// A section without an instructor forbids nobody.
				boolean forbidden = instructor != null && instructor.isForbiddenAssistant( anAssistant );
				
				// Each forbidden assistant adds its own XneqC, so an instructor who forbids k
				// assistants removes k values from each position variable of the section.
				if( forbidden )
					jacopStore.impose( new XneqC(aVariable, j) );
			}
		}
	}

}
