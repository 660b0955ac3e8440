/*
 * Feeds a ListView with goods rows. The caller hands in a list through setGoodsLists, and getView
 * binds each GoodsList entry to a reused row view: it loads the main picture through the shared
 * ImageLoader, sets the name and price, and shows or hides the tag labels from the entry's string
 * flags. The list is held by reference and is never copied. Until a list is set, the adapter
 * reports zero rows.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.bean.GoodsList;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.common.SystemHelper;

/**
 * 商品列表Adapter
 *
 */
public class GoodsListViewAdapter extends BaseAdapter {
	/**
	 * Caches the child views of one row, so findViewById runs only when a row is first inflated
	 * and not on every scroll.
	 */
	final class ViewHolder {
		ImageView imageGoodsPic;// 商品主图
		TextView textGoodsName;// 商品名称
		TextView textGoodsPrice;// 商品价格
		TextView textAutotrophy; //商品类型是自营还是品牌货
		TextView textVirtual;//是虚拟商品
		TextView textSubsidy;//补贴
		TextView textTimelimit;//限时折扣商品
		TextView textFcode;//F码商品
		TextView textPresell; // 预售商品
		TextView textOrder;//预约商品
		TextView textGift;//加价购商品
		LinearLayout coupon;//代金券
	}

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<GoodsList> goodsLists;

	/**
	 * One ImageLoader instance is shared by the whole app; the options come from SystemHelper, and
	 * the listener handles the first display of each image.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public GoodsListViewAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the ListView can be attached before setGoodsLists is
		// called.
		return null == goodsLists ? 0 : goodsLists.size();
	}

	@Override
	public Object getItem(int position) {

		// Unlike getCount, this has no null guard, so it is only valid for 0 <= position <
		// getCount().
		return goodsLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the goods entry once
		// the list changes.
		return position;
	}

	public ArrayList<GoodsList> getGoodsLists() {
		return goodsLists;
	}

	public void setGoodsLists(ArrayList<GoodsList> goodsLists) {
		this.goodsLists = goodsLists;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder listItemView = null;
		GoodsList bean = goodsLists.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listivew_goods_item, null);
			listItemView = new ViewHolder();
			listItemView.imageGoodsPic = (ImageView) convertView.findViewById(R.id.imageGoodsPic);
			listItemView.textGoodsName = (TextView) convertView.findViewById(R.id.textGoodsName);
			listItemView.textGoodsPrice = (TextView) convertView.findViewById(R.id.textGoodsPrice);
			listItemView.textAutotrophy = (TextView) convertView.findViewById(R.id.tv_autotrophy);
			listItemView.textVirtual = (TextView) convertView.findViewById(R.id.tv_virtual);
			listItemView.textSubsidy = (TextView) convertView.findViewById(R.id.tv_subsidy);
			listItemView.textTimelimit = (TextView) convertView.findViewById(R.id.tv_limitTime);
			listItemView.textFcode = (TextView) convertView.findViewById(R.id.tv_fCode);
			listItemView.textPresell = (TextView) convertView.findViewById(R.id.tv_presell);
			listItemView.textOrder = (TextView) convertView.findViewById(R.id.tv_order);
			listItemView.textGift = (TextView) convertView.findViewById(R.id.tv_gift);
			listItemView.coupon = (LinearLayout) convertView.findViewById(R.id.coupon);
			// The holder is stored on the view so the reuse branch below can get it back without
			// another lookup.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}
		// The image loads asynchronously, and a reused row's ImageView is simply pointed at the
		// new URL.
		imageLoader.displayImage(bean.getGoods_image_url(), listItemView.imageGoodsPic, options, animateFirstListener);
		listItemView.textGoodsName.setText(bean.getGoods_name());
		listItemView.textGoodsPrice.setText("￥" + bean.getGoods_price());
		// Boolean.valueOf(String) is true only for "true", ignoring case, so a flag of "1" would
		// hide the label.
		listItemView.textTimelimit.setVisibility(Boolean.valueOf(bean.getXianshi_flag()) ? View.VISIBLE:View.GONE);
		// The check compares text, so only the exact string "0.00" hides the label; for example,
		// "5.00" shows the subsidy string followed by 5.00元.
		if(!bean.getSubsidy().equals("0.00")){
			listItemView.textSubsidy.setText(context.getString(R.string.subsidy) + bean.getSubsidy() + "元");
			listItemView.textSubsidy.setVisibility(View.VISIBLE);
		}else{
			listItemView.textSubsidy.setVisibility(View.GONE);
		}
		// The text comes from the app-wide goods type, not from the row: 1 gives 品牌, 2 gives 特价,
		// and anything else gives 自营, the same for every row.
		listItemView.textAutotrophy.setText(MyShopApplication.getGoodsType() == 1 ? "品牌"
				: MyShopApplication.getGoodsType() == 2 ? "特价" : "自营");
		// Each flag shows its label only for the exact string "1". Every branch sets the
		// visibility both ways because a reused row still carries the previous row's state.
		listItemView.textAutotrophy.setVisibility(bean.getIs_autotrophy().equals("1") ? View.VISIBLE : View.GONE);
		listItemView.textVirtual.setVisibility(bean.getIs_virtual().equals("1") ? View.VISIBLE : View.GONE);
		listItemView.textFcode.setVisibility(bean.getIs_fcode().equals("1") ? View.VISIBLE : View.GONE);
		listItemView.textPresell.setVisibility(bean.getIs_presell().equals("1") ? View.VISIBLE : View.GONE);
		listItemView.textOrder.setVisibility(bean.getIs_appoint().equals("1") ? View.VISIBLE : View.GONE);
		listItemView.textGift.setVisibility(bean.getHave_gift().equals("1") ? View.VISIBLE : View.GONE);
		// "1".equals tolerates a null flag. INVISIBLE keeps the coupon's space in the layout,
		// where GONE would give it up.
		listItemView.coupon.setVisibility("1".equals(bean.getIfhalfprice()) ?View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
