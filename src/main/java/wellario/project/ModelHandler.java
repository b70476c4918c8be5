package wellario.project;

import java.util.ArrayList;

import wellario.project.gui.panels.Restriction;
import wellario.project.model.Assistant;
import wellario.project.model.Instructor;
import wellario.project.model.Model;
import wellario.project.model.Position;
import wellario.project.model.Response;
import wellario.project.model.Schedule;
import wellario.project.model.Section;
import wellario.project.model.Skill;
import wellario.project.model.TimeBlock;

/**
 * The model handler can be used to modify the given model and notify the registered listeners.
 * @see Model
 */
public class ModelHandler {
	
	/**
	 * Initialize a new model handler.
	 * @param m The model to be handled.
	 */
	public ModelHandler(Model m){
		// Listener lists belong to the handler, not the model, so they survive a later setModel
		// call.
		this.model=m;
	}
	
	/**
	 * Picks a schedule for the model using the current constraints and adds it to the model if one is found.
	 * @return The schedule created, or null if none could be found
	 */
	public Schedule pickNewSchedule(){
		// Scheduler.pick returns null when there are no positions, no assistants or no solution.
		// In that case the model is left unchanged and no event is sent.
		Schedule newSchedule=Scheduler.pick(model);
		if(newSchedule!=null){
			model.addSchedule(newSchedule);
			// The third argument is 0 for additions. This class passes 1 for removals and 2 for
			// in-place changes.
			notifySchedulesListeners(new ModelEvent(model.getSchedules(), newSchedule, 0));
		}
		return newSchedule;
	}
	



	/**
	 * Adds a new assistant to the model
	 * @return The assistant added.
	 * */
	public Assistant addNewAssistant() {
		// The resource is added to the model before the event is built, so listeners receive a
		// list that already contains it.
		Assistant a=new Assistant();
		model.addAssistant(a);
		notifyAssistantsListeners(new ModelEvent(model.getAssistants(), a, 0));
		return a;
	}

	/**
	 * Adds a new section to the model
	 * @return A new section
	 */
	public Section addNewSection() {
		Section s=new Section();
		model.addSection(s);
		notifySectionsListeners(new ModelEvent(model.getSections(), s, 0));
		return s;
	}

	/**
	 * Adds a new TA position to a section
	 * @param s The section to which the TA position should be added
	 * @return The position added
	 * @see Position
	 */
	public Position addTAPosition(Section s) {
		// Every existing schedule gets an assignment with no assistant for the new position. This
		// keeps an entry for each position in every schedule; removeTAPosition undoes it.
		Position p=s.addTAPosition();
		for(Schedule aSchedule:model.getSchedules())
			aSchedule.addAssignment(p, null);
		// Listeners are notified only after all schedules have the new entry, so they never see a
		// position missing from a schedule.
		notifyPositionsListeners(new ModelEvent(model.getPositions(), p, 0));
		return p;
	}
	
	/**
	 * Adds a new LA position to a section
	 * @param s The section to which the LA position should be added
	 * @return The positon added
	 * @see Position
	 */
	public Position addLAPosition(Section s) {
		Position p=s.addLAPosition();
		for(Schedule aSchedule:model.getSchedules())
			aSchedule.addAssignment(p, null);
		notifyPositionsListeners(new ModelEvent(model.getPositions(), p, 0));
		return p;
	}

	/**
	 * Adds a new instructor to the model
	 * @return The instructor added
	 * */
	public Instructor addNewInstructor() {
		Instructor i=new Instructor();
		model.addInstructor(i);
		notifyInstructorsListeners(new ModelEvent(model.getInstructors(), i, 0));
		return i;
	}

	
	/**
	 * Returns the model
	 * @return The model
	 * */
	public Object getModel() {
		return model;
	}

	/**
	 * Sets the given model as the current one to be handled.
	 * @param newModel
	 */
	public void setModel(Model newModel) {
		// Only the reference is swapped, and no event is sent. loadModel instead passes the new
		// data to the model object already held.
		this.model=newModel;
		
	}

