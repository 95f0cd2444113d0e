package norrira.com.cn.publicweather_py.widget.viewflow;

/**
 * Class for Interface in ViewFlow's indicator. An FlowIndicator have to be used
 * in junction with the {@link ViewFlow.ViewSwitchListener}.
 * 
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener
{
	/**
	 * Set the current ViewFlow. This method is called by the ViewFlow when the
	 * Indicator is attached to it.
	 * 
	 * @param view
	 */
	void setViewFlow(ViewFlow view);

	/**
	 * Called when the ViewFlow is scrolled.
	 * 
	 * @param h
	 * @param v
	 * @param oldh
	 * @param oldv
	 */
	void onScrolled(int h, int v, int oldh, int oldv);
}
