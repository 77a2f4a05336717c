/*
 * Drives the settings page: it shows and clears the cache via DataCleanManager, sends
 * change-password and log-off requests through the user presenter, and displays the installed
 * version name. Both account actions first pass loginFirst, which sends a logged-out user to
 * LoginActivity instead. A successful log-off undoes what LoginActivity stores: the in-memory
 * token, the VIP flag, and the token and username preferences.
 */
package com.draderix.chess.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.utils.DataCleanManager;
import com.draderix.chess.utils.PreferenceUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Settings: cache size and clearing it, change password, log off the account, app version.
 */
public class SystemSettingActivity extends BaseUserActivity {
    private TextView tvCache;
    private EditText etOld, etNew;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initView() {
        setTitleBar("系统设置");
        tvCache = findViewById(R.id.tv_setting_cache);
        etOld = findViewById(R.id.et_setting_old_password);
        etNew = findViewById(R.id.et_setting_new_password);
        // The size is read once at start and again after each clear.
        showCache();
        // If the package info lookup fails, the version text stays as the layout has it.
        try {
            ((TextView) findViewById(R.id.tv_setting_version)).setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
        }
        findViewById(R.id.ll_setting_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear first, then re-read the size so the shown value reflects what is left.
                DataCleanManager.clearAllCache(SystemSettingActivity.this);
                showCache();
                ToastUitl.showShort("清除成功");
            }
        });
        findViewById(R.id.btn_setting_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginFirst()) {
                    return;
                }
                // The fields are checked untrimmed, so spaces count as input; both must be
                // non-empty.
                if (etOld.getText().toString().equals("") || etNew.getText().toString().equals("")) {
                    ToastUitl.showShort("请输入原密码和新密码");
                    return;
                }
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("app_sso_token", MyApplication.access_token);
                maps.put("password", etOld.getText().toString());
                maps.put("newPassword", etNew.getText().toString());
                // The old password goes as password and the new one as newPassword.
                mPresenter.getChangePassword(maps);
            }
        });
        findViewById(R.id.btn_setting_log_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginFirst()) {
                    return;
                }
                // Log-off asks for confirmation first; Cancel has no listener and only closes the
                // dialog.
                new AlertDialog.Builder(SystemSettingActivity.this)
                        .setMessage("注销后账号及其数据将被删除，确定注销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("注销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, Object> maps = new HashMap<>();
                                maps.put("app_sso_token", MyApplication.access_token);
                                mPresenter.getLoginOffMember(maps);
                            }
                        }).show();
            }
        });
    }

    private void showCache() {
        try {
            // Any exception while measuring leaves the previous text in place.
            tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
        }
    }

    /** Logged out: opens login and tells the caller to stop. */
    private boolean loginFirst() {
        // Relies on access_token being non-null; an empty string marks the logged-out state, as
        // set after log-off below.
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {
        if ("200".equals(baseDataListBean.getCode())) {
            // The fields are cleared only on success; after a refusal they keep their text so the
            // user can correct it.
            etOld.setText("");
            etNew.setText("");
            ToastUitl.showShort("密码修改成功");
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {
        if ("200".equals(baseDataListBean.getCode())) {
            // Both the in-memory values and the stored ones are reset; clearing only the
            // preferences would leave this session still holding the token.
            MyApplication.access_token = "";
            MyApplication.isVip = 0;
            PreferenceUtils.putString(MyApplication.context, "token", "");
            PreferenceUtils.putString(MyApplication.context, "username", "");
            ToastUitl.showShort("账号已注销");
            finish();
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }
}
