/*
 * Process-wide entry for network calls. getInstances lazily creates one HttpHelper, whose single
 * NorriRaAjaxHttp runs every form request. downLoad hands file downloads to a new afinal
 * HttpHandler built with the caller's callback.
 */
package norrira.com.cn.publicweather_py.net;

import android.content.Context;

import norrira.com.cn.net.NorriRaAjaxHttp;
import norrira.com.cn.net.NorriRaAjaxParams;
import norrira.com.cn.net.NorriRaAjaxResult;
import norrira.com.cn.net.base.NorriRaHttpInterface;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

/**
 * 网络请求入口：接口请求和文件下载
 */
public class HttpHelper {
	private static HttpHelper httpHelper;
	private final NorriRaAjaxHttp ajaxHttp = new NorriRaAjaxHttp();

	private HttpHelper() {
	}

	/**
	 * synchronized so two first callers cannot create two instances; the context is neither used
	 * nor kept.
	 */
	public static synchronized HttpHelper getInstances(Context context) {
		if (httpHelper == null) {
			httpHelper = new HttpHelper();
		}
		return httpHelper;
	}

	public void send(String url, NorriRaAjaxParams params, NorriRaAjaxHttp.HttpWayMode mode,
			NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult> callBack) {
		ajaxHttp.send(url, params, mode, callBack);
	}

	public void send(String url, NorriRaAjaxHttp.HttpWayMode mode,
			NorriRaHttpInterface.NetCallBack<NorriRaAjaxResult> callBack) {
		// An empty params object means GET sends the bare url and POST sends a zero-length body.
		ajaxHttp.send(url, new NorriRaAjaxParams(), mode, callBack);
	}

	/**
	 * 下载文件到target，isResume时续传已有的部分
	 */
	public HttpHandler<File> downLoad(String url, String target, boolean isResume,
			NorriRaHttpInterface.NetCallBack<File> callBack) {
		// Each call builds its own handler and returns it to the caller.
		return new HttpHandler<File>(callBack).download(url, target, isResume);
	}
}
