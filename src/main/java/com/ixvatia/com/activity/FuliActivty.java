/*
 * Shows a recharge menu screen: a title bar whose back arrow closes the activity, and a vertical
 * list of four fixed entries, each built from one icon, title and description. The rows are
 * assembled in processLogic from the three parallel arrays and handed to FuliAdapter. processLogic
 * uses the views looked up in initWidget, so it has to run after initWidget. The presenter
 * callbacks are left empty, so nothing on this screen reacts to presenter errors or completion.
 */
package com.ixvatia.com.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvatia.com.R;
import com.ixvatia.com.adapter.FuliAdapter;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.FuliListBean;
import com.ixvatia.com.contact.FuliContract;
import com.ixvatia.com.presenter.FuliPresenter;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class FuliActivty extends BaseMVPActivity<FuliPresenter> implements FuliContract.View {


    private TitleView titleView;
    private HeaderFooterRecyclerView mJumpList;
   private FuliAdapter mFuliAdapter;

   private ImageView mBanner;

    /**
     * imgs, titles and desc are matched by index and must stay the same length. The loop uses
     * imgs.length, so a shorter titles or desc array throws. FuliAdapter routes a row by its
     * position (gas, phone, VIP), so the rows keep that order.
     */
    private int [] imgs = {R.drawable.icon_jiayou,R.drawable.icon_huafei,R.drawable.icon_huiyuanka,R.drawable.icon_liuliang};
    private String [] titles = {"加油省钱","话费充值","视频卡充值","流量充值"};
    private String [] desc ={"优惠加油最高优惠8折起","优惠话费三网流量","腾讯视频、爱奇艺、优酷、芒果会员最高优惠6折起","优惠流量三网流量"};

    /**
     * Filled only by processLogic and never cleared, so each call to it appends another four rows.
     */
    private List<FuliListBean> mList = new ArrayList<>();


    @Override
    protected FuliPresenter bindPresenter() {
        return new FuliPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fuli;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleView = findViewById(R.id.fuli_titleview);
        mJumpList = findViewById(R.id.fuli_list);
        mBanner = findViewById(R.id.fuli_banner);


    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        titleView.setTitle("充值中心");
        titleView.setTitleColor(UIUtils.getColor(R.color.color_333333));
        titleView.setTextStyleBold(true);
        titleView.setTextSize(15);
        titleView.setCallback(new TitleCallBackListener(){
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                // The left title icon is the only way out wired here; it simply finishes the
                // activity.
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mJumpList.setLayoutManager(manager);
        // Builds one bean per index across the three arrays, so i = 1 pairs the second icon with
        // the second title and the second description.
        for (int i=0;i<imgs.length;i++){
            FuliListBean bean = new FuliListBean();
            bean.setImgPath(imgs[i]);
            bean.setTitle(titles[i]);
            bean.setDescribe(desc[i]);
            mList.add(bean);
        }
        // The adapter is given mList itself once it holds all four rows, and only then is it
        // attached to the list.
        mFuliAdapter = new FuliAdapter(mList,this);
        mJumpList.setAdapter(mFuliAdapter);


    }

    /**
     * Left empty, so presenter errors produce no message on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }
}
