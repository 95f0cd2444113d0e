/*
 * Lists items as rows showing each title, an icon that alternates between two drawables, and a
 * divider line under every row except the last. The list passed to the constructor is kept by
 * reference, so a caller that changes it must call notifyDataSetChanged for the rows to follow.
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
 * 说明： 科普园地
 * 
 */
public class KptmAdapter extends BaseAdapter{
	private List<Kptm> mItems;
	private Context context;
	
	public KptmAdapter(Context context,List<Kptm> items){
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
		// Only a fresh view is inflated and given a holder; a recycled view is assumed to carry a
		// ViewHolder tag set here.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.pw_tqsj_kptmitem, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.rowitemtv=(TextView)convertView.findViewById(R.id.rowitemtv);
			viewHolder.iconiv=(ImageView)convertView.findViewById(R.id.iconiv);
			viewHolder.lineiv=(ImageView)convertView.findViewById(R.id.lineiv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.rowitemtv.setText(mItems.get(position).getTitle());
		// Even positions use the first icon and odd ones the second, so rows 0, 2, 4 match and
		// rows 1, 3, 5 match.
		if(position%2==0){
			viewHolder.iconiv.setImageResource(R.drawable.pw_tqsj_kptm1);
		}else{
			viewHolder.iconiv.setImageResource(R.drawable.pw_tqsj_kptm2);
		}
		// The divider is hidden only on the last row; the VISIBLE branch is needed because a
		// recycled view may come from a former last row.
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
