// Stand-in for the host app's API: the base URL of the wallet API. It is the setting kg.api,
// which points at the wallet server stand-in on this machine.
package cn.pritera.kgbase;

public class KgHttp {
	public static String getKuaigouAPI() {
		return System.getProperty("kg.api", "http://127.0.0.1:8680/");
	}
}
