/*
 * Binds home-page goods categories from the list inherited from ArrayListAdapter to rows holding a
 * picture, the entry's Chinese name and an English caption. The English caption comes from a fixed
 * table indexed by position, not from the entry, and a divider on the right is hidden on every
 * third item.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import net.selrozo.shop.bean.HomeGoodsClass;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.SystemHelper;

public class HomeGoodsClassAdapter2 extends ArrayListAdapter<HomeGoodsClass> {


    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * The captions are matched by list position only, so reordering the categories mismatches the
     * English and Chinese names.
     */
    String[] enNameStrs = new String[]{
            "Outdoor toys",
            "Indoor toys",
            "Textbook/Aids",
            "Furniture",
            "Decorative ring record",
            "Child care"
    };

    public HomeGoodsClassAdapter2(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_goodsclass_item2, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.tvNameEn = (TextView) convertView.findViewById(R.id.tv_name_en);
            viewHolder.tvNameCn = (TextView) convertView.findViewById(R.id.tv_name_cn);
            viewHolder.vRight = convertView.findViewById(R.id.v_right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // mList and mInflater belong to the ArrayListAdapter base class.
        HomeGoodsClass homeGoodsClass = mList.get(position);
        viewHolder.tvNameCn.setText(homeGoodsClass.getGoods_class_name_cn());
        // Positions past the table's six entries get an empty caption; for example, position 6
        // shows "".
        viewHolder.tvNameEn.setText(position >= enNameStrs.length ? "" : enNameStrs[position]);
        // (position+1)%3 == 0 is true at positions 2, 5, 8 and so on, so the right divider is
        // dropped on the last item of each group of three.
        viewHolder.vRight.setVisibility((position+1)%3 == 0 ? View.GONE : View.VISIBLE);
        imageLoader.displayImage(homeGoodsClass.getGoods_class_image(), viewHolder.imageView, options, animateFirstListener);
        return convertView;
    }

    /**
     * Holds the row's child views so that a reused row skips findViewById.
     */
    private class ViewHolder {
        private ImageView imageView;
        private TextView tvNameEn;
        private TextView tvNameCn;
        private View vRight;
    }
}
