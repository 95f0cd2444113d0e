/*
 * Builds download targets on external storage and starts file downloads through HttpHelper.
 * downLoadApk and downLoadSpeech pass their arguments unchanged to HttpHelper.downLoad and return
 * its handler. The target builders first ask getSDPath whether storage is mounted, then form a
 * path under a norrira folder and try to create it. When storage is missing they show a toast and
 * return "", so a caller should check for an empty target before starting a download.
 */
package norrira.com.cn.publicweather_py.net;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import norrira.com.cn.net.base.NorriRaHttpInterface;
import norrira.com.cn.util.LogMgr;

import java.io.File;

import net.tsz.afinal.http.HttpHandler;

public class DownLoadManager {

	public HttpHandler<File> downLoadApk(Context context,
			String url,
			String target, boolean isResume,
			NorriRaHttpInterface.NetCallBack<File> callBack) {
		return HttpHelper.getInstances(context).downLoad(url, target, isResume, callBack);
	}
	
	/**
	 * Identical to downLoadApk and differs only in name. Both are instance methods, so a
	 * DownLoadManager must be created first.
	 */
	public HttpHandler<File> downLoadSpeech(Context context,
			String url,
			String target, boolean isResume,
			NorriRaHttpInterface.NetCallBack<File> callBack) {
		return HttpHelper.getInstances(context).downLoad(url, target, isResume, callBack);
	}
	
	/**
	 * Returns "<external storage>/norrira/" with a trailing slash. It returns "" when storage is
	 * not mounted or an exception occurs before the path is built.
	 */
	public String createApkTarget(Context context){
		String savePath = "";
		try {
			String path = getSDPath();
			if (path!=null && !"".equals(path)) {
				// Avoids a double slash: "/mnt/sdcard" and "/mnt/sdcard/" both give
				// "/mnt/sdcard/norrira/".
				if (!path.endsWith("/")) {
					savePath = path+"/norrira/";
				}else {
					savePath = path+"norrira/";
				}
				LogMgr.showLog("savePath="+savePath);
				File file = new File(savePath);
				if (!file.exists()) {
					// A failed mkdirs is not reported. The same path is still returned, so the
					// folder may not exist when the download starts.
					if (!file.mkdirs()) {
						if (!savePath.endsWith("/")) {
							savePath+="/";
						}
					}
				}
				
			}else {
				// Shown only when getSDPath returns "". savePath then stays "" and is returned as
				// is.
				Toast.makeText(context, "SD卡不存在", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			LogMgr.showLog("createApkTarget:"+e.getMessage());
		}
		return savePath;
	}
	
	/**
	 * Same as createApkTarget with cityno as an extra folder. For example, cityno "101" gives
	 * ".../norrira/101/".
	 */
	public String createSpeechTarget(Context context,String cityno){
		String savePath = "";
		try {
			String path = getSDPath();
			if (path!=null && !"".equals(path)) {
				if (!path.endsWith("/")) {
					// cityno is concatenated unchecked, so a null cityno becomes a folder named
					// "null".
					savePath = path+"/norrira/"+cityno+"/";
				}else {
					savePath = path+"norrira/"+cityno+"/";
				}
				LogMgr.showLog("savePath="+savePath);
				File file = new File(savePath);
				if (!file.exists()) {
					if (!file.mkdirs()) {
						if (!savePath.endsWith("/")) {
							savePath+="/";
						}
					}
				}
			}else {
				Toast.makeText(context, "SD卡不存在", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			LogMgr.showLog("createApkTarget:"+e.getMessage());
		}
		return savePath;
	}

	private String getSDPath(){
		String dir="";
		// Compares the state against MEDIA_MOUNTED only, so storage mounted read-only is treated
		// as absent and yields "".
		boolean sdCardExist=Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if(sdCardExist){
			File sdDir=Environment.getExternalStorageDirectory();
			dir=sdDir.toString();
		}else{
			dir = "";
		}
		return dir;
	}
}
