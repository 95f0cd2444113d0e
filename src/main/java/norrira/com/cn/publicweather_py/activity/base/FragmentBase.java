/*
 * Base fragment that calls lazyload each time it becomes visible to the user, so pager pages can
 * load their data late, and offers toast and activity-launch helpers.
 */
package norrira.com.cn.publicweather_py.activity.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * 所有Fragment的父类：提示、跳转，页面对用户可见时懒加载
 */
public class FragmentBase extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			lazyload();
		}
	}

	/**
	 * Empty by default; an override runs again every time the page comes back into view.
	 */
	protected void lazyload() {
	}

	protected void ShowMsg(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	protected void OpenActivity(Class<?> pClass) {
		startActivity(new Intent(getActivity(), pClass));
	}
}
