/*
 * Lets a caller hand over the IReportHandle that receives reports.
 */
package com.torsavio.xlocker.applock.imayfly;

public interface IStatistics {

	/**
	 * 注册报告处理
	 */
	public void registReportHandle(IReportHandle report);
}
