package wellario.project;

/**
 * Listener for modifications of the model.
 */
public interface ModelListener{
	/**
	 * A change in the model has taken place.
	 * @param me The event
	 */
	public void onEvent(ModelEvent me);
}
