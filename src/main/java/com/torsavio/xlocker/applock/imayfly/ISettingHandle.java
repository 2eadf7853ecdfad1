package com.torsavio.xlocker.applock.imayfly;

import android.os.Bundle;

/**
 * 设置收集
 */
public interface ISettingHandle {
	/**
	 * Same underscore-prefixed style as the ILockHandle keys, so keep it distinct from them.
	 */
	final static String MUSIC_KEY = "_music";//音乐标示
	
	/**
	 * 接收数据
	 */
	public boolean deliver(String s);
	
	/**
	 * 写入数据
	 */
	public boolean setOtherParams(Bundle params);
	
	/**
	 * 获取数据
	 */
	public Bundle getOtherParams();
	
	/**
	 * 是否震动
	 * @return true/false
	 */
	public boolean isShaken();
}
