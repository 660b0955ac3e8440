/*
 * Shows one group-buy offer from values passed in Intent extras and lets the user move on to
 * buying. onCreate binds the text views, fills them from the PARAM_* extras and loads the picture
 * asynchronously through the shared Universal Image Loader. The buy button opens
 * GroupBuyingActivity, and the back image closes the screen.
 */
package net.selrozo.shop.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.SystemHelper;

/**
 * 团购详细界面
 */
public class GroupDetailActivity extends Activity implements View.OnClickListener {
    private TextView tvName;    //商品名
    private TextView tvAbout;   //商品描述
    private TextView tvTime;    //使用期限
    private TextView tvNum;     //销售数量
    private TextView tvBuy;     //立即购买
    private ImageView imgShow;

    /**
     * Extra keys the caller must use when starting this activity; each extra is read as a String.
     */
    public static final String PARAM_NAME = "name";
    public static final String PARAM_ABOUT = "about";
    public static final String PARAM_IMAGE = "image";
    public static final String PARAM_TIME = "time";
    public static final String PARAM_NUM = "num";

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared display options from SystemHelper, so this image loads and caches like the app's
     * other images.
     */
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    /**
     * Listener passed to every displayImage call here to animate the image the first time it
     * appears.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupbuy_detail);

        tvName=(TextView)findViewById(R.id.tv_name);
        tvAbout=(TextView)findViewById(R.id.tv_about);
        tvTime=(TextView)findViewById(R.id.tv_time);
        tvNum=(TextView)findViewById(R.id.tv_num);
        tvBuy=(TextView)findViewById(R.id.tv_buy);
        imgShow=(ImageView)findViewById(R.id.tv_image);

        //返回
        ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        tvBuy.setOnClickListener(this);

        Intent intent=getIntent();
        tvName.setText(intent.getStringExtra(PARAM_NAME));
        // The leading tab indents the description; a missing extra shows as "\tnull" because of
        // string concatenation.
        tvAbout.setText("\t"+intent.getStringExtra(PARAM_ABOUT));
        tvTime.setText(intent.getStringExtra(PARAM_TIME));
        tvNum.setText(intent.getStringExtra(PARAM_NUM));
        // The image URL comes from the PARAM_IMAGE extra; loading runs in the background and fills
        // imgShow when done.
        imageLoader.displayImage(intent.getStringExtra(PARAM_IMAGE), imgShow, options, animateFirstListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageBack:
                finish();
                break;
            case R.id.tv_buy:
               // Opens the group-buy screen without passing any data about this offer.
               Intent intent=new Intent(this,GroupBuyingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