	/**
	 * Adds the given skill to the model.
	 * @param newSkill
	 */
	public void addSkill(Skill newSkill) {
		model.addSkill(newSkill);
		notifySkillsListeners(new ModelEvent(model.getSkills(), newSkill, 0));
		
	}

	/**
	 * See {@link Model#addTime(TimeBlock)}.
	 * @param newTime
	 */
	public void addTime(TimeBlock newTime) {
		// No listener is notified for time changes.
		model.addTime(newTime);
		
	}

	/**
	 * Removes the given resource from the model. Resource can only be Assistant, Schedule, Instructor, Section.
	 * @param userObject
	 */
	public void removeResource(Object userObject) {
		// Any other type, including null, matches no branch and is ignored. The event carries the
		// list after removal together with the removed object.
		if(userObject instanceof Assistant){
			model.removeAssistant((Assistant)userObject);
			notifyAssistantsListeners(new ModelEvent(model.getAssistants(), userObject, 1));
		}else if(userObject instanceof Section){
			model.removeSection((Section)userObject);
			notifySectionsListeners(new ModelEvent(model.getSections(), userObject, 1));
		}else if (userObject instanceof Schedule){
			model.removeSchedule((Schedule)userObject);
			notifySchedulesListeners(new ModelEvent(model.getSchedules(), userObject, 1));
		}else if(userObject instanceof Instructor){
			model.removeInstructor((Instructor)userObject);
			notifyInstructorsListeners(new ModelEvent(model.getInstructors(), userObject, 1));
		}
	}

	/**
	 * Renames the given resource with the given name. Resource can only be Assistant, Schedule, Instructor, Section.
	 * @param userObject
	 * @param name
	 */
	public void renameResource(Object userObject, String name) {
		// Unsupported types and null are ignored. No event is sent from here, while
		// setScheduleName and the other name setters below do notify.
		if(userObject instanceof Section)
			model.renameSection((Section)userObject,name);
		else if(userObject instanceof Instructor)
			model.renameInstructor((Instructor)userObject,name);
		else if(userObject instanceof Assistant)
			model.renameAssistant((Assistant)userObject,name);
		else if(userObject instanceof Schedule)
			model.renameSchedule((Schedule)userObject,name);
	}

	/**
	 * Restores the given schedule with the given backup
	 * @param schedule
	 * @param scheduleBackup
	 */
	public void restoreSchedule(Schedule schedule, Schedule scheduleBackup) {
		// The backup is cleaned against the model's current positions and assistants before its
		// data is copied into the schedule. Keep this order so that restore only sees the cleaned
		// backup.
		scheduleBackup.clean(model.getPositions(),model.getAssistants());
		schedule.restore(scheduleBackup);
		notifySchedulesListeners(new ModelEvent(model.getSchedules(), schedule, 2));
		
	}

	/**
	 * Restores the given assistant with the data contained in the backup
	 * @param assistant
	 * @param assistantBackup
	 */
	public void restoreAssistant(Assistant assistant, Assistant assistantBackup) {
		// Here the backup is cleaned without model data, unlike the schedule, section and
		// instructor restores.
		assistantBackup.clean();
		assistant.restore(assistantBackup);
		notifyAssistantsListeners(new ModelEvent(model.getAssistants(), assistant, 2));
		
	}
	
