package wellario.project;

/**
 * Sent by ModelHandler to its listeners. The type is 0 when the item was added, 1 when it was
 * removed and 2 when it was changed in place.
 */
public class ModelEvent {
	private Object item;
	private int type;

	/**
	 * @param list the list the item belongs to, an ArrayList or a Position[]; no listener reads it
	 */
	public ModelEvent(Object list, Object item, int type) {
		this.item = item;
		this.type = type;
	}

	public Object getItem() {
		return item;
	}

	public int getType() {
		return type;
	}
}
