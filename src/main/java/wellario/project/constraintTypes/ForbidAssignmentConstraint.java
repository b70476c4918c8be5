/*
 * Removes forbidden assistants from the solver's choices. variables[i] stands for positions[i] and
 * its value is the index j of an assistant in assistants, so each pair that the position's section
 * reports as forbidden becomes variables[i] != j in the store.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XneqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class ForbidAssignmentConstraint extends Constraint {

	public ForbidAssignmentConstraint() {
		name = "Forbid Assignment";
		description = "Prevents students listed as being forbidden from assisting a course.";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		for( int i = 0; i < positions.length; i++ ) {
			IntVar aVariable = variables[i];
			Position aPosition = positions[i];
			Section section = aPosition.getSection();
			
			for( int j = 0; j < assistants.length; j++ ) {
				Assistant anAssistant = assistants[j];
				boolean forbidden = section.isForbiddenAssistant( aPosition, anAssistant );
				
				// Pairs that are not forbidden add nothing, so the variable keeps the rest of its
				// domain.
				if( forbidden )
					jacopStore.impose( new XneqC(aVariable, j) );
			}
		}
	}

}
