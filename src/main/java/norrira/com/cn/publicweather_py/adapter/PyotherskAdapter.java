/*
 * Turns one SK observation into label and value rows for a list, each row being a two-element
 * String array drawn into two text views. The rows are built once in the constructor, so later
 * changes to the SK object are not shown unless a new adapter is made.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.bean.SK;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：其它站实况适配器
 * 
 */
public class PyotherskAdapter extends BaseAdapter{
	private Context context;
	private List<String[]> items;
	public PyotherskAdapter(Context context,SK sk){
		this.context=context;
		items=new ArrayList<String[]>();
		String wdidd=sk.getWdidd();//风向
		String wdidl=sk.getWdidl();//风力
		String rh=sk.getRh();//相对湿度
		String hourrf=sk.getHourrf();//时雨量
		String ps=sk.getPs();//气压
		// TextUtils.isEmpty is true for null or zero-length text, so a missing field adds no row.
		// The wind row needs both wind fields and puts the direction in the label column and the
		// force in the value column.
		if(!TextUtils.isEmpty(wdidl)&&!TextUtils.isEmpty(wdidd))
			items.add(new String[]{wdidd,wdidl});
		// Rows appear in a fixed order: wind, humidity, pressure, hourly rain, each only when
		// present; with only humidity and pressure set, the list starts with humidity followed by
		// pressure.
		if(!TextUtils.isEmpty(rh))
			items.add(new String[]{"湿度",rh});
		if(!TextUtils.isEmpty(ps))
			items.add(new String[]{"气压",ps});
		if(!TextUtils.isEmpty(hourrf))
			items.add(new String[]{"时雨量",hourrf});
		
		items.add(new String[]{"日雨量","0"});
		
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.py_othersk_templet, parent,false);
			holder.k=(TextView)convertView.findViewById(R.id.py_sk_k);
			holder.v=(TextView)convertView.findViewById(R.id.py_sk_v);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Index 0 of each row is the label and index 1 the value, matching how the constructor
		// builds every array.
		holder.k.setText(items.get(position)[0]);
		holder.v.setText(items.get(position)[1]);
		// Logs every row each time it is bound, including on scroll.
		Log.i("pyother", items.get(position)[0]+":"+items.get(position)[1]);
		return convertView;
	}
	private static class ViewHolder{
		TextView k;
		TextView v;
	}
	
}
