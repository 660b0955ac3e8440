/*
 * Passed to image loads so that each URI fades in only on its first successful display; later
 * loads of the same URI show at once.
 */
package net.selrozo.shop.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片首次显示时淡入: an image fades in the first time its URI shows.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	/**
	 * Static, so every listener instance shares one record of the URIs already shown.
	 */
	static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// add returns false for a URI already recorded. A failed load with no bitmap records
		// nothing, so that image can still fade in later.
		if (loadedImage != null && displayedImages.add(imageUri)) {
			FadeInBitmapDisplayer.animate((ImageView) view, 500);
		}
	}
}
