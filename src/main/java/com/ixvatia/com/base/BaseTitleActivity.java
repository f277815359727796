/*
 * Sets the layout from getLayoutId, finds the TitleView by plain_titleview, and styles it with the
 * subclass's title in bold color_333333 text at size 15. The left image finishes the screen.
 */
package com.ixvatia.com.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvatia.com.R;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

/**
 * A screen that shows only its title bar, with back.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {

    protected TitleView mTitleView;

    protected abstract String getTitleText();

    /**
     * A subclass with another layout must still include a view with id plain_titleview, because
     * onCreate looks the title up there.
     */
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mTitleView = findViewById(R.id.plain_titleview);
        mTitleView.setTitle(getTitleText());
        mTitleView.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleView.setTextStyleBold(true);
        mTitleView.setTextSize(15);
        // A subclass may replace this callback after super.onCreate, and must then handle back
        // itself.
        mTitleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
    }
}
