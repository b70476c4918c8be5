/*
 * Keeps one assistant from holding two positions that clash. Two distinct positions of the same
 * section always get XneqY, while positions of different sections get it only when their sections
 * intersect. Sections and positions are compared by reference.
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.XneqY;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class PreventSectionConflictsConstraint extends Constraint {

	public PreventSectionConflictsConstraint() {
		name = "Prevent Section Conflicts";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		// ensure that positions in intersecting sections, or different positions in the same section, cannot be assigned the same student
		for( int i = 0; i < positions.length; i++ ) {		
			IntVar firstVariable = variables[i];
			Position firstPosition = positions[i];
			Section firstSection = firstPosition.getSection();
			
			// Because j runs over all positions rather than only those after i, each clashing pair
			// is imposed twice. Example: positions A1 and A2 of one section and B1 of an
			// intersecting section give A1 != A2, A1 != B1 and A2 != B1, each twice.
			for( int j = 0; j < positions.length; j++ ) {
				IntVar secondVariable = variables[j];
				Position secondPosition = positions[j];
				Section secondSection = secondPosition.getSection();				
				
				if( firstSection != secondSection ) {
					if( firstSection.intersect( secondSection ) ) { 
						jacopStore.impose( new XneqY(firstVariable, secondVariable) );
					}
				}
				else if( firstPosition != secondPosition ) {
					jacopStore.impose( new XneqY(firstVariable, secondVariable) );
				}
			}
		}
	}

}
