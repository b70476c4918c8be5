/*
 * Caps how many students each assistant is responsible for. Each position variable is weighted by
 * its section's maximum enrolment. For each assistant index j, a new count variable capped at that
 * assistant's student limit is tied to the position variables through CountStudents. The loops
 * assume that variables and positions are parallel arrays and that value j means assistants[j].
 */
package wellario.project.constraintTypes;

import org.jacop.constraints.CountStudents;
import org.jacop.constraints.XlteqC;
import org.jacop.core.IntVar;
import org.jacop.core.Store;

import java.util.HashMap;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Position;
import wellario.project.model.Section;

public class LimitStudentTotalConstraint extends Constraint {

	public LimitStudentTotalConstraint() {
		name = "Limit Student Total";
		description = "";
	}
	
	@Override
	public void imposeConstraint( Store jacopStore, IntVar[] variables, Position[] positions, Assistant[] assistants ) {
		// create a map of each variable to its section's maximum number of students
		HashMap<IntVar, Integer> weights = new HashMap<IntVar, Integer>();
		
		// The loop runs over variables.length but indexes positions[i], so positions must be at
		// least as long as variables.
		for( int i = 0; i < variables.length; i++ ) {
			Section aSection = positions[i].getSection();
			weights.put( variables[i], aSection.getEnrolledMax() );
		}
		
		// make a constraint for this rule for each assistant
		for( int j = 0; j < assistants.length; j++ ) {
			Assistant anAssistant = assistants[j];
			int maxResponsible = anAssistant.getStudentsLimit();
			// Example: a limit of 30 gives a domain of 0 to 31, and the XlteqC below trims it to 0
			// to 30, so the bound the solver keeps is the limit itself.
			IntVar maxVariable = new IntVar( jacopStore, anAssistant + "responsibleFor", 0, maxResponsible + 1 );	
			jacopStore.impose( new XlteqC(maxVariable, maxResponsible) );
			
			jacopStore.impose( new CountStudents(variables, maxVariable, j, weights) );
		}		
	}

}
