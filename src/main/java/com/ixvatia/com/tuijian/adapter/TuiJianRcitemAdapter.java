/*
 * Lists goods as rows showing a thumbnail, name, current price, struck-through group price and
 * coupon amount, and opens a web detail page when a row is tapped. setGoodsData replaces the rows
 * and sets the type. The type picks both the flag passed for the name's leading image and the kind
 * of id put into the detail link. addGoodsData appends rows and notifies only the new range. The
 * adapter keeps its own list and copies in whatever it is given.
 */
package com.ixvatia.com.tuijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TuiJianRcitemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_CONTENT = 0;
    private OnItemClickListener mOnItemClickListener = null;
    private List<TuijianTopListBean.DataBean.GoodslistBean> list = new ArrayList<>();
    private Context context;
    /**
     * Read once from stored preferences when the adapter is created; it stays 0 when the stored
     * string is empty, and parseInt throws on text that is not a number.
     */
    private int USER_ID;
    private String tabId;
    /**
     * "1" selects goods-id links; any other value, including null, selects sku-id links. It also
     * decides which flag string TextViewHelper receives for the name.
     */
    private String type;

    public TuiJianRcitemAdapter(Context context) {
        this.context = context;
        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen here.
     */
    public void setGoodsData(List<TuijianTopListBean.DataBean.GoodslistBean> list, String tabId, String type) {
        this.list.clear();
        this.list.addAll(list);
        this.tabId = tabId;
        this.type = type;
        this.notifyDataSetChanged();
    }


    public void addGoodsData(List<TuijianTopListBean.DataBean.GoodslistBean> list) {
        this.list.addAll(list);
        // The new rows start at the old size: with 10 rows and 5 appended, the size becomes 15 and
        // rows 10 to 14 are reported as inserted.
        this.notifyItemRangeInserted(this.list.size() - list.size(), list.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder_return = null;

        switch (viewType) {

            case ITEM_CONTENT:
                View rcitem2View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab, parent, false);
                holder_return = new Rcitem2ViewHolder(rcitem2View);
                break;

            default:
                break;
        }
        return holder_return;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null != mOnItemClickListener) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(v, position);
                    return false;
                }
            });
        }

        if (list.size() != 0) {
            GlideUtils.loadRoundCircleImage(context, list.get(position).getGoods_thumbnail_url(), (((Rcitem2ViewHolder) holder).icon));

            if ("1".equals(type)) {
                (((Rcitem2ViewHolder) holder).tv_name).setText(TextViewHelper.setLeftImage(context, "", list.get(position).getGoods_name()));

            } else {
                (((Rcitem2ViewHolder) holder).tv_name).setText(TextViewHelper.setLeftImage(context, "1", list.get(position).getGoods_name()));

            }


            (((Rcitem2ViewHolder) holder).tv_monkey).setText("¥" + list.get(position).getNow_price());
            // The price is rebuilt as a span so that only its first character, the ¥ sign, is
            // drawn at 15 dip (the true flag means dip) while the rest keeps the view's own size.
            // For "¥19.9" the span covers index 0 to 1.
            Spannable span = new SpannableString((((Rcitem2ViewHolder) holder).tv_monkey).getText().toString());
            span.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            (((Rcitem2ViewHolder) holder).tv_monkey).setText(span);

            (((Rcitem2ViewHolder) holder).tv_coupon).setText("¥" + list.get(position).getMin_group_price());
            (((Rcitem2ViewHolder) holder).tv_coupon).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            (((Rcitem2ViewHolder) holder).tv_nomonkey).setText(list.get(position).getCoupon_discount() + "元");

        }

        // The click listener is set again on every bind, so a recycled row opens the goods at its
        // current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivatedWebActivity.class);
                // The link is only a query fragment: type "1" sends the goods id with
                // parameter=0&types=1, and any other type sends the sku id with
                // parameter=2&types=2.
                if ("1".equals(type)) {
                    intent.putExtra("weburl", "&goodId=" + list.get(position).getGoods_id() + "&parameter=0&types=1");
                } else {
                    intent.putExtra("weburl", "&skuId=" + list.get(position).getSkuId() + "&parameter=2&types=2");
                    Log.d("weburl", "&skuId=" + list.get(position).getSkuId() + "&parameter=2&types=2");
                }
                intent.putExtra("webtitle", "商品详情");


                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    /**
     * Holds the five views of one goods row, looked up once when the row is inflated so binding
     * doesn't search the layout again.
     */
    public static class Rcitem2ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView tv_name;
        private TextView tv_monkey;
        private TextView tv_coupon;
        private TextView tv_nomonkey;

        public Rcitem2ViewHolder(View rootView) {
            super(rootView);
            this.icon = rootView.findViewById(R.id.icon);
            this.tv_name = rootView.findViewById(R.id.tv_name);
            this.tv_monkey = rootView.findViewById(R.id.tv_monkey);
            this.tv_coupon = rootView.findViewById(R.id.tv_coupon);
            this.tv_nomonkey = rootView.findViewById(R.id.tv_nomonkey);

        }

    }

    public interface OnItemClickListener {

        void onLongClick(View v, int pos);

    }
}
