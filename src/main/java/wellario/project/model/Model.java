/*
 * Holds the whole scheduling state: assistants, instructors, skills, sections, candidate schedules
 * and constraints, plus a semester label and a counter used to name new schedules. Removal methods
 * cascade, so deleting an assistant, instructor or section also clears its references in sections,
 * schedules or instructors. Positions are not stored directly; they are gathered from the sections
 * each time they are needed, so their order follows the section list. loadModel swaps in another
 * model's lists by reference rather than copying them.
 */
package wellario.project.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import wellario.project.constraintTypes.ForbidAssignmentConstraint;
import wellario.project.constraintTypes.ForbidInstructorAssignmentConstraint;
import wellario.project.constraintTypes.LimitStudentTotalConstraint;
import wellario.project.constraintTypes.PreventScheduleConflictsConstraint;
import wellario.project.constraintTypes.PreventSectionConflictsConstraint;
import wellario.project.constraintTypes.RequireAssignmentConstraint;
import wellario.project.constraintTypes.RequireTagsConstraint;

public class Model implements Serializable {
	private static final long serialVersionUID = 3188588040290352832L;
	private ArrayList<Assistant> assistants;
	private ArrayList<Section> sections;
	private ArrayList<Schedule> schedules;
	/**
	 * Created at declaration, unlike the other lists, which the constructor creates.
	 */
	private ArrayList<Constraint> constraints = new ArrayList<Constraint>();
	private ArrayList<Instructor> instructors;
	private ArrayList<Skill> skills;
	private String semester;
	private boolean active;
	/**
	 * Next number for addSchedule. Only addSchedule increments it, so removing a schedule does not
	 * free its number for reuse.
	 */
	private int scheduleCount;
	
	
	public void addSkill(Skill aSkill){
		skills.add(aSkill);
	}
	
	public void addTime(TimeBlock time){

	}
	public ArrayList<Skill> getSkills(){
		return skills;
	}
	/**
	 * Flattens each section's TAs, followed by its LAs, into one array that is rebuilt on every
	 * call. With the sample data this yields the one TA of the first section, then the TA and two
	 * LAs of the second, and so on; getPositionAt relies on this same order for row numbers.
	 */
	public Position[] getPositions(){
		ArrayList<Position> positions = new ArrayList<Position>();
		for (Section aSection : sections){
			positions.addAll(aSection.getTAs());
			positions.addAll(aSection.getLAs());
		}
		return positions.toArray(new Position[positions.size()]);
	}
	
	public ArrayList<Constraint> getConstraints() {
		return constraints;
	}

	public void setConstraints(ArrayList<Constraint> constraints) {
		this.constraints = constraints;
	}

	public ArrayList<Section> getSections() {
		return sections;
	}

	public void setSections(ArrayList<Section> sections) {
		this.sections = sections;
	}

	public ArrayList<Schedule> getSchedules() {
		return schedules;
	}

	public void setSchedules(ArrayList<Schedule> schedules) {
		this.schedules = schedules;
	}

	public void setAssistants(ArrayList<Assistant> assistants) {
		this.assistants = assistants;
	}

