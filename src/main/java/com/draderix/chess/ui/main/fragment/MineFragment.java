/*
 * Runs the user profile screen: login state, VIP entry, online-contact link and shortcuts to other
 * screens. onStart restores the access token from the "token" preference into
 * MyApplication.access_token, then refresh() asks the presenter for user information and the pay
 * switch. The presenter answers through the UserContract.View callbacks:
 * returnUserInformationInfo, returnPayStatusInfo and returnUpFileMap update the labels, the shared
 * MyApplication.isVip and openVip flags, and the payStatus, isVip and wxQr fields. The click
 * handlers read that state to pick which activity to open, and both logout paths clear the token
 * in memory and in preferences.
 */
package com.draderix.chess.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.activity.WebDetailsActivity;
import com.draderix.chess.ui.mine.activity.CollectMineActivity;
import com.draderix.chess.ui.mine.activity.HistoryMineActivity;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.MyVipInfoActivity;
import com.draderix.chess.ui.mine.activity.PrivateFileWebActivity;
import com.draderix.chess.ui.mine.activity.QuestionActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.ui.mine.activity.SystemSettingActivity;
import com.draderix.chess.ui.mine.activity.UserFileWebActivity;
import com.draderix.chess.ui.mine.contract.UserContract;
import com.draderix.chess.ui.mine.model.UserModel;
import com.draderix.chess.ui.mine.presenter.UserPresenter;
import com.draderix.chess.utils.AppUtils;
import com.draderix.chess.utils.DataCleanManager;
import com.draderix.chess.utils.PreferenceUtils;
import com.draderix.chess.widget.DialogUtil;
import com.draderix.chess.widget.ImageViewPlus;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * The presenter and model are typed by the BaseFragment parameters and wired together in
 * initPresenter.
 */
