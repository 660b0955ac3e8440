/*
 * Shows one image full screen. onCreate reads the "imageurl" extra and hands it to the shared
 * ImageLoader with the app-wide display options, and the back icon closes the screen. layout_zt is
 * shown only when the version string's first three characters parse to 4.4 or more.
 */
package net.selrozo.shop.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.SystemHelper;

/**
 * 图片查看界面, shows the image at the "imageurl" extra.
 */
public class ImageActivity extends Activity implements View.OnClickListener{

	LinearLayout layout_zt;
	ImageView imageviewPIC;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshow);
		layout_zt=(LinearLayout) this.findViewById(R.id.layout_zt);
		// Only the first three characters are compared as a number: "4.4.2" gives 4.4 and shows
		// layout_zt, while "4.2.2" gives 4.2 and hides it.
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		imageBack.setOnClickListener(this);
		imageviewPIC=(ImageView) this.findViewById(R.id.imageviewPIC);
		String imageurl=getIntent().getStringExtra("imageurl");
		imageLoader.displayImage(imageurl, imageviewPIC, options, animateFirstListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.imageBack://返回按钮
		{
			this.finish();
		}
		break;
		}
	}
}
