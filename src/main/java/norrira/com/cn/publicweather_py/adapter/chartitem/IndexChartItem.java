/*
 * Builds a row of six index panels from a list of Suggestion objects. Each of the first five
 * panels is paired with a divider; the sixth has none. bindData fills panel i from
 * suggestions.get(i) only when the list holds at least i+1 entries, setting icon, name, detail
 * text and a rating parsed from level1. The item reports TYPE_LINECHART as its row type. setList
 * can swap the list under mLock between bindings.
 */
package norrira.com.cn.publicweather_py.adapter.chartitem;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import norrira.com.cn.publicweather_py.R;
import norrira.com.cn.publicweather_py.bean.Suggestion;
import norrira.com.cn.publicweather_py.widget.ColoredRatingBar;
import norrira.com.cn.publicweather_py.widget.WeatherTypefacedTextView;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

public class IndexChartItem extends ChartItem {


    private List<Suggestion> suggestions = new ArrayList<Suggestion>();
    private Typeface mTf;
    private Object mLock = new Object();

    public IndexChartItem(ChartData cd, Context c) {
        super(cd);

        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
    }

    public IndexChartItem(List<Suggestion> suggtions, ChartData cd, Context c) {
        super(cd);

        mTf = Typeface.createFromAsset(c.getAssets(), "fonts/Roboto-Light.ttf");
        // Keeps the caller's list reference as given, so later changes to that list appear in the
        // next getView.
        this.suggestions = suggtions;
    }

    public void setList(List<Suggestion> suggestions) {
        synchronized (mLock) {
            // The lock covers only this swap; bindData reads the field without taking it.
            this.suggestions = suggestions;
        }
    }


    @Override
    public int getItemType() {
        return TYPE_LINECHART;
    }

    private static class ViewHolder {


        View zwx_index;
        View hx_index;
        View zs_index;
        View wm_index;
        View ys_index;
        View ls_index;

        ImageView divider1;
        ImageView divider2;
        ImageView divider3;
        ImageView divider4;
        ImageView divider5;
        ColoredRatingBar zsrb;


    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;


        // The six panels and five dividers are looked up once per inflated row and cached in the
        // holder. A recycled row reuses them through its tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.pw_main_index, null);

            holder.zwx_index = (View) convertView.findViewById(R.id.zwx_index);
            holder.hx_index = (View) convertView.findViewById(R.id.hx_index);
            holder.zs_index = (View) convertView.findViewById(R.id.zs_index);
            holder.wm_index = (View) convertView.findViewById(R.id.wm_index);
            holder.ys_index = (View) convertView.findViewById(R.id.ys_index);
            holder.ls_index = (View) convertView.findViewById(R.id.ls_index);

            holder.divider1 = (ImageView) convertView
                    .findViewById(R.id.divider1);
            holder.divider2 = (ImageView) convertView
                    .findViewById(R.id.divider2);
            holder.divider3 = (ImageView) convertView
                    .findViewById(R.id.divider3);
            holder.divider4 = (ImageView) convertView
                    .findViewById(R.id.divider4);
            holder.divider5 = (ImageView) convertView
                    .findViewById(R.id.divider5);

            holder.zsrb = (ColoredRatingBar) convertView.findViewById(R.id.zsrb);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Panels are bound in fixed order 0 to 5, each to the suggestion at the same index. The
        // last panel gets a null divider, so bindData must never touch the divider for index 5.
        bindData(holder.zwx_index, holder.divider1, 0);
        bindData(holder.hx_index, holder.divider2, 1);
        bindData(holder.zs_index, holder.divider3, 2);
        bindData(holder.wm_index, holder.divider4, 3);
        bindData(holder.ys_index, holder.divider5, 4);
        bindData(holder.ls_index, null, 5);

        return convertView;
    }



    /**
     * Looks up the icon, title, description and rating bar inside panel v on every call. When the
     * list is too short for index i, nothing is set at all, so a recycled row keeps what it showed
     * before. Example: a list of 3 fills panels 0 to 2 and leaves panels 3 to 5 untouched.
     */
    private void bindData(View v, ImageView dv, int i) {

        ImageView index_icon_iv = (ImageView) v.findViewById(R.id.index_icon_iv);
        WeatherTypefacedTextView index_title_tv = (WeatherTypefacedTextView) v.findViewById(R.id.index_title_tv);
        WeatherTypefacedTextView index_desc_tv = (WeatherTypefacedTextView) v.findViewById(R.id.index_desc_tv);
        ColoredRatingBar zsrb = (ColoredRatingBar) v.findViewById(R.id.zsrb);

        if (i == 0 && suggestions.size() >= 1) {// zwx

            dv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_zwxicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            // Float.parseFloat throws NumberFormatException if level1 is not numeric, and
            // NullPointerException if it is null.
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        } else if (i == 1 && suggestions.size() >= 2) {// hx

            dv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_hxicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        } else if (i == 2 && suggestions.size() >= 3) {// zs

            dv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_zsicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        } else if (i == 3 && suggestions.size() >= 4) {// wm

            dv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_wmicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        } else if (i == 4 && suggestions.size() >= 5) {// ys

            dv.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_ysicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        } else if (i == 5 && suggestions.size() >= 6) {// ls
            // The last panel has no divider, so only the panel itself is made visible.
            v.setVisibility(View.VISIBLE);
            index_icon_iv
                    .setImageResource(R.drawable.pw_main_lsicon);
            index_title_tv.setText(suggestions.get(i).getName());
            index_desc_tv.setText(suggestions.get(i).getLeveldetail());
            zsrb.setRating(Float.parseFloat(suggestions.get(i).getLevel1()));
        }
    }
}
