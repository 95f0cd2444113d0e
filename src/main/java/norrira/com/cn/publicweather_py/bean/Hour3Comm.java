/*
 * Short-range forecast reply: status, error message and one Hour3Data object with no default, so
 * it stays null unless filled.
 */
package norrira.com.cn.publicweather_py.bean;

/**
 * 站点短时预报接口返回(w_gd.flow)
 */
public class Hour3Comm {
	private String status;
	private String errormsg;
	private Hour3Data data;

	public String getStatus() {
		return status;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public Hour3Data getData() {
		return data;
	}
}
