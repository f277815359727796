package com.ixvatia.com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base tab or page: inflates getContentId(), binds the presenter, then runs initWidget,
 * initClick and processLogic once the view stands in its container.
 */
public abstract class BaseMVPFragment<T extends BaseContract.BasePresenter> extends Fragment {

    protected T mPresenter;
    private View mRoot;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getContentId(), container, false);
        return mRoot;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initWidget(savedInstanceState);
        initClick();
        processLogic();
    }

    protected abstract int getContentId();

    protected abstract T bindPresenter();

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    /** The base shows no loading dialog of its own; a page that shows one dismisses it itself. */
    protected void dismissLoading() {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getViewById(@IdRes int id) {
        return (V) mRoot.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
