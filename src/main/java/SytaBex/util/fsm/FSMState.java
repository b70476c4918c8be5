package SytaBex.util.fsm;

import java.util.HashSet;

/**
 * A state in a finite automaton, identified only by its id.
 */
public class FSMState {

	public int id;
	public HashSet<FSMTransition> transitions;

	public static String[] xmlAttributes = {"transitions", "id"};
	

	public FSMState(HashSet<FSMTransition> transitions, int id)
	{
		this.transitions = transitions;
		this.id = id;
	}

	public FSMState()
	{
		// Takes the next id from the shared counter and advances it, so states built this way get
		// distinct ids.
		this.id = FSM.stateId++;
		this.transitions = new HashSet<FSMTransition>();
	}

	/**
	 * Copies only the id. The transitions start empty and deepClone fills them.
	 */
	public FSMState(FSMState clone) {
		this.id = clone.id;
		this.transitions = new HashSet<FSMTransition>();
	}

	/**
	 * States already cloned are looked up by id, so shared or cyclic targets are reused rather
	 * than duplicated.
	 */
	public FSMState deepClone(HashSet<FSMState> states) {
		
		FSMState newFSM = null;

		for (FSMState s : states)
			if (s.id == this.id) newFSM = s;

		
		if (newFSM != null) return newFSM;

		
		newFSM = new FSMState(this);

		// Registered before its transitions are cloned, so a cycle back to this state ends at the
		// lookup above.
		states.add(newFSM);

		for (FSMTransition t : this.transitions)
			newFSM.transitions.add(t.deepClone(states));

		
		return newFSM;
	}

	public void addTransition(FSMTransition transition)
	{
		transitions.add(transition);
	}

	/**
	 * Equality and hash use the id alone.
	 */
	@Override
	public boolean equals(Object e)
	{
		if (this.id == ((FSMState)e).id)
			return true;

		return false;
	}

	@Override
	public int hashCode()
	{
		return this.id;
	}

	@Override
	public String toString()
	{
		return "state_" + String.valueOf(this.id);
	}
}
