/*
 * Shows two images on a share page. A caller hands in a URL and a bitmap through the setters,
 * initWidget binds the two ImageViews from fragment_share, and processLogic loads the URL into one
 * with GlideUtils and puts the bitmap in the other. The ShareContract.View callbacks have empty
 * bodies, so SharePresenter results change nothing on screen.
 */
package com.ixvatia.com.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.contact.ShareContract;
import com.ixvatia.com.presenter.SharePresenter;
import com.ixvatia.com.util.GlideUtils;

public class SimpleShareFragment extends BaseMVPFragment<SharePresenter> implements ShareContract.View {

    private ImageView mLayout, mCodeImg;

    private Bitmap bitmap;

    private String Url;

    private int mPos;

    @Override
    public void showShare(ShareBean shareBean) {

    }

    @Override
    public void showPromote(ShareBean shareBean) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void Error(String error) {

    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_share;
    }

    @Override
    protected SharePresenter bindPresenter() {
        return new SharePresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        mLayout = getViewById(R.id.share_fragment_layout);
        mCodeImg = getViewById(R.id.share_fragment_bgimg);
    }

    @Override
    protected void initClick() {
        super.initClick();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Relies on initWidget having bound mLayout and mCodeImg first.
        GlideUtils.loadImage(getActivity(), Url, mLayout);
        mCodeImg.setImageBitmap(bitmap);
    }

    /**
     * Url and bitmap are read only in processLogic, so set them before it runs; later calls do not
     * update the images.
     */
    public void setUrl(String url) {
        Url = url;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setmPos(int mPos) {
        this.mPos = mPos;
    }
}
