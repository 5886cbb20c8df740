/*
 * Lists thumbnail images from the app's assets in a RecyclerView, loading them with Universal
 * Image Loader and highlighting the tapped item. Each list entry is a file name, and the asset
 * folder it is read from is chosen at bind time from the flag_frame_shape string resource. Taps go
 * to the listener and move the selection, which setSel can also do. The path setters and getters
 * hold strings for callers, next to the list returned by getList.
 */
package com.brilevel.effect.frame.photo_editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilevel.effect.frame.photo_editor.Interface.stickersMenuItemClickListener;
import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.MenuViewHolder> {

    private List<String> BottomMenuList;
    stickersMenuItemClickListener listener;
    /**
     * Index of the highlighted item. At -1 no row is highlighted.
     */
    int pos=-1;
    Context context;
    String path;
    private ImageLoader imageLoader;
    /**
     * The display options come from a shared constant, so every adapter that uses
     * Constants.optionsadapter loads its thumbnails the same way.
     */
    DisplayImageOptions options= Constants.optionsadapter;
    String pathOverlayMask,pathOverlay;

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public StickersMenuAdapter(Context context, List<String> BottomMenuList, stickersMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context=context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton and must be initialized before displayImage is
        // called, so the constructor initializes it with the default configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public StickersMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);
        final MenuViewHolder mViewHolder = new MenuViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it follows the holder after it
                // is recycled to another row.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos=mViewHolder.getPosition();
                // Rebinds every row so the previously selected row also loses its
                // Stickers_Background color.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(StickersMenuAdapter.MenuViewHolder holder, int position) {
        if(context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://" + "mask/type2" + "/" + BottomMenuList.get(position), holder.imageView, options);
        }
        else if(context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://" + "shape_blur_thumb" + "/" + BottomMenuList.get(position), holder.imageView, options);
        }
        else if(context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://" + "overlay_thumb" + "/" + BottomMenuList.get(position), holder.imageView, options);
        }

        // The selected row gets Stickers_Background and every other row gets white.
        if(pos==position)
        {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.Stickers_Background));
        }
        else
        {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }

    }
    public void setSel(int pos)
    {
        this.pos=pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
    /**
     * Only stores the value. Binding does not read path.
     */
    public void setpath(String path)
    {
        this.path=path;
    }
    public void setpathOverlay(String path)
    {
        this.pathOverlay=path;
    }
    public void setpathOverlayMask(String path)
    {
        this.pathOverlayMask=path;
    }
    public String getpathOverlay()
    {
        return pathOverlay;
    }
    public String getpathOverlayMask()
    {
        return pathOverlayMask;
    }
    /**
     * Returns the adapter's own list reference, so changes made through it alter what is shown
     * once the adapter is notified.
     */
    public List<String> getList()
    {
        return BottomMenuList;
    }

}
