/*
 * Shows a store's name and avatar. onCreate binds the views, then loadStoreInfo requests the
 * store_info record for the "store_id" extra and fills the views when the reply arrives. The
 * progress dialog inherited from BaseActivity is shown before the request and dismissed in the
 * callback on every path, so a failed load still clears it. layout_zt is hidden when the version
 * prefix reads below 4.4.
 */
package net.selrozo.shop.ui.store;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息界面, loads the store named by the "store_id" extra.
 */
public class StoreInFoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept so the anonymous callback can pass this activity as the Toast context.
     */
    StoreInFoActivity self = this;
    LinearLayout layout_zt;
    private TextView storeName;     //店铺名
    private ImageView storePic;     //店铺图片

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_info_view);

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
        storeName = (TextView) findViewById(R.id.storeNameID);
        storePic = (ImageView) findViewById(R.id.storeInFoPic);

        // The views must be bound before the load, because the callback writes into storeName and
        // storePic.
        loadStoreInfo(getIntent().getStringExtra("store_id"));
    }

    public void loadStoreInfo(String store_id) {
        dialog.show();
        String url = "http://www.shop.example/mobile/index.php?act=store&op=store_info&store_id=" + store_id;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Only code 200 is parsed; any other code shows load_error and leaves the views as
                // laid out.
                if (data.getCode() == 200) {
                    try {
                        // A reply without a store_info object throws JSONException, which is only
                        // logged, so the screen stays blank; a missing name or avatar key gives
                        // empty text through optString.
                        JSONObject obj = new JSONObject(data.getJson()).getJSONObject("store_info");
                        storeName.setText(obj.optString("store_name"));
                        imageLoader.displayImage(obj.optString("store_avatar"), storePic, options, animateFirstListener);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }
}