	/**
	 * Sends the given event to the assistants listeners
	 * @param me The event to send
	 */
	private void notifyAssistantsListeners(ModelEvent me) {
		// Listeners run in registration order on the calling thread. One that throws stops the
		// rest from being called.
		for(ModelListener ml:assistantsListener)
			ml.onEvent(me);
	}
	/**
	 * Sends the given event to the sections listeners
	 * @param me The event to send
	 */
	private void notifySectionsListeners(ModelEvent me) {
		for(ModelListener ml:sectionsListener)
			ml.onEvent(me);
	}
	/**
	 * Sends the given event to the positions listeners
	 * @param me The event to send
	 */
	private void notifyPositionsListeners(ModelEvent me) {
		for(ModelListener ml:positionsListener)
			ml.onEvent(me);
	}
	/**
	 * Sends the given event to the schedules listeners
	 * @param me The event to send
	 */
	private void notifySchedulesListeners(ModelEvent me) {
		for(ModelListener ml:schedulesListener)
			ml.onEvent(me);
	}
	/**
	 * Sends the given event to the instructors listeners
	 * @param me The event to send
	 */
	private void notifyInstructorsListeners(ModelEvent me) {
		for(ModelListener ml:instructorsListener)
			ml.onEvent(me);
	}
	/**
	 * Sends the given event to the skills listeners
	 * @param me The event to send
	 */
	private void notifySkillsListeners(ModelEvent me) {
		for(ModelListener ml:skillsListener)
			ml.onEvent(me);
	}
	
	/**
	 * One list per kind of resource. Adding the same listener twice makes it run twice for each
	 * event.
	 */
	ArrayList<ModelListener>	assistantsListener=new ArrayList<ModelListener>();
	ArrayList<ModelListener>	sectionsListener=new ArrayList<ModelListener>();
	ArrayList<ModelListener>	positionsListener=new ArrayList<ModelListener>();
	ArrayList<ModelListener>	schedulesListener=new ArrayList<ModelListener>();
	ArrayList<ModelListener>	instructorsListener=new ArrayList<ModelListener>();
	ArrayList<ModelListener>	skillsListener=new ArrayList<ModelListener>();
	
	public void addAssistantsListener(ModelListener ml){
		assistantsListener.add(ml);
	}
	public void addSectionsListener(ModelListener ml){
		sectionsListener.add(ml);
	}
	public void addPositionsListener(ModelListener ml){
		positionsListener.add(ml);
	}
	public void addSchedulesListener(ModelListener ml){
		schedulesListener.add(ml);
	}
	public void addInstructorsListener(ModelListener ml){
		instructorsListener.add(ml);
	}
	public void addSkillsListener(ModelListener ml){
		skillsListener.add(ml);
	}

	/**
	 * Removes all of the listeners from this handler.
	 */
	public void removeAllListeners() {
		assistantsListener.clear();
		sectionsListener.clear();
		positionsListener.clear();
		schedulesListener.clear();
		instructorsListener.clear();
		skillsListener.clear();
	}

	/**
	 * @param newModel The model to load
	 * @see Model#loadModel(Model)
	 */
	public void loadModel(Model newModel) {
		// Unlike setModel, this keeps the current model object, so anything holding a reference to
		// it sees the loaded data.
		model.loadModel(newModel);
	}

	public void setSemester(String selection) {
		model.setSemester(selection);
	}

	/**
	 * Unpublish and unfinalize all of the schedules, then publish the given schedule
	 * @param schedule The schedule to publish
	 */
	public void publishSchedule(Schedule schedule) {
		// At most one schedule is published or finalized at a time. Every schedule, including the
		// given one, is cleared of both states first, so publishing also removes any finalized
		// state.
		for(Schedule aSchedule: model.getSchedules()){
			aSchedule.unpublish();
			aSchedule.unfinalize();
		}
		schedule.publish();
		
	}

	/**
	 * Unpublish the given schedule
	 * @param schedule The schedule to unpublish
	 */
	public void unpublishSchedule(Schedule schedule) {
		schedule.unpublish();
		
	}
	
	/**
	 * Unpublish and unfinalize all of the schedules, then finalize the given schedule
	 * @param schedule
	 */
	public void finalizeSchedule(Schedule schedule){
		// Finalizing likewise clears every published state, including that of the schedule being
		// finalized.
		for(Schedule aSchedule: model.getSchedules()){
			aSchedule.unpublish();
			aSchedule.unfinalize();
		}
		schedule.finalize();
	}

