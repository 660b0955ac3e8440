package net.selrozo.shop.common;

import android.os.Build;

/**
 * 常量
 */
public class Constants {
	/**
	 * The Android version as text that the screens cut to three characters: RELEASE gets ".0" when
	 * it has no dot, so "15" reads "15.0".
	 */
	public static final String mobileversion = Build.VERSION.RELEASE.contains(".") ? Build.VERSION.RELEASE
			: Build.VERSION.RELEASE + ".0";

	/** 即时通讯服务器 */
	public static final String IM_HOST = "http://im.shop.example:8090";
}
