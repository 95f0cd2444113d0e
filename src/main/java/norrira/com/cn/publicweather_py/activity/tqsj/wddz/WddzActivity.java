/*
 * Shows and edits the user's subscription settings, which are kept in one local WddzSet row that
 * is created with the stored user id if the table is empty. initData matches that row's push flag
 * to the "ists" preference and builds six list rows whose positions OnChanged and onClick branch
 * on. Each toggle writes a flag, and sometimes a fixed send time, into row 0 and saves it at once.
 * onStop gathers the checked stoppage areas, warning areas and warning signals from three other
 * tables, attaches them to the row, and posts it as JSON to the server.
 */
package norrira.com.cn.publicweather_py.activity.tqsj.wddz;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.activity.base.ActivityFrame;
import norrira.com.cn.publicweather_py.adapter.WddzAdapter;
import norrira.com.cn.publicweather_py.bean.AreaTingke;
import norrira.com.cn.publicweather_py.bean.AreaYuJing;
import norrira.com.cn.publicweather_py.bean.MoreItem;
import norrira.com.cn.publicweather_py.bean.SysComm;
import norrira.com.cn.publicweather_py.bean.WddzSet;
import norrira.com.cn.publicweather_py.bean.WddzSetsignalname;
import norrira.com.cn.publicweather_py.bean.WddzYujing;
import norrira.com.cn.publicweather_py.braodcast.Utils;
import norrira.com.cn.publicweather_py.db.DbHelp;
import norrira.com.cn.publicweather_py.net.FlowConsts;
import norrira.com.cn.publicweather_py.net.HttpHelper;
import norrira.com.cn.publicweather_py.util.SharepreferenceUtil;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class WddzActivity extends ActivityFrame {
    private ListView morelistlv;
    private WddzAdapter mAdapter;
    private FinalDb finalDb;//数据库对象
    /**
     * Only index 0 of this list is ever read or changed. updateWddz reloads it from the database
     * before sending, so edits saved by other screens are picked up.
     */
    private List<WddzSet> wddzSets;
    private TextView city_title;
    /**
     * Preference key for the master push switch. It is read in initData and startWork, and written
     * by OnChanged and onClick.
     */
    private final String ISTS = "ists";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes to city_title and morelistlv
        // and would fail on null views otherwise.
        super.onCreate(savedInstanceState);
        Hiderefresh_city();//隐藏刷新城市
        AppendMainBody(R.layout.pw_more_wddz);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The upload runs every time the screen is stopped, including when YuJingActivity or
        // TingkeActivity is opened from the list, so a server call can happen before the user has
        // left this settings area.
        updateWddz();
    }

    private void initView() {
        morelistlv = (ListView) findViewById(R.id.morelistlv);
        city_title = (TextView) findViewById(R.id.city_title);
    }

    private void initData() {
        finalDb = DbHelp.getInstance(WddzActivity.this);
        wddzSets = finalDb.findAll(WddzSet.class);
        // With an empty table, a row holding only the saved user id is inserted. The list is then
        // re-read so that index 0 refers to the stored row.
        if (wddzSets.size() == 0) {
            String userid = SharepreferenceUtil.readString(WddzActivity.this, FlowConsts.xmlname, "userid");
            WddzSet wddzSet = new WddzSet();
            wddzSet.setUserid(userid);
            finalDb.saveBindId(wddzSet);
            wddzSets = finalDb.findAll(WddzSet.class);//重新获取一次数据库数据
        }
        city_title.setText(getResources().getString(R.string.pw_main_kptm));
        // The preference wins over the database: whatever issend held before, it is overwritten
        // with "Y" or "N" to match the preference, so both agree before the rows are built.
        boolean ists = SharepreferenceUtil.readBoolean(WddzActivity.this, FlowConsts.xmlname, ISTS);//从本地配置获取状态
        if (ists) {
            if (wddzSets.size() > 0) {//当本地控制为true时，数据库默认为Y
                wddzSets.get(0).setIssend("Y");
                finalDb.update(wddzSets.get(0));
            }
        } else {
            if (wddzSets.size() > 0) {
                wddzSets.get(0).setIssend("N");
                finalDb.update(wddzSets.get(0));
            }
        }
        // The order fixes the positions 0 to 5 used by OnChanged, onClick and the click listener.
        // Adding or moving a row here shifts every branch on selectPosition.
        List<MoreItem> moreItems = new ArrayList<MoreItem>();
        moreItems.add(new MoreItem("推送通知", ists));
        moreItems.add(new MoreItem("预警信息", false));
        moreItems.add(new MoreItem("停课信息", false));
        MoreItem moreItem3h = new MoreItem("上下班天气预报", false);
        if (wddzSets.size() > 0) {
            String sendtime_3h = wddzSets.get(0).getSendtime_3h();
            // A row is checked only when the stored flag is exactly "Y"; null or any other value
            // leaves it unchecked. The stored send time is shown as it is, even when null.
            moreItem3h.setCheck("Y".equals(wddzSets.get(0).getIssend_3h()) ? true : false);
            moreItem3h.setTime(sendtime_3h);
        }
        moreItems.add(moreItem3h);
        MoreItem moreItem24h = new MoreItem("24小时预报", false);
        if (wddzSets.size() > 0) {
            String sendtime_24h = wddzSets.get(0).getSendtime_24h();
            moreItem24h.setCheck("Y".equals(wddzSets.get(0).getIssend_24h()) ? true : false);
            moreItem24h.setTime(sendtime_24h);
        }
        moreItems.add(moreItem24h);
        MoreItem moreitemair = new MoreItem("空气质量预报", false);
        if (wddzSets.size() > 0) {
            String sendtime_air = wddzSets.get(0).getSendtime_kqzl();
            moreitemair.setCheck("Y".equals(wddzSets.get(0).getIssend_kqzl()) ? true : false);
            moreitemair.setTime(sendtime_air);
        }
        moreItems.add(moreitemair);
        mAdapter = new WddzAdapter(WddzActivity.this, moreItems);
        morelistlv.setAdapter(mAdapter);
        morelistlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {

                } else if (position == 1) {
                    // Rows 1 and 2 have no switch of their own; they open detail screens whose
                    // selections are read later by updateWddz.
                    OpenActivity(YuJingActivity.class);
                } else if (position == 2) {
                    OpenActivity(TingkeActivity.class);
                }
            }
        });
    }

    private void initListener() {

    }

    /**
     * 状态发生改变
     *
     * @param selectPosition
     */
    public void OnChanged(boolean isCheck, int selectPosition) {
        // OnChanged takes the new state from the caller, while onClick derives it by inverting the
        // row's current check. Apart from that, the two methods perform the same writes for the
        // same positions.
        if (selectPosition == 0) {
            MoreItem moreItem = (MoreItem) mAdapter.getItem(0);
            if (isCheck) {
                //开始推送
                SharepreferenceUtil.write(WddzActivity.this, FlowConsts.xmlname, ISTS, true);
                startWork();
                // If the settings table is empty, the preference still changes but the row's check
                // mark and the database are left untouched.
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend("Y");
                    finalDb.update(wddzSets.get(0));
                    moreItem.setCheck(true);
                }
            } else {
                //取消推送
                SharepreferenceUtil.write(WddzActivity.this, FlowConsts.xmlname, ISTS, false);

                stopWork();
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend("N");
                    finalDb.update(wddzSets.get(0));
                    moreItem.setCheck(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 3) {
            MoreItem moreItem = (MoreItem) mAdapter.getItem(3);
            if (isCheck) {
                // Turning row 3 on always stores the fixed pair "7:00&17:00", two times joined by
                // '&'. Turning it off only sets the flag to "N" and keeps the last stored time.
                String time = "7:00&17:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_3h("Y");
                    wddzSets.get(0).setSendtime_3h(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_3h("N");
                    moreItem.setCheck(false);
                }
            }
            // The row is saved after either branch, so both on and off reach the database before
            // the list is redrawn.
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 4) {
            MoreItem moreItem = (MoreItem) mAdapter.getItem(4);
            if (isCheck) {
                // The 24-hour forecast always gets the single time "18:00" when switched on.
                // Switching it off keeps that time and changes only the flag.
                String time = "18:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_24h("Y");
                    wddzSets.get(0).setSendtime_24h(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_24h("N");
                    moreItem.setCheck(false);
                }
            }
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 5) {
            MoreItem moreItem = (MoreItem) mAdapter.getItem(5);
            if (isCheck) {
                // Air quality uses the same fixed "18:00" as the 24-hour row. Its flag and time
                // are stored in the kqzl fields.
                String time = "18:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_kqzl("Y");
                    wddzSets.get(0).setSendtime_kqzl(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_kqzl("N");
                    moreItem.setCheck(false);
                }
            }
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void stopWork() {
    }

    private void startWork() {
        // This guard makes startWork a no-op unless the "ists" preference is true. The key passed
        // on is whatever Utils.getMetaValue returns for the name "api_key".
        if (SharepreferenceUtil.readBoolean(WddzActivity.this, FlowConsts.xmlname, ISTS)) {
            PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(WddzActivity.this, "api_key"));
        }
    }

    /**
     * 提交修改数据
     */
    private void updateWddz() {
        //选中的数据为checkState = “Y”
        List<AreaTingke> areaTingkes = finalDb.findAllByWhere(AreaTingke.class, " checkState='Y'");
        // Only rows whose checkState is 'Y' are taken from each table; unchecked areas and signals
        // are left out of the upload entirely.
        List<AreaYuJing> areaYuJings = finalDb.findAllByWhere(AreaYuJing.class, " checkState='Y'");
        List<WddzYujing> wddzYujings = finalDb.findAllByWhere(WddzYujing.class, " checkState='Y'");
        wddzSets = finalDb.findAll(WddzSet.class);//YuJingActivity and TingkeActivity write their switches to the table

        // Nothing is sent when there is no settings row.
        if (wddzSets.size() > 0) {
            //名称颜色
            List<WddzSetsignalname> signalname_colors = new ArrayList<>();
            //停课区域名称
            List<String> tkareas = new ArrayList<>();
            //预警区域名称
            List<String> yjareas = new ArrayList<>();
            // The stoppage and warning area lists hold names only, in the order findAllByWhere
            // returned them. Empty tables give empty lists, not null.
            for (int i = 0; i < areaTingkes.size(); i++) {
                tkareas.add(areaTingkes.get(i).getName());
            }
            for (int i = 0; i < areaYuJings.size(); i++) {
                yjareas.add(areaYuJings.get(i).getName());
            }
            // Each checked warning signal becomes one name and colour pair.
            for (int i = 0; i < wddzYujings.size(); i++) {
                WddzSetsignalname wddzSetsignalname = new WddzSetsignalname();
                wddzSetsignalname.setSignalname(wddzYujings.get(i).getSignname());
                wddzSetsignalname.setSignalcolor(wddzYujings.get(i).getSigncolor());
                signalname_colors.add(wddzSetsignalname);
            }

            // These lists are set on the in-memory row only and are not written back to the local
            // database here; they are rebuilt from the three tables on every upload.
            wddzSets.get(0).setSignalname_colors(signalname_colors);
            wddzSets.get(0).setTkareas(tkareas);
            wddzSets.get(0).setYjareas(yjareas);
            //将数据请求后台
            Gson gson = new Gson();
            // The whole row, including the lists just attached, is serialized by Gson and posted
            // as the single form field "json" to the FlowConsts.W_setSend address.
            String json = gson.toJson(wddzSets.get(0));
            NorriRaAjaxParams norriRaAjaxParams = new NorriRaAjaxParams();
            norriRaAjaxParams.put("json", json);
            HttpHelper.getInstances(WddzActivity.this).send(FlowConsts.W_setSend, norriRaAjaxParams, NorriRaAjaxHttp.HttpWayMode.POST, new NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult>() {
                @Override
                public void onSuccess(NorriRaAjaxResult result) {
                    SysComm sysComm = result.read(SysComm.class, NorriRaAjaxResult.ParseType.GSON);
                    // A status of "0" counts as success and shows nothing. Any other status shows
                    // the server's message in a short toast.
                    if (!"0".equals(sysComm.getStatus())) {
                        Toast.makeText(WddzActivity.this, sysComm.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Here the new state is the inverse of moreItem's current check. For example, a row showing
     * unchecked at position 4 becomes "Y" with time "18:00".
     */
    public void onClick(MoreItem moreItem, int selectPosition) {
        if (selectPosition == 0) {
            if (!moreItem.isCheck()) {
                //开始推送
                SharepreferenceUtil.write(WddzActivity.this, FlowConsts.xmlname, ISTS, true);
                startWork();
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend("Y");
                    finalDb.update(wddzSets.get(0));
                    moreItem.setCheck(true);
                }
            } else {
                //取消推送
                SharepreferenceUtil.write(WddzActivity.this, FlowConsts.xmlname, ISTS, false);

                stopWork();
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend("N");
                    finalDb.update(wddzSets.get(0));
                    moreItem.setCheck(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 3) {

            // As in OnChanged, switching on resets the time to "7:00&17:00", overwriting any time
            // stored earlier.
            if (!moreItem.isCheck()) {
                String time = "7:00&17:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_3h("Y");
                    wddzSets.get(0).setSendtime_3h(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_3h("N");
                    moreItem.setCheck(false);
                }
            }
            // The save happens after both branches, matching OnChanged, so the next onStop upload
            // re-reads the same values.
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 4) {
            if (!moreItem.isCheck()) {
                String time = "18:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_24h("Y");
                    wddzSets.get(0).setSendtime_24h(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_24h("N");
                    moreItem.setCheck(false);
                }
            }
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        } else if (selectPosition == 5) {
            if (!moreItem.isCheck()) {
                // Turning the air-quality row on from this path stores "18:00", as OnChanged does.
                String time = "18:00";
                moreItem.setTime(time);
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_kqzl("Y");
                    wddzSets.get(0).setSendtime_kqzl(time);
                    moreItem.setCheck(true);
                }
            } else {
                if (wddzSets.size() > 0) {
                    wddzSets.get(0).setIssend_kqzl("N");
                    moreItem.setCheck(false);
                }
            }
            if (wddzSets.size() > 0) {
                finalDb.update(wddzSets.get(0));
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