	/**
	 * Unpublish the schedule if it cannot be published.
	 * @param schedule The schedule to unpublish
	 * @see Schedule#canPublish()
	 */
	public void unpublishIfBad(Schedule schedule) {
		if(!schedule.canPublish())
			schedule.unpublish();
	}
	
	/**
	 * Sets the response given by one position in the given schedule.
	 * @param schedule The schedule in which action needs to be taken
	 * @param position The position to which the response needs to be assigned
	 * @param response The response to be assigned
	 * @return True if the response has been assigned successfully
	 * @see Response
	 */
	public boolean setResponse(Schedule schedule, Position position, Response response) {
		return schedule.setResponse(position, response);
	}

	/**
	 * Unfinalizes the given schedule
	 * @param schedule The schedule to unfinalize
	 */
	public void unfinalizeSchedule(Schedule schedule) {
		schedule.unfinalize();
	}

	/**
	 * Adds the timeblock to the unavailable times of the assistant
	 * @param assistant
	 * @param time
	 */
	public void addUnavailableTime(Assistant assistant, TimeBlock time) {
		assistant.addUnavailableTime(time);
		
	}
	
	/**
	 * Finds the positions which cannot be filled given the current constraints.
	 * @return A list of problem position
	 */
	public ArrayList<Position> findProblemPositions() {
		return Scheduler.findProblemPositions(model);
	}

	/**
	 * Set the name of the given schedule
	 * @param schedule
	 * @param text
	 */
	public void setScheduleName(Schedule schedule, String text) {
		schedule.setName(text);
		notifySchedulesListeners(new ModelEvent(model.getSchedules(), schedule, 2));
	}

	/**
	 * Set the name of the given assistant
	 * @param assistant
	 * @param text
	 */
	public void setAssistantName(Assistant assistant, String text) {
		assistant.setName(text);
		notifyAssistantsListeners(new ModelEvent(model.getAssistants(), assistant, 2));	
	}

	/**
	 * Set the name of the given instructor
	 * @param instructor
	 * @param text
	 */
	public void setInstructorName(Instructor instructor, String text) {
		instructor.setName(text);
		notifyInstructorsListeners(new ModelEvent(model.getInstructors(), instructor, 2));
	}

	/**
	 * Set the username of the given assistant
	 * @param assistant
	 * @param text
	 */
	public void setAssistantUsername(Assistant assistant, String text) {
		assistant.setUsername(text);
	}

	/**
	 * Set the student limit of the given assistant
	 * @param assistant
	 * @param value
	 * @see Assistant#setStudentsLimit(int)
	 */
	public void setAssistantLimit(Assistant assistant, int value) {
		assistant.setStudentsLimit(value);
		
	}

	/**
	 * Set the active boolean of the given assistant
	 * @param assistant
	 * @param selected
	 */
public void setAssistantActive(Assistant assistant, boolean selected) {
	assistant.setActive(selected);
		
	}

/**
 * Removes the given unavailable time for the assistant
 * @param assistant
 * @param aTime
 */
	public void removeAssistantUnavailableTime(Assistant assistant, TimeBlock aTime) {
		assistant.removeUnavailableTime(aTime);
		
	}

/**
 * Adds the timeblock to the unavailable times of the assistant
 * @param assistant
 * @param time
 * @return
 */
	public boolean addAssistantUnavailableTime(Assistant assistant, TimeBlock time) {
		return assistant.addUnavailableTime(time);
	}

