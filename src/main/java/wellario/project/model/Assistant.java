/*
 * Models a teaching assistant with a name, username, active flag, student limit, a set of skills
 * and a set of unavailable time blocks. copy and restore let a caller take a snapshot of an
 * assistant and later roll back to it. unavailableFor and hasSkill answer whether a time clashes
 * with the assistant's unavailable blocks or whether a skill is held.
 */
package wellario.project.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class Assistant implements Serializable{
	private String username;
	private String name;
	private boolean active;
	private HashSet<Skill> skills = new HashSet<Skill>();
	private HashSet<TimeBlock> unavailableTimes = new HashSet<TimeBlock>();
	private int studentsLimit;
	
	/**
	 * Defaults are active, an empty username and a limit of 30 students.
	 */
	public Assistant() {
		this.name = "New Assistant";
		this.username = "";
		this.active = true;
		this.studentsLimit = 30;
	}
	/**
	 * Both sets are cloned, so adding to or removing from the copy's sets leaves this assistant's
	 * sets unchanged. HashSet.clone is shallow, though, so the Skill and TimeBlock objects
	 * themselves are shared.
	 */
	public Assistant copy() {
		Assistant clone = new Assistant();
		clone.setActive(active);
		clone.setName(name);
		clone.setSkills((HashSet<Skill>) skills.clone());
		clone.setStudentsLimit(studentsLimit);
		clone.setUnavailableTimes((HashSet<TimeBlock>) unavailableTimes.clone());
		clone.setUsername(username);
		return clone;
	}
	
	public void clean() {
		// Do nothing!
	}
	
	/**
	 * Takes the backup's sets by reference, not as copies, so after restoring, this assistant and
	 * the backup share them and later edits show up in both.
	 */
	public void restore(Assistant backup) {
		active = backup.isActive();
		name = backup.getName();
		skills = backup.getSkills();
		studentsLimit = backup.getStudentsLimit();
		unavailableTimes = backup.getUnavailableTimes();
		username = backup.getUsername();
	}
	

	@Override
	public String toString() {
		return name;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getUsername() {
		return username;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setSkills(HashSet<Skill> skills) {
		this.skills = skills;
	}

	public HashSet<Skill> getSkills() {
		return skills;
	}

	/**
	 * Duplicates are found with sameTime rather than set equality. A block with the same time as
	 * any existing one is refused and false is returned.
	 */
	public boolean addUnavailableTime(TimeBlock time) {
		boolean alreadyExists = false;
		for (TimeBlock otherTime : unavailableTimes){
			if (otherTime.sameTime(time)){
				alreadyExists = true;
			}
		}
		if (alreadyExists) {
			return false;
		} else {
			unavailableTimes.add(time);
			return true;
		}
	}

	public void setUnavailableTimes(HashSet<TimeBlock> unavailableTimes) {
		this.unavailableTimes = unavailableTimes;
	}

	public HashSet<TimeBlock> getUnavailableTimes() {
		return unavailableTimes;
	}
	
	public void setStudentsLimit(int studentsLimit) {
		this.studentsLimit = studentsLimit;
	}
	
	public int getStudentsLimit() {
		return studentsLimit;
	}
	
	public void addSkill(Skill skill) {
		skills.add(skill);
	}
	
	/**
	 * Returns true as soon as any stored block intersects the given one; an empty set gives false.
	 */
	public boolean unavailableFor(TimeBlock time) {
		for (TimeBlock aTime : unavailableTimes) {
			if (aTime.intersect(time)) {
				return true;
			}
		}
		return false;
	}
	
	public void removeUnavailableTime(TimeBlock aTime) {
		unavailableTimes.remove(aTime);
	}
	
	public void removeSkill(Skill selectedSkill) {
		skills.remove(selectedSkill);
	}
	
	/**
	 * Matches by name, so a different Skill object with the same name still counts.
	 */
	public boolean hasSkill(Skill selectedSkill){
		for (Skill aSkill : skills){
			if (aSkill.getName().equals(selectedSkill.getName())){
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns true if any block in the list intersects any unavailable block; an empty list gives
	 * false.
	 */
	public boolean unavailableFor(ArrayList<TimeBlock> arrayList) {
		for (TimeBlock t : arrayList){
			for (TimeBlock aTime : unavailableTimes) {
				if (aTime.intersect(t)) {
					return true;
				}
			}
		}
		return false;
	}
}
