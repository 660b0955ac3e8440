/*
 * Shows one goods item and links it to the cart. onCreate stores the "goods_id" extra first. If
 * PARAM_ISSHOPCARTOPEN is true, it goes straight to openCart and returns, skipping view setup and
 * the load. Otherwise it binds the views, and loadGoodsDetail fetches goods_info for that id,
 * filling name, price and picture under the inherited progress dialog. CartActivityTest shows the
 * cart restarting this screen with PARAM_ISSHOPCARTOPEN set to false, so the round trip ends here.
 */
package net.selrozo.shop.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.SystemHelper;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;
import net.selrozo.shop.ui.cart.CartActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详细界面, loads the goods named by the "goods_id" extra.
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key read in onCreate; CartActivity sets it to false when it reopens this screen.
     */
    public static String PARAM_ISSHOPCARTOPEN = "param_isshopcartopen";
    GoodsDetailsActivity self = this;
    private String goods_id;
    LinearLayout layout_zt;
    private TextView goodsName;     //商品名
    private TextView goodsPrice;    //商品价格
    private ImageView goodsPic;     //商品图片

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_details_view);

        // Read before the redirect check because openCart forwards it to the cart.
        goods_id = getIntent().getStringExtra("goods_id");
        //购物车打开: 直接转到购物车
        if (getIntent().getBooleanExtra(PARAM_ISSHOPCARTOPEN, false)) {
            openCart();
            // Returning here leaves the views unbound and sends no request; the activity is
            // already finishing.
            return;
        }

        layout_zt = (LinearLayout) findViewById(R.id.layout_zt);
        if (Double.parseDouble(Constants.mobileversion.trim().substring(0, 3)) < 4.4)//低于4.4的版本隐藏layout_zt
        {
            layout_zt.setVisibility(View.GONE);
        } else {
            layout_zt.setVisibility(View.VISIBLE);
        }
        //返回
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        findViewById(R.id.showCartLayoutID).setOnClickListener(this);
        goodsName = (TextView) findViewById(R.id.goodsNameID);
        goodsPrice = (TextView) findViewById(R.id.goodsPriceID);
        goodsPic = (ImageView) findViewById(R.id.goodsPicID);

        loadGoodsDetail();
    }

    public void loadGoodsDetail() {
        dialog.show();
        String url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goods_id;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    try {
                        // A reply without goods_info logs the JSONException and leaves the views
                        // as laid out.
                        JSONObject obj = new JSONObject(data.getJson()).getJSONObject("goods_info");
                        goodsName.setText(obj.optString("goods_name"));
                        // The price text follows the yuan sign, so "12.50" becomes "￥12.50"; a
                        // missing key leaves only the sign.
                        goodsPrice.setText("￥" + obj.optString("goods_price"));
                        imageLoader.displayImage(obj.optString("goods_image"), goodsPic, options, animateFirstListener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();
                }
                // Reached on success, on a parse failure and on an error code alike.
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the cart and closes this screen; CartActivity.finish() reopens it with the same goods_id.
     */
    private void openCart() {
        Intent intent = new Intent(this, CartActivity.class);
        intent.putExtra(CartActivity.PARAM_ISGOODDETAILOPEN, true);
        intent.putExtra(CartActivity.PARAM_GOODID, goods_id);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            // Tapping the cart row replaces this screen with the cart, as the redirect in onCreate
            // does.
            case R.id.showCartLayoutID:
                openCart();
                break;
        }
    }
}
