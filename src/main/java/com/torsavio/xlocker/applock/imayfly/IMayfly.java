package com.torsavio.xlocker.applock.imayfly;

import android.os.Bundle;

import java.util.Map;

/**
 * imayfly
 */
public interface IMayfly {

	/**
	 * 开始
	 * @param param Bundle
	 */
	public void onStart(Bundle param);
	
	/**
	 * 显示
	 */
	public void onResume();
	
	/**
	 * 暂停
	 */
	public void onPause();
	
	/**
	 * 停止
	 */
	public void onStop();
	
	/**
	 * 释放资源
	 */
	public void onDestroy();
	/**
	 * 更新皮肤
	 * @param param 参照{@link ILockHandle#getSkinConfig()} 里面参数
	 */
	public void updateSkin(Map param);
}
