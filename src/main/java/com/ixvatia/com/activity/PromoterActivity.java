/*
 * Shows a promoter application form with name, phone and reason fields, plus a live character
 * counter for the reason. Spaces are filtered out of the name and phone inputs as they are typed.
 * The confirm button checks the name, then the phone, then the reason, and shows a toast only for
 * the first check that fails; when all three pass it only shows a toast saying the feature is not
 * yet open. A centred dialog is built once in processLogic, and its only button dismisses it. The
 * presenter is bound but receives no calls from this code.
 */
package com.ixvatia.com.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPActivity;
import com.ixvatia.com.contact.PromoterContract;
import com.ixvatia.com.presenter.PromoterPresenter;
import com.ixvatia.com.util.SizeChangeUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.util.UIUtils;
import com.ixvatia.com.widget.TitleCallBackListener;
import com.ixvatia.com.widget.TitleView;

public class PromoterActivity extends BaseMVPActivity<PromoterPresenter> implements PromoterContract.View{


    private TitleView mTitleTV;
    private Button mConfinBtn;
    private EditText mNameInp;
    private EditText mTelInp;
    private EditText mReasonInp;
    private TextView mTextLimitTV ;
    /**
     * Created once by initdialog during processLogic. It is kept in a field so the button listener
     * can dismiss this same instance.
     */
    private Dialog mConfinDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected PromoterPresenter bindPresenter() {
        return new PromoterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promoter;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitleTV = findViewById(R.id.promoter_titleview);
        mConfinBtn = findViewById(R.id.promoter_confin_btn);
        mReasonInp = findViewById(R.id.promoter_reason_input);
        mTextLimitTV = findViewById(R.id.promoter_reason_input_limit);
        mNameInp = findViewById(R.id.promoter_name_input);
        mTelInp = findViewById(R.id.promoter_contact_input);
        // Only the name and phone fields get the space filter; spaces typed into the reason field
        // are kept and count toward its length.
        setEditTextInhibitInputSpaChat(mNameInp);
        setEditTextInhibitInputSpaChat(mTelInp);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitleTV.setTitle("推广员申请");
        mTitleTV.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitleTV.setTextStyleBold(true);
        mTitleTV.setTextSize(15);
        // s holds the whole new text, so s.length() is the total length, not the size of the edit;
        // 12 characters show as "12/500". The label changes only after the first edit, and this
        // code does not enforce the 500.
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTextLimitTV.setText(s.length()+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mReasonInp.addTextChangedListener(mTextWatcher);
        initdialog();
    }
    private void initdialog() {
        // 40dp converted to pixels for the current screen density. It becomes the left and right
        // padding of the full-width dialog window.
        final int space = SizeChangeUtil.dp2px(this, 40f);
        mConfinDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.dialog_promoter_confin, null);
        //初始化控件
        Button btn = inflate.findViewById(R.id.promoterdialog_confin_btn);
        //将布局设置给Dialog
        mConfinDialog.setContentView(inflate);
        //设置透明背景
        mConfinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获取对话框的窗体
        Window dialogWindow = mConfinDialog.getWindow();
        // Because the window background was made transparent above, this padding shows as an empty
        // 40dp margin on each side of the dialog content.
        dialogWindow.getDecorView().setPadding(space, 0, space, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口宽
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height changes on lp take effect only when they are written back here.
        dialogWindow.setAttributes(lp);
        //设置窗口居中
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        /**
         * 给控件添加事件
         */
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog; it does not read or send any form data.
                mConfinDialog.dismiss();
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitleTV.setCallback(new TitleCallBackListener(){
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }

        });
        mConfinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks are nested, so each one runs only if the one before passed. A name of
                // "张三" (2 characters) passes, and a 10-digit phone then fails with the phone
                // message. The phone check looks only at length 11, not at whether the characters
                // are digits.
                if (mNameInp.getText().toString().length()>=2){
                    if (mTelInp.getText().toString().length()==11){
                        if (mReasonInp.getText().toString().length()>=5){
                            // Reached only when all three checks pass; it shows a toast and sends
                            // nothing to the presenter.
                            ToastUtil.showShortToast("该功能暂未开放");
                        }else{
                            ToastUtil.showShortToast("描述不得少于五个字");
                        }
                    }else{
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                }else {
                    ToastUtil.showShortToast("请输入正确的姓名");
                }

            }
        });
    }
    /**
     * editText 禁止输入空格
     *
     * @param editText
     */
    private static void setEditTextInhibitInputSpaChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // source is the whole inserted chunk, so only an insertion that is exactly one
                // space is dropped, by returning "". A pasted "a b" or a double space passes
                // through, since returning null keeps the input unchanged.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        //保留已有的过滤器（如最大长度）并追加空格过滤
        InputFilter[] oldFilters = editText.getFilters();
        // The array is one slot longer: the existing filters are copied in their order and the
        // space filter goes in the last slot.
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        newFilters[oldFilters.length] = filter;
        editText.setFilters(newFilters);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }
}
