/*
 * Shows charge options in a three-column grid and records which one the user taps. The constructor
 * gives the recycler view a grid manager and the inner adapter, then registers a click listener.
 * When a row is tapped, the listener checks the input field's length against rules that depend on
 * itemType. If the check passes, it marks the row as chosen, stores the option and its price minus
 * C, sets the selection flag and asks the presenter for a price. Callers fill the grid through
 * getAdapter().setChargeList and read the result through isSelect, getNumber and getChooseData.
 */
package com.ixvatia.com.adapter.Delegate;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.common.CommonRecyclerViewAdapter;
import com.ixvatia.com.adapter.common.CommonViewHolder;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.presenter.ChooseToChargePresenter;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseToChargeDelegate {
    private HeaderFooterRecyclerView mChooseToChargeRV;
    private Context mContext;
    private GridLayoutManager mChooseToChargeLM;
    private OnChooseClickListener mOnChooseClickListener;
    private ChooseToChargeAdapter mChooseToChargeAdapter;
    /**
     * Index of the chosen row, shared by the delegate and the inner adapter; -1 means nothing is
     * chosen yet.
     */
    private int mCurrentPostion = -1;
    private TextView mIxvaTiaNumberTV;
    /**
     * Price minus C of the chosen option, for example price 50 and C 5 gives 45; it stays 0.0
     * until a row is chosen.
     */
    private double number;
    private ChooseToChargePresenter presenter;
    private ChargeListBean.DataBean dataBean;
    private TextView mIxvaTiaTitlerTV;
    private int itemType;
    private Button mChargeButton;
    /**
     * Becomes true only after a tap passes the input check; nothing in this class sets it back to
     * false.
     */
    private boolean isSelect = false;

    public ChooseToChargeDelegate(HeaderFooterRecyclerView recyclerView, Context context,
                                  List<ChargeListBean.DataBean> mChargeData, TextView ChargeNumber,
                                  Button mChargeButton, int type, ChooseToChargePresenter presenter,
                                  EditText inp, int UserId, TextView mIxvaTiaTitlerTV) {
        mChooseToChargeRV = recyclerView;
        mContext = context;
        mIxvaTiaNumberTV = ChargeNumber;
        this.mIxvaTiaTitlerTV = mIxvaTiaTitlerTV;

        this.mChargeButton = mChargeButton;
        this.presenter = presenter;

        mChooseToChargeLM = new GridLayoutManager(context, 3);
        mChooseToChargeRV.setLayoutManager(mChooseToChargeLM);
        mChooseToChargeAdapter = new ChooseToChargeAdapter();
        mChooseToChargeRV.setAdapter(mChooseToChargeAdapter);

        // The listener reads itemType when a row is tapped, not now, so the assignment at the end
        // of the constructor is in effect by then.
        mChooseToChargeAdapter.setOnItemListener(new OnChooseClickListener() {
            @Override
            public void onItemClick(int position, List<ChargeListBean.DataBean> mChargeData) {
                // Types 1 and 2 need exactly 11 characters; an empty field gets a "enter the phone
                // number first" toast, any other length a "enter a correct phone number" toast.
                if (itemType == 1) {
                    if (inp.getText().toString().length() != 0) {
                        if (inp.getText().toString().length() == 11) {
                            mIxvaTiaNumberTV.setVisibility(View.VISIBLE);
                            mIxvaTiaTitlerTV.setVisibility(View.VISIBLE);
                            // This redraws every row, and binding the chosen row sets number and
                            // dataBean again from the adapter's list.
                            mChooseToChargeAdapter.setCurrntPostion(position);
                            number = mChargeData.get(position).getPrice() - mChargeData.get(position).getC();
                            dataBean = mChargeData.get(position);
                            isSelect = true;

                            Log.d("dsadsdas", mChargeData.get(position).getItemId() + "");
                            // Type 1 sends the title, the item id and two fixed strings to
                            // getFuluPrice; the text in the input field is not passed.
                            presenter.getFuluPrice(mChargeData.get(position).getTitle(), mChargeData.get(position).getItemId(),
                                    "19", "0");
                        } else {
                            ToastUtil.showShortToast("请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showShortToast("请先输入手机号");
                    }
                } else if (itemType == 2) {
                    if (inp.getText().toString().length() != 0) {
                        if (inp.getText().toString().length() == 11) {
                            mIxvaTiaNumberTV.setVisibility(View.VISIBLE);
                            mIxvaTiaTitlerTV.setVisibility(View.VISIBLE);
                            mChooseToChargeAdapter.setCurrntPostion(position);
                            number = mChargeData.get(position).getPrice() - mChargeData.get(position).getC();
                            dataBean = mChargeData.get(position);
                            isSelect = true;

                            // Type 2 sends the trimmed input as the third argument and the user id
                            // as a string.
                            presenter.getPrice(mChargeData.get(position).getTitle(), "2", inp.getText().toString().trim(),
                                    String.valueOf(UserId), mChargeData.get(position).getItemId(), "");
                        } else {
                            ToastUtil.showShortToast("请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showShortToast("请先输入手机号");
                    }

                } else if (itemType == 3) {
                    if (inp.getText().toString().length() != 0) {
                        // Type 3 accepts any input of four or more characters and, unlike types 1
                        // and 2, leaves the number and title views as they are.
                        if (inp.getText().toString().length() >= 4) {

                            mChooseToChargeAdapter.setCurrntPostion(position);
                            number = mChargeData.get(position).getPrice() - mChargeData.get(position).getC();
                            dataBean = mChargeData.get(position);
                            isSelect = true;

                            // Type 3 sends an empty third argument and puts the trimmed input in
                            // the last argument instead.
                            presenter.getPrice(mChargeData.get(position).getTitle(), "7", "",
                                    String.valueOf(UserId), mChargeData.get(position).getItemId(), inp.getText().toString().trim());
                        } else {
                            ToastUtil.showShortToast("请输入正确的手机号");
                        }
                    } else {
                        ToastUtil.showShortToast("请先输入手机号");
                    }
                }
            }
        });

        itemType = type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public ChooseToChargeAdapter getAdapter() {
        return mChooseToChargeAdapter;
    }

    public double getNumber() {
        return number;
    }

    public ChargeListBean.DataBean getChooseData() {
        return dataBean;
    }

    private interface OnChooseClickListener {
        void onItemClick(int position, List<ChargeListBean.DataBean> mChargeData);
    }

    /**
     * Inner, not static, so binding reads itemType and mCurrentPostion and writes number and
     * dataBean in the enclosing delegate. It starts with an empty list, so the grid shows no rows
     * until setChargeList is called.
     */
    public class ChooseToChargeAdapter extends CommonRecyclerViewAdapter {
        List<ChargeListBean.DataBean> mChargeData = new ArrayList<>();

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_vipcharge_chargenumber;
        }

        @Override
        public void onBindCommonViewHolder(CommonViewHolder holder, final int position) {
            TextView mChargeNumberTV = holder.getTextView(R.id.vipchargenumber_itemview_number);
            TextView mIxvaTiaTV = holder.getTextView(R.id.vipchargenumber_itemview_csharenumber);
            ConstraintLayout mChargeLayout = (ConstraintLayout) holder.getView(R.id.vipchargenumber_itemview_layout);

            // Type 1 shows the title with "元" after it, type 2 shows the title, a dash, the price
            // and "元", and type 3 shows the title alone. Every type shows the C amount under a
            // label.
            switch (itemType) {
                case 1:
                    mChargeNumberTV.setText(mChargeData.get(position).getTitle() + "元");
                    mIxvaTiaTV.setText("可用C享:" + mChargeData.get(position).getC());
                    break;
                case 2:
                    mChargeNumberTV.setText(mChargeData.get(position).getTitle() + "-" + mChargeData.get(position).getPrice() + "元");
                    mIxvaTiaTV.setText("可用C享:" + mChargeData.get(position).getC());
                    break;
                case 3:
                    mChargeNumberTV.setText(mChargeData.get(position).getTitle());
                    mIxvaTiaTV.setText("可用C享:" + mChargeData.get(position).getC());
                    break;
            }
            // While nothing is chosen, no colors are set and rows keep their layout defaults.
            // After a choice, every row gets either the filled style or the bordered style.
            if (mCurrentPostion != -1) {
                if (mCurrentPostion == position) {
                    mChargeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f69d3b));
                    mIxvaTiaTV.setTextColor(mContext.getResources().getColor(R.color.white));
                    mChargeNumberTV.setTextColor(mContext.getResources().getColor(R.color.white));
                    // Recomputing at bind time keeps number and dataBean tied to whatever item now
                    // sits at the chosen index, for example after setChargeList replaces the list.
                    number = mChargeData.get(position).getPrice() - mChargeData.get(position).getC();
                    dataBean = mChargeData.get(position);
                } else {
                    mChargeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.borderbg_f69d3b));
                    mIxvaTiaTV.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    mChargeNumberTV.setTextColor(mContext.getResources().getColor(R.color.color_111111));
                }
            }

            // The click passes the adapter's current list, so the listener indexes the same list
            // the rows display.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnChooseClickListener.onItemClick(position, mChargeData);
                }
            });
        }

        public void setCurrntPostion(int position) {
            mCurrentPostion = position;

            notifyDataSetChanged();
        }

        /**
         * The list is kept as given and the chosen index is not reset, so the highlight stays on
         * the same index in the new list.
         */
        public void setChargeList(List<ChargeListBean.DataBean> ChargeList) {
            Log.d("dadas", "user");
            mChargeData = ChargeList;
            // The new list may differ in length, so every row is redrawn.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mChargeData.size();
        }

        public void setOnItemListener(OnChooseClickListener onItemListener) {
            mOnChooseClickListener = onItemListener;
        }
    }
}
