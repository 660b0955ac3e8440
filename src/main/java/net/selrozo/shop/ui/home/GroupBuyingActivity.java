/*
 * Shows the group-buy list. onCreate wires the list to GroupAdapter and starts loadGroupList,
 * which shows the shared loading dialog, fetches the list, hands it to the adapter and dismisses
 * the dialog whatever the result. Tapping a row opens GroupDetailActivity with that entry's name,
 * description, picture and count. The back image finishes the screen. Row images go through the
 * shared image loader with the cached options and fade in on first display.
 */
package net.selrozo.shop.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.adapter.ArrayListAdapter;
import net.selrozo.shop.bean.GroupBuying;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.SystemHelper;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

/**
 * 团购列表界面
 */
public class GroupBuyingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Lets the anonymous callback name the activity, since this inside the callback means the
     * callback itself.
     */
    GroupBuyingActivity self = this;
    LinearLayout layout_zt;
    private ListView listView;
    private GroupAdapter adapter;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any findViewById, which would otherwise return null.
        setContentView(R.layout.groupbuy_apply);

        layout_zt = (LinearLayout) findViewById(R.id.layout_zt);
        // Reads the first three characters of the version text. "4.4.2" gives 4.4 and shows the
        // layout, and "4.3" gives 4.3 and hides it. "12.0" gives "12.", which parses as 12.0.
        if (Double.parseDouble(Constants.mobileversion.trim().substring(0, 3)) < 4.4)//低于4.4的版本隐藏layout_zt
        {
            layout_zt.setVisibility(View.GONE);
        } else {
            layout_zt.setVisibility(View.VISIBLE);
        }
        //返回
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listViewID);
        adapter = new GroupAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Called after the adapter is attached, so the callback can fill it.
        loadGroupList();
    }

    public void loadGroupList() {
        // dialog comes from BaseActivity.onCreate, which has already run.
        dialog.show();
        String url = "http://www.shop.example/mobile/index.php?act=groupbuy&op=groupbuy_list";
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    adapter.setList(GroupBuying.newInstanceList(data.getJson()));
                    adapter.notifyDataSetChanged();
                } else {
                    // Any code other than 200, including a failed request, shows the error toast
                    // and keeps the current rows.
                    Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();
                }
                // Dismissed on both paths, so the dialog closes after every reply.
                dialog.dismiss();
            }
        });
    }

    //打开团购详细
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped entry from the adapter's current list.
        GroupBuying bean = (GroupBuying) adapter.getItem(position);
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra(GroupDetailActivity.PARAM_NAME, bean.getShop_name());
        intent.putExtra(GroupDetailActivity.PARAM_ABOUT, bean.getOp_desc());
        intent.putExtra(GroupDetailActivity.PARAM_IMAGE, bean.getShow_pic());
        intent.putExtra(GroupDetailActivity.PARAM_NUM, bean.getBm_count());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    /**
     * An inner class, so its rows use the activity's imageLoader, options and fade listener.
     */
    class GroupAdapter extends ArrayListAdapter<GroupBuying> {
        GroupAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupBuying bean = mList.get(position);
            // A reused row view has its child views looked up again on every bind; there is no
            // holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.groupbuying_item, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getShop_name());
            ((TextView) convertView.findViewById(R.id.tv_num)).setText(bean.getBm_count());
            ((TextView) convertView.findViewById(R.id.tvNum)).setText(bean.getVir_num());
            // The listener fades the picture in only the first time its URL is shown anywhere in
            // the app.
            imageLoader.displayImage(bean.getShow_pic(), (ImageView) convertView.findViewById(R.id.image), options, animateFirstListener);
            return convertView;
        }
    }
}