	/**
	 * Add new skill to the assistant
	 * @param assistant
	 * @param newSkillName
	 */
	public void addAssistantSkill(Assistant assistant, String newSkillName) {
		// Whether this new Skill counts as an existing one is decided by model.skillExists, not by
		// object identity here.
		addAssistantSkill(assistant,new Skill(newSkillName));
	}
	/**
	 * Adds the given skill to the assistants, if the skill is not in the model, the skill is added to the model and the model
	 * listeners are notified that it has been added
	 * @param assistant
	 * @param newSkill 
	 * @return True if the skill has been added
	 */
	public boolean addAssistantSkill(Assistant assistant, Skill newSkill) {
		// The skill is registered in the model before the duplicate check. It therefore reaches
		// the model even when false is returned because the assistant already has it.
		if(!model.skillExists(newSkill)){
			model.addSkill(newSkill);
			notifySkillsListeners(new ModelEvent(model.getSkills(), newSkill, 0));
		}
		if(assistant.hasSkill(newSkill))
			return false;
		assistant.addSkill(newSkill);
		return true;
	}

	/**
	 * Remove the given skill from the given assistant
	 * @param assistant
	 * @param selectedSkill
	 */
	public void removeAssistantSkill(Assistant assistant, Skill selectedSkill) {
		// The skill must be removed from the assistant first; otherwise this assistant's own
		// reference would keep model.skillReferenced true and the skill would never leave the
		// model.
		assistant.removeSkill(selectedSkill);
		if(!model.skillReferenced(selectedSkill)){
			model.removeSkill(selectedSkill);
			notifySkillsListeners(new ModelEvent(model.getSkills(), selectedSkill, 1));
		}	
	}

	/**
	 * Remove the given skill from the given section
	 * @param section
	 * @param selectedSkill
	 */
	public void removeSectionSkill(Section section, Skill selectedSkill) {
		section.removeSkill(selectedSkill);
		if(!model.skillReferenced(selectedSkill)){
			model.removeSkill(selectedSkill);
			notifySkillsListeners(new ModelEvent(model.getSkills(), selectedSkill, 1));
		}
	}

	/**
	 * Adds a new skill with the given name to the given section
	 * @param section
	 * @param newSkillName
	 * @see #addSectionSkill(Section, Skill)
	 */
	public void addSectionSkill(Section section, String newSkillName) {
		addSectionSkill(section,new Skill(newSkillName));
	}

	/**
	 * Adds the given skill to the given section
	 * @param section
	 * @param newSkill
	 * @return Returns true if the skill has been added
	 */
	public boolean addSectionSkill(Section section, Skill newSkill) {
		// As with assistants, the skill joins the model even if the section already has it and
		// false is returned.
		if(!model.skillExists(newSkill)){
			model.addSkill(newSkill);
			notifySkillsListeners(new ModelEvent(model.getSkills(), newSkill, 0));
		}
		if(section.hasSkill(newSkill))
			return false;
		section.addSkill(newSkill);
		return true;
	}

	/**
	 * Restores the given instructor with the given instructor backup.
	 * @param instructor
	 * @param instructorBackup
	 * @see Instructor#restore(Instructor)
	 */
	public void restoreInstructor(Instructor instructor, Instructor instructorBackup) {
		// The backup is cleaned against the current assistants before it replaces the instructor's
		// data.
		instructorBackup.clean(model.getAssistants());
		instructor.restore(instructorBackup);
		notifyInstructorsListeners(new ModelEvent(model.getInstructors(), instructor, 2));	
	}

	/**
	 * Set the username of the given instructor
	 * @param instructor
	 * @param text
	 */
	public void setInstructorUsername(Instructor instructor, String text) {
		// The username is stored through setId.
		instructor.setId(text);
	}

	/**
	 * Restores the given section with the given section backup
	 * @param section
	 * @param sectionBackup
	 * @see Section#restore(Section)
	 */
	public void restoreSection(Section section, Section sectionBackup) {
		// The backup is cleaned against the current assistants, skills and instructors before it
		// replaces the section's data.
		sectionBackup.clean(model.getAssistants(),model.getSkills(),model.getInstructors());
		section.restore(sectionBackup);
		notifySectionsListeners(new ModelEvent(model.getSections(), section, 2));
		
	}

