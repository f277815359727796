/*
 * Shows two poster pages, share and promotion, in a ViewPager once both have arrived. After the
 * base screen binds SharePresenter, processLogic checks the stored token and either sends the user
 * to login or asks the presenter for both posters. Each answer fills its fragment with the picture
 * address and a QR bitmap drawn from the link, then bumps a shared counter. The pager adapter is
 * set only on the second answer.
 */
package com.ixvatia.com.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.contact.ShareContract;
import com.ixvatia.com.fragment.SimpleShareFragment;
import com.ixvatia.com.fragment.SimpleTuiGuangFragment;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.SharePresenter;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

/**
 * The share and promotion posters: each page gets its picture and the code image of its link
 * before the pager shows it.
 */
public class ShareActivity extends BaseMVPActivity<SharePresenter> implements ShareContract.View {

    private TitleView mTitleTV;
    private ViewPager mViewPager;
    /**
     * Both fragments exist from construction, so each answer can fill its own page before the
     * pager is set.
     */
    private final SimpleShareFragment mShareFragment = new SimpleShareFragment();
    private final SimpleTuiGuangFragment mTuiGuangFragment = new SimpleTuiGuangFragment();
    /**
     * Counts poster answers received so far; the pager waits until it reaches 2.
     */
    private int mReady;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected SharePresenter bindPresenter() {
        return new SharePresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTV = findViewById(R.id.share_titleview);
        mViewPager = findViewById(R.id.share_viewpager);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitleTV.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitleTV.setTitle("分享");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);
        // An empty stored token means no login: go to login with CLEAR_TOP and finish without
        // requesting any poster.
        if ("".equals(SpUtil.getStr("USER_TOKEN"))) {
            ToastUtil.showShortToast("请先登陆");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // The two requests run independently and may answer in either order, which showPages
        // handles by counting rather than by order.
        mPresenter.getShare(SpUtil.getStr("USER_TOKEN"));
        mPresenter.getPromote(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    public void showShare(ShareBean shareBean) {
        mShareFragment.setUrl(shareBean.getData().getPic());
        mShareFragment.setBitmap(codeImage(shareBean.getData().getUrl()));
        showPages();
    }

    @Override
    public void showPromote(ShareBean shareBean) {
        mTuiGuangFragment.setUrl(shareBean.getData().getPic());
        mTuiGuangFragment.setBitmap(codeImage(shareBean.getData().getUrl()));
        showPages();
    }

    /** The pager is set once both posters have their data. */
    private void showPages() {
        // Pre-increment: the first answer makes 1 and returns, and the second makes 2 and goes on
        // to set the adapter.
        if (++mReady < 2) {
            return;
        }
        // Share is page 0 and promotion page 1, whichever answer came last.
        final Fragment[] pages = {mShareFragment, mTuiGuangFragment};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    /**
     * Encodes the text as a 300 by 300 QR matrix and paints each cell into an RGB_565 bitmap of
     * the matrix's size; on WriterException it returns null, and the fragment is given that null.
     */
    private static Bitmap codeImage(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // A true cell is a dark module.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    public void Error(String error) {
        ToastUtil.showShortToast(error);
    }

    @Override
    public void showError(String msg) {
        // msg is not shown; the user always sees the fixed network message.
        ToastUtil.showShortToast("网络错误，请稍后再试");
    }

    @Override
    public void complete() {
    }
}
