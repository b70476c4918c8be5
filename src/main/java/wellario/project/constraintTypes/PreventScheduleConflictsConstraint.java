/*
 * Stops assistants from being assigned to sections held at times they are unavailable. For each
 * position variable and assistant index j, the assistant checks the section's time, and a conflict
 * imposes variables[i] != j.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XneqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class PreventScheduleConflictsConstraint extends Constraint {

	public PreventScheduleConflictsConstraint() {
		name = "Prevent Schedule Conflicts";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		// ensure that no assistant is assigned to a section whose time they are unavailable for
		for( int i = 0; i < positions.length; i++ ) {		
			IntVar variable = variables[i];
			Position position = positions[i];
			Section section = position.getSection();
			
			for( int j = 0; j < assistants.length; j++ ) {
				Assistant anAssistant = assistants[j];
				
				// Every position of a section passes the same section time, so an assistant
				// unavailable then is barred from all of that section's positions at once.
				if( anAssistant.unavailableFor( section.getTime() ) ) {
					jacopStore.impose( new XneqC(variable, j) );		
				}
			}
		}
	}

}
