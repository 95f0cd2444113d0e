/*
 * Carries status and message, which SuggestActivity toasts and compares with FlowConsts.STATUE_0,
 * plus a nested SysParam that stays null unless the reply fills it.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 系统参数接口返回(getSystemParam.flow)，也是定制设置提交和意见反馈的返回
 */
public class SysComm {
	private String status;
	private String message;
	private SysParam data;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public SysParam getData() {
		return data;
	}

	/**
	 * 版本信息和城市目录版本
	 */
	public static class SysParam {
		private String downloadurl;
		private String version;
		private String isforce;
		private String introduce;
		private String cversion;

		public String getDownloadurl() {
			return downloadurl;
		}

		public String getVersion() {
			return version;
		}

		public String getIsforce() {
			return isforce;
		}

		public String getIntroduce() {
			return introduce;
		}

		public String getCversion() {
			return cversion;
		}
	}
}
