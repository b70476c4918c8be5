package wellario.project.gui.panels;

/**
 * A Restriction represents the different types of restrictions available for
 * positions.
 * Either a position has a requirement that a specific assistant is assigned
 * to it, or there is a list of assistants that are forbidden from being
 * assigned to this position, or there is no restriction.
 * 
 */

public enum Restriction {
	/**
	 * Each id is the index of that option in RestrictionDialog's combo box: Require 0, Forbid 1,
	 * Unrestricted 2.
	 */
	NONE(2), SINGLE(0), MULTIPLE(1);

	private final int id;
	
	Restriction(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
