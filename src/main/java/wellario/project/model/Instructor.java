/*
 * Models an instructor with a name, an id and a list of assistants barred from working with them.
 * copy and restore support taking a snapshot and rolling back to it, and clean drops forbidden
 * assistants that are no longer in a given list.
 */
package wellario.project.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class Instructor implements Serializable{
	private String name;
	private String id;
	private ArrayList<Assistant> forbiddenAssistants = new ArrayList<Assistant>();

	public Instructor() {
		this.name = "New Instructor";
		this.id = "eecisName";
	}

	/**
	 * The forbidden list is cloned shallowly, so the copy can add or remove entries without
	 * changing this one, but the Assistant objects are shared.
	 */
	public Instructor copy() {
		Instructor clone = new Instructor();
		clone.setForbiddenAssistants((ArrayList<Assistant>) forbiddenAssistants.clone());
		clone.setId(id);
		clone.setName(name);
		return clone;
	}
	
	/**
	 * retainAll keeps only entries equal to some element of the given list; an empty list empties
	 * the forbidden list.
	 */
	public void clean(ArrayList<Assistant> assistants) {
		this.forbiddenAssistants.retainAll(assistants);
	}
	
	public void restore(Instructor backup) {
		forbiddenAssistants = backup.getForbiddenAssistants();
		id = backup.getId();
		name = backup.getName();
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setForbiddenAssistants(ArrayList<Assistant> forbiddenAssistants) {
		this.forbiddenAssistants = forbiddenAssistants;
	}

	public ArrayList<Assistant> getForbiddenAssistants() {
		return forbiddenAssistants;
	}

	/**
	 * Uses equals, which Assistant does not override, so this is an identity check like the one in
	 * allowAssistant.
	 */
	public boolean isForbiddenAssistant(Assistant anAssistant) {
		return forbiddenAssistants.contains(anAssistant);
	}
	
	public void addForbiddenAssistant(Assistant assistant){
		forbiddenAssistants.add(assistant);
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Removes every entry identical to the given assistant, including duplicates, since
	 * addForbiddenAssistant does not check for them.
	 */
	public void allowAssistant(Assistant assistant) {
		Iterator<Assistant> assistantIterator = forbiddenAssistants.listIterator();
		while (assistantIterator.hasNext()){
			Assistant anAssistant = assistantIterator.next();
			if (anAssistant == assistant){
				assistantIterator.remove();
			}
		}
	}
}
