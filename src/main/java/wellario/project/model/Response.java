/*
 * Tracks a reply state as an int code from UNSEEN to FINALIZED, with an optional comment. The
 * codes double as indexes into RESPONSES for display, and the state methods simply set or test the
 * code.
 */
package wellario.project.model;

import java.io.Serializable;

public class Response implements Serializable{
	public static final int UNSEEN = 0;
	public static final int ACCEPTED = 1;
	public static final int REJECTED = 2;
	public static final int OVERRIDDEN = 3;
	public static final int FINALIZED = 4;
	/**
	 * Ordered to match the constants above, because toString indexes this array by value; a value
	 * outside 0 to 4 makes toString throw ArrayIndexOutOfBoundsException.
	 */
	public static final String[] RESPONSES = { "Unseen", "Accepted", "Rejected", "Overridden", "Finalized" };
	
	private int value;
	private String comment;
	
	public Response() {
		reset();
	}
	
	/**
	 * On acceptance the comment argument is ignored and stays null, whereas the no-argument
	 * constructor sets it to an empty string.
	 */
	public Response(boolean acceptance, String comment){
		if (acceptance){
			this.value = ACCEPTED;
		} else {
			this.value = REJECTED;
			this.comment = comment;
		}
	}
	
	@Override
	public String toString() {
		return RESPONSES[value];
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value){
		this.value = value;
	}
	
	public void accept() {
		this.value = ACCEPTED;
	}
	
	/**
	 * Only rejection records a comment; accept, override, finalize and unseen leave any earlier
	 * comment in place.
	 */
	public void reject(String comment) {
		this.value = REJECTED;
		this.comment = comment;
	}
	
	public void override() {
		this.value = OVERRIDDEN;
	}
	
	@Override
	public void finalize() {
		this.value = FINALIZED;
	}
	
	public void unseen() {
		this.value = UNSEEN;
	}
	
	public void setComment(String comment){
		this.comment = comment;
	}
	
	public String getComment(){
		return comment;
	}
	
	/**
	 * Sets the state to UNSEEN and the comment to an empty string.
	 */
	public void reset(){
		this.value = UNSEEN;
		this.comment = "";
	}
	

	public boolean isAccepted() {
		if (value == ACCEPTED){
			return true;
		} else return false;
	}
	

	public boolean isUnseen() {
		if (value == UNSEEN){
			return true;
		} else return false;
	}
	
	public boolean isOverridden() {
		if (value == OVERRIDDEN){
			return true;
		} else return false;
	}
	
	public boolean isRejected() {
		if (value == REJECTED){
			return true;
		} else return false;
	}
	
	public boolean isFinalized() {
		if (value == FINALIZED){
			return true;
		} else return false;
	}

	public void setFrom(Response response) {
		this.value = response.getValue();
		this.comment = response.getComment();
	}
	
	/**
	 * Compares only the state code, so two responses with different comments but the same state
	 * count as the same.
	 */
	public boolean sameAs(Response response){
		if (this.value == response.getValue()){
			return true;
		} else {
			return false;
		}
	}
}
