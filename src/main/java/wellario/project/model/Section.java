/*
 * Models a course section: its id and title, location, enrollment, meeting TimeBlocks, needed
 * skills, instructor, and ordered lists of TA and LA positions. Each position created by
 * addTAPosition or addLAPosition also gets an empty forbidden-assistant list and a null
 * required-assistant entry, and the forbidden and required helpers rely on these entries. A
 * position's order is its index in its list; removeTA and removeLA renumber the positions, and
 * getSortedPositions sorts by order. clean drops references to skills, instructors and assistants
 * that are no longer in the given lists. copy and restore support editing with rollback.
 */
package wellario.project.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class Section implements Serializable
{
  private String id;
  private boolean active;
  private String location;
  private String title;
  private int enrolled;
  private int enrolledMax;
  /**
   * One block per meeting. The day-based helpers match on each block's start day.
   */
  private ArrayList<TimeBlock> time;
  private HashSet<Skill> skillsNeeded;
  /**
   * Each position's order equals its index here when positions are added and removed through this
   * class.
   */
  private ArrayList<Position> tas;
  private ArrayList<Position> las;
  private boolean assistantsPresent;
  private Instructor instructor;
  /**
   * Holds at most one required assistant per position; a null value means none is required.
   */
  private HashMap<Position, Assistant> requiredAssistants;
  /**
   * addForbiddenAssistant, hasForbiddenAssistants and setForbiddenAssistants(Position, ...) use
   * the list directly, so the position has to be registered first through addTAPosition or
   * addLAPosition.
   */
  private HashMap<Position, ArrayList<Assistant>> forbiddenAssistants;

  @Override
  public String toString()
  {
    return this.id;
  }

  /**
   * The title follows the id. Location and instructor start as null, which describe prints as
   * "null" through string concatenation.
   */
  public Section()
  {
    this.id = "New Section";
    this.title = this.id;
    this.active = true;
    this.time = new ArrayList<>();
    this.assistantsPresent = true;
    this.tas = new ArrayList<>();
    this.las = new ArrayList<>();
    this.requiredAssistants = new HashMap<>();
    this.forbiddenAssistants = new HashMap<>();
    this.skillsNeeded = new HashSet<>();
  }

  public void addRequiredAssistant(Position position, Assistant a)
  {
    this.requiredAssistants.put(position, a);
  }
  
  public void setActive(boolean active)
  {
    this.active = active;
  }

  public boolean isActive()
  {
    return this.active;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getLocation() {
    return this.location;
  }

  public void setEnrolled(int enrolled) {
    this.enrolled = enrolled;
  }

  public int getEnrolled() {
    return this.enrolled;
  }

  public void setEnrolledMax(int enrolledMax) {
    this.enrolledMax = enrolledMax;
  }

  public int getEnrolledMax() {
    return this.enrolledMax;
  }

  public void setTime(ArrayList<TimeBlock> time) {
    this.time = time;
  }

  public void addTime(TimeBlock time) {
    this.time.add(time);
  }

  public void removeTime(TimeBlock time)
  {
    this.time.remove(time);
  }

  public boolean hasTime(TimeBlock time) {
    return this.time.contains(time);
  }
 
  /**
   * Applies the same minute and hour to every meeting block.
   */
  public void  setStartTime(int sm, int sh) {
    for (TimeBlock aTime : this.time) {
      aTime.setStartTime(sm, sh);
    }
  }

  public void  setEndTime(int em, int eh) {
    for (TimeBlock aTime : this.time) {
      aTime.setEndTime(em, eh);
    }
  }

  /**
   * Updates every block that starts on the given day and appends a new block only when none
   * matched. With blocks on days 1 and 3, addDayForce(3, s, e) changes the day-3 block, while
   * addDayForce(5, s, e) adds a third block.
   */
  public void addDayForce(int day, int start, int end)
  {
    boolean added = false;

    for (TimeBlock aTime : this.time) {
      if (aTime.getStartDay() == day) {
        added = true;
        aTime.setStartTime(start);
        aTime.setEndTime(end);
      }
    }

    if (!added)
      this.time.add(new TimeBlock(day, start, end));
  }

  /**
   * Removes only the first block starting on the given day. The return right after the removal
   * ends the for-each before its iterator would advance over the modified list.
   */
  public void removeDay(int day)
  {
    for (TimeBlock aTime : this.time) {
      if (aTime.getStartDay() == day) {
        this.time.remove(aTime);
        return;
      }
    }
  }

  public ArrayList<TimeBlock> getTime() {
    return this.time;
  }

  public void setSkillsNeeded(HashSet<Skill> skillsNeeded) {
    this.skillsNeeded = skillsNeeded;
  }

  public HashSet<Skill> getSkillsNeeded() {
    return this.skillsNeeded;
  }

  public void setTAs(ArrayList<Position> tas) {
    this.tas = tas;
  }

  public ArrayList<Position> getTAs() {
    return this.tas;
  }

  public void setLAs(ArrayList<Position> las) {
    this.las = las;
  }

  public ArrayList<Position> getLAs() {
    return this.las;
  }

  public void setAssistantsPresent(boolean assistantsPresent) {
    this.assistantsPresent = assistantsPresent;
  }

  public boolean isAssistantsPresent() {
    return this.assistantsPresent;
  }
    
  public void setInstructor(Instructor instructor) {
    this.instructor = instructor;
  }

  public Instructor getInstructor() {
    return this.instructor;
  }

  public void setRequiredAssistants(HashMap<Position, Assistant> requiredAssistants) {
    this.requiredAssistants = requiredAssistants;
  }

  public HashMap<Position, Assistant> getRequiredAssistants() {
    return this.requiredAssistants;
  }

  public void setForbiddenAssistants(HashMap<Position, ArrayList<Assistant>> forbiddenAssistants) {
    this.forbiddenAssistants = forbiddenAssistants;
  }

  public HashMap<Position, ArrayList<Assistant>> getForbiddenAssistants() {
    return this.forbiddenAssistants;
  }

  /**
   * The new position's order is the list size before the add, so it matches its index. With two
   * LAs, the new one gets order 2.
   */
  public Position addLAPosition()
  {
    Position position = new Position(this, false, this.las.size());
    this.las.add(position);
    this.forbiddenAssistants.put(position, new ArrayList<>());
    this.requiredAssistants.put(position, null);
    return position;
  }

  public Position addTAPosition()
  {
    Position position = new Position(this, true, this.tas.size());
    this.tas.add(position);
    this.forbiddenAssistants.put(position, new ArrayList<>());
    this.requiredAssistants.put(position, null);
    return position;
  }

  public void setId(String id)
  {
    this.id = id;
    this.title = id;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * contains compares by equals. A position with no forbidden list yields false.
   */
  public boolean isForbiddenAssistant(Position aPosition, Assistant anAssistant)
  {
    if (this.forbiddenAssistants.containsKey(aPosition)) {
      ArrayList<Assistant> as = this.forbiddenAssistants.get(aPosition);
      return as.contains(anAssistant);
    }
    return false;
  }
  
  /**
   * Compares by identity, so a registered position with no required assistant matches a null
   * argument.
   */
  public boolean isRequiredAssistant(Position aPosition, Assistant anAssistant)
  {
    if (this.requiredAssistants.containsKey(aPosition)) {
      Assistant a = this.requiredAssistants.get(aPosition);
      if (a == anAssistant)
        return true;
      return false;
    }
    return false;
  }
  
  public void addForbiddenAssistant(Position position, Assistant assistant)
  {
    ArrayList<Assistant> as = this.forbiddenAssistants.get(position);
    as.add(assistant);
  }

  public void addSkill(Skill skill)
  {
    this.skillsNeeded.add(skill);
  }

  /**
   * Returns true at the first overlapping pair of blocks. An empty time list on either side yields
   * false.
   */
  public boolean intersect(Section secondSection) {
    for (TimeBlock myTime : this.time)
      for (TimeBlock theirTime : secondSection.getTime()) {
        if (myTime.intersect(theirTime))
          return true;
      }
    return false;
  }

  /**
   * Schedule.exportToString writes this text as the description column. The time list and the
   * instructor are shown through their toString.
   */
  public String describe()
  {
    return this.title + " at " + this.time + " in " + this.location + " with " + this.instructor;
  }

  /**
   * indexOf returns -1 when the position is not a TA position of this section.
   */
  public int getTAOrder(Position position) {
    return getTAs().indexOf(position);
  }

  public int getLAOrder(Position position) {
    return getLAs().indexOf(position);
  }

  /**
   * Returns a new list with the LAs first and then the TAs, so changing it leaves the section's
   * own lists as they are.
   */
  public ArrayList<Position> getPositions() {
    ArrayList<Position> totalList = (ArrayList) this.las.clone();
    totalList.addAll(this.tas);
    return totalList;
  }

  /**
   * Removes every identity match from every forbidden list, using Iterator.remove so the list can
   * shrink while it is being walked.
   */
  public void allowAssistant(Assistant a)
  {
    for (Position anOp : forbiddenAssistants.keySet()) {
      Iterator<Assistant> ai = this.forbiddenAssistants.get(anOp).listIterator();
      while (ai.hasNext()) {
        Assistant anAssistant = ai.next();
        if (anAssistant == a)
          ai.remove();
      }
    }
  }

  /**
   * Replacing a value under an existing key is not a structural change, so iterating over keySet
   * stays valid.
   */
  public void optionalizeAssistant(Assistant a)
  {
    for (Position anOp : requiredAssistants.keySet()) {
      if (this.requiredAssistants.get(anOp) == a)
        this.requiredAssistants.put(anOp, null);
    }
  }

  public ArrayList<Position> getSortedPositions()
  {
    ArrayList<Position> sortedPositionList = getPositions();
    // TA positions come first, each group ordered by its position order
    Collections.sort(sortedPositionList, new Comparator<Position>() {
      @Override
      public int compare(Position p1, Position p2) {
        if (p1.isTA() == p2.isTA()) {
          // Orders are small non-negative list indexes, so the subtraction orders them ascending
          // without overflow.
          return p1.getOrder() - p2.getOrder();
        }
        if (p1.isTA()) {
          return -1;
        }
        return 1;
      }
    });
    return sortedPositionList;
  }

  /**
   * Matches by skill name, unlike addSkill and removeSkill, which use the HashSet's own equality.
   */
  public boolean hasSkill(Skill selectedSkill)
  {
    for (Skill aSkill : this.skillsNeeded) {
      if (aSkill.getName().equals(selectedSkill.getName())) {
        return true;
      }
    }
    return false;
  }

  public void removeSkill(Skill selectedSkill)
  {
    this.skillsNeeded.remove(selectedSkill);
  }

  public boolean hasForbiddenAssistants(Position position)
  {
    return !this.forbiddenAssistants.get(position).isEmpty();
  }

  public boolean hasRequiredAssistant(Position position)
  {
    if (this.requiredAssistants.get(position) != null) {
      return true;
    }
    return false;
  }

  public ArrayList<Assistant> getForbiddenAssistants(Position position)
  {
    return this.forbiddenAssistants.get(position);
  }

  public Assistant getRequiredAssistant(Position position)
  {
    return this.requiredAssistants.get(position);
  }

  /**
   * Skills and an instructor absent from the given lists are dropped. Required assistants not in
   * the list become null, and each forbidden list keeps only known assistants. With assistants
   * [A], required P1→B becomes P1→null, and forbidden [A, B] becomes [A].
   */
  public void clean(ArrayList<Assistant> assistants, ArrayList<Skill> skills, ArrayList<Instructor> instructors)
  {
    // iterate over a snapshot, since unknown skills are removed from the set
    for (Skill aSkill : new ArrayList<>(this.skillsNeeded)) {
      if (!skills.contains(aSkill)) {
        this.skillsNeeded.remove(aSkill);
      }
    }
    if (!instructors.contains(this.instructor)) {
      this.instructor = null;
    }
    // put on an existing key does not change the map's structure, so the entrySet loop continues
    // safely. Entries that are already null are set to null again.
    for (Map.Entry<Position, Assistant> e : this.requiredAssistants.entrySet()) {
      if (!assistants.contains(e.getValue())) {
        this.requiredAssistants.put(e.getKey(), null);
      }
    }
    for (Map.Entry<Position, ArrayList<Assistant>> e : this.forbiddenAssistants.entrySet()) {
      e.getValue().retainAll(assistants);
    }
  }

  /**
   * Takes the backup's collections themselves, so the restored section and the backup share lists
   * and maps afterwards.
   */
  public void restore(Section sectionBackup)
  {
    this.id = sectionBackup.getId();
    this.active = sectionBackup.isActive();
    this.location = sectionBackup.getLocation();
    this.title = sectionBackup.getTitle();
    this.enrolled = sectionBackup.getEnrolled();
    this.enrolledMax = sectionBackup.getEnrolledMax();
    this.time = sectionBackup.getTime();
    this.skillsNeeded = sectionBackup.getSkillsNeeded();
    this.tas = sectionBackup.getTAs();
    this.las = sectionBackup.getLAs();
    this.assistantsPresent = sectionBackup.getAssistantsPresent();
    this.instructor = sectionBackup.getInstructor();
    this.requiredAssistants = sectionBackup.getRequiredAssistants();
    this.forbiddenAssistants = sectionBackup.getForbiddenAssistants();
  }

  private boolean getAssistantsPresent() {
    return this.assistantsPresent;
  }

  private String getTitle() {
    return this.title;
  }

  /**
   * Positions stay shared. TimeBlocks and each per-position forbidden list are copied, so adding a
   * forbidden assistant or changing a time on this section does not change the clone.
   */
  public Section copy() {
    Section clone = new Section();
    clone.setId(this.id);
    clone.setActive(this.active);
    clone.setLocation(this.location);
    clone.setTitle(this.title);
    clone.setEnrolled(this.enrolled);
    clone.setEnrolledMax(this.enrolledMax);
    ArrayList<TimeBlock> timeCopy = new ArrayList<>();
    for (TimeBlock aTime : this.time) {
      // Passes start time, start day, end time and end day, and keeps each block's description, so
      // the clone's blocks are independent objects.
      TimeBlock timeBlock = new TimeBlock(aTime.getStartTime(), aTime.getStartDay(), aTime.getEndTime(), aTime.getEndDay());
      timeBlock.setDescription(aTime.getDescription());
      timeCopy.add(timeBlock);
    }
    clone.setTime(timeCopy);
    // The skill set, position lists and required map become new containers holding the same
    // skills, positions and assistants.
    clone.setSkillsNeeded((HashSet)this.skillsNeeded.clone());
    clone.setTAs((ArrayList) this.tas.clone());
    clone.setLAs((ArrayList) this.las.clone());
    clone.setAssistantsPresent(this.assistantsPresent);
    clone.setInstructor(this.instructor);
    clone.setRequiredAssistants((HashMap) this.requiredAssistants.clone());
    HashMap<Position, ArrayList<Assistant>> forbiddenCopy = new HashMap<>();
    for (Map.Entry<Position, ArrayList<Assistant>> e : this.forbiddenAssistants.entrySet()) {
      forbiddenCopy.put(e.getKey(), new ArrayList<>(e.getValue()));
    }
    clone.setForbiddenAssistants(forbiddenCopy);
    return clone;
  }

  private void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * The order is read before the removal. Later positions are renumbered so that each order again
   * equals its index. With orders 0, 1 and 2, removing order 1 changes the former order 2 to 1.
   * Forbidden and required entries are left as they are.
   */
  public void removeTA(Position position) {
    int newStart = position.getOrder();
    this.tas.remove(position);
    for (int i = newStart; i < this.tas.size(); i++)
      this.tas.get(i).setOrder(i);
  }

  public void removeLA(Position position)
  {
    int newStart = position.getOrder();
    this.las.remove(position);
    for (int i = newStart; i < this.las.size(); i++)
      this.las.get(i).setOrder(i);
  }

  /**
   * With no blocks, returns a new TimeBlock(0, 0, 0) that is not stored in the section.
   */
  public TimeBlock getCurrentTime()
  {
    if (this.time.isEmpty()) {
      return new TimeBlock(0, 0, 0);
    }
    return this.time.get(0);
  }
 
  /**
   * Matches on each block's start day, like addDayForce and removeDay.
   */
  public boolean hasDay(int day) {
    for (TimeBlock aTime : this.time) {
      if (aTime.getStartDay() == day) {
        return true;
      }
    }
    return false;
  }
 

  /**
   * Sets the same start and end on every meeting block.
   */
  public void setTime(int start, int end)
  {
    for (TimeBlock aTime : this.time) {
      aTime.setStartTime(start);
      aTime.setEndTime(end);
    }
  }

  public void setRequiredAssistants(Position position, Assistant data)
  {
    this.requiredAssistants.put(position, data);
  }

  /**
   * Replaces the contents of the existing list in place, so a list obtained earlier from
   * getForbiddenAssistants(position) shows the new contents. The elements of data are copied in.
   */
  public void setForbiddenAssistants(Position position, ArrayList<Assistant> data)
  {
    ArrayList<Assistant> fas = this.forbiddenAssistants.get(position);
    fas.clear();
    fas.addAll(data);
  }
}
