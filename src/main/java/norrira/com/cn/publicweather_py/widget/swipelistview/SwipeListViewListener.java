package norrira.com.cn.publicweather_py.widget.swipelistview;

/**
 * Listener class for get notifications from the {@link SwipeListView}
 */
public interface SwipeListViewListener {

	/**
	 * Called when open animation finishes
	 * 
	 * @param position
	 *            Position of the item
	 * @param toRight
	 *            If open form right to left
	 */
	abstract void onOpened(int position, boolean toRight);

	/**
	 * Called when open animation starts
	 * 
	 * @param position
	 *            Position of the item
	 * @param action
	 *            Swipe action
	 * @param right
	 *            If open form right to left
	 */
	abstract void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when close animation finishes
	 * 
	 * @param position
	 *            Position of the item
	 * @param fromRight
	 *            If close form right to left
	 */
	abstract void onClosed(int position, boolean fromRight);

	/**
	 * Called when close animation starts
	 * 
	 * @param position
	 *            Position of the item
	 * @param right
	 *            If close form right to left
	 */
	abstract void onStartClose(int position, boolean right);

	/**
	 * Called to determine the list mode
	 * 
	 * @return Swipe mode for the item
	 */
	abstract int onChangeSwipeMode(int position);

	/**
	 * Called when user is dismissing an item
	 * 
	 * @param reverseSortedPositions
	 *            All dismissed positions in descending order
	 */
	abstract void onDismiss(int[] reverseSortedPositions);

	/**
	 * Receives the item position and a float x. Nothing is returned, so a listener cannot change
	 * the move.
	 */
	abstract void onMove(int position, float x);


	/**
	 * Kept separate from onClickBackView so the two views of an item can be handled differently.
	 */
	abstract void onClickFrontView(int position);


	abstract void onClickBackView(int position);

	/**
	 * Called when the user has started choice items by long click
	 */
	abstract void onChoiceStarted();

	/**
	 * Called when the user has ended choice items
	 */
	abstract void onChoiceEnded();

	/**
	 * Called when the user has changes state of an item to choice or unchoice
	 */
	abstract void onChoiceChanged(int position, boolean selected);

	/**
	 * Called when user would like to know if list should update its items
	 */
	abstract void onListChanged();

	/**
	 * Takes no position, so the listener must already know which item is first.
	 */
	abstract void onFirstListItem();

	/**
	 * Like onFirstListItem, it takes no arguments. Every implementation must provide both, even as
	 * empty methods.
	 */
	abstract void onLastListItem();
	

}
