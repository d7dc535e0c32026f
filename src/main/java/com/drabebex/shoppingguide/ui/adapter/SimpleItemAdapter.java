/*
 * Shows rows of a picture and a name from two parallel lists; the count follows names, so pics
 * needs an entry for each name. A click reports the row position to the optional listener, and
 * with a null listener rows get no click handler.
 */
package com.drabebex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1176491.R;

import java.util.List;

/**
 * 图片 + 名称的列表项（品牌、9.9 导航入口）
 */
public class SimpleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> names;
    private final List<String> pics;
    private final OnItemClickListener listener;

    public SimpleItemAdapter(List<String> names, List<String> pics, OnItemClickListener listener) {
        this.names = names;
        this.pics = pics;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_item_name)).setText(names.get(position));
        Glide.with(holder.itemView.getContext()).load(pics.get(position))
                .into((ImageView) holder.itemView.findViewById(R.id.img_item_pic));
        if (listener != null) {
            // Position is captured at bind time. The handler is replaced on each bind, so a
            // recycled row reports the position it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
