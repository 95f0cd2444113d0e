/*
 * Fills a settings-style list of MoreItem rows for WddzActivity, choosing each row's icon, switch,
 * arrow and time label by its position modulo six. Rows are inflated once from pw_wddz_item and
 * their child views are cached in a ViewHolder tag, so every branch must set each mutable view
 * again for recycled rows. When a row's SlipButton is toggled, the new state and the row position
 * are forwarded to WddzActivity.OnChanged, so the context passed in must be that activity.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.tqsj.wddz.WddzActivity;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.widget.SlipButton;

import java.util.List;

public class WddzAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Backing list held by reference and read on every call, so changes the caller makes to it
	 * appear the next time the list view redraws.
	 */
	private List<MoreItem> mItems;

	public WddzAdapter(Context context, List<MoreItem> mItems) {
		this.mItems = mItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they do not follow an item if the list is reordered.
		return position;
	}

	static class ViewHolder {
		TextView rowitemtv;
		ImageView iconiv;
		ImageView lineiv;
		SlipButton ts_sb;
		ImageView arrow_iv;
		LinearLayout tssjll;
		TextView timetv;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		// Final copy captured by the toggle listener below; each bind installs a fresh listener,
		// so a recycled row reports its current position rather than the one it first showed.
		final int selectPosition = pos;
		ViewHolder viewHolder;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.pw_wddz_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.tssjll = (LinearLayout) convertView
					.findViewById(R.id.tssjll);
			viewHolder.rowitemtv = (TextView) convertView
					.findViewById(R.id.rowitemtv);
			viewHolder.iconiv = (ImageView) convertView
					.findViewById(R.id.iconiv);
			viewHolder.lineiv = (ImageView) convertView
					.findViewById(R.id.lineiv);
			viewHolder.ts_sb = (SlipButton) convertView
					.findViewById(R.id.ts_sb);
			viewHolder.arrow_iv = (ImageView) convertView
					.findViewById(R.id.arrow_iv);
			viewHolder.timetv = (TextView) convertView
					.findViewById(R.id.timetv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.rowitemtv.setText(mItems.get(pos).getName());
		// Layout is chosen by pos % 6: 0 shows only the switch, 1 and 2 show an arrow instead of
		// the switch, and 3 to 5 show the switch plus the time row. For example pos 4 gives
		// remainder 4, so the 24h icon and the label 18:00 appear; pos 7 gives remainder 1 and
		// repeats the second layout.
		if (pos % 6 == 0) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_tz);
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.ts_sb.setVisibility(View.VISIBLE);
			viewHolder.arrow_iv.setVisibility(View.GONE);
			viewHolder.tssjll.setVisibility(View.GONE);
			viewHolder.timetv.setVisibility(View.GONE);
			// The label is cleared as well as hidden, so a view recycled from a position 3 to 5
			// row keeps no old time text.
			viewHolder.timetv.setText("");
		} else if (pos % 6 == 1) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_yujin);
			// The hidden switch still receives the item's state, so a recycled view never carries
			// another row's check.
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
			viewHolder.tssjll.setVisibility(View.GONE);
			viewHolder.timetv.setVisibility(View.GONE);
			viewHolder.timetv.setText("");
		} else if (pos % 6 == 2) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_tingke);
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
			viewHolder.tssjll.setVisibility(View.GONE);
			viewHolder.timetv.setVisibility(View.GONE);
			viewHolder.timetv.setText("");
		} else if (pos % 6 == 3) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_3h);
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.arrow_iv.setVisibility(View.GONE);
			viewHolder.ts_sb.setVisibility(View.VISIBLE);
			viewHolder.tssjll.setVisibility(View.VISIBLE);
			viewHolder.timetv.setVisibility(View.VISIBLE);
			viewHolder.timetv.setText("7:00 & 17:00");
		} else if (pos % 6 == 4) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_24h);
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.arrow_iv.setVisibility(View.GONE);
			viewHolder.ts_sb.setVisibility(View.VISIBLE);
			viewHolder.tssjll.setVisibility(View.VISIBLE);
			viewHolder.timetv.setVisibility(View.VISIBLE);
			viewHolder.timetv.setText("18:00");
		} else if (pos % 6 == 5) {
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_air);
			viewHolder.ts_sb.setCheck(mItems.get(pos).isCheck());
			viewHolder.arrow_iv.setVisibility(View.GONE);
			viewHolder.ts_sb.setVisibility(View.VISIBLE);
			viewHolder.tssjll.setVisibility(View.VISIBLE);
			viewHolder.timetv.setVisibility(View.VISIBLE);
			viewHolder.timetv.setText("18:00");
		}
		// Only the last row hides its divider line; every other row shows it again, which matters
		// for recycled views.
		if (pos == mItems.size() - 1) {
			viewHolder.lineiv.setVisibility(View.GONE);
		} else {
			viewHolder.lineiv.setVisibility(View.VISIBLE);
		}
		// Replaces the listener from the view's previous binding; the cast throws
		// ClassCastException on the first toggle if the adapter was built with a context other
		// than WddzActivity.
		viewHolder.ts_sb.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				((WddzActivity)context).OnChanged(CheckState, selectPosition);
			}
		});
		return convertView;
	}

}
