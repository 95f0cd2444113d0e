/*
 * Base activity that gives subclasses a short toast, activity launching with optional extras, and
 * one progress dialog held in a field so it can be dismissed later.
 */
package norrira.com.cn.publicweather_py.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 所有Activity的父类：提示、跳转和加载框
 */
public class ActivityBase extends FragmentActivity {

	private ProgressDialog m_ProgressDialog;

	protected void ShowMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void OpenActivity(Class<?> pClass) {
		startActivity(new Intent(this, pClass));
	}

	protected void showActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	protected void ShowProgressDialog(int pMessageResID) {
		// Only the most recent dialog is kept in the field, and DismissProgressDialog closes that
		// one.
		m_ProgressDialog = ProgressDialog.show(this, null, getString(pMessageResID));
	}

	protected void DismissProgressDialog() {
		// Does nothing when no dialog has been shown yet.
		if (m_ProgressDialog != null) {
			m_ProgressDialog.dismiss();
		}
	}
}
