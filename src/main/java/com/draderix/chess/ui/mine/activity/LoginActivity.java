/*
 * Collects phone, password and code and sends them through the user presenter as send-code, login
 * or register requests; replies come back to the overridden callbacks below. Login and register
 * replies share loggedIn, which on success stores the token in memory and in the preferences and
 * closes the page. A code can be requested with just the phone number, before the other fields are
 * filled.
 */
package com.draderix.chess.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.utils.PreferenceUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Login with phone number and password, or register with phone number, password and the code the
 * server sends. A granted token is kept in MyApplication.access_token and in the "token"
 * preference, the phone number in "username" (both read by MineFragment).
 */
public class LoginActivity extends BaseUserActivity {
    private EditText etPhone, etPassword, etCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setTitleBar("登录 / 注册");
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        etCode = findViewById(R.id.et_login_code);
        findViewById(R.id.tv_login_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone alone is enough to request a code; a blank phone stops here with a
                // tip.
                if (phone().equals("")) {
                    ToastUitl.showShort("请输入手机号");
                    return;
                }
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("phonenumber", phone());
                mPresenter.getRegisterVerify(maps);
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is checked untrimmed, so a password made only of spaces passes this
                // check.
                if (phone().equals("") || password().equals("")) {
                    ToastUitl.showShort("请输入手机号和密码");
                    return;
                }
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("phonenumber", phone());
                maps.put("password", password());
                mPresenter.getLogin(maps);
            }
        });
        findViewById(R.id.btn_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed like the phone; all three fields must be non-empty to
                // register.
                String code = etCode.getText().toString().trim();
                if (phone().equals("") || password().equals("") || code.equals("")) {
                    ToastUitl.showShort("请输入手机号、密码和验证码");
                    return;
                }
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("phonenumber", phone());
                maps.put("password", password());
                maps.put("code", code);
                mPresenter.getRegister(maps);
            }
        });
    }

    private String phone() {
        return etPhone.getText().toString().trim();
    }

    private String password() {
        // Not trimmed: leading or trailing spaces are sent as part of the password.
        return etPassword.getText().toString();
    }

    /** Keeps the granted token and closes; a refusal only shows the server's reason. */
    private void loggedIn(BaseDataListBean bean, String tip) {
        // Success needs all three: code "200", a data object, and a token inside it; otherwise the
        // server's msg is shown and the page stays open.
        if ("200".equals(bean.getCode()) && bean.getData() != null && bean.getData().getToken() != null) {
            MyApplication.access_token = bean.getData().getToken();
            PreferenceUtils.putString(MyApplication.context, "token", MyApplication.access_token);
            // The stored username is the phone field's text when the reply arrives, not when the
            // request was sent.
            PreferenceUtils.putString(MyApplication.context, "username", phone());
            ToastUitl.showShort(tip);
            finish();
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean baseDataStringBean) {
        // On "200" the data string itself is shown as the tip; otherwise the server's msg is
        // shown.
        ToastUitl.showShort("200".equals(baseDataStringBean.getCode()) ? baseDataStringBean.getData() : baseDataStringBean.getMsg());
    }

    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {
        // Login and register differ only in the success tip.
        loggedIn(baseDataListBean, "登录成功");
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean baseDataListBean) {
        loggedIn(baseDataListBean, "注册成功");
    }
}
