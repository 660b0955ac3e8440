/*
 * Small helpers: the app's version name and the image options the screens pass to the image
 * loader.
 */
package net.selrozo.shop.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 系统工具
 */
public class SystemHelper {

	/** 版本名称, from the package manager; "" when the package is unknown */
	public static String getAppVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package details.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 图片显示选项: cached in memory and on disk */
	public static DisplayImageOptions getDisplayImageOptions() {
		// Builds a new options object on each call.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
