/*
 * Shows a list of icon menu items in a RecyclerView and highlights one selected item. A tap passes
 * the item position to the listener, records it as the selection and rebinds every row.
 * onBindViewHolder then paints the selected row's background black_02 and every other row white.
 * setSel lets callers change or clear the highlight without a tap.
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

import com.brilevel.effect.frame.photo_editor.Interface.bottomMenuItemClickListener;
import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.MenuViewHolder> {

    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    /**
     * Index of the highlighted item. At -1 it matches no position, so no row is highlighted until
     * a tap or a setSel call.
     */
    int pos=-1;
    Context context;

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public MenuViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }


    public BottomMenuAdapter(Context context,List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context=context;
        this.listener = listener;
    }

    @Override
    public BottomMenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);
        final MenuViewHolder mViewHolder = new MenuViewHolder(itemView);
        // The click listener is attached once per holder and reads the holder's position when the
        // click happens, so it stays correct after the holder is recycled for another row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos=mViewHolder.getPosition();
                // Rebinds all rows because the previously highlighted row must also be repainted
                // white, not only the newly tapped one.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(BottomMenuAdapter.MenuViewHolder holder, int position) {
        BottomMenuModel bottomMenuModel = BottomMenuList.get(position);
        holder.imageView.setImageResource(bottomMenuModel.getImage());

        // Example: after a tap on position 2, pos is 2, so row 2 gets black_02 and every other row
        // gets white.
        if(pos==position)
        {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));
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

}
