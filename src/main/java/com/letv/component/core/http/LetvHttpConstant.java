/*
 * Holds the debug switch read by LetvHttpLog and LetvHttpHandler; the nested interfaces declare
 * nothing.
 */
package com.letv.component.core.http;

public class LetvHttpConstant {

	/**
	 * 请求日志是否打开
	 */
	public static boolean debug = false;

	public interface Method {
	}

	/**
	 * 超时设置
	 */
	public interface Timeout {
	}

	/**
	 * 网络状态
	 */
	public interface NetConnectState {
	}

}
