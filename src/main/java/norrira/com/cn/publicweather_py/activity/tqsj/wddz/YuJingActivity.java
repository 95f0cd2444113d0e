/*
 * Shows the warning-subscription screen: an on/off switch for sending warnings, a grid of areas
 * and an expandable list of warning levels grouped by kind, each revealed or hidden by tapping its
 * header. On an empty database it first stores twelve areas and ten groups holding thirty levels,
 * all set to "N", then reads them back so the adapters show stored rows. onCreate runs initView,
 * initData and initListener in that order: loading needs the views already found, and the
 * listeners use the lists and the FinalDb that loading fills. Area taps, the switch and onChild
 * write each change back through that shared FinalDb.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.wddz;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.ExpandableAdapter;
import norrira.com.cn.publicweather_py.adapter.YujingAreaAdapter;
import norrira.com.cn.publicweather_py.bean.AreaYuJing;
import norrira.com.cn.publicweather_py.bean.WddzSet;
import norrira.com.cn.publicweather_py.bean.WddzYujing;
import norrira.com.cn.publicweather_py.bean.WddzYujingComm;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.widget.AutoGridView;
import norrira.com.cn.publicweather_py.widget.SlipButton;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/***
 * 预警信息
 * */
public class YuJingActivity extends ActivityFrame {
	/**
	 * 预警类型列表
	 */
	private ExpandableListView yjlx;
	/**
	 * 地区选择下拉
	 */
	private RelativeLayout fqxzrl;
	/**
	 * 地区选择
	 */
	private AutoGridView fqxzagv;
	/**
	 * 预警类型
	 */
	private RelativeLayout yjlxxzrl;
	private TextView city_title;
	private SlipButton ts_sb;
	/**
	 * Last value reported by the switch; only the change listener writes it.
	 */
	private boolean checkState;
	/**
	 * Header toggles for the area grid (yj) and the type list (fx). True means the next header tap
	 * shows the view and false means it hides it. Both start true, so the first tap always shows.
	 */
	private boolean yj = true;
	private boolean fx = true;
	private FinalDb finalDb;
	/**
	 * 预警地区集合
	 */
	private List<AreaYuJing> areaYuJings;
	/**
	 * 预警详细集合
	 */
	private List<WddzYujingComm> yujingComms;
	/**
	 * Grid adapter; tapping an area notifies it after the area's state has been flipped.
	 */
	private YujingAreaAdapter yujingAreaAdapter;
	private ExpandableAdapter expandableAdapter;
	/**
	 * Only the first row is ever read or updated. With no rows, the switch keeps its default and
	 * its changes are not stored.
	 */
	private List<WddzSet> wddzSets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		// The body layout must be attached before initView, whose findViewById lookups expect
		// these ids to be in place.
		AppendMainBody(R.layout.pw_wddz_yujing);
		initView();
		initData();
		initListener();
	}

	private void initView() {
		yjlxxzrl = (RelativeLayout) findViewById(R.id.yjlxxzrl);
		fqxzrl = (RelativeLayout) findViewById(R.id.fqxzrl);
		fqxzagv = (AutoGridView) findViewById(R.id.fqxzagv);
		yjlx = (ExpandableListView) findViewById(R.id.yjlx);
		city_title = (TextView) findViewById(R.id.city_title);
		ts_sb = (SlipButton) findViewById(R.id.ts_sb);
	}

	private void initData() {
		finalDb = DbHelp.getInstance(this);
		areaYuJings = finalDb.findAll(AreaYuJing.class);
		wddzSets = finalDb.findAll(WddzSet.class);
		// The flag counts as on for "Y" in either case. Any other value, null included, turns the
		// switch off.
		if (wddzSets.size() > 0) {
			if ("Y".equalsIgnoreCase(wddzSets.get(0).getIssend_yj())) {
				ts_sb.setCheck(true);
			} else {
				ts_sb.setCheck(false);
			}
		}
		// Seeds the areas only when the table is empty, so later launches keep what the user
		// chose. The list is then re-read so it holds the stored objects.
		if (areaYuJings.size() == 0) {
			AreaYuJing area1 = new AreaYuJing("天河", "N");
			AreaYuJing area2 = new AreaYuJing("番禺", "N");
			AreaYuJing area3 = new AreaYuJing("越秀", "N");
			AreaYuJing area4 = new AreaYuJing("荔湾", "N");
			AreaYuJing area5 = new AreaYuJing("南沙", "N");
			AreaYuJing area6 = new AreaYuJing("白云", "N");
			AreaYuJing area7 = new AreaYuJing("海珠", "N");
			AreaYuJing area8 = new AreaYuJing("黄埔", "N");
			AreaYuJing area9 = new AreaYuJing("萝岗", "N");
			AreaYuJing area10 = new AreaYuJing("花都", "N");
			AreaYuJing area11 = new AreaYuJing("增城", "N");
			AreaYuJing area12 = new AreaYuJing("从化", "N");
			finalDb.saveBindId(area1);
			finalDb.saveBindId(area2);
			finalDb.saveBindId(area3);
			finalDb.saveBindId(area4);
			finalDb.saveBindId(area5);
			finalDb.saveBindId(area6);
			finalDb.saveBindId(area7);
			finalDb.saveBindId(area8);
			finalDb.saveBindId(area9);
			finalDb.saveBindId(area10);
			finalDb.saveBindId(area11);
			finalDb.saveBindId(area12);
			areaYuJings = finalDb.findAll(AreaYuJing.class);
		}
		// The title uses the shared city_title view, filled here with the warning-info string.
		city_title.setText(getResources().getString(R.string.pw_main_yjxx));
		yujingAreaAdapter = new YujingAreaAdapter(this);
		yujingAreaAdapter.addAll(areaYuJings);
		fqxzagv.setAdapter(yujingAreaAdapter);
		yujingComms = finalDb.findAll(WddzYujingComm.class);
		// Seeding runs only on an empty table. Each group gets its name and is saved before its
		// entries, which are built holding a reference to that group, with an empty third field
		// and "N" as their state. Totals: 10 groups and 5+3+2+3+3+3+3+1+4+3 = 30 entries.
		if (yujingComms.size() == 0) {
			WddzYujingComm yujingComm1 = new WddzYujingComm();
			WddzYujingComm yujingComm2 = new WddzYujingComm();
			WddzYujingComm yujingComm3 = new WddzYujingComm();
			WddzYujingComm yujingComm4 = new WddzYujingComm();
			WddzYujingComm yujingComm5 = new WddzYujingComm();
			WddzYujingComm yujingComm6 = new WddzYujingComm();
			WddzYujingComm yujingComm7 = new WddzYujingComm();
			WddzYujingComm yujingComm8 = new WddzYujingComm();
			WddzYujingComm yujingComm9 = new WddzYujingComm();
			WddzYujingComm yujingComm10 = new WddzYujingComm();
			List<WddzYujing> data1 = new ArrayList<WddzYujing>();
			WddzYujing yu11 = new WddzYujing("台风", "红色", "", R.drawable.pw_yj_tfr, "N", yujingComm1);
			WddzYujing yu12 = new WddzYujing("台风", "橙色", "", R.drawable.pw_yj_tfo, "N", yujingComm1);
			WddzYujing yu13 = new WddzYujing("台风", "黄色", "", R.drawable.pw_yj_tfy, "N", yujingComm1);
			WddzYujing yu14 = new WddzYujing("台风", "蓝色", "", R.drawable.pw_yj_tfb, "N", yujingComm1);
			WddzYujing yu15 = new WddzYujing("台风", "白色", "", R.drawable.pw_yj_tfw, "N", yujingComm1);
			data1.add(yu11);
			data1.add(yu12);
			data1.add(yu13);
			data1.add(yu14);
			data1.add(yu15);
			yujingComm1.setName("台风预警");
			finalDb.saveBindId(yujingComm1);
			finalDb.saveBindId(yu11);
			finalDb.saveBindId(yu12);
			finalDb.saveBindId(yu13);
			finalDb.saveBindId(yu14);
			finalDb.saveBindId(yu15);
			ArrayList<WddzYujing> yujings2 = new ArrayList<WddzYujing>();
			WddzYujing yu21 = new WddzYujing("暴雨", "红色", "", R.drawable.pw_yj_rainr, "N", yujingComm2);
			WddzYujing yu22 = new WddzYujing("暴雨", "橙色", "", R.drawable.pw_yj_raino, "N", yujingComm2);
			WddzYujing yu23 = new WddzYujing("暴雨", "黄色", "", R.drawable.pw_yj_rainy, "N", yujingComm2);
			yujings2.add(yu21);
			yujings2.add(yu22);
			yujings2.add(yu23);
			yujingComm2.setName("暴雨预警");
			finalDb.saveBindId(yujingComm2);
			finalDb.saveBindId(yu21);
			finalDb.saveBindId(yu22);
			finalDb.saveBindId(yu23);
			ArrayList<WddzYujing> yujings3 = new ArrayList<WddzYujing>();
			WddzYujing yu31 = new WddzYujing("冰雹", "红色", "", R.drawable.pw_yj_hallr, "N", yujingComm3);
			WddzYujing yu32 = new WddzYujing("冰雹", "橙色", "", R.drawable.pw_yj_hallo, "N", yujingComm3);
			yujings3.add(yu31);
			yujings3.add(yu32);
			yujingComm3.setName("冰雹预警");
			finalDb.saveBindId(yujingComm3);
			finalDb.saveBindId(yu31);
			finalDb.saveBindId(yu32);
			ArrayList<WddzYujing> yujings4 = new ArrayList<WddzYujing>();
			WddzYujing yu41 = new WddzYujing("大雾", "红色", "", R.drawable.pw_yj_fogr, "N", yujingComm4);
			WddzYujing yu42 = new WddzYujing("大雾", "橙色", "", R.drawable.pw_yj_fogo, "N", yujingComm4);
			WddzYujing yu43 = new WddzYujing("大雾", "黄色", "", R.drawable.pw_yj_fogy, "N", yujingComm4);
			yujings4.add(yu41);
			yujings4.add(yu42);
			yujings4.add(yu43);
			yujingComm4.setName("大雾预警");
			finalDb.saveBindId(yujingComm4);
			finalDb.saveBindId(yu41);
			finalDb.saveBindId(yu42);
			finalDb.saveBindId(yu43);
			ArrayList<WddzYujing> yujings5 = new ArrayList<WddzYujing>();
			WddzYujing yu51 = new WddzYujing("道路结冰", "红色", "", R.drawable.pw_yj_roadr, "N", yujingComm5);
			WddzYujing yu52 = new WddzYujing("道路结冰", "橙色", "", R.drawable.pw_yj_roado, "N", yujingComm5);
			WddzYujing yu53 = new WddzYujing("道路结冰", "黄色", "", R.drawable.pw_yj_roady, "N", yujingComm5);
			yujings5.add(yu51);
			yujings5.add(yu52);
			yujings5.add(yu53);
			yujingComm5.setName("道路结冰预警");
			finalDb.saveBindId(yujingComm5);
			finalDb.saveBindId(yu51);
			finalDb.saveBindId(yu52);
			finalDb.saveBindId(yu53);
			ArrayList<WddzYujing> yujings6 = new ArrayList<WddzYujing>();
			WddzYujing yu61 = new WddzYujing("高温", "红色", "", R.drawable.pw_yj_heatr, "N", yujingComm6);
			WddzYujing yu62 = new WddzYujing("高温", "橙色", "", R.drawable.pw_yj_heato, "N", yujingComm6);
			WddzYujing yu63 = new WddzYujing("高温", "黄色", "", R.drawable.pw_yj_heaty, "N", yujingComm6);
			yujings6.add(yu61);
			yujings6.add(yu62);
			yujings6.add(yu63);
			yujingComm6.setName("高温预警");
			finalDb.saveBindId(yujingComm6);
			finalDb.saveBindId(yu61);
			finalDb.saveBindId(yu62);
			finalDb.saveBindId(yu63);
			ArrayList<WddzYujing> yujings7 = new ArrayList<WddzYujing>();
			WddzYujing yu71 = new WddzYujing("寒冷", "红色", "", R.drawable.pw_yj_coldr, "N", yujingComm7);
			WddzYujing yu72 = new WddzYujing("寒冷", "橙色", "", R.drawable.pw_yj_coldo, "N", yujingComm7);
			WddzYujing yu73 = new WddzYujing("寒冷", "黄色", "", R.drawable.pw_yj_coldy, "N", yujingComm7);
			yujings7.add(yu71);
			yujings7.add(yu72);
			yujings7.add(yu73);
			yujingComm7.setName("寒冷预警");
			finalDb.saveBindId(yujingComm7);
			finalDb.saveBindId(yu71);
			finalDb.saveBindId(yu72);
			finalDb.saveBindId(yu73);
			ArrayList<WddzYujing> yujings8 = new ArrayList<WddzYujing>();
			WddzYujing yu81 = new WddzYujing("灰霾", "黄色", "", R.drawable.pw_yj_hazey, "N", yujingComm8);
			yujings8.add(yu81);
			yujingComm8.setName("灰霾预警");
			finalDb.saveBindId(yujingComm8);
			finalDb.saveBindId(yu81);
			ArrayList<WddzYujing> yujings9 = new ArrayList<WddzYujing>();
			WddzYujing yu91 = new WddzYujing("雷雨大风", "红色", "", R.drawable.pw_yj_winer, "N", yujingComm9);
			WddzYujing yu92 = new WddzYujing("雷雨大风", "橙色", "", R.drawable.pw_yj_wineo, "N", yujingComm9);
			WddzYujing yu93 = new WddzYujing("雷雨大风", "黄色", "", R.drawable.pw_yj_winey, "N", yujingComm9);
			WddzYujing yu94 = new WddzYujing("雷雨大风", "蓝色", "", R.drawable.pw_yj_wineb, "N", yujingComm9);
			yujings9.add(yu91);
			yujings9.add(yu92);
			yujings9.add(yu93);
			yujings9.add(yu94);
			yujingComm9.setName("雷雨大风预警");
			finalDb.saveBindId(yujingComm9);
			finalDb.saveBindId(yu91);
			finalDb.saveBindId(yu92);
			finalDb.saveBindId(yu93);
			finalDb.saveBindId(yu94);
			ArrayList<WddzYujing> yujings10 = new ArrayList<WddzYujing>();
			WddzYujing yu101 = new WddzYujing("森林火险", "红色", "", R.drawable.pw_yj_wildr, "N", yujingComm10);
			WddzYujing yu102 = new WddzYujing("森林火险", "橙色", "", R.drawable.pw_yj_wildo, "N", yujingComm10);
			WddzYujing yu103 = new WddzYujing("森林火险", "黄色", "", R.drawable.pw_yj_wildy, "N", yujingComm10);
			yujings10.add(yu101);
			yujings10.add(yu102);
			yujings10.add(yu103);
			yujingComm10.setName("森林火险预警");
			finalDb.saveBindId(yujingComm10);
			finalDb.saveBindId(yu101);
			finalDb.saveBindId(yu102);
			finalDb.saveBindId(yu103);
			// Re-read so the adapter works on the stored group rows rather than the local objects.
			yujingComms = finalDb.findAll(WddzYujingComm.class);
		}
		expandableAdapter = new ExpandableAdapter(this, yujingComms);
		yjlx.setAdapter(expandableAdapter);
		// Group 0 is expanded before measuring, so its children count toward the height set next.
		// A group always exists here because an empty table is seeded above.
		yjlx.expandGroup(0);
		setListViewHeightBasedOnChildren(yjlx);
	}

	/**
	 * 动态设置ListView的高度
	 */
	public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {
		// For an ExpandableListView this is the flat list adapter over the rows now shown, so only
		// groups and the children of expanded groups are counted.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				// Each row is inflated fresh (no convertView) and measured with unspecified specs,
				// giving its natural height regardless of the list's width.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Rows plus one divider between each pair. For example, three rows of 50 px with a 2
			// px divider give 150 + 2 × 2 = 154.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
		}
	}

	private void initListener() {
		ts_sb.SetOnChangedListener(new SlipButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				// Stores "Y" or "N" in the first settings row and updates it, so the next launch
				// restores the switch from that row.
				checkState = CheckState;
				if (wddzSets.size() > 0) {
					wddzSets.get(0).setIssend_yj(checkState ? "Y" : "N");
					finalDb.update(wddzSets.get(0));
				}
			}
		});
		yjlxxzrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the type list when fx is true and hides it otherwise, flipping fx each
				// time.
				if (fx) {
					fx = false;
					yjlx.setVisibility(View.VISIBLE);
				} else {
					fx = true;
					yjlx.setVisibility(View.GONE);
				}
			}
		});
		fqxzrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same toggle as above for the area grid, using the yj flag.
				if (yj) {
					yj = false;
					fqxzagv.setVisibility(View.VISIBLE);
				} else {
					yj = true;
					fqxzagv.setVisibility(View.GONE);
				}
			}
		});
		fqxzagv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked area comes from the grid adapter. Its state flips between "Y" and
				// "N", with anything other than "Y", null included, becoming "Y". It is written
				// back by update, and the grid is then told to redraw.
				AreaYuJing area = (AreaYuJing) parent.getItemAtPosition(position);
				if ("Y".equals(area.getCheckState())) {
					area.setCheckState("N");
				} else {
					area.setCheckState("Y");
				}
				finalDb.update(area);
				yujingAreaAdapter.notifyDataSetChanged();
			}
		});
		yjlx.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// Looks up the tapped entry by group and child position and flips its state the
				// same way, then refreshes the list. Returning false leaves the click unconsumed,
				// so the list's default child-click handling still runs.
				WddzYujing yujing = (WddzYujing) expandableAdapter.getChild(groupPosition, childPosition);
				if ("Y".equals(yujing.getCheckState())) {
					yujing.setCheckState("N");
				} else {
					yujing.setCheckState("Y");
				}
				expandableAdapter.notifyDataSetChanged();
				return false;
			}
		});
	}

	/**
	 * 预警点击事件
	 * */
	public void onChild(WddzYujing yujing) {
		// Flips the given entry as the list handler does, then stores it with update before asking
		// the list to redraw.
		if ("Y".equals(yujing.getCheckState())) {
			yujing.setCheckState("N");
		} else {
			yujing.setCheckState("Y");
		}
		finalDb.update(yujing);
		expandableAdapter.notifyDataSetChanged();
	}
}
