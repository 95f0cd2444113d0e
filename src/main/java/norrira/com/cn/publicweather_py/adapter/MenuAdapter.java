/*
 * Builds the settings menu rows: each shows an item name, an icon chosen by position, a divider
 * except on the last row, and either a slip switch or an arrow. The switch state comes from the
 * item's check flag, and any switch change is passed back to the hosting MoreActivity together
 * with the row position. The context given to the constructor must be a MoreActivity or a switch
 * change throws ClassCastException.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.tqsj.more.MoreActivity;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.widget.SlipButton;

import java.util.List;

/**
 * 说明： 更多界面设置
 * 
 */
public class MenuAdapter extends BaseAdapter{
	private List<MoreItem> mItems;
	private Context context;
	
	public MenuAdapter(Context context,List<MoreItem> items){
		this.mItems=items;
		this.context=context;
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
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;	
		// Views are inflated only when none is recycled; a recycled view must carry the ViewHolder
		// set below.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.pw_more_item, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.rowitemtv=(TextView)convertView.findViewById(R.id.rowitemtv);
			viewHolder.iconiv=(ImageView)convertView.findViewById(R.id.iconiv);
			viewHolder.lineiv=(ImageView)convertView.findViewById(R.id.lineiv);
			viewHolder.ts_sb=(SlipButton)convertView.findViewById(R.id.ts_sb);
			viewHolder.arrow_iv=(ImageView)convertView.findViewById(R.id.arrow_iv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.rowitemtv.setText(mItems.get(position).getName());
		// The remainder of the position by six picks the row's look: only remainder 0 shows the
		// switch and hides the arrow, every other remainder hides the switch and shows the arrow.
		// For example position 7 gives 1, so it takes the second icon and an arrow, while position
		// 6 gives 0 and shows a switch again.
		if(position%6==0){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_dw);			
			// The switch state is set in every branch, even where the switch is hidden, so a
			// recycled view never keeps an older row's state.
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.VISIBLE);
			viewHolder.arrow_iv.setVisibility(View.GONE);
		}else if(position%6==1){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_jcgx);
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
		}else if(position%6==2){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_gnjs);
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
		}else if(position%6==3){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_jjfk);
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
		}else if(position%6==4){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_fx);
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
		}else if(position%6==5){
			viewHolder.iconiv.setImageResource(R.drawable.pw_more_gy);
			viewHolder.ts_sb.setCheck(mItems.get(position).isCheck());
			viewHolder.ts_sb.setVisibility(View.GONE);
			viewHolder.arrow_iv.setVisibility(View.VISIBLE);
		}
		// Hides the divider under the last row only, and restores it on others because views are
		// recycled.
		if(position==(mItems.size()-1)){
			viewHolder.lineiv.setVisibility(View.GONE);
		}else{
			viewHolder.lineiv.setVisibility(View.VISIBLE);
		}
		// A fresh listener is attached on every bind so a recycled switch reports the position of
		// the row it now shows.
		final int selectPosition=position;
		viewHolder.ts_sb.SetOnChangedListener(new SlipButton.OnChangedListener() {			
			@Override
			public void OnChanged(boolean CheckState) {
				((MoreActivity)context).OnChanged(CheckState, selectPosition);
			}
		});
		return convertView;
	}
	static class ViewHolder{
		TextView rowitemtv;
		ImageView iconiv;
		ImageView lineiv;
		SlipButton ts_sb;
		ImageView arrow_iv;
	}

}
