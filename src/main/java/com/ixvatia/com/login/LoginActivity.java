/*
 * Shows a single phone field and a login button. A number of the right length is sent to the
 * repository's login on an IO thread, and the answer comes back on the main thread. A status of 0
 * stores the token, user id and phone in shared preferences and closes the screen. Any other
 * status shows the server's message, and a network failure shows a generic toast. Pending requests
 * are dropped when the screen is destroyed.
 */
package com.ixvatia.com.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseTitleActivity;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.remote.ReaderRepository;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with a phone number: the server makes or finds the user and issues a token, which is
 * stored with the user's id and phone; then the screen closes.
 */
public class LoginActivity extends BaseTitleActivity {

    /**
     * Gathers the login subscriptions so onDestroy can drop any that are still pending.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText phoneInput = findViewById(R.id.login_phone_input);
        Button loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            // Checks only the length: 11 characters pass and, for example, 10 show the toast.
            if (phone.length() != 11) {
                ToastUtil.showShortToast("请输入正确的手机号");
                return;
            }
            // The request runs on an IO thread; the answer and the error toast come back on the
            // main thread, where toasts and finish can run.
            mDisposable.add(ReaderRepository.getInstance().login(phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::loggedIn, e -> ToastUtil.showShortToast("网络错误，请稍后再试")));
        });
    }

    private void loggedIn(UserCenterBean bean) {
        // On a non-zero status nothing is stored and the screen stays open so the user can try
        // again.
        if (bean.getStatus() != 0) {
            ToastUtil.showShortToast(bean.getMessage());
            return;
        }
        // All three values are saved before finish, so the screen that was showing before login
        // can read the new token when it resumes.
        SpUtil.putStr("USER_TOKEN", bean.getData().getToken());
        SpUtil.putStr("USER_ID", String.valueOf(bean.getData().getUser().getId()));
        SpUtil.putStr("USER_PHONE_NUMBER", bean.getData().getUser().getPhone());
        ToastUtil.showShortToast("登录成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear drops the pending login, so a late answer cannot store a token or call finish on a
        // destroyed screen.
        mDisposable.clear();
    }
}
