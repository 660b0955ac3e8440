/*
 * Shows the shopping cart screen and controls where the user goes when it closes. onCreate reads
 * two Intent extras and shows or hides the status-bar spacer by OS version. Every close path,
 * including the back image, goes through the overridden finish, which may reopen the goods detail
 * screen first.
 */
package net.selrozo.shop.ui.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvinix.cn.R;

import net.selrozo.shop.common.Constants;
import net.selrozo.shop.ui.type.GoodsDetailsActivity;

/**
 * 购物车界面
 */
public class CartActivity extends FragmentActivity implements View.OnClickListener {

    public static String PARAM_ISGOODDETAILOPEN = "param_isgooddetailopen";
    public static String PARAM_GOODID = "param_goodid";
    private boolean isGooddetailopen=false;
    private String good_id="";
    LinearLayout layout_zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_about);

        // True only when the caller came from the goods detail screen; it decides whether finish
        // reopens that screen.
        isGooddetailopen = getIntent().getBooleanExtra(PARAM_ISGOODDETAILOPEN, false);
        // Replaces the empty default, so good_id is null when the caller passed no id.
        good_id=getIntent().getStringExtra(PARAM_GOODID);

        layout_zt=(LinearLayout)findViewById(R.id.layout_zt);
        // Takes the first three characters of the version string, e.g. "4.2.2" gives 4.2, which is
        // hidden, and "4.4.4" gives 4.4, which is shown; the string must have at least three
        // characters.
        if (Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4)//低于4.4的版本隐藏layout_zt
        {
            layout_zt.setVisibility(View.GONE);
        }else{
            layout_zt.setVisibility(View.VISIBLE);
        }
        //返回
        ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
    }

    /**
     * Closes without the goods-detail relaunch that the overridden finish performs.
     */
    public void superFinish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        if (isGooddetailopen)
        {
            // Reopens the goods page for the same id and sets its cart flag to false.
            Intent intent = new Intent(this.getApplicationContext(), GoodsDetailsActivity.class);
            intent.putExtra("goods_id",good_id);
            intent.putExtra(GoodsDetailsActivity.PARAM_ISSHOPCARTOPEN,false);
            startActivity(intent);
        }
        super.finish();
    }
}
