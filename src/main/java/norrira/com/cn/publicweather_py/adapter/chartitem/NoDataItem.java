/*
 * Placeholder row that inflates list_item_nodata and sets the content text to the fixed "暂无数据"
 * message. The chart data it is built with is never read, and the row reports TYPE_NoData.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.widget.WeatherTypefacedTextView;

import com.github.mikephil.charting.data.ChartData;

public class NoDataItem extends ChartItem {

	private Context context;

	public NoDataItem(ChartData cd, Context context) {
		super(cd);
		this.context = context;
	}

	@Override
	public int getItemType() {
		return TYPE_NoData;
	}

	@Override
	public View getView(int position, View convertView, Context c) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(c).inflate(
					R.layout.list_item_nodata, null);
			holder.titletv = (WeatherTypefacedTextView) convertView.findViewById(R.id.titletv);
			holder.contenttv = (WeatherTypefacedTextView) convertView.findViewById(R.id.contenttv);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every binding, so a recycled row always shows the message. The title view is
		// looked up but left as the layout defines it.
		holder.contenttv.setText("暂无数据");
		return convertView;
	}

	private static class ViewHolder {
		WeatherTypefacedTextView contenttv;
		WeatherTypefacedTextView titletv;
	}
}
