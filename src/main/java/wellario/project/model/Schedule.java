/*
 * Holds one assignment plan for a set of positions and tracks a response for each. It keeps a map
 * from position to assistant, where a null value means the position is unfilled, and a parallel
 * map from position to response, along with a name and published and finalized flags.
 * addAssignment, unassign, unassignPosition and unassignSection keep the two maps' key sets in
 * step, so response lookups find an entry for each assigned position. Publishing marks every
 * response unseen, and finalizing finalizes every response. canFinalize requires every position to
 * be filled and every response to be accepted or overridden.
 */
package wellario.project.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import wellario.project.Pair;

public class Schedule implements Serializable
{
  /**
   * A key with a null value is a position that belongs to the schedule but is unfilled; filled,
   * canPublish and exportToString treat it as empty.
   */
  private HashMap<Position, Assistant> assignments;
  /**
   * setResponse and resetResponse call methods on the stored entry directly, so the position
   * passed to them needs an entry here.
   */
  private HashMap<Position, Response> responses;
  private boolean published;
  private boolean finalized;
  private String name;
  
  public Schedule()
  {
    assignments = new HashMap<>();
    responses = new HashMap<>();
    name = "Untitled Schedule";
  }
  
  /**
   * The clone gets its own maps, so adding or removing positions on one schedule leaves the
   * other's key sets unchanged.
   */
  public Schedule copy()
  {
    Schedule clone = new Schedule();
    
    clone.setPublished(published);
    clone.setFinalized(finalized);
    clone.setName(name);
    // Positions and Assistants stay shared; each Response is copied, so setResponse or
    // resetResponse on one schedule does not change the other.
    clone.setAssignments((HashMap) assignments.clone());
    HashMap<Position, Response> responsesCopy = new HashMap<>();
    for (Map.Entry<Position, Response> entry : responses.entrySet()) {
      Response response = new Response();
      // setFrom copies the stored response's values into a fresh Response.
      response.setFrom(entry.getValue());
      responsesCopy.put(entry.getKey(), response);
    }
    clone.setResponses(responsesCopy);
    
    return clone;
  }

  /**
   * Positions not in the given list are removed from both maps. Positions still listed but held by
   * an unknown assistant become unfilled. With positions [P1] and assistants [A], an entry P2→B is
   * removed entirely, while P1→B becomes P1→null and its response is reset.
   */
  public void clean(ArrayList<Position> positions, ArrayList<Assistant> assistants)
  {
    // iterate over a snapshot, since unassignPosition removes keys
    for (Position anOp : new ArrayList<>(assignments.keySet())) {
      if (positions.contains(anOp)) {
        Assistant a = this.assignments.get(anOp);
        if (a != null) {
          if (!assistants.contains(a)) {
            this.unassign(anOp);
          }
        }
      } else {
        unassignPosition(anOp);
      }
    }
  }

  /**
   * Wraps the array in a list and delegates to the list overload.
   */
  public void clean(Position[] positions, ArrayList<Assistant> assistants)
  {
    ArrayList<Position> positionsList = new ArrayList<>(Arrays.asList(positions));
    clean(positionsList, assistants);
  }

  /**
   * Takes the backup's maps themselves rather than copies, so later changes through either
   * schedule's maps show in both. Restoring from a copy() result gives a backup with maps of its
   * own.
   */
  public void restore(Schedule backup)
  {
    this.published = backup.isPublished();
    this.finalized = backup.isFinalized();
    this.name = backup.getName();
    this.assignments = backup.getAssignments();
    this.responses = backup.getResponses();
  }
  
  /**
   * Replacing an existing position's assistant keeps its response object but marks it unseen. A
   * position new to the schedule gets a fresh Response.
   */
  public void addAssignment(Position position, Assistant assistant)
  {
    if (this.assignments.containsKey(position)) {
      this.assignments.put(position, assistant);
      resetResponse(position);
    } else {
      this.assignments.put(position, assistant);
      this.responses.put(position, new Response());
    }
  }
  
  
  public boolean isFinalized()
  {
    return this.finalized;
  }
  

  public boolean isPublished()
  {
    return this.published;
  }
  
