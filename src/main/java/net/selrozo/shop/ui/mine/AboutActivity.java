/*
 * Shows the about screen. The app's version name from SystemHelper goes into txt_version, and the
 * back image finishes the activity. layout_zt is shown or hidden depending on the parsed prefix of
 * Constants.mobileversion.
 */
package net.selrozo.shop.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinix.cn.R;

import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.SystemHelper;

public class AboutActivity extends Activity implements View.OnClickListener{

	LinearLayout layout_zt;
	TextView txt_version;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
		layout_zt=(LinearLayout) this.findViewById(R.id.layout_zt);
		// Only the first three characters are parsed as a number. "4.4.2" gives 4.4 and keeps
		// layout_zt visible, while "4.3" hides it. A string shorter than three characters, or a
		// non-numeric prefix, throws here.
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
		txt_version=(TextView) this.findViewById(R.id.txt_version);
		ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
		imageBack.setOnClickListener(this);
		String versionName=SystemHelper.getAppVersionName(this);
		txt_version.setText("Android: "+versionName);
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
