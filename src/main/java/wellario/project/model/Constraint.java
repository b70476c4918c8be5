package wellario.project.model;

import java.io.Serializable;

import org.jacop.core.IntVar;
import org.jacop.core.Store;

/**
 * A rule the scheduler can enforce. Each variable holds the index into the assistants of whoever
 * fills the position at the same index; an enabled constraint imposes its rule on them.
 */
public abstract class Constraint implements Serializable {
	protected String name;
	protected String description;
	private boolean enabled = true;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public abstract void imposeConstraint(Store store, IntVar[] variables, Position[] positions, Assistant[] assistants);
}
