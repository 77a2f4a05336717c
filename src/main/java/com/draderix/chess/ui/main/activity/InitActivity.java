/*
 * Entry screen that asks for consent on first launch and then moves on to SplashActivity. initView
 * checks a stored boolean. If it is unset, it shows a dialog whose text carries two tappable
 * titles opening the user agreement and privacy pages. Cancel closes the activity. Confirm stores
 * the flag, initialises the analytics, crash-report and ad SDKs and continues. With the flag
 * already set it continues at once. A presenter error and a permission result with request code 1
 * also lead to SplashActivity.
 */
package com.draderix.chess.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.main.contract.SplashContract;
import com.draderix.chess.ui.main.model.SplashModel;
import com.draderix.chess.ui.main.presenter.SplashPresenter;
import com.draderix.chess.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.chess.ui.mine.activity.UserFileWebActivity;
import com.draderix.chess.utils.PreferenceUtils;
import com.draderix.chess.utils.StatusBarUtil;
import com.draderix.chess.widget.DialogUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

/**
 * 闪屏页
 */
public class InitActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;
    private Dialog dialogPrivate;

    private Dialog dialogNoPrivate;

    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        return R.layout.activity_init;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        tvName.setText("Copyright © 2022 象棋大师");
        tvCenterName.setText("象棋大师");
        try {
            // The flag defaults to false, so a fresh install shows the dialog; the key must match
            // the one written in the confirm handler.
            if (!PreferenceUtils.getBoolean(MyApplication.context, "frist_enter_main_private_agree", false)) {
                dialogPrivate = DialogUtil.showFirstPrivateTip(this);
                // The dialog is shown before its views are looked up, so findViewById searches its
                // created content.
                dialogPrivate.show();
                TextView tvDesc = dialogPrivate.findViewById(R.id.tv_dialog_main_first_tip_desc);
                TextView tvCancel = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_cancel);
                TextView tvConfirm = dialogPrivate.findViewById(R.id.tv_dialog_main_first_like_tip_confirm);

                // API 24 and above use the flags overload of Html.fromHtml; older versions use the
                // single-argument form with the same markup.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvDesc.setText(Html.fromHtml("用户协议与隐私政策" + "<br><br>\n" + " 亲，感谢您对我们产品一直以来的信任，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。当您点击同意相关条款，并开始使用产品或服务，即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。" + "\n" + "  用户隐私政策主要包含以下内容：" + "<br><br>\n" + "    1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。" + "<br><br>\n" + "    2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。" + "<br><br>\n" + " <font color='#D81B60'>《用户协议》</font>" + "<br><br>" + " <font color='#D81B60'>《隐私政策》</font>" + "<br><br>", Html.FROM_HTML_MODE_LEGACY));
                }else {
                    tvDesc.setText(Html.fromHtml("用户协议与隐私政策" + "<br><br>\n" + " 亲，感谢您对我们产品一直以来的信任，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。当您点击同意相关条款，并开始使用产品或服务，即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。" + "\n" + "  用户隐私政策主要包含以下内容：" + "<br><br>\n" + "    1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。" + "<br><br>\n" + "    2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。" + "<br><br>\n" + " <font color='#D81B60'>《用户协议》</font>" + "<br><br>" + " <font color='#D81B60'>《隐私政策》</font>" + "<br><br>"));

                }

                // Indices come from the rendered plain text, after br tags have become line breaks
                // and font tags are gone, so they match positions in the SpannableString built
                // from that same text.
                final int indexUserAgreement = tvDesc.getText().toString().indexOf("《用户协议》", 0);
                final int indexPrivate = tvDesc.getText().toString().indexOf("《隐私政策》", 0);
                // toString drops the colour spans Html.fromHtml produced, so the two titles show
                // only the ClickableSpan link styling.
                SpannableString spannableString = new SpannableString(tvDesc.getText().toString());

                // Each span covers six characters, the length of a bracketed title including its
                // brackets; a title found at index 120 is clickable over 120 to 125.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(InitActivity.this, UserFileWebActivity.class));
                    }
                }, indexUserAgreement, indexUserAgreement + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(InitActivity.this, PrivateFileWebActivity.class));
                    }
                }, indexPrivate, indexPrivate + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvDesc.setText(spannableString);
                // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
                tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        // Declining closes this activity without storing the flag, so the dialog
                        // appears again on the next launch.
                        finish();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once stored, later launches take the else branch; this handler is the
                        // only place in this activity that initialises the SDKs.
                        PreferenceUtils.putBoolean(MyApplication.context, "frist_enter_main_private_agree", true);
                        if (dialogPrivate != null) {
                            dialogPrivate.cancel();
                        }
                        //初始化友盟
                        UMConfigure.init(InitActivity.this, UMConfigure.DEVICE_TYPE_PHONE, "");
                        UMConfigure.setLogEnabled(true);
                        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                        TTAdManagerHolder.init(InitActivity.this);

                    enterSplashActivity();
                    }
                });
            }else {
                // Consent was already given, so go straight on.
                enterSplashActivity();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 moves on; any other code leaves the user on this screen.
        if (requestCode == 1) {
            enterSplashActivity();
        }
    }

    /**
     * 获取应用名称
     *
     * @return
     */
    public static synchronized String getAppName(Context context) {
        // Reads the label resource id from the package's own ApplicationInfo and resolves it as a
        // string; any failure, such as a zero labelRes when the label is a literal, yields null.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            return null;
        }
    }

    private void requestSDcard() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                enterSplashActivity();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                enterSplashActivity();
            }
        };
        PermissionsUtil.requestPermission(getApplication(), permissionListener, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, false, null);
    }

    /**
     * overridePendingTransition(0, 0) suppresses the transition animation; the catch retries the
     * start without it. This activity is not finished here.
     */
    private void enterSplashActivity() {
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception ex) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }

    }


    @Override
    public void returnSplashAdvertData(BaseDataListBean data) {

    }

    @Override
    public void returnCommonData(BaseDataListBean data) {


    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean bean) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A presenter error still sends the user on to SplashActivity instead of stopping here.
        enterSplashActivity();
    }
}
