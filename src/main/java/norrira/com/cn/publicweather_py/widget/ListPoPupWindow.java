/*
 * Shows a popup window with two list views and a blank area, and passes item taps on either list
 * to callbacks set by the caller. The constructor inflates the layout once and wires the click
 * listeners. Callers then fill each list through an AddAdapter, which receives the ListView and
 * attaches its own adapter. They register the callbacks and open the window with a show method.
 * The listeners read the callback fields only when a tap happens, so callbacks may be set before
 * or after the window is shown. Tapping the blank area closes the window.
 */
package norrira.com.cn.publicweather_py.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import norrira.com.cn.publicweather_py.R;

/**
 * 布局为可放置两个ListView
 */
public class ListPoPupWindow {
    private Context mContext = null;
    private ItemLeftCallback itemLeftCallback = null;
    private ItemRightCallback itemRightCallback = null;
    private PopupWindow popupWindow = null;
    private ListView lvLeftMenu = null;
    private ListView lvRightMenu = null;
    private View pView;
    private LinearLayout ll_listview_content;
    private LinearLayout layRight;
    private LinearLayout layLeft;
    private LinearLayout layBlank;

    /**
     * Holds only the left list's AddAdapter; the right one passed to setAddRightAdapter is used
     * once and not kept.
     */
    AddAdapter adapter;
    /**
     * Forwards taps on the left list; a null callback means taps are silently ignored rather than
     * failing.
     */
    private AdapterView.OnItemClickListener itemLeftClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (itemLeftCallback != null) {
                itemLeftCallback.setOnItemClickListener(parent, view, position,
                        id);
            }

        }
    };
    private AdapterView.OnItemClickListener itemRightClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (itemRightCallback != null) {
                itemRightCallback.setOnItemClickListener(parent, view,
                        position, id);
            }

        }
    };

    /**
     * The field initializers, including onclickListener near the end of the class, run before this
     * body, so initView can attach that listener.
     */
    public ListPoPupWindow(Context context) {
        mContext = context;
        initView();
    }

    /**
     * A null argument clears the stored adapter but leaves whatever adapter the left list already
     * has.
     */
    public void setAddAdapter(AddAdapter addAdapter) {
        this.adapter = addAdapter;
        if (addAdapter != null) {
            adapter.addAdapter(lvLeftMenu);
        }
    }

    public void setAddRightAdapter(AddAdapter addRightAdapter) {
        if (addRightAdapter != null) {
            addRightAdapter.addAdapter(lvRightMenu);
        }
    }

    public void setItemLeftCallback(ItemLeftCallback itemLeftCallback) {
        this.itemLeftCallback = itemLeftCallback;
    }

    public void setItemRightCallback(ItemRightCallback itemRightCallback) {
        this.itemRightCallback = itemRightCallback;
    }

    private void initView() {
        pView = LayoutInflater.from(mContext).inflate(
                R.layout.app_area_choose_popupwindow, null);
        ll_listview_content = (LinearLayout) pView.findViewById(R.id.ll_listview_content);
        layRight = (LinearLayout) pView.findViewById(R.id.id_lay_rightmenu);
        layLeft = (LinearLayout) pView.findViewById(R.id.id_lay_leftmenu);
        layBlank = (LinearLayout) pView.findViewById(R.id.id_lay_blank);
        // The blank area acts as a tap-to-close backdrop around the lists.
        layBlank.setOnClickListener(onclickListener);
        lvLeftMenu = (ListView) pView.findViewById(R.id.id_lv_leftmenu);
        lvRightMenu = (ListView) pView.findViewById(R.id.id_lv_rightmenu);
        lvLeftMenu.setOnItemClickListener(itemLeftClickListener);
        lvRightMenu.setOnItemClickListener(itemRightClickListener);
        popupWindow = new PopupWindow(mContext);
        // A non-null background, together with focus and outside-touchable, lets the window close
        // on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(pView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    //设置listview 的高度
    public void setListViewHeight(int height) {
        // Replaces the container's layout params each call: full width, with the given pixel
        // height, for example 600 for a 600 px list area.
        ll_listview_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Only the left column stays visible; calling it again has no further effect.
     */
    public void hiddeRightListView() {
        layRight.setVisibility(View.GONE);
        layLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the blank backdrop, so taps there can no longer close the window.
     */
    public void hideBottomShadow() {
        layBlank.setVisibility(View.GONE);
    }

    public void showAsDropDown(View view, int offX, int offY) {
        // Size is reset on every call, so a size left by the sized overloads does not carry over.
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(view, offX, offY);
    }

    public void showAsDropDown(View view, int offX, int offY, int width,
                               int height) {
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.showAsDropDown(view, offX, offY);
    }

    public void showAtLocation(View parent, int gravity, int offX, int offY,
                               int width, int height) {
        popupWindow.setHeight(height);
        popupWindow.setWidth(width);
        popupWindow.showAtLocation(parent, gravity, offX, offY);
    }


    public interface AddAdapter {
        /**
         * The same interface serves both lists; the parameter is the right list when called from
         * setAddRightAdapter.
         */
        public void addAdapter(ListView lvLeftMenu);
    }

    public interface ItemLeftCallback {

        public void setOnItemClickListener(AdapterView<?> adapterView, View view,
                                           int position, long id);
    }

    public interface ItemRightCallback {

        public void setOnItemClickListener(AdapterView<?> adapterView, View view,
                                           int position, long id);
    }

    /**
     * Safe to call repeatedly: a hidden or missing window is left alone.
     */
    public void dimissDialog() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dimissDialog();
        }
    };
}