	/**
	 * Removes the given position from the model
	 * @param position
	 */
	public void removeTAPosition(Position position) {
		// The position's assignment is dropped from every schedule, so no schedule keeps a
		// position the model no longer has.
		model.removeTAPosition(position);
		for(Schedule aSchedule:model.getSchedules())
			aSchedule.unassignPosition(position);
		notifyPositionsListeners(new ModelEvent(model.getPositions(), position, 1));
	}

	/**
	 * Removes the given position from the model
	 * @param position
	 */
	public void removeLAPosition(Position position) {
		model.removeLAPosition(position);
		for(Schedule aSchedule:model.getSchedules())
			aSchedule.unassignPosition(position);
		notifyPositionsListeners(new ModelEvent(model.getPositions(), position, 1));
		
	}

	/**
	 * Set the section's id to the given text
	 * @param section
	 * @param text
	 */
	public void setSectionId(Section section, String text) {
		section.setId(text);
		notifySectionsListeners(new ModelEvent(model.getSections(), section, 2));
	}

	/**
	 * Set the section's location to the given text
	 * @param section
	 * @param text
	 */
	public void setSectionLocation(Section section, String text) {
		section.setLocation(text);
	}

	/**
	 * Set the section's instructor to the given instructor
	 * @param section
	 * @param selectedItem
	 */
	public void setSectionInstructor(Section section, Instructor selectedItem) {
		section.setInstructor(selectedItem);
	}

	/**
	 * Set the section's enrolled maximum value to the given text if the text is a valid number
	 * @param section
	 * @param text
	 */
	public void setSectionEnrolledMax(Section section, String text) {
		// Empty, null or non-numeric text, or a number outside the int range, leaves the maximum
		// unchanged. Any exception from setEnrolledMax is swallowed as well.
		try{
			section.setEnrolledMax(Integer.parseInt(text));
		}
		catch(Exception e){
			// invalid input is ignored
		}
	}

	/**
	 * Removes all of the section times associated with this day.
	 * @param section
	 * @param day
	 */
	public void removeSectionTimeDay(Section section, int day) {
		section.removeDay(day);
		
	}

	/**
	 * Add class times to a section
	 * @param section
	 * @param day
	 * @param start
	 * @param end
	 */
	public void addSectionTime(Section section, int day, int start, int end) {
		section.addDayForce(day,start,end);
	}

	/**
	 * Set the time of the given section
	 * @param section
	 * @param start
	 * @param end
	 */
	public void setSectionTime(Section section, int start, int end) {
		section.setTime(start,end);
	}

	/**
	 * Sets the restriction for the given position in that position's section.
	 * As an object you must either pass a list of assistants if MULTIPLE is set, an Assistant if SINGLE is set, or leave any object otherwise
	 * @param position
	 * @param restriction The restriction to enforce
	 * @param data A list of forbidden assistants for multiple restriction, a required assistant if single is enforced.
	 */
	@SuppressWarnings("unchecked")
	public void setPositionRestriction(Position position, Restriction restriction, Object data) {
		// Each restriction resets the other kind: MULTIPLE clears the required assistant, SINGLE
		// empties the forbidden list, and anything else clears both. For MULTIPLE, data must be an
		// ArrayList and for SINGLE an Assistant, or the cast throws ClassCastException. Element
		// types of the list are not checked.
		Section s=position.getSection();
		if(restriction==Restriction.MULTIPLE){
			s.setForbiddenAssistants(position,(ArrayList<Assistant>)data);
			s.setRequiredAssistants(position, null);
		}else if(restriction==Restriction.SINGLE){
			s.setForbiddenAssistants(position, new ArrayList<Assistant>());
			s.setRequiredAssistants(position, (Assistant)data);
		}else{
			s.setForbiddenAssistants(position, new ArrayList<Assistant>());
			s.setRequiredAssistants(position, null);
		}
	}
	
	
	/**
	 * The main model associated with this object
	 */
	private Model model;


	

}