  /**
   * True only when the position is a key whose assistant is not null.
   */
  public boolean filled(Position position)
  {
    if (this.assignments.containsKey(position)) {
      if (this.assignments.get(position) != null) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  
  public Assistant getAssignment(Position position)
  {
    return this.assignments.get(position);
  }
  
  public Response getResponse(Position position)
  {
    return this.responses.get(position);
  }
  
  public HashMap<Position, Assistant> getAssignments()
  {
    return this.assignments;
  }
  
  /**
   * Compares by identity. Each match becomes unfilled rather than removed. unassign only replaces
   * values of existing keys, which does not change the map's structure, so the keySet iteration
   * can continue.
   */
  public void unassignAssistant(Assistant a)
  {
    for (Position anOp : assignments.keySet()) {
      if (this.assignments.get(anOp) == a) {
        unassign(anOp);
      }
    }
  }

  /**
   * Unlike unassign, this drops the position from both maps.
   */
  public void unassignPosition(Position p)
  {
    this.assignments.remove(p);
    this.responses.remove(p);
  }

  /**
   * Keeps the position as unfilled and resets its response, creating one if it is absent, so the
   * responses map still has an entry for it.
   */
  public void unassign(Position p)
  {
    this.assignments.put(p, null);

    if (this.responses.containsKey(p)) {
      this.responses.get(p).reset();
    } else {
      this.responses.put(p, new Response());
    }
  }
  
  
  /**
   * The section's positions leave both assignments and responses. Sections are compared by
   * identity. Iterator.remove avoids a ConcurrentModificationException.
   */
  public void unassignSection(Section s)
  {
    Iterator<Map.Entry<Position, Assistant>> asit = this.assignments.entrySet().iterator();
    
    while (asit.hasNext()) {
      Map.Entry<Position, Assistant> pairs = asit.next();
      if (pairs.getKey().getSection() == s) {
        this.responses.remove(pairs.getKey());
        asit.remove();
      }
    }
  }

  /**
   * Finds a position by its id string and returns the first match in HashMap order. It returns
   * null both for an unknown id and for an unfilled position.
   */
  private Assistant getAssignment(String position)
  {
    for (Position anOp : assignments.keySet()) {
      if (anOp.getId().equals(position)) {
        return assignments.get(anOp);
      }
    }
    return null;
  }

  /**
   * True when a position with this id is held by another username or is now unfilled. False when
   * no such id exists.
   */
  private boolean checkWrongAssignment(String position, String username)
  {
    for (Map.Entry<Position, Assistant> pair : this.assignments.entrySet()) {
      Position p = pair.getKey();
      if (p.getId().equals(position)) {
        Assistant a = pair.getValue();

        return a == null || !a.getUsername().equals(username);
      }
    }
    return false;
  }
  
  /**
   * The output is a header plus one line per assignment, in HashMap order, which is unspecified.
   * An unfilled position has an empty username. trim drops the final newline.
   */
  public String exportToString()
  {
    String flattened = "username,position,description\n";
    for (Map.Entry<Position, Assistant> assignment : this.assignments.entrySet()) {
      Assistant assistant = assignment.getValue();
      Position position = assignment.getKey();
      Section section = position.getSection();

      String username = assistant == null ? "" : assistant.getUsername();
      String positionName = position.getId();
      String miscData = section.describe();
      flattened = flattened + username + "," + positionName + "," + miscData + "\n";
    }

    return flattened.trim();
  }
  
  public void setName(String name)
  {
    this.name = name;
  }

  @Override
  public String toString()
  {
    return this.name;
  }

  /**
   * Duplicate usernames collapse to one entry, unfilled positions add none, and the order is
   * unspecified.
   */
  public String[] getAssistants()
  {
    HashSet<String> usernames = new HashSet<>();
  
    for (Map.Entry<Position, Assistant> assignment : this.assignments.entrySet()) {
      Assistant assistant = assignment.getValue();
      if (assistant == null) {
        continue;
      }
      String username = assistant.getUsername();

      usernames.add(username);
    }

    return usernames.toArray(new String[usernames.size()]);
  }

  /**
   * Each old (position id, username) pair whose position is now held by someone else or is
   * unfilled reports the old username and the current holder. The set removes duplicates. Old
   * ("P1","amy") with P1 now held by bob gives amy and bob. With P1 unfilled it gives only amy.
   * With P1 gone from the schedule it gives nothing.
   */
  public String[] compare(ArrayList<Pair<String, String>> oldAssignments)
  {
    HashSet<String> changedUsers = new HashSet<>();

    for (Pair<String, String> anAssignment : oldAssignments) {
      String position = anAssignment.getFirst();
      String username = anAssignment.getSecond();

      if (checkWrongAssignment(position, username)) {
        changedUsers.add(username);

        Assistant oldAssistant = getAssignment(position);
        if (oldAssistant != null) {
          changedUsers.add(oldAssistant.getUsername());
        }
      }
    }

    return changedUsers.toArray(new String[changedUsers.size()]);
  }

  public String getName()
  {
    return this.name;
  }

  public void setPublished(boolean published)
  {
    this.published = published;
  }

  public void setFinalized(boolean finalized)
  {
    this.finalized = finalized;
  }

  public HashMap<Position, Response> getResponses()
  {
    return this.responses;
  }
  public void setResponses(HashMap<Position, Response> responses) {
    this.responses = responses;
  }

  public void setAssignments(HashMap<Position, Assistant> assignments) {
    this.assignments = assignments;
  }

  /**
   * Publishing marks every response unseen, so each one has to be seen again after publication.
   */
  public void publish()
  {
    this.published = true;
    unseeResponses();
  }

  public void unseeResponses()
  {
    for (Map.Entry<Position, Response> pairs : this.responses.entrySet()) {
      Response r = pairs.getValue();
      r.unseen();
    }
  }
  
  public void finalizeResponses()
  {
    for (Map.Entry<Position, Response> pairs : this.responses.entrySet()) {
      Response r = pairs.getValue();
      r.finalize();
    }
  }
  
  public void unpublish()
  {
    this.published = false;
  }

  /**
   * Sets the flag first, then calls finalize on every stored response.
   */
  @Override
  public void finalize()
  {
    this.finalized = true;

    finalizeResponses();
  }

  public void unfinalize()
  {
    this.finalized = false;
  }

  /**
   * Every position has to be filled. An empty schedule yields true.
   */
  public boolean canPublish()
  {
    boolean allFilledSoFar = true;

    for (Position position : this.assignments.keySet()) {
      allFilledSoFar = (allFilledSoFar) && (filled(position));
    }

    return allFilledSoFar;
  }

  public boolean uses(Assistant assistant)
  {
    return this.assignments.containsValue(assistant);
  }

  public boolean uses(Position position)
  {
    return this.assignments.containsKey(position);
  }

  public boolean uses(Section section)
  {
    for (Position aPosition : section.getPositions()) {
      if (uses(aPosition)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Compares by identity. A null assistant matches both an unfilled position and a position absent
   * from the schedule.
   */
  public boolean isAssigned(Position position, Assistant assistant)
  {
    if (this.assignments.get(position) == assistant) {
      return true;
    }
    return false;
  }

  /**
   * Copies the given values into the stored Response instead of replacing the object. It returns
   * false when sameAs reports no change.
   */
  public boolean setResponse(Position position, Response response)
  {
    Response r = this.responses.get(position);

    if (r.sameAs(response)) {
      return false;
    }

    r.setFrom(response);
    return true;
  }

  /**
   * Returns false when the response is already unseen; otherwise it marks it unseen and returns
   * true.
   */
  public boolean resetResponse(Position position)
  {
    Response r = this.responses.get(position);

    if (r.isUnseen()) {
      return false;
    }

    r.unseen();
    return true;
  }
  
  public boolean canFinalize()
  {
    if (canPublish()) {
      if (isApproved()) {
        return true;
      }
    }
    return false;
  }

  /**
   * An empty responses map counts as approved.
   */
  public boolean isApproved()
  {
    for (Map.Entry<Position, Response> pairs : this.responses.entrySet()) {
      Response r = pairs.getValue();
      if ((!r.isAccepted()) && (!r.isOverridden())) {
        return false;
      }
    }
    return true;
  }
}
