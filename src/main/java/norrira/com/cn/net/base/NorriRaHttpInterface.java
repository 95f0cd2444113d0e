package norrira.com.cn.net.base;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 网络请求回调
 */
public interface NorriRaHttpInterface {

	/**
	 * Callback of a request or download: onStart on the calling thread, then onLoading, onSuccess
	 * or onFailure on the main thread. It has the shape of afinal's AjaxCallBack, so downloads hand
	 * it to afinal's HttpHandler as it is.
	 */
	class NetCallBack<T> extends AjaxCallBack<T> {
	}
}
