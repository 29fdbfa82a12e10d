/*
 * Holds the app's title and description, main activity class name, ad timeout, media APP_ID and ad
 * slot IDs. It also holds the banner loop flag. All are static and non-final, so they can be
 * reassigned at runtime.
 */
package org.garlebex.vms.media;

public class Constants {

	//===========应用信息===========
	public static String APP_TITLE = "传奇卡车模拟";		// 应用名称
	public static String APP_DESC = "传奇卡车模拟";		// 应用简介

	/**
	 * A fully qualified class name string, so it must match the activity class's package and name
	 * exactly.
	 */
	public static String MAIN_ACTIVITY = "org.garlebex.player.PlayerMainActivity";		// 应用主Activity

	/**
	 * Equals 5000, which is five seconds if read as milliseconds.
	 */
	public static int FETCH_TIMEOUT = 5 * 1000;		// 广告获取及展示超时时间

	//===========媒体信息===========
	public static String APP_ID = "YOUR_APP_ID";		// 媒体上分配的APP_ID

	//===========广告位信息===========
	public static String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";			// 开屏广告位
	public static String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";			// Banner广告位
	public static String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";		// 插屏广告位
	public static String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";			// Native广告位
	public static String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";			// 视频广告位

	
	//===========其它信息===========
	public static boolean IS_BANNER_LOOP = false;	// Banner广告是否开启循环广告

}