public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.ll_mine_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_fragment_mine_username)
    TextView tvUsername;
    @BindView(R.id.tv_fragment_mine_desc)
    TextView tvUserDesc;
    @BindView(R.id.iv_plus_fragment_mine_head_logo)
    ImageViewPlus ivHeadLogo;
    @BindView(R.id.tv_fragment_mine_version)
    TextView tvVersion;
    @BindView(R.id.ll_mine_private_vip)
    LinearLayout llVip;
    /**
     * Raw pay-switch value from returnPayStatusInfo, "0" until that response arrives; only "1"
     * lets returnUserInformationInfo show the VIP expiry time.
     */
    private String payStatus = "0";
    /**
     * Only a "200" user-info response sets this, to 1 or 0; it starts at 0, so showVip treats the
     * user as non-VIP until then.
     */
    private int isVip;
    /**
     * Base URL of the online-contact page, filled by returnUpFileMap or returnContactInfo; null
     * until one of them delivers a non-null value.
     */
    private String wxQr;
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();
    @Override
    public void initPresenter() {
        // The presenter's requests made later in initView and refresh report back through the
        // return* methods of this class.
        mPresenter.setVM(this, mModel);
    }
    @Override
    protected void initView() {
        try {
            // Any exception from the cache-size call is swallowed so that the contact-config
            // request below still goes out; the result is not kept.
            DataCleanManager.getTotalCacheSize(getActivity());
        } catch (Exception e) {

        }
        // The response reaches returnUpFileMap, which stores its configValue in wxQr for
        // showContact.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", AppConstant.APP_CODE);
        maps.put("configKey", "app_contact_online");
        mPresenter.getUpFileMap(maps);
    }
    @OnClick(R.id.ll_mine_private_history)
    public void enterHistory() {
        startActivity(new Intent(getActivity(), HistoryMineActivity.class));
    }
    @OnClick(R.id.ll_mine_private_collect)
    public void enterCollect() {
        startActivity(new Intent(getActivity(), CollectMineActivity.class));
    }
    @OnClick(R.id.ll_mine_private_vip)
    public void showVip() {
        // Logged in and VIP opens MyVipInfoActivity; no token opens LoginActivity; logged in but
        // not VIP opens MyVipInfoActivity when getOpenVip() is false and RechargeVipActivity
        // otherwise. Example: token set, isVip 0, pay switch on, so RechargeVipActivity opens.
        if (!MyApplication.access_token.equals("") && isVip == 1) {
            startActivity(new Intent(getActivity(), MyVipInfoActivity.class));
        } else if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (!MyApplication.getOpenVip()) {
                startActivity(new Intent(getActivity(), MyVipInfoActivity.class));
            } else {
                if (isVip == 0) {
                    startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                }
            }
        }
    }
    @OnClick(R.id.ll_fragment_mine_system)
    public void showSystem() {
        startActivity(new Intent(getActivity(), SystemSettingActivity.class));
    }

    @OnClick(R.id.ll_mine_recommend)
    public void showQuestion() {
        startActivity(new Intent(getActivity(), QuestionActivity.class));
    }

    @OnClick(R.id.ll_mine_contact_qrcode)
    public void showContact() {
        // wxQr comes from the "app_contact_online" config; until it has arrived, ask for it again.
        if (wxQr == null) {
            initView();
            // No page opens on this click; the user has to tap again after the config has arrived.
            ToastUitl.showShort("客服信息加载中，请稍后再试");
            return;
        }
        Intent intent = new Intent(getActivity(), WebDetailsActivity.class);
        String username = PreferenceUtils.getString(MyApplication.context, "username", "");
        if (!username.equals("")) {
            // A '*' in the stored username becomes '0', so "138****5678" gives nickName suffix
            // "13800005678".
            intent.putExtra("url", wxQr + "&nickName=象棋大师_" + username.replace("*", "0"));
        } else {
            Random random = new Random();
            // nextInt(99999) yields 0 to 99998, % 10000 maps that to 0 to 9999, and +1 gives 1 to
            // 10000; for example 23456 gives 3456 and then 3457.
            intent.putExtra("url", wxQr + "&nickName=象棋大师" + (random.nextInt(99999) % 10000 + 1));
        }
        intent.putExtra("title", "在线客服");
        startActivity(intent);
    }

    @OnClick(R.id.ll_mine_private_web)
    public void enterInformation() {
        startActivity(new Intent(getActivity(), PrivateFileWebActivity.class));
    }

    @OnClick(R.id.ll_mine_user_web)
    public void enterRecommend() {
        startActivity(new Intent(getActivity(), UserFileWebActivity.class));
    }

    @OnClick(R.id.iv_plus_fragment_mine_head_logo)
    public void enterLogin() {
        // Login state is read from the label text itself: "立即登录" is set by refresh, onStart and
        // logout whenever there is no token.
        if (tvUsername.getText().toString().equals("立即登录")) {
            startActivity(LoginActivity.class);
            MyApplication.access_token = "";
        } else {
            // 退出登录：清空token，无需跳转
            final Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(getActivity());
            dialogOutLogin.show();
            final TextView tvCancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            final TextView tvConfirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) dialogOutLogin.cancel();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming clears the token in memory and in the "token" preference, sets
                    // MyApplication.isVip to 0 and resets both labels; this fragment's own isVip
                    // field keeps its value.
                    if (dialogOutLogin != null) dialogOutLogin.cancel();
                    MyApplication.access_token = "";
                    MyApplication.isVip = 0;
                    tvUsername.setText("立即登录");
                    tvUserDesc.setText("登录享更多功能~");
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");
                }
            });
        }
    }

    @OnClick(R.id.tv_fragment_mine_username)
    public void enterLoginFromUsername() {
        if (tvUsername.getText().toString().equals("立即登录")) {
            startActivity(LoginActivity.class);
            MyApplication.access_token = "";
        } else {
            // 退出登录：清空token，无需跳转
            final Dialog dialogOutLogin = DialogUtil.showMineChangeOutLogin(getActivity());
            dialogOutLogin.show();
            final TextView tvCancel = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            final TextView tvConfirm = dialogOutLogin.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) dialogOutLogin.cancel();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogOutLogin != null) dialogOutLogin.cancel();
                    MyApplication.access_token = "";
                    tvUsername.setText("立即登录");
                    tvUserDesc.setText("登录享更多功能~");
                    MyApplication.isVip = 0;
                    PreferenceUtils.putString(MyApplication.context, "token", "");
                    ToastUitl.showShort("退出成功");
                }
            });
        }
    }

    private void refresh() {
        // With no token, the screen shows the login prompt and the stored token is blanked;
        // otherwise user information is requested, then the pay switch.
        if (MyApplication.access_token.equals("")) {
            tvUsername.setText("立即登录");
            tvUserDesc.setText("登录享更多功能~");
            PreferenceUtils.putString(MyApplication.context, "token", "");
        } else {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("app_sso_token", MyApplication.access_token);
            mPresenter.getUserInformationInfo(maps);

            try {
                // Any exception here, including a null metaData bundle, is swallowed and only
                // skips the pay-switch request; the user-info request has already been sent.
                ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                if (null == appInfo) {
                    return;
                }
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                // The pay-switch request goes out only when the manifest carries the UMENG_CHANNEL
                // meta-data; its answer arrives in returnPayStatusInfo.
                if (channel != null) {
                    HashMap<String, Object> maps1 = new HashMap<>();
                    maps1.put("appCode", AppConstant.APP_CODE);
                    maps1.put("channelAbbreviation", channel);
                    maps1.put("appVersionCode", AppUtils.getAppVersionCode());
                    mPresenter.getPayStatusInfo(maps1);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 保存图片到公共DCIM目录
     * @param bmp 要保存的图片
     * @param isBroad 为true时文件名带时间戳并通知媒体库扫描
     * @return 保存路径，图片为空或写入失败时返回空字符串
     */
    public String savePic(Bitmap bmp, boolean isBroad) {
        if (bmp == null) {
            return "";
        }
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String mDateString = sdf.format(date);
        String fileName;
        if (isBroad) {
            fileName = "qrcode" + mDateString + ".png";
        } else {
            // Without isBroad the fixed name is reused, so each call overwrites the previous
            // qrcode.png.
            fileName = "qrcode.png";
        }
        // mkdir's result is not checked; if the directory still doesn't exist, opening the stream
        // below throws FileNotFoundException and the method returns "".
        String strFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        File file = new File(strFilePath);
        if (!file.isDirectory()) {
            try {
                file.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        strFilePath = file + "/" + fileName;
        FileOutputStream fos = null;
        try {
            // If opening or writing throws IOException, nothing is announced and "" is returned.
            fos = new FileOutputStream(strFilePath);
            // The quality argument is ignored for PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                // A failure while closing is ignored and the path is still returned.
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
        if (isBroad) {
            // The media-scanner broadcast makes the timestamped file visible to gallery apps; the
            // fixed-name file is never announced.
            Uri localUri = Uri.fromFile(new File(strFilePath));
            getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
        }
        return strFilePath;
    }

    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean baseDataStringBean) {

    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnRegisterInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {

    }

    // 获取用户手机号、会员状态及到期时间
    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {
        // "500" (token no longer valid) clears the in-memory token and the "token" preference.
        // Codes other than "200" and "500" leave both VIP flags as they were.
        if (baseDataListBean.getCode().equals("500")) {
            MyApplication.access_token = "";
            PreferenceUtils.putString(MyApplication.context, "token", "");
        } else if (baseDataListBean.getCode().equals("200")) {
            // A memberFlag of 1 sets both VIP flags to 1; any other value sets both to 0.
            if (baseDataListBean.getData().getMemberFlag() == 1) {
                MyApplication.isVip = 1;
                this.isVip = 1;
            } else {
                MyApplication.isVip = 0;
                this.isVip = 0;
            }
        }
        // A null data object, or any other exception, is swallowed and leaves the labels
        // unchanged; the labels update for any response code as long as the phone number is
        // non-null.
        try {
            if (baseDataListBean.getData().getPhonenumber() != null) {
                tvUsername.setText(baseDataListBean.getData().getPhonenumber());
                // refresh sends both requests together, so the expiry text appears only if the
                // pay-switch answer with "1" arrived before this one.
                if (baseDataListBean.getData().getVipExpirationTime() != null && payStatus.equals("1")) {
                    tvUsername.setText(baseDataListBean.getData().getPhonenumber());
                    tvUserDesc.setText("会员到期时间：" + baseDataListBean.getData().getVipExpirationTime());
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean baseDataListBean) {
        // A switch of "0" hides the VIP row and sets openVip to 0; any other value shows it and
        // sets openVip to 1. payStatus keeps the raw value, so "2" shows the row but never the
        // expiry text.
        if (baseDataListBean.getData().getPaySwitch().equals("0")) {
            payStatus = baseDataListBean.getData().getPaySwitch();
            MyApplication.openVip = 0;
            llVip.setVisibility(View.GONE);
        } else {
            payStatus = baseDataListBean.getData().getPaySwitch();
            llVip.setVisibility(View.VISIBLE);
            MyApplication.openVip = 1;
        }
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {

    }

    @Override
    public void returnContactInfo(BaseDataListBean baseDataListBean) {
        // A null wxQr in the response keeps whatever URL was stored before.
        if (baseDataListBean.getData().getWxQr() != null) {
            wxQr = baseDataListBean.getData().getWxQr();
        }
    }

    @Override
    public void returnUpFileMap(BaseDataListBean baseDataListBean) {

        // A null configValue keeps the previous wxQr, so showContact keeps asking again until a
        // value arrives.
        if (baseDataListBean.getData().getConfigValue() != null) {
            wxQr = baseDataListBean.getData().getConfigValue();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs each time the fragment starts, so user information is fetched again after
        // returning from login. A token in memory is used directly; otherwise a stored token is
        // copied into memory first; with neither, refresh shows the logged-out labels.
        if (!MyApplication.access_token.equals("")) {
            refresh();
        } else {
            if (!PreferenceUtils.getString(MyApplication.context, "token", "").equals("")) {
                MyApplication.access_token = PreferenceUtils.getString(MyApplication.context, "token", "");
                refresh();
            } else {
                refresh();
                MyApplication.access_token = "";
                tvUsername.setText("立即登录");
                tvUserDesc.setText("登录享更多功能~");
            }
        }
    }
}
