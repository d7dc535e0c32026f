/*
 * Shows goods rows and tracks which goods are checked, by id, in a set kept apart from the
 * recycled rows. setGoodsList replaces the rows and clears the checks, setEditMode only toggles
 * checkbox visibility, and check marks or unmarks all goods or only expired ones. Each bind reads
 * the check state from the set and writes user toggles back to it, so the set rather than the
 * CheckBox is the source of truth.
 */
package com.drabebex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表（首页、9.9、抢购、搜索、收藏共用）；编辑模式下可勾选
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    private final List<GoodsBean> goodsList = new ArrayList<>();
    /**
     * Ids rather than positions, so goods sharing an id share one mark. Leaving edit mode keeps
     * the marks.
     */
    private final Set<Integer> checkedIds = new HashSet<>();
    private boolean editMode;

    public void setGoodsList(List<GoodsBean> list) {
        goodsList.clear();
        // Entries are copied into this adapter's own list, so later changes to the caller's list
        // are not shown.
        goodsList.addAll(list);
        // Marks are dropped on every new list, even if the same goods come back.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 勾选或取消全部商品，onlyExpired 时只处理失效商品
     */
    public void check(boolean onlyExpired, boolean checked) {
        // With A expired and B not, check(true, true) marks only A, while check(false, false)
        // unmarks both.
        for (GoodsBean goods : goodsList) {
            if (!onlyExpired || goods.isExpired()) {
                setChecked(goods, checked);
            }
        }
        notifyDataSetChanged();
    }

    private void setChecked(GoodsBean goods, boolean checked) {
        if (checked) {
            checkedIds.add(goods.getId());
        } else {
            checkedIds.remove(goods.getId());
        }
    }

    public Set<Integer> getCheckedIds() {
        // Returns the live set, not a copy, so removing ids from it changes what rows show on
        // their next bind.
        return checkedIds;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        final GoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // The goods_price string is formatted with the price and the coupon value.
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, goods.getPrice(), goods.getCoupon()));
        holder.expired.setVisibility(goods.isExpired() ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so a recycled row toggles the goods it currently
        // shows.
        holder.checkBox.setChecked(checkedIds.contains(goods.getId()));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box, so the set gets the new
                // state.
                setChecked(goods, holder.checkBox.isChecked());
            }
        });
        Glide.with(holder.itemView.getContext()).load(goods.getPic()).into(holder.pic);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView expired;

        GoodsHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbx_goods);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            expired = (TextView) itemView.findViewById(R.id.tv_goods_expired);
        }
    }
}
