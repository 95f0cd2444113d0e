/*
 * Shows warning data as a two-level expandable list: each WddzYujingComm is a group and the
 * entries of its data list are the children. Group rows show the group name and an icon picked by
 * position, cycling every ten groups. Child rows show the entry's sign name and colour, its icon
 * and a checked or unchecked mark. Tapping a child row hands that entry to the hosting
 * YuJingActivity. Both row kinds keep their view holder under the same keyed tag, so inflation is
 * skipped for views that already carry one.
 */
package norrira.com.cn.publicweather_py.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.tqsj.wddz.YuJingActivity;
import norrira.com.cn.publicweather_py.bean.WddzYujing;
import norrira.com.cn.publicweather_py.bean.WddzYujingComm;
import norrira.com.cn.publicweather_py.util.AnimationUtil;

import java.util.List;

/**
 * 说明：预警信息
 * 
 */
public class ExpandableAdapter extends BaseExpandableListAdapter{
	/**
	 * Used for inflation and colour lookup, and cast to YuJingActivity when a child is tapped, so
	 * any other activity type fails with ClassCastException on the first tap.
	 */
	private Activity activity;
	/**
	 * Held by reference, not copied; each group's children are read through getData().getList() on
	 * every call, so a null data or list object throws when that group is counted or drawn.
	 */
	private List<WddzYujingComm> yujingComms;
	
	public ExpandableAdapter(Activity activity,List<WddzYujingComm> yujingComms){
		this.activity=activity;
		this.yujingComms=yujingComms;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return yujingComms.get(groupPosition).getData().getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return yujingComms.get(groupPosition).getData().getList().size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Each child entry must be a WddzYujing or this assignment throws. The variable is final so the
		// click listener can capture it.
		final WddzYujing yujing=yujingComms.get(groupPosition).getData().getList().get(childPosition);
		ViewChildHolder viewHolder=null;
		// A recycled view with no holder under this key is treated like a new one and inflated
		// again, rather than cast blindly.
		if(convertView==null || convertView.getTag(R.drawable.ic_launcher)==null){
			viewHolder=new ViewChildHolder();
			convertView=LayoutInflater.from(activity).inflate(R.layout.pw_yujing_item, parent,false);
			viewHolder.itemrl=(RelativeLayout)convertView.findViewById(R.id.itemrl);
			viewHolder.yujingtv=(TextView)convertView.findViewById(R.id.yujingtv);
			viewHolder.yujingiv=(ImageView)convertView.findViewById(R.id.yujingiv);
			viewHolder.yujingcheckiv=(ImageView)convertView.findViewById(R.id.yujingcheckiv);
			// The tag is keyed by a resource id because View.setTag(int, Object) rejects keys that
			// are not application resource ids.
			convertView.setTag(R.drawable.ic_launcher, viewHolder);
		}else{
			viewHolder=(ViewChildHolder)convertView.getTag(R.drawable.ic_launcher);
		}
		// The label is the sign name, then the colour, then a fixed suffix, joined with no
		// separator.
		viewHolder.yujingtv.setText(yujing.getSignname()+yujing.getSigncolor()+"预警");
		viewHolder.yujingiv.setImageResource(yujing.getResId());
		// Only the exact string "Y" counts as checked; null or any other value gives the unchecked
		// look. Both branches set icon and text colour because recycled rows keep whatever the
		// last binding left.
		if("Y".equals(yujing.getCheckState())){
			//执行缩放动画
			AnimationUtil.addScaleAnimation(viewHolder.yujingcheckiv);
			viewHolder.yujingcheckiv.setImageResource(R.drawable.weather_area_selector);
			viewHolder.yujingtv.setTextColor(activity.getResources().getColor(R.color.blue));
		}else{
			viewHolder.yujingcheckiv.setImageResource(R.drawable.weather_area_noselector);
			viewHolder.yujingtv.setTextColor(activity.getResources().getColor(R.color.black));
		}
		// A new listener is set on every bind so a recycled row reports the entry it now shows,
		// not the one it showed before.
		viewHolder.itemrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((YuJingActivity)activity).onChild(yujing);
			}
		});
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return yujingComms.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return yujingComms.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		WddzYujingComm yujingComm=yujingComms.get(groupPosition);
		ViewGroupHolder viewHolder=null;
		// Same reuse test as the child rows: a view without a holder under the key is inflated
		// again.
		if(convertView==null || convertView.getTag(R.drawable.ic_launcher)==null){
			viewHolder=new ViewGroupHolder();
			convertView=LayoutInflater.from(activity).inflate(R.layout.pw_yujing_groupitem, parent,false);
			viewHolder.yujingtv=(TextView)convertView.findViewById(R.id.yujingtv);
			viewHolder.yujingiv=(ImageView)convertView.findViewById(R.id.yujingiv);
			viewHolder.yujingcheckiv=(ImageView)convertView.findViewById(R.id.yujingcheckiv);
			convertView.setTag(R.drawable.ic_launcher, viewHolder);
		}else{
			viewHolder=(ViewGroupHolder)convertView.getTag(R.drawable.ic_launcher);
		}
		viewHolder.yujingtv.setText(yujingComm.getName());
		// Only the remainder of the position by ten decides the icon, so group 12 gets the same
		// icon as group 2, and group 20 the same as group 0.
		if(groupPosition%10==0){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_taifeng);
		}else if(groupPosition%10==1){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_baoyu);
		}else if(groupPosition%10==2){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_pinbao);
		}else if(groupPosition%10==3){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_dawu);
		}else if(groupPosition%10==4){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_daolujiebin);
		}else if(groupPosition%10==5){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_highttem);
		}else if(groupPosition%10==6){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_clod);
		}else if(groupPosition%10==7){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_dus);
		}else if(groupPosition%10==8){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_leiyudafe);
		}else if(groupPosition%10==9){
			viewHolder.yujingiv.setImageResource(R.drawable.pw_wddz_slhj);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list; taps reach the activity only through the
		// row layout's own click listener.
		return false;
	}
	class ViewGroupHolder{
		TextView yujingtv;
		ImageView yujingiv;
		ImageView yujingcheckiv;
	}
	class ViewChildHolder{
		RelativeLayout itemrl;
		TextView yujingtv;
		ImageView yujingiv;
		ImageView yujingcheckiv;
	}
}
