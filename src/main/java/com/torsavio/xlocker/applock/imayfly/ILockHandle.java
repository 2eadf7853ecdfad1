package com.torsavio.xlocker.applock.imayfly;

import android.os.Bundle;

/**
 * Keys of the Bundle from getSkinConfig. RootView reads the flags with default false, except
 * shake, which defaults to true.
 */
public interface ILockHandle {
	static final String HANDLE_ARG_BG = "_bg";//皮肤类型
	static final String HANDLE_ARG_FORGET_TRACE = "_trace";//是否隐藏画线轨迹
	static final String HANDLE_ARG_SHAKEN = "_shake";//震动
	static final String HANDLE_ARG_HIDE_BG = "_hide_bg";//是否隐藏背景
	static final String HANDLE_ARG_HIDE_LOGO = "_hide_logo";//是否隐藏logo
	static final String HANDLE_ARG_PKG = "_pkgName";//要加锁的PackageName
	
	/**
	 * 解锁
	 * @param key 解锁的key 
	 * @return false 解锁失败;true 解锁成功
	 */
	public boolean unlock(String key);
	
	/**
	 * 获取皮肤配置
	 */
	public Bundle getSkinConfig();
	
}
