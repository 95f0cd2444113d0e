/*
 * Manages class-suspension alert settings stored through FinalDb. These are an on/off switch kept
 * on the first WddzSet row and a grid of district rows, each with a Y/N check state. initData
 * loads the districts, seeding them if the table is empty, and binds them to the grid. The
 * listeners write each switch or district toggle back to the database immediately.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.wddz;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.TingkeAreaAdapter;
import norrira.com.cn.publicweather_py.bean.AreaTingke;
import norrira.com.cn.publicweather_py.bean.WddzSet;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.widget.AutoGridView;
import norrira.com.cn.publicweather_py.widget.SlipButton;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 停课设置
 */
public class TingkeActivity extends ActivityFrame {

	private AutoGridView fqxzagv;
	private RelativeLayout fqxzrl;
	private TextView city_title;
	private FinalDb finalDb;
	private List<AreaTingke> areas;
	private TingkeAreaAdapter tingkeAreaAdapter;
	/**
	 * When true, the next tap on fqxzrl shows the grid; when false, the tap hides it.
	 */
	private boolean yj = true;
	private SlipButton ts_sb;
	/**
	 * Only element 0 of this list is ever read or updated.
	 */
	private List<WddzSet> wddzSets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Hiderefresh_city();
		AppendMainBody(R.layout.pw_wddz_tingke);
		initView();
		initData();
		initListener();

	}

	private void initView() {
		fqxzrl = (RelativeLayout) findViewById(R.id.fqxzrl);
		fqxzagv = (AutoGridView) findViewById(R.id.fqxzagv);
		city_title = (TextView) findViewById(R.id.city_title);
		ts_sb = (SlipButton) findViewById(R.id.ts_sb);
	}

	/**
	 * 初始化内容
	 * */
	private void initData() {
		city_title.setText(getResources().getString(R.string.pw_main_tkxx));

		finalDb = DbHelp.getInstance(this);
		areas = finalDb.findAll(AreaTingke.class);

		wddzSets = finalDb.findAll(WddzSet.class);
		// With no WddzSet rows, the switch keeps its layout state and later changes are not saved.
		if (wddzSets.size() > 0) {
			// equalsIgnoreCase also accepts "y". A null value leaves the switch off.
			if ("Y".equalsIgnoreCase(wddzSets.get(0).getIssend_tk())) {
				ts_sb.setCheck(true);
			} else {
				ts_sb.setCheck(false);
			}
		}
		// Seeding runs only when the table is empty. Twelve districts are inserted, each starting
		// unchecked ("N").
		if (areas.size() == 0) {
			AreaTingke a1 = new AreaTingke("天河", "N");
			AreaTingke a2 = new AreaTingke("番禺", "N");
			AreaTingke a3 = new AreaTingke("越秀", "N");
			AreaTingke a4 = new AreaTingke("荔湾", "N");
			AreaTingke a5 = new AreaTingke("南沙", "N");
			AreaTingke a6 = new AreaTingke("白云", "N");
			AreaTingke a7 = new AreaTingke("海珠", "N");
			AreaTingke a8 = new AreaTingke("黄埔", "N");
			AreaTingke a9 = new AreaTingke("萝岗", "N");
			AreaTingke a10 = new AreaTingke("花都", "N");
			AreaTingke a11 = new AreaTingke("增城", "N");
			AreaTingke a12 = new AreaTingke("从化", "N");

			finalDb.saveBindId(a1);
			finalDb.saveBindId(a2);
			finalDb.saveBindId(a3);
			finalDb.saveBindId(a4);
			finalDb.saveBindId(a5);
			finalDb.saveBindId(a6);
			finalDb.saveBindId(a7);
			finalDb.saveBindId(a8);
			finalDb.saveBindId(a9);
			finalDb.saveBindId(a10);
			finalDb.saveBindId(a11);
			finalDb.saveBindId(a12);
			// Reloads the list so it holds the rows as stored, rather than the local objects.
			areas = finalDb.findAll(AreaTingke.class);
		}
		tingkeAreaAdapter = new TingkeAreaAdapter(this);
		tingkeAreaAdapter.addAll(areas);
		fqxzagv.setAdapter(tingkeAreaAdapter);
	}

	private void initListener() {
		ts_sb.SetOnChangedListener(new SlipButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				// The guard skips persistence when no settings row exists.
				if (wddzSets.size() > 0) {
					wddzSets.get(0).setIssend_tk(CheckState ? "Y" : "N");
					finalDb.update(wddzSets.get(0));
				}
			}
		});

		fqxzrl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AreaTingke area = (AreaTingke) parent
						.getItemAtPosition(position);
				// Any state other than "Y", including null, becomes "Y".
				if ("Y".equals(area.getCheckState())) {
					area.setCheckState("N");
				} else {
					area.setCheckState("Y");
				}
				// The change is saved at once, then the grid is redrawn to show the new check
				// state.
				finalDb.update(area);
				tingkeAreaAdapter.notifyDataSetChanged();
			}
		});
	}

}
