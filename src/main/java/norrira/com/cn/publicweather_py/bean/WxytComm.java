package norrira.com.cn.publicweather_py.bean;

/**
 * 卫星云图接口的返回（WxytActivity 的加载为空，未读取任何字段）
 */
public class WxytComm {
}
