package wellario.project.model;

import java.io.Serializable;

/**
 * A skill an assistant has or a section needs. Skills are matched by name.
 */
public class Skill implements Serializable {
	private String name;

	public Skill(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Skill && name.equals(((Skill) other).getName());
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
