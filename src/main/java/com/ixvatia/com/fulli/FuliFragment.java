/*
 * Builds a fixed three-entry list and shows it below a banner that opens ChezhubangShouyeActivity.
 * initWidget binds the title bar, the list and the banner, and initClick wires the banner.
 * processLogic styles the title, fills mList from the parallel imgs, titles and desc arrays, and
 * hands the list to a FuliAdapter on a LinearLayoutManager. The FuliContract.View callbacks are
 * empty, so FuliPresenter results do not change the screen.
 */
package com.ixvatia.com.fulli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.FuliAdapter;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.FuliListBean;
import com.ixvatia.com.chezhubang.ChezhubangShouyeActivity;
import com.ixvatia.com.contact.FuliContract;
import com.ixvatia.com.presenter.FuliPresenter;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class FuliFragment extends BaseMVPFragment<FuliPresenter> implements FuliContract.View{

    private TitleView titleView;

    private ImageView mBanner;

    private HeaderFooterRecyclerView mJumpList;

    private  FuliAdapter mFuliAdapter;

    /**
     * Index i of imgs, titles and desc together make one entry; the loop runs to imgs.length, so
     * the other two arrays need at least that many items.
     */
    private int[] imgs = {R.drawable.icon_jiayou,R.drawable.icon_huafei,R.drawable.icon_huiyuanka};

    private String[] titles = {"加油省钱","话费充值","视频卡充值"};
    private String[] desc = {"优惠加油最高优惠8折起","优惠话费三网流量","腾讯视频、爱奇艺、优酷、芒果会员最高优惠6折起"};

    /**
     * processLogic appends to this list without clearing it, so each run adds three more entries.
     */
    private List<FuliListBean> mList = new ArrayList<>();
    @Override
    protected int getContentId() {
        return R.layout.fragment_fuli;
    }

    @Override
    protected FuliPresenter bindPresenter() {
        return new FuliPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        titleView = getViewById(R.id.fuli_titleview);
        mJumpList = getViewById(R.id.fuli_list);
        mBanner = getViewById(R.id.fuli_banner);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ChezhubangShouyeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        titleView.setTitle("C享福利");
        titleView.setTitleColor(UIUtils.getColor(R.color.color_333333));
        titleView.setTextStyleBold(true);
        titleView.setTextSize(15);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mJumpList.setLayoutManager(layoutManager);

        // For example, i = 0 pairs icon_jiayou with the first title and the first description.
        for (int i = 0; i <imgs.length;i++){
            FuliListBean bean = new FuliListBean();
            bean.setImgPath(imgs[i]);
            bean.setTitle(titles[i]);
            bean.setDescribe(desc[i]);
            mList.add(bean);
        }
        // The adapter is built after the loop, so it starts with all three entries.
        mFuliAdapter = new FuliAdapter(mList,getActivity());
        mJumpList.setAdapter(mFuliAdapter);
    }
}
