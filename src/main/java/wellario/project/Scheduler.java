package wellario.project;

import org.jacop.core.IntVar;
import org.jacop.core.Store;
import org.jacop.search.DepthFirstSearch;
import org.jacop.search.IndomainMin;
import org.jacop.search.InputOrderSelect;
import org.jacop.search.Search;
import org.jacop.search.SelectChoicePoint;

import java.util.ArrayList;

import wellario.project.model.Assistant;
import wellario.project.model.Constraint;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Schedule;

/**
 * Builds schedules for a model using constraint programming
 *
 */
public class Scheduler {
	
	/**
	 * Picks a schedule satisfying all of the enabled constraints of the model.
	 * @param model
	 * @return The schedule found, or null if there is none
	 */
	public static Schedule pick(Model model) {
		
		// STORE: used for constraint programming
		Store store = new Store();
		
		Position[] positions = model.getPositions();
		Assistant[] assistants = model.getAssistantsArray();
		
		// With no assistants the domain 0..-1 would be empty. Both empty cases return null, the
		// same as an unsolvable model.
		if (positions.length == 0) {
			return null;
		}
		if (assistants.length == 0) {
			return null;
		}
		
		// VARIABLES
		IntVar[] variables = new IntVar[positions.length];
		int values = assistants.length;

		for (int i = 0; i < variables.length; i++) {
			// Each position becomes one variable whose value is an index into assistants. For
			// example, 3 assistants give the domain 0..2.
			variables[i] = new IntVar(store, 
					positions[i].getId(), 
					0,    // minimal value
					values - 1); // maximal value
		}

		// CONSTRAINTS
		for(Constraint aConstraint:model.getConstraints())
			if(aConstraint.isEnabled())
				aConstraint.imposeConstraint(store, variables, positions,assistants);
		
		// SCHEDULING POLICY
		// search: identifies backtracking 
		Search<IntVar> search = new DepthFirstSearch<IntVar>();
		// A depth-first search in input order, trying the smallest value first, is deterministic.
		// The first solution gives each position in turn the lowest assistant index that still
		// lets the rest be solved.
		search.setPrintInfo(false);

		// select: defines scheduler policy ie. we follow the given variable order and we starts from the minimum value for variable domain.  
		SelectChoicePoint<IntVar> select = new InputOrderSelect<IntVar>(store, variables, new IndomainMin<IntVar>());

		// CALL OF SCHEDULING
		boolean result = search.labeling(store, select);

		if (!result){
			return null;
		}

		Schedule schedule = new Schedule();

		// mapping values of the solution to the scheduling problem 
		for (int i = 0; i < variables.length; i++) {
			Position position = positions[i];
			// value() is read only after labeling succeeded, so every variable is bound. The index
			// is resolved through model.getAssistant, which must use the same order as
			// getAssistantsArray.
			int assistantIndex = variables[i].value();
			Assistant assistant =model.getAssistant(assistantIndex);
			schedule.addAssignment(position, assistant);
		}

		return schedule;
	}
	/**
	 * Returns the positions which, each checked on its own, cannot satisfy the enabled constraints
	 * @return
	 */
	public static ArrayList<Position> findProblemPositions(Model model) {
		Position[] allPositions = model.getPositions();
		Assistant[] assistants = model.getAssistantsArray();
		// Null, not an empty list, is returned when there are no positions or no assistants.
		if(allPositions.length==0)
			return null;
		if(assistants.length==0)
			return null;
		ArrayList<Position> problemPositions =new ArrayList<Position>();
		for(Position aPosition: allPositions){
			// Each position gets a fresh store and is solved alone. A listed position cannot be
			// filled even when the others are ignored, and constraints linking several positions
			// see only this one variable.
			Store store=new Store();
			int values=assistants.length;
			Position[] positionArray={aPosition};
			IntVar[] variables={new IntVar(store,aPosition.getId(),0,values-1)};
			for(Constraint aConstraint:model.getConstraints())
				if(aConstraint.isEnabled())
					aConstraint.imposeConstraint(store, variables, positionArray, assistants);
			
			Search<IntVar> search = new DepthFirstSearch<IntVar>();
			search.setPrintInfo(false);
			SelectChoicePoint<IntVar> select = new InputOrderSelect<IntVar>(store, variables, new IndomainMin<IntVar>());
			boolean result = search.labeling(store, select);
			
			if (!result)
				problemPositions.add(aPosition);
		}
		
		return problemPositions;
	}

}
