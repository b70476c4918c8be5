/*
 * Represents one TA or LA slot in a section, identified by its section and a zero-based order that
 * users see as one-based. Ids, labels and restriction details are worked out from the section on
 * each call.
 */
package wellario.project.model;

import java.io.Serializable;

import wellario.project.gui.panels.Restriction;

public class Position implements Serializable{
	private Section section;
	private boolean isTA;
	private int order;
	
	public Position(Section section, boolean isTA, int order) {
		this.section = section;
		this.isTA = isTA;
		this.order = order;
	}

	public void setTA(boolean isTA) {
		this.isTA = isTA;
	}

	public boolean isTA() {
		return isTA;
	}

	public void setSection(Section section) {
		this.section = section;
	}

	public Section getSection() {
		return section;
	}

	public String getPositionName() {
		// Converts the zero-based order to a one-based label, so a TA with order 0 gives "TA #1".
		int position =  1 + order;
		if (isTA) {
			return "TA #" + position;
		} else {
			return "LA #" + position;
		}
	}

	public String getSectionName() {
		return section.toString();
	}

	public String getSectionId() {
		return section.getId();
	}
	
	/**
	 * Encodes the kind as 1 for TA and 0 for LA, the same encoding buildId expects.
	 */
	public int getType(){
		if (isTA){
			return 1;
		} else {
			return 0;
		}
	}

	public String getDescription(){
		return section.describe();
	}
	
	@Override
	public String toString() {
		return "#" + (1 + order);
	}
	
	public int getOrder() {
		return order;
	}
	
	public void setOrder(int order) {
		this.order = order;
	}
	
	/**
	 * For a section with id CISC-108-080, the LA with order 1 gets "CISC-108-080-la-2".
	 */
	public String getId() {
		if (isTA) {
			return section.getId() + "-ta-" + (1+order);
		} else {
			return section.getId() + "-la-" + (1+order);
		}
	}
	
	/**
	 * Unlike getId, place is used as given, so it must already be one-based. An isTA of 1 means TA
	 * and any other value means LA.
	 */
	public static String buildId(String sectionId, int isTA, int place) {
		if (isTA == 1) {
			return sectionId + "-ta-" + place;
		} else {
			return sectionId + "-la-" + place;
		}
	}

	/**
	 * Forbidden assistants are checked first, so a position that has both kinds of restriction
	 * reports MULTIPLE.
	 */
	public Restriction getRestriction() {
		if (section.hasForbiddenAssistants(this)){
			return Restriction.MULTIPLE;
		}
		if (section.hasRequiredAssistant(this)){
			return Restriction.SINGLE;
		}
		return Restriction.NONE;
	}

	/**
	 * Follows the same order as getRestriction: the forbidden assistants if any, otherwise the
	 * required assistant, otherwise null.
	 */
	public Object getRestrictionValue() {
		if (section.hasForbiddenAssistants(this)){
			return section.getForbiddenAssistants(this);
		}
		if (section.hasRequiredAssistant(this)){
			return section.getRequiredAssistant(this);
		}
		return null;
	}

}
