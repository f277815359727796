/*
 * Builds a single scrolling home feed with five fixed header rows and then one row per product.
 * Positions 0–4 are the banner with search entry, the navigation strip with its scroll indicator,
 * the promotion block, the horizontal bestseller strip and a three-tab selector; every position
 * from 5 on shows list[position - 5]. Each setter swaps one data field and refreshes only the row
 * that reads it, except the product setters, which rebind everything. A tab click records mType,
 * restyles the tabs, asks mPresenter for that tab's list and shows loadingDialog, which
 * setGoodslist dismisses. mType then decides how product rows are labelled and which extras their
 * click sends.
 */
package com.ixvatia.com.shouye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.activity.MainSearchActivity;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.bean.ShouyetuijianBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.presenter.ShouyePresenter;
import com.ixvatia.com.util.BannerImageLoader;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.TextViewHelper;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RcTabAdapter extends RecyclerView.Adapter {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime;
    private ShouyePresenter mPresenter;


    private String mUrl;
    private String number;

    /**
     * 规定每一种ViewType类型
     */
    private static final int HOME_ITEM1 = 1;
    /**
     * Each constant is one more than the adapter position it serves in getItemViewType (position 0
     * gives 1, position 4 gives 5), and 6 covers every position from 5 upward.
     */
    private static final int HOME_ITEM2 = 2;
    private static final int HOME_ITEM3 = 3;
    private static final int HOME_ITEM4 = 4;
    private static final int HOME_ITEM5 = 5;
    private static final int HOME_ITEM6 = 6;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list fields start empty rather than null, so binds that run before the setters see size
     * 0 and leave their rows unfilled instead of throwing.
     */
    private List<ShouyeBannerBean.DataBean.BannerBean> banner = new ArrayList<>();
    private List<ShouyeBannerBean.DataBean.NavBean> nav = new ArrayList<>();
    private List<ShouyetuijianBean.DataBean.GoodslistBean> goodslist = new ArrayList<>();
    private List<PddBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Starts as an empty instance, so the null check in the HOME_ITEM3 bind passes even before
     * setshow is called.
     */
    private ShouyeBannerBean.DataBean.ShowBean show = new ShouyeBannerBean.DataBean.ShowBean();
    /**
     * Shown by each tab click and dismissed in setGoodslist; the constructor makes it
     * non-cancelable, so the user cannot close it while a list is loading.
     */
    private LoadingDialog loadingDialog;
    /**
     * The same object as mContext cast to Activity, kept for overridePendingTransition when the
     * search screen opens.
     */
    private Activity activity;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public RcTabAdapter(Context context, ShouyePresenter mPresenter, LoadingDialog loadingDialog) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.mPresenter = mPresenter;
        this.activity = (Activity) context;
        this.loadingDialog = loadingDialog;
        loadingDialog.setCancelable(false);
        // When the stored user id is empty, USER_ID keeps its default 0 and tab requests send "0";
        // a non-numeric stored value makes parseInt throw NumberFormatException.
        if (!"".equals(SpUtil.getStr("USER_ID"))) {
            this.USER_ID = Integer.parseInt(SpUtil.getStr("USER_ID"));
        }


    }

    /**
     * Holds 0, 1 or 2 for the selected tab (line_taobao, line_pdd, line_jd in that order). It
     * changes on click, before the new list arrives, and is read when product rows bind and again
     * when one is clicked.
     */
    private int mType = 0;

    /**
     * Lets callers tell which tab's list the product rows currently show.
     */
    public int getListType() {
        return mType;
    }

    /**
     * Product rows start at adapter position 5. The new list may differ in length, so every row is
     * rebound. The loading dialog shown by a tab click is dismissed here when the list arrives.
     */
    public void setGoodslist(List<PddBean.DataBean.ListBean> list) {
        // A null list is accepted; getItemCount then reports only the five header rows.
        this.list = list;
        notifyDataSetChanged();
        loadingDialog.dismiss();
    }


    /**
     * For tab 0, a product click reads this list at the same index p as list, so it must be at
     * least as long as list or get(p) throws IndexOutOfBoundsException.
     */
    private List<TaoBaoSendBean> taoBaoSendBeans = new ArrayList<>();

    /**
     * Rebinds every row, because the product click handlers read these entries by index.
     */
    public void setTaoBaoData(List<TaoBaoSendBean> taoBaoSendBeans) {
        this.taoBaoSendBeans = taoBaoSendBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Only position 3, the bestseller strip, reads goodslist, so only that row is rebound.
     */
    public void setBaokuanlist(List<ShouyetuijianBean.DataBean.GoodslistBean> goodslist) {
        this.goodslist = goodslist;
        notifyItemChanged(3);
    }

    /**
     * Only position 2 is refreshed; row 1 passes show to its NavAdapter and keeps the old one
     * until that row is rebound for another reason, while click handlers read the field at click
     * time and see the new value at once.
     */
    public void setshow(ShouyeBannerBean.DataBean.ShowBean show) {
        this.show = show;
        notifyItemChanged(2);
    }

    /**
     * Position 1 holds the navigation strip built from nav.
     */
    public void setclassification(List<ShouyeBannerBean.DataBean.NavBean> nav) {
        this.nav = nav;
        notifyItemChanged(1);
    }

    /**
     * Position 0 holds the carousel built from banner.
     */
    public void setBanner(List<ShouyeBannerBean.DataBean.BannerBean> banner) {
        this.banner = banner;
        notifyItemChanged(0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HOME_ITEM1://轮播,搜索框
                holder = new BannerHolder(mInflater.inflate(R.layout.rctab_item1, parent, false));
                break;
            case HOME_ITEM2://导航栏目
                holder = new RcHolder(mInflater.inflate(R.layout.rctab_item2, parent, false));
                break;
            case HOME_ITEM3://今日热销
                holder = new ImageGoHolder(mInflater.inflate(R.layout.rctab_item3, parent, false));
                break;
            case HOME_ITEM4://今日爆款
                holder = new RctransverseHolder(mInflater.inflate(R.layout.rctab_item4, parent, false));
                break;
            case HOME_ITEM5://淘宝,拼多多,京东选项卡
                holder = new RctabHolder(mInflater.inflate(R.layout.rctab_item5, parent, false));
                break;
            case HOME_ITEM6:
                holder = new Rcitem2ViewHolder(mInflater.inflate(R.layout.item_tab, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerHolder bannerHolder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HOME_ITEM1:  //顶部轮播
                // With no banner data the row is left untouched, and the search entry gets no
                // click listener until banner data arrives and the row is rebound.
                if (banner.size() != 0) {
                    bannerHolder = (BannerHolder) holder;
                    List<String> bannerimage = new ArrayList<>();
                    for (int i = 0; i < banner.size(); i++) {
                        bannerimage.add(banner.get(i).getThumb());
                    }
                    // The carousel receives the thumb URLs in banner order, loads them through
                    // BannerImageLoader and begins playing on start().
                    bannerHolder.banner.setImageLoader(new BannerImageLoader());
                    bannerHolder.banner.setImages(bannerimage);
                    bannerHolder.banner.start();
                    bannerHolder.mSearchInp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, MainSearchActivity.class);
                            mContext.startActivity(intent);
                            // Replaces the default activity animation with a fade for the search
                            // screen.
                            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                    });
                }
                break;
            case HOME_ITEM2:  //综合栏目

                if (nav.size() != 0) {
                    ((RcHolder) holder).rc_item1.setFocusable(false);
                    // A one-span grid turned horizontal lays items out in a single row that
                    // scrolls sideways. GridLayoutManager extends LinearLayoutManager, so the cast
                    // inside onScrolled succeeds.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 1);
                    gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    ((RcHolder) holder).rc_item1.setLayoutManager(gridLayoutManager);
                    Rcitem1Adapter rcitem1Adapter = new Rcitem1Adapter(mContext, nav);
                    ((RcHolder) holder).rc_item1.setAdapter(rcitem1Adapter);

                    // With COMPLEX_UNIT_PX, applyDimension returns 104 unchanged, so the
                    // indicator's full range is 104 px per item: 10 items give 1040. Old scroll
                    // listeners are cleared next, so a rebound holder does not pile up handlers
                    // that move the thumb more than once.
                    final float Seekdistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 104, UIUtils.getResources().getDisplayMetrics()) * rcitem1Adapter.getItemCount();
                    ((RcHolder) holder).rc_item1.clearOnScrollListeners();
                    ((RcHolder) holder).rc_item1.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        // Converts the strip's scroll offset into a translation of the Seek thumb
                        // inside its rc_seekbar_bg track.
                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                                scrolldistance = 0;
                            }
                            if (layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                                scrolldistance = Seekdistance;
                            }
                            // The offset used is the strip's actual horizontal scroll offset,
                            // clamped to the range 0 to Seekdistance so the thumb cannot leave the
                            // track.
                            scrolldistance = recyclerView.computeHorizontalScrollOffset();
                            if (scrolldistance >= Seekdistance) {
                                scrolldistance = Seekdistance;
                            } else if (scrolldistance <= 0) {
                                scrolldistance = 0;
                            }
                            Log.d("aaaaa", "scrolldistance:" + scrolldistance + "     dx:" + dx);
                            // Example: an offset of 520 with Seekdistance 1040 gives 0.5; on a 200
                            // px track with a 40 px thumb, x = 0.5 × 160 = 80 px.
                            float x = (scrolldistance / Seekdistance) * (((RcHolder) holder).rc_seekbar_bg.getWidth() - ((RcHolder) holder).Seek.getWidth());
                            Log.d("dsadsad", "" + x);
                            ((RcHolder) holder).Seek.setTranslationX(x);
                        }
                    });
                }

                ((RcHolder) holder).rc_item_top.setFocusable(false);
                // The five-column grid is bound whether or not nav is empty, and takes its content
                // from show through NavAdapter.
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this.mContext, 5);
                ((RcHolder) holder).rc_item_top.setLayoutManager(gridLayoutManager2);
                NavAdapter navAdapter = new NavAdapter(mContext);
                navAdapter.setShow(show);
                ((RcHolder) holder).rc_item_top.setAdapter(navAdapter);


                break;
            case HOME_ITEM3:  //今日热销布局
                // Only a null passed to setshow skips this block; the field starts non-null.
                if (show != null) {
                    GlideUtils.loadImage(mContext, show.getShow6(), ((ImageGoHolder) holder).image_go);
                    GlideUtils.loadImage(mContext, show.getShow2(), ((ImageGoHolder) holder).image_no1);
                    GlideUtils.loadImage(mContext, show.getShow3(), ((ImageGoHolder) holder).image_no2);
                    GlideUtils.loadImage(mContext, show.getShow4(), ((ImageGoHolder) holder).image_no3);
                    ((ImageGoHolder) holder).tv_notitle1.setText(show.getRexiao1());
                    ((ImageGoHolder) holder).tv_notitle2.setText(show.getRexiao2());
                    ((ImageGoHolder) holder).tv_no1title1.setText(show.getBaoyou1());
                    ((ImageGoHolder) holder).tv_no1title2.setText(show.getBaoyou2());
                    ((ImageGoHolder) holder).tv_no2title1.setText(show.getYouhui1());
                    ((ImageGoHolder) holder).tv_no2title2.setText(show.getYouhui2());
                    ((ImageGoHolder) holder).rl_baoyou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Inside these listeners show is the adapter field, read at click
                            // time, so after setshow the ids posted in MainEvent come from the
                            // latest data.
                            EventBus.getDefault().post(new MainEvent(show.getBaoyou_id()));
                        }
                    });

                    ((ImageGoHolder) holder).rl_youhui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MainEvent(show.getYouhui_id()));
                        }
                    });
                    ((ImageGoHolder) holder).line_paihang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MainEvent(show.getRexiao_id()));
                        }
                    });

                }
                break;
            case HOME_ITEM4: //今日爆款布局
                // An empty goodslist leaves the strip and the more button without an adapter or
                // listener.
                if (goodslist.size() != 0) {
                    ((RctransverseHolder) holder).rc_item2.setFocusable(false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    ((RctransverseHolder) holder).rc_item2.setLayoutManager(linearLayoutManager);
                    // A fresh adapter over the current goodslist is attached on each bind, so
                    // setBaokuanlist plus the rebind of position 3 shows the new list.
                    Rcitem2Adapter rcitem2Adapter = new Rcitem2Adapter(mContext, goodslist);
                    ((RctransverseHolder) holder).rc_item2.setAdapter(rcitem2Adapter);
                    ((RctransverseHolder) holder).tv_gengduo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more button posts the baokuang id from show, read when clicked.
                            EventBus.getDefault().post(new MainEvent(show.getBaokuang_id()));
                        }
                    });
                }

                break;
            // The three tab listeners follow one pattern: check the network, set mType, give the
            // chosen tab orange text and an orange-filled title with white text while greying the
            // other two, request page 1 for that tab and show the dialog. This styling lives only
            // in the views, so rebinding this row does not reset it.
            case HOME_ITEM5: //淘宝,拼多多,京东选项卡
                ((RctabHolder) holder).line_taobao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a network only a toast appears; mType, the tab styles and the
                        // product list stay as they were.
                        if (NetworkUtils.isNetWorkAvailable(mContext) == false) {
                            //判断网络是否可用,不可用提示无网络状态
                            ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                        } else {
                            mType = 0;
                            ((RctabHolder) holder).tv_taobao.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                            ((RctabHolder) holder).tv_title0.setBackgroundResource(R.drawable.bg_fc8b00);
                            ((RctabHolder) holder).tv_title0.setTextColor(UIUtils.getColor(R.color.white));
                            ((RctabHolder) holder).tv_pdd.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title.setTextColor(UIUtils.getColor(R.color.color_999999));
                            ((RctabHolder) holder).tv_jd.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title1.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title1.setTextColor(UIUtils.getColor(R.color.color_999999));
                            // Tab 0 asks for its list through getTaobaoGoodslist; the dialog shown
                            // after the call stays up until setGoodslist runs.
                            mPresenter.getTaobaoGoodslist(String.valueOf(USER_ID), 1, "", "", "", true);
                            loadingDialog.show();

                        }

                    }
                });
                ((RctabHolder) holder).line_pdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetWorkAvailable(mContext) == false) {
                            //判断网络是否可用,不可用提示无网络状态
                            ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                        } else {
                            // Tab 1 uses getGoodslist and tab 2 uses getJdgoodslist, each with the
                            // same arguments as tab 0.
                            mType = 1;

                            ((RctabHolder) holder).tv_taobao.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title0.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title0.setTextColor(UIUtils.getColor(R.color.color_999999));
                            ((RctabHolder) holder).tv_pdd.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                            ((RctabHolder) holder).tv_title.setBackgroundResource(R.drawable.bg_fc8b00);
                            ((RctabHolder) holder).tv_title.setTextColor(UIUtils.getColor(R.color.white));
                            ((RctabHolder) holder).tv_jd.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title1.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title1.setTextColor(UIUtils.getColor(R.color.color_999999));
                            mPresenter.getGoodslist(String.valueOf(USER_ID), 1, "", "", "", true);
                            loadingDialog.show();
                        }
                    }
                });
                ((RctabHolder) holder).line_jd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetWorkAvailable(mContext) == false) {
                            //判断网络是否可用,不可用提示无网络状态
                            ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                        } else {
                            mType = 2;
                            ((RctabHolder) holder).tv_taobao.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title0.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title0.setTextColor(UIUtils.getColor(R.color.color_999999));
                            ((RctabHolder) holder).tv_jd.setTextColor(UIUtils.getColor(R.color.color_FC8B00));
                            ((RctabHolder) holder).tv_title1.setBackgroundResource(R.drawable.bg_fc8b00);
                            ((RctabHolder) holder).tv_title1.setTextColor(UIUtils.getColor(R.color.white));
                            ((RctabHolder) holder).tv_pdd.setTextColor(UIUtils.getColor(R.color.color_333333));
                            ((RctabHolder) holder).tv_title.setBackgroundResource(R.drawable.bg_white);
                            ((RctabHolder) holder).tv_title.setTextColor(UIUtils.getColor(R.color.color_999999));
                            mPresenter.getJdgoodslist(String.valueOf(USER_ID), 1, "", "", "", true);
                            loadingDialog.show();
                        }
                    }
                });
                break;
            case HOME_ITEM6:

                // getItemViewType gives type 6 only for positions 5 and up, so the early return
                // does not run through that path.
                if (position < 5) {
                    return;
                }
                // Converts the adapter position into a product index: position 5 is list[0] and
                // position 12 is list[7].
                final int p = position - 5;

                Rcitem2ViewHolder rcitem2ViewHolder = (Rcitem2ViewHolder) holder;
                GlideUtils.loadRoundCircleImage(mContext, list.get(p).getGoods_image_url(), rcitem2ViewHolder.icon);


                // The first argument to setLeftImage follows the tab: "2" for 0, "" for 1, "1" for
                // 2. mType is only ever set to these three values.
                switch (mType) {
                    case 0:
                        rcitem2ViewHolder.tv_name.setText(TextViewHelper.setLeftImage(mContext, "2", list.get(p).getGoods_name()));

                        break;
                    case 1:
                        rcitem2ViewHolder.tv_name.setText(TextViewHelper.setLeftImage(mContext, "", list.get(p).getGoods_name()));

                        break;
                    case 2:
                        rcitem2ViewHolder.tv_name.setText(TextViewHelper.setLeftImage(mContext, "1", list.get(p).getGoods_name()));

                        break;
                }

                // The price text starts with "¥"; the span below covers characters 0 to 1, so in
                // "¥19.9" only the "¥" is drawn at 15dp (the true argument means dip units).
                rcitem2ViewHolder.tv_monkey.setText("¥" + list.get(p).getNow_price());
                Spannable span = new SpannableString(rcitem2ViewHolder.tv_monkey.getText().toString());
                span.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                rcitem2ViewHolder.tv_monkey.setText(span);
                rcitem2ViewHolder.tv_coupon.setText("¥" + list.get(p).getMin_group_price());
                // min_group_price is shown with a strike-through, and the coupon amount below gets
                // a "元" suffix.
                rcitem2ViewHolder.tv_coupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                rcitem2ViewHolder.tv_nomonkey.setText(list.get(p).getCoupon_discount() + "元");
                // p is captured for this bind; mType and the data lists are read when clicked, so
                // a tab change without a rebind pairs the new mType with whatever p now points to.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivatedWebActivity.class);
                        switch (mType) {
                            case 0:
                                // Tab 0 builds its query from the goods id and coupon discount in
                                // list plus the coupon count, total, start and end from
                                // taoBaoSendBeans at the same index p, and also passes that
                                // entry's url as taobaopath.
                                intent.putExtra("weburl", "&itemId=" + list.get(p).getGoods_id() + "&parameter=4&types=4&coupon_remain_count=" + taoBaoSendBeans.get(p).getNumber() + "&coupon_total_count=" + taoBaoSendBeans.get(p).getCoupon_total_count() + "&coupon_start_time=" + taoBaoSendBeans.get(p).getCoupon_start_time() + "&coupon_end_time=" + taoBaoSendBeans.get(p).getCoupon_end_time() + "&coupon_discount=" + list.get(p).getCoupon_discount());
                                intent.putExtra("taobaopath", taoBaoSendBeans.get(p).getUrl());


                                break;
                            case 1:
                                // Tabs 1 and 2 send only the goods id, under goodId or skuId, each
                                // with its own parameter and types values.
                                intent.putExtra("weburl", "&goodId=" + list.get(p).getGoods_id() + "&parameter=0&types=1");
                                Log.d("zzzz1goodId", list.get(p).getGoods_id());
                                break;
                            case 2:
                                intent.putExtra("weburl", "&skuId=" + list.get(p).getGoods_id() + "&parameter=2&types=2");
                                Log.d("zzzz1skuId", list.get(p).getGoods_id());

                                break;
                        }
                        // Every tab opens the same web screen with the same title extra.
                        intent.putExtra("webtitle", "商品详情");
                        mContext.startActivity(intent);
                    }
                });

                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Five header rows always exist; product rows are added only when list is non-null.
        if (list == null) {
            return 5;
        } else {
            return 5 + list.size();
        }

    }

    /**
     * One value shared by the whole adapter, holding the clamped scroll offset of the navigation
     * strip that onScrolled last computed.
     */
    private float scrolldistance = 0;

    @Override
    public int getItemViewType(int position) {
        // A fixed mapping: positions 0–4 are the header rows, and every later position is a
        // product row.
        if (position == 0) {
            return HOME_ITEM1;
        } else if (position == 1) {
            return HOME_ITEM2;
        } else if (position == 2) {
            return HOME_ITEM3;
        } else if (position == 3) {
            return HOME_ITEM4;
        } else if (position == 4) {
            return HOME_ITEM5;
        } else {
            return HOME_ITEM6;
        }
    }

    //广告
    public static class BannerHolder extends RecyclerView.ViewHolder {

        /**
         * Carousel and search entry from rctab_item1, bound only while banner is non-empty.
         */
        Banner banner;
        RelativeLayout mSearchInp;

        public BannerHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            mSearchInp = itemView.findViewById(R.id.mainfragment_turnsearch);
        }
    }

    //导航栏目
    public static class RcHolder extends RecyclerView.ViewHolder {
        /**
         * rc_item_top is the five-column grid, rc_item1 the sideways strip, and Seek the thumb
         * moved along the rc_seekbar_bg track as the strip scrolls.
         */
        HeaderFooterRecyclerView rc_item_top;
        RecyclerView rc_item1;
        View Seek;
        LinearLayout rc_seekbar_bg;

        public RcHolder(View itemView) {
            super(itemView);
            rc_item_top = itemView.findViewById(R.id.rc_item_top);
            rc_item1 = itemView.findViewById(R.id.rc_item1);
            Seek = itemView.findViewById(R.id.rc_seekbar_seek);
            rc_seekbar_bg = itemView.findViewById(R.id.rc_seekbar);
        }
    }

    //今日热销布局
    public static class ImageGoHolder extends RecyclerView.ViewHolder {
        /**
         * image_go and the three image_no views take show's images; the text views take its
         * rexiao, baoyou and youhui strings; the three containers post MainEvent ids.
         */
        ImageView image_go, image_no1, image_no2, image_no3;
        TextView tv_notitle1, tv_notitle2, tv_no1title1, tv_no1title2, tv_no2title1, tv_no2title2;
        RelativeLayout rl_baoyou, rl_youhui;
        LinearLayout line_paihang;

        public ImageGoHolder(View itemView) {
            super(itemView);
            image_go = itemView.findViewById(R.id.image_go);
            image_no1 = itemView.findViewById(R.id.image_no1);
            image_no2 = itemView.findViewById(R.id.image_no2);
            image_no3 = itemView.findViewById(R.id.image_no3);
            tv_notitle1 = itemView.findViewById(R.id.tv_notitle1);
            tv_notitle2 = itemView.findViewById(R.id.tv_notitle2);
            tv_no1title1 = itemView.findViewById(R.id.tv_no1title1);
            tv_no1title2 = itemView.findViewById(R.id.tv_no1title2);
            tv_no2title1 = itemView.findViewById(R.id.tv_no2title1);
            tv_no2title2 = itemView.findViewById(R.id.tv_no2title2);
            rl_baoyou = itemView.findViewById(R.id.rl_baoyou);
            rl_youhui = itemView.findViewById(R.id.rl_youhui);
            line_paihang = itemView.findViewById(R.id.line_paihang);
        }
    }

    //今日爆款横向布局
    public static class RctransverseHolder extends RecyclerView.ViewHolder {
        /**
         * The sideways bestseller list and its "more" button.
         */
        RecyclerView rc_item2;
        TextView tv_gengduo;

        public RctransverseHolder(View itemView) {
            super(itemView);
            rc_item2 = itemView.findViewById(R.id.rc_item2);
            tv_gengduo = itemView.findViewById(R.id.tv_gengduo);
        }
    }

    //淘宝,拼多多,京东选项卡
    public static class RctabHolder extends RecyclerView.ViewHolder {

        /**
         * Each container pairs with one label and one title badge: line_taobao with tv_taobao and
         * tv_title0, line_pdd with tv_pdd and tv_title, line_jd with tv_jd and tv_title1.
         */
        LinearLayout line_taobao, line_pdd, line_jd;
        TextView tv_pdd, tv_taobao, tv_jd, tv_title1, tv_title, tv_title0;


        public RctabHolder(View itemView) {
            super(itemView);
            line_taobao = itemView.findViewById(R.id.line_taobao);
            line_pdd = itemView.findViewById(R.id.line_pdd);
            line_jd = itemView.findViewById(R.id.line_jd);
            tv_pdd = itemView.findViewById(R.id.tv_pdd);
            tv_taobao = itemView.findViewById(R.id.tv_taobao);
            tv_jd = itemView.findViewById(R.id.tv_jd);
            tv_title1 = itemView.findViewById(R.id.tv_title1);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title0 = itemView.findViewById(R.id.tv_title0);
        }
    }

    //商品列表布局
    public static class Rcitem2ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Product row views: image, name with left tag, price, struck-through group price and
         * coupon amount.
         */
        private ImageView icon;
        private TextView tv_name, tv_monkey, tv_coupon, tv_nomonkey;

        public Rcitem2ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_monkey = itemView.findViewById(R.id.tv_monkey);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_nomonkey = itemView.findViewById(R.id.tv_nomonkey);
        }
    }

    /**
     * Parsed once in the constructor from the stored user id and sent as a string in every tab
     * request; stays 0 when nothing is stored.
     */
    private int USER_ID;
    long currentTime;


}
