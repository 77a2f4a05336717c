/*
 * Shows the game-mode entry screen. Each start button checks the stored login token and then opens
 * the login screen, the VIP recharge screen, or the chess splash screen after saving a computer
 * strength level ("0", "2" or "4") under "list_computer_power". The rank button only needs a
 * login. On view setup, when ads are on and the user is not VIP, a countdown kept in preferences
 * decides whether to request a banner. A loaded banner gets interaction and dislike listeners and
 * is rendered into the banner container, and onDestroy releases it.
 */
package com.draderix.chess.ui.main.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.chess.activity.ChessSplashActivity;
import com.draderix.chess.ui.main.activity.RankActivity;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.ui.mine.activity.LoginActivity;
import com.draderix.chess.ui.mine.activity.RechargeVipActivity;
import com.draderix.chess.utils.PreferenceUtils;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseFragment;

import java.util.List;

public class PkFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {

    public static final String TAG = PkFragment.class.getSimpleName();

    @BindView(R.id.banner_ad_container)
    FrameLayout flContainer;
    @BindView(R.id.btn_fragment_pk_start)
    Button btnStart;

    /**
     * Ad loader, created fresh on each loadBannerAd call from the shared ad manager.
     */
    private TTAdNative mTTAdNative;
    /**
     * Banner ad currently in use; null until an ad loads, and kept so onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Working copy of the ad countdown read from preferences; it only matters inside initView.
     */
    private int pk_count;


    /**
     * The main start button and the first-level button share this handler. An empty token means
     * the user is not logged in, so the login screen opens instead. A logged-in user gets level
     * "0" saved before the splash opens, with no VIP check for this level.
     */
    @OnClick({R.id.btn_fragment_pk_start, R.id.btn_fragment_pk_start_one})
    public void clickGame() {
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            PreferenceUtils.putString(getActivity(), "list_computer_power", "0");
            startActivity(new Intent(getActivity(), ChessSplashActivity.class));
        }
    }

    /**
     * For level "2", when the VIP feature is on, a non-VIP user is sent to recharge instead of
     * playing; when it is off, any logged-in user plays. In both play branches the level string is
     * written just after the splash activity is started.
     */
    @OnClick({R.id.btn_fragment_pk_start_two})
    public void clickGameTwo() {
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (MyApplication.getOpenVip()) {
                if (MyApplication.getVip()) {
                    startActivity(new Intent(getActivity(), ChessSplashActivity.class));
                    PreferenceUtils.putString(getActivity(), "list_computer_power", "2");
                } else {
                    startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), ChessSplashActivity.class));
                PreferenceUtils.putString(getActivity(), "list_computer_power", "2");
            }

        }
    }

    /**
     * Same gating as clickGameTwo, but saves level "4".
     */
    @OnClick({R.id.btn_fragment_pk_start_three})
    public void clickGameThree() {
        if (MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (MyApplication.getOpenVip()) {
                if (MyApplication.getVip()) {
                    startActivity(new Intent(getActivity(), ChessSplashActivity.class));
                    PreferenceUtils.putString(getActivity(), "list_computer_power", "4");
                } else {
                    startActivity(new Intent(getActivity(), RechargeVipActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), ChessSplashActivity.class));
                PreferenceUtils.putString(getActivity(), "list_computer_power", "4");
            }
        }
    }

    /**
     * Opens the ranking only for a logged-in user, otherwise the login screen.
     */
    @OnClick({R.id.btn_fragment_pk_start_paihang})
    public void clickGameRank() {
        if (!MyApplication.access_token.equals("")) {
            startActivity(new Intent(getActivity(), RankActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    /**
     * With the default of 3, the first three setups store 2, 1 and 0 without showing an ad. The
     * fourth reads 0 and loads a banner, and because 0 is never decremented, every later setup
     * loads one too. VIP users, or a disabled ad switch, skip both the countdown and the ad.
     */
    @Override
    protected void initView() {
        if (MyApplication.getAdOpen() && !MyApplication.getVip()) {
            pk_count = PreferenceUtils.getInt(getActivity(), "pk_count", 3);
            if (pk_count == 0) {
                loadBannerAd();
            } else {
                PreferenceUtils.putInt(getActivity(), "pk_count", --pk_count);
            }
        }

    }

    /**
     * Requests banner express ads with an accepted size of 500 by 75, then hands the first one to
     * bindAdListener and renders it. The container is only filled once rendering succeeds.
     */
    private void loadBannerAd() {
        int expressViewWidth = 500;
        int expressViewHeight = 75;

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

        // step3:移除之前的布局
        flContainer.removeAllViews();
        // step4:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // step5:请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed load clears and hides the container so no empty banner space stays on
            // screen.
            @Override
            public void onError(int code, String message) {
                Log.e("ExpressView", "ads fail:" + message);
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns early and leaves the container's visibility unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                flContainer.setVisibility(View.VISIBLE);
                // Up to three ads are requested, but only the first is used.
                mTTAd = ads.get(0);
                // 30 * 1000 gives 30000 ms between banner slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is set before render() because its onRenderSuccess is what puts the
                // ad view into the container.
                bindAdListener(mTTAd);
                Log.e("ExpressView", "ads suc:");
                if (mTTAd != null)
                    mTTAd.render();
            }
        });
    }

    /**
     * Only onRenderSuccess changes the UI, replacing the container's contents with the rendered
     * view; the other callbacks just log or do nothing.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ExpressView", "render Show:");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                flContainer.removeAllViews();
                flContainer.addView(view);
            }
        });
        // Passing false selects the SDK's own dislike callback rather than the custom dialog.
        bindDislike(ad, false);
    }

    /**
     * With customizeDislike true, a DislikeDialog built from the ad's filter words is attached,
     * and no dialog is set when that list is null or empty. Otherwise the SDK's dislike UI is
     * used, and a chosen reason clears and hides the banner.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customizeDislike) {
        if (customizeDislike) {
            List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    flContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                flContainer.removeAllViews();
                flContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Releases the banner's SDK resources; the null check covers screens where no ad ever loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from BaseFragment; this wires this view and the
        // model into the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pk;
    }

    /**
     * This and the other OfficeContract.View callbacks have empty bodies, so presenter results
     * change nothing on this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnOfficeList(BaseWordListBean baseBean) {

    }

    @Override
    public void returnOfficeMoreList(BaseWordListBean baseBean) {

    }

    @Override
    public void returnPhotoTextList(BaseWordListBean baseBean) {

    }

    @Override
    public void returnImageList(BaseWordListBean baseBean) {

    }

    @Override
    public void returnOfficeBottomList(BaseWordListBean baseBean) {

    }


}
