/*
 * Pins positions to the assistants that their sections require. For each position variable, every
 * assistant index j that the section reports as required for that position is imposed as
 * variables[i] = j.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XeqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class RequireAssignmentConstraint extends Constraint {

	public RequireAssignmentConstraint() {
		name = "Require Assignment";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		for( int i = 0; i < positions.length; i++ ) {
			IntVar aVariable = variables[i];
			Position aPosition = positions[i];
			Section section = aPosition.getSection();
			
			for( int j = 0; j < assistants.length; j++ ) {
				Assistant anAssistant = assistants[j];
				boolean required = section.isRequiredAssistant( aPosition, anAssistant );
				
				// If two assistants are required for the same position, both XeqC constraints are
				// imposed and the store cannot satisfy them, so no schedule is found.
				if( required )
					jacopStore.impose( new XeqC(aVariable, j) );
			}
		}
	}

}
