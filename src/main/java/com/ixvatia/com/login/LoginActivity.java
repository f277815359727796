package com.ixvatia.com.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvatia.com.R;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        TitleView titleView = findViewById(R.id.login_titleview);
        titleView.setTitle("登录");
        titleView.setTitleColor(UIUtils.getColor(R.color.color_333333));
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                finish();
            }
        });
    }
}
