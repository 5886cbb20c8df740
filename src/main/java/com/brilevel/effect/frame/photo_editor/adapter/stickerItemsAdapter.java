package com.brilevel.effect.frame.photo_editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private List<String> items;
	private LayoutInflater inflater;
	int pos;
	Context context;
	String path;
	DisplayImageOptions options= Constants.optionsadapter;

	public stickerItemsAdapter(Context context) {

		this.context = context;

		// Gets the inflater once, so getView does not look it up for every row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Uses the shared ImageLoader singleton without initializing it here, so it must already
		// be initialized before any row is drawn.
		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public int getCount() {
		// items stays null until addList runs, so addList must be called before the view asks for
		// a count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		ViewHolder holder;

		// Only a newly inflated row gets a new holder. A recycled convertView already carries its
		// holder in its tag, which is read back below.
		if (convertView == null) {

			holder = new ViewHolder();
			vi = inflater.inflate(R.layout.sticker_item, null);

			holder.image = vi.findViewById(R.id.ivSticker);

			vi.setTag(holder);
		}
		Log.e("Shape Path","assets://" + path + "/" + items.get(position));

		holder = (ViewHolder) vi.getTag();
		imageLoader.displayImage("assets://" + path + "/" + items.get(position),
				holder.image, options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

		// Tags the image view with the file name, so click handling can read which sticker the row
		// shows.
		holder.image.setTag(items.get(position));
		return vi;
	}

	static class ViewHolder {

		public ImageView image;

	}

	/**
	 * Empties the list but does not notify the view, so the caller must refresh it.
	 */
	public void clear() {
		if (items != null && items.size() > 0) {
			items.clear();

		}
	}

	public List<String> getList() {
		return items;
	}

	public void addList(List<String> list) {

		// Reuses the existing list when it has entries and otherwise creates a new one, then
		// copies the names in. Later changes to the list passed in therefore do not reach the
		// adapter.
		if (items != null && items.size() > 0) {
			items.clear();
		} else {
			items = new ArrayList<String>();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}
	public String getPath() {
		return path;
	}
	public void setpath(String path)
	{
		this.path=path;
	}
	public void setSel(int pos)
	{
		this.pos=pos;
	}
}
