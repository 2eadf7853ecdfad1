/*
 * Callback that takes a count against a path number, or a Bundle of data, and answers each with a
 * boolean.
 */
package com.torsavio.xlocker.applock.imayfly;

import android.os.Bundle;

/**
 * 报告收集
 */
public interface IReportHandle {
	static final String SET_REPORT_HANDLE = "setReportHandle";
	
	/**
	 * 次数
	 */
	public boolean reportAmount(int path, int count);
	
	/**
	 * 信息保存
	 */
	public boolean reportDataSet(Bundle data);

	
}