	/**
	 * Starts with empty lists, no semester, active false, and schedule numbering at 1.
	 */
	public Model() {
		this.assistants = new ArrayList<Assistant>();
		this.sections = new ArrayList<Section>();
		this.schedules = new ArrayList<Schedule>();
		this.instructors = new ArrayList<Instructor>();
		this.skills = new ArrayList<Skill>();
		scheduleCount = 1;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	public String getSemester() {
		return semester;
	}

	/**
	 * Fills the model with sample assistants, instructors, sections, skills and one constraint of
	 * each type. Later steps index into lists built earlier, so the order matters: sections need
	 * the instructors, restrictions need each section's positions, and skills must be registered
	 * before they are handed out.
	 */
	public void createDummyData() {
		setSemester("Dummy Semester");		
		String[] assistantNames = { "Jordan Quill", "Bruce Wayne", "John Lennon",
				"Lelouch Lamperouge", "Daniel Boone", "John Cleese", "Martha Stewart",
				"Alan Turing","Ada Lovelace" };
		String[] userNames = { "jquill", "notbatman", "sgtpepper", "lulukun",
				"appleaday", "ministerofsillywalks", "attempttolooklater",
				"computergod", "computergoddess"};
		// The two name arrays are read in step by the same index, so they must be the same length.
		for (int i = 0; i < assistantNames.length; i++) {
			Assistant assistant = new Assistant();
			assistant.setName(assistantNames[i]);
			assistant.setUsername(userNames[i]);
			assistant.setStudentsLimit(100);
			addAssistant(assistant);
		}
		String[] instructorNames = { "Dr. Manhattan", "Dr. Dre", "Dr. Horrible" };
		for (int i = 0; i < instructorNames.length; i++) {
			Instructor instructor = new Instructor();
			instructor.setName(instructorNames[i]);
			instructor.setId(instructorNames[i]);
			addInstructor(instructor);
		}
		String[] sectionsNames = { "CISC-475-010", "CISC-108-080","CISC-220-080", "CISC-374-010"};
		int[] taCounts = {1,1,3,1};
		int[] laCounts = {0,2,0,1};
		int[] classCounts = { 30,30,30,30};
		TimeBlock[] times = {  new TimeBlock(3, 0, 15, 5,1),
								new TimeBlock(12, 4, 10, 5, 11),
								new TimeBlock(5, 6, 4, 10, 5),
								new TimeBlock(7, 9, 3, 10, 7) };
		
		for (int i = 0; i < sectionsNames.length; i++) {
			Section section = new Section();
			// Instructors are reused round-robin: with three instructors, the fourth section
			// (index 3) gets instructor 0 again.
			section.setInstructor(instructors.get(i%instructors.size()));
			section.setId(sectionsNames[i]);
			section.setEnrolledMax(classCounts[i]);
			section.addTime(times[i]);
			for (int las = 0; las < laCounts[i]; las++){
				section.addLAPosition();
			}
			for (int tas = 0; tas < taCounts[i]; tas++){
				section.addTAPosition();
			}
			addSection(section);
		}
		
		// Uses the first TA position of sections 0 and 1, which exists because taCounts gives each
		// of them one TA.
		sections.get(0).addRequiredAssistant(sections.get(0).getTAs().get(0),assistants.get(1));
		sections.get(1).addForbiddenAssistant(sections.get(1).getTAs().get(0),assistants.get(0));
		sections.get(1).addForbiddenAssistant(sections.get(1).getTAs().get(0),assistants.get(1));
		sections.get(1).addForbiddenAssistant(sections.get(1).getTAs().get(0),assistants.get(2));
		
		sections.get(0).setLocation("Smith Hall");
		sections.get(1).setLocation("Sharp Lab");
		sections.get(2).setLocation("Memorial Hall");
		sections.get(3).setLocation("Pearson Hall");
		
		String[] skillNames = {"Software Engineering","English Proficiency","Graduate Level"};
		for (String aSkillName : skillNames){
			Skill aSkill = new Skill(aSkillName);
			addSkill(aSkill);
		}
		sections.get(0).addSkill(skills.get(0));
		sections.get(0).addSkill(skills.get(2));
		sections.get(1).addSkill(skills.get(1));
		sections.get(3).addSkill(skills.get(0));

		// Gives the second skill to assistants 0 through 6, so at least seven assistants are
		// needed; nine were added above.
		for (int i=0;i<=6;i++){
			assistants.get(i).addSkill(skills.get(1));
		}
		assistants.get(0).addSkill(skills.get(0));
		assistants.get(0).addSkill(skills.get(2));
		assistants.get(1).addSkill(skills.get(2));
		assistants.get(1).addSkill(skills.get(0));
		assistants.get(2).addSkill(skills.get(0));
		assistants.get(3).addSkill(skills.get(2));
		assistants.get(4).addSkill(skills.get(2));
		assistants.get(6).addSkill(skills.get(0));
		assistants.get(6).addSkill(skills.get(2));
		assistants.get(7).addSkill(skills.get(2));
		assistants.get(8).addSkill(skills.get(2));
		instructors.get(1).addForbiddenAssistant(assistants.get(2));
		// Registers one constraint of each of the seven imported types.
		constraints.add(new ForbidAssignmentConstraint());
		constraints.add(new ForbidInstructorAssignmentConstraint());
		constraints.add(new RequireAssignmentConstraint());
		constraints.add(new LimitStudentTotalConstraint());
		constraints.add(new RequireTagsConstraint());
		constraints.add(new PreventSectionConflictsConstraint());
		constraints.add(new PreventScheduleConflictsConstraint());
	}
	
	public void addConstraint(Constraint constraint) {
		constraints.add(constraint);
	}

	/**
	 * Names the schedule from the counter before adding it, so the first is "#1" and the second
	 * "#2", and numbers keep rising even after removals.
	 */
	public void addSchedule(Schedule aSchedule) {
		aSchedule.setName("#"+scheduleCount);
		schedules.add(aSchedule);
		scheduleCount++;
	}

	public ArrayList<Assistant> getAssistants() {
		return assistants;
	}
	
	public void addAssistant(Assistant assistant){
		assistants.add(assistant);
	}

	public void setInstructors(ArrayList<Instructor> instructors) {
		this.instructors = instructors;
	}

	public ArrayList<Instructor> getInstructors() {
		return instructors;
	}

	public int getAssistantsCount() {
		return assistants.size();
	}

	public Assistant getAssistant(int assistantIndex) {
		return assistants.get(assistantIndex);
	}

	public Assistant[] getAssistantsArray() {
		return assistants.toArray(new Assistant[assistants.size()]);
	}

	public Section[] getSectionsArray() {
		return sections.toArray(new Section[sections.size()]);
	}

	public void addSection(Section section) {
		sections.add(section);
	}

	public void addInstructor(Instructor instructor) {
		this.instructors.add(instructor);
	}

	/**
	 * Returns the first published schedule in list order, or null if there is none.
	 */
	public Schedule getPublishedSchedule() {
		for (Schedule schedule : schedules) {
			if (schedule.isPublished()) {
				return schedule;
			}
		}
		return null;
	}
	
	/**
	 * Same search as getPublishedSchedule, but for the finalized flag.
	 */
	public Schedule getFinalizedSchedule() {
		for (Schedule schedule : schedules) {
			if (schedule.isFinalized()) {
				return schedule;
			}
		}
		return null;
	}
	/**
	 * This lookup and the two below return the first match in list order, or null when nothing
	 * matches. Names are compared with equals, so case matters.
	 */
	public Skill getSkillByName(String selectedSkill) {
		for (Skill aSkill : skills){
			if (aSkill.getName().equals(selectedSkill)){
				return aSkill;
			}
		}
		return null;
	}

	public Assistant getAssistantByName(String name) {
		for (Assistant anAssistant : assistants){
			if (anAssistant.getName().equals(name)) {
				return anAssistant;
			}
		}
		return null;
	}
	
	public Assistant getAssistantByUsername(String username) {
		for (Assistant anAssistant : assistants){
			if (anAssistant.getUsername().equals(username)) {
				return anAssistant;
			}
		}
		return null;
	}
	
	/**
	 * Searches a freshly built positions array for an id such as a section id followed by "-ta-1".
	 * Each candidate id and the target are printed to standard output along the way, and null is
	 * returned when nothing matches.
	 */
	public Position getPositionById(String id) {
		for (Position aPosition : this.getPositions()){
			System.out.println(aPosition.getId() + " " + id);
			if (aPosition.getId().equals(id)){
				return aPosition;
			}
		}
		return null;
	}
	
	/**
	 * Removes the assistant from the model's list. It then clears the assistant from section
	 * restrictions, from each schedule's assignments and from every instructor's forbidden list.
	 */
	public void removeAssistant(Assistant assistant) {
		assistants.remove(assistant);
		removeAssistantFromSections(assistant);
		removeAssistantFromSchedules(assistant);
		removeAssistantFromInstructors(assistant);
	}
	private void removeAssistantFromInstructors(Assistant assistant) {
		for (Instructor anInstructor : instructors){
			anInstructor.allowAssistant(assistant);
		}
	}

	/**
	 * Calls both allowAssistant and optionalizeAssistant on every section, whether or not that
	 * section refers to the assistant.
	 */
	private void removeAssistantFromSections(Assistant assistant) {
		for (Section aSection : sections){
			aSection.allowAssistant(assistant);
			aSection.optionalizeAssistant(assistant);
		}
	}

	private void removeAssistantFromSchedules(Assistant assistant) {
		for (Schedule aSchedule : schedules){
			aSchedule.unassignAssistant(assistant);
		}
	}

	/**
	 * Renames the stored object in place; set writes the same object back. If the assistant is not
	 * in the list, indexOf gives -1 and get throws IndexOutOfBoundsException, as in the other
	 * rename methods.
	 */
	public void renameAssistant(Assistant assistant, String name) {
		int index = assistants.indexOf(assistant);
		Assistant placeHold = assistants.get(index);
		placeHold.setName(name);
		assistants.set(index, placeHold);
	}

	/**
	 * Sections taught by this instructor are kept but left with a null instructor.
	 */
	public void removeInstructor(Instructor instructor) {
		instructors.remove(instructor);
		removeInstructorFromSections(instructor);
	}

	public void renameInstructor(Instructor instructor, String name) {
		int index = instructors.indexOf(instructor);
		Instructor placeHold = instructors.get(index);
		placeHold.setName(name);
		instructors.set(index, placeHold);
	}

	private void removeInstructorFromSections(Instructor instructor) {
		for (Section aSection : sections) {
			// Compares by identity, so only the exact object removed is cleared.
			if (aSection.getInstructor() == instructor) {
				aSection.setInstructor(null);
			}
		}
	}

	/**
	 * Also unassigns the section in every schedule, so no schedule keeps an assignment to it.
	 */
	public void removeSection(Section section) {
		sections.remove(section);
		removeSectionFromSchedules(section);
	}

	public void renameSection(Section section, String name) {
		int index = sections.indexOf(section);
		Section placeHold = sections.get(index);
		placeHold.setId(name);
		sections.set(index, placeHold);
	}

	private void removeSectionFromSchedules(Section section) {
		for (Schedule aSchedule : this.schedules){
			aSchedule.unassignSection(section);
		}
	}

	/**
	 * Only drops the schedule from the list; scheduleCount is unchanged.
	 */
	public void removeSchedule(Schedule schedule) {
		schedules.remove(schedule);
	}

	public void renameSchedule(Schedule schedule, String name) {
		int index = schedules.indexOf(schedule);
		Schedule placeHold = schedules.get(index);
		placeHold.setName(name);
		schedules.set(index, placeHold);
	}

	/**
	 * Rebuilds the positions array on each call and indexes it, so row must be from 0 to the
	 * current position count minus one.
	 */
	public Position getPositionAt(int row) {
		return this.getPositions()[row];
	}

	/**
	 * Adopts the other model's lists by reference. Afterwards both models see the same lists, and
	 * an edit through one shows in the other.
	 */
	public void loadModel(Model newModel) {
		assistants = newModel.getAssistants();
		sections = newModel.getSections();
		schedules = newModel.getSchedules();
		constraints = newModel.getConstraints();
		instructors = newModel.getInstructors();
		skills = newModel.getSkills();
		semester = newModel.getSemester();
		scheduleCount = newModel.getScheduleCount();
		active = newModel.isActive();
	}
	
	/**
	 * Private, yet loadModel can call it on another Model because Java checks access per class,
	 * not per instance.
	 */
	private int getScheduleCount() {
		return scheduleCount;
	}

	/**
	 * Sorts a shallow copy by each section's toString text, leaving the model's own section order,
	 * and so the position order, untouched.
	 */
	public ArrayList<Section> getSortedSections() {
		ArrayList<Section> sortedSectionList = (ArrayList<Section>) this.sections.clone();
		Collections.sort(sortedSectionList, new Comparator<Section>() {
			@Override
			public int compare(Section s1, Section s2) {
				return s1.toString().compareTo(s2.toString());
			}
		});
		return sortedSectionList;
	}

	/**
	 * Checks by name, so a new Skill object whose name already exists counts as present.
	 */
	public boolean skillExists(Skill newSkill) {
		for (Skill aSkill : skills){
			if(aSkill.getName().equals(newSkill.getName())){
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans all assistants and sections without stopping early and reports whether any of them
	 * holds the skill by name.
	 */
	public boolean skillReferenced(Skill selectedSkill) {
		boolean atLeastOneExists = false;
		for (Assistant a : assistants){
			if (a.hasSkill(selectedSkill)){
				atLeastOneExists = true;
			}
		}
		for (Section s : sections){
			if (s.hasSkill(selectedSkill)){
				atLeastOneExists = true;
			}
		}
		return atLeastOneExists;
	}

	/**
	 * Only drops the skill from the model's list; assistants and sections keep theirs, so callers
	 * can check skillReferenced first.
	 */
	public void removeSkill(Skill selectedSkill) {
		skills.remove(selectedSkill);
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public boolean isActive() {
		return active;
	}

	/**
	 * Delegates to the position's own section, so that section must be set.
	 */
	public void removeTAPosition(Position position) {
		Section section = position.getSection();
		section.removeTA(position);
	}

	public void removeLAPosition(Position position) {
		Section section = position.getSection();
		section.removeLA(position);
	}
}
