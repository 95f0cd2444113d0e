/*
 * Lists items as rows showing each title, one fixed icon for every row, and a divider under each
 * row except the last. The item list is kept by reference, so a caller that changes it must call
 * notifyDataSetChanged for the rows to update.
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
import norrira.com.cn.publicweather_py.bean.Kptm;

import java.util.List;

/**
 * 说明：气象资讯
 * 
 */
public class TqzxAdapter extends BaseAdapter{
	private List<Kptm> mItems;
	private Context context;
	
	public TqzxAdapter(Context context,List<Kptm> items){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a missing view is inflated; a recycled view is expected to carry the ViewHolder tag
		// set here.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.pw_tqsj_tqzxitem, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.rowitemtv=(TextView)convertView.findViewById(R.id.rowitemtv);
			viewHolder.iconiv=(ImageView)convertView.findViewById(R.id.iconiv);
			viewHolder.lineiv=(ImageView)convertView.findViewById(R.id.lineiv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.rowitemtv.setText(mItems.get(position).getTitle());
		// The icon does not depend on the item, so every row shows the same drawable.
		viewHolder.iconiv.setImageResource(R.drawable.pw_more_gnjs);
		
		// The divider is hidden on the last row and shown on all others; setting both states
		// matters because a recycled view may come from a former last row.
		if(position==(mItems.size()-1)){
			viewHolder.lineiv.setVisibility(View.GONE);
		}else{
			viewHolder.lineiv.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		TextView rowitemtv;
		ImageView iconiv;
		ImageView lineiv;
	}

}
