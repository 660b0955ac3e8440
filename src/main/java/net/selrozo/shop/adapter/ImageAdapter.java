/*
 * Shows a list of named images. Tapping a picture opens ImageActivity with that image's URL.
 * getView binds each ImageEntity to a reused row and tags the ImageView with the entity, so the
 * shared onClick can tell which image was tapped. The list is set from outside and held by
 * reference, and a null list counts as empty.
 */
package net.selrozo.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvinix.cn.R;

import java.util.List;

import net.selrozo.shop.bean.ImageEntity;
import net.selrozo.shop.common.AnimateFirstDisplayListener;
import net.selrozo.shop.common.SystemHelper;
import net.selrozo.shop.ui.mine.ImageActivity;

/**
 * @ClassName: ImageAdapter
 * @Description: 图片列表Adapter
 *
 */
public class ImageAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Set by setListImage and read directly by getView and getItem.
	 */
	private List<ImageEntity> ListImage;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = SystemHelper.getDisplayImageOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	public List<ImageEntity> getListImage() {
		return ListImage;
	}

	public void setListImage(List<ImageEntity> listImage) {
		ListImage = listImage;
	}

	public ImageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the adapter is usable before setListImage is called.
		return null == ListImage ? 0 : ListImage.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this has no null guard; it is valid only for positions below
		// getCount().
		return ListImage.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageEntity images = ListImage.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.imagelayoutitem, null);
			holder = new ViewHolder();
			holder.imagesview = (ImageView) convertView.findViewById(R.id.imagesview);
			holder.texts = (TextView) convertView.findViewById(R.id.texts);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		// The listener and tag are set on every bind, not only at inflation, because a reused view
		// must point at the current row's entity.
		holder.imagesview.setOnClickListener(this);
		holder.imagesview.setTag(images);
		imageLoader.displayImage(images.getUrl(), holder.imagesview, options, animateFirstListener);
		holder.texts.setText(images.getName());
     	return convertView;
	}
  
	@Override
	public void onClick(View v) {
		// The adapter itself is the listener, so it dispatches on the view id; other ids are
		// ignored.
		switch (v.getId()) {
		case R.id.imagesview:
			// The tag was set in getView to this row's ImageEntity.
			ImageEntity bean=(ImageEntity) v.getTag();
			Intent intents=new Intent(context,ImageActivity.class);
		
			// ImageActivity receives the URL under the key "imageurl".
			intents.putExtra("imageurl", bean.getUrl());
		
			context.startActivity(intents);
			break;

		default:
			break;
		}

	}

	/**
	 * Caches the row's picture and caption views between binds.
	 */
	class ViewHolder {
		  ImageView imagesview;
		  TextView texts;
		 
	}
}
