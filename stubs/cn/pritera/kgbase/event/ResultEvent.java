// Stand-in for the host app's API: a result passed on EventBus.
package cn.pritera.kgbase.event;

public class ResultEvent {
	public String key;
	public String code;
}
