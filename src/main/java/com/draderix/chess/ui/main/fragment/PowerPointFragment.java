/*
 * Shows a vertical list of materials fetched for one fixed scene and type, and opens
 * PlayListActivity for any tapped entry. initView builds the adapter over the shared datas list
 * and then calls refresh, which asks the presenter. The presenter answers through
 * returnOfficeMoreList, which refills datas in place. Refresh runs again each time the fragment is
 * shown after being hidden. For taps past the first row, when ads are on and the user is not VIP,
 * an interstitial express ad is also loaded, rendered and shown, and onDestroy releases the last
 * ad kept.
 */
package com.draderix.chess.ui.main.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.global.TTAdManagerHolder;
import com.draderix.chess.ui.main.activity.PlayListActivity;
import com.draderix.chess.ui.main.adapter.HomeHotVideoAdapter;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.draderix.chess.ui.main.model.OfficeModel;
import com.draderix.chess.ui.main.presenter.OfficePresenter;
import com.draderix.chess.widget.DislikeDialog;
import com.jaydenxiao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PowerPointFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View{

	public static final String TAG = PowerPointFragment.class.getSimpleName();

	/**
	 * Built once in initAdapter over datas and told to redraw after datas is refilled.
	 */
	private HomeHotVideoAdapter mAdapter;
	@BindView(R.id.rv_fragment_model)
	RecyclerView rvHot;
	@BindView(R.id.iv_close_dialog_ad)
	ImageView ivCloseAd;
	@BindView(R.id.express_container)
	FrameLayout mExpressContainer;
	/**
	 * The last interstitial ad loaded. It is replaced and destroyed on each new load, and
	 * destroyed again in onDestroy.
	 */
	private TTNativeExpressAd mTTAdDialog;

	private static final int CHOOSE_REQUEST_CODE = 102;

	/**
	 * Recreated from the current activity on every loadDialogAd call.
	 */
	private TTAdNative mTTAdNative;

	private TTRewardVideoAd mttRewardVideoAd;

	/**
	 * The adapter holds this same list instance. It must be changed in place with clear and
	 * addAll, not reassigned, or the adapter keeps showing the old list.
	 */
	private List<OfficeDataBean> datas = new ArrayList<>();

	RequestOptions options = new RequestOptions()
			.skipMemoryCache(false)
			.dontAnimate()
			.placeholder(R.color.alpha_color)
			.fitCenter();

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_model;
	}

	@Override
	public void initPresenter() {
		// Links the presenter to this view and the model, so its results come back through the
		// return callbacks below.
		mPresenter.setVM(this, mModel);
	}

	@Override
	protected void initView() {
		initAdapter();
		// Runs after initAdapter because returnOfficeMoreList calls mAdapter.notifyDataSetChanged.
		refresh();
	}

	private void initAdapter() {
		rvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new HomeHotVideoAdapter(R.layout.item_home_hot_video,datas,getActivity(),"like");
		rvHot.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Row 0 always opens directly, whatever the ad and VIP flags are.
				if (position == 0){
					Intent intent = new Intent(getActivity(), PlayListActivity.class);
					intent.putExtra("type","like");
					// The extras are the same in every branch, and both total_user and
					// collect_count carry the click volume.
					intent.putExtra("title",datas.get(position).getMaterialName());
					intent.putExtra("total_user",datas.get(position).getMaterialClickVolume());
					intent.putExtra("image_url",datas.get(position).getMaterialCover());
					intent.putExtra("collect_count",datas.get(position).getMaterialClickVolume());
					intent.putExtra("play_url",datas.get(position).getMaterialContent());
					startActivity(intent);
				}else {
					// loadDialogAd only starts an asynchronous request, so PlayListActivity starts
					// at once. The ad appears later, when rendering succeeds.
					if (MyApplication.getAdOpen() && !MyApplication.getVip()) {
						loadDialogAd();
						Intent intent = new Intent(getActivity(), PlayListActivity.class);
						intent.putExtra("type", "like");
						intent.putExtra("title", datas.get(position).getMaterialName());
						intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
						intent.putExtra("image_url", datas.get(position).getMaterialCover());
						intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
						intent.putExtra("play_url", datas.get(position).getMaterialContent());
						startActivity(intent);

					} else {
						Intent intent = new Intent(getActivity(), PlayListActivity.class);
						intent.putExtra("type", "like");
						intent.putExtra("title", datas.get(position).getMaterialName());
						intent.putExtra("total_user", datas.get(position).getMaterialClickVolume());
						intent.putExtra("image_url", datas.get(position).getMaterialCover());
						intent.putExtra("collect_count", datas.get(position).getMaterialClickVolume());
						intent.putExtra("play_url", datas.get(position).getMaterialContent());
						startActivity(intent);
					}
				}
			}
		});
	}

	private void refresh(){
		// Sends the app code plus fixed materialType and scenesAbbreviation values. The reply
		// arrives in returnOfficeMoreList.
		HashMap<String, Object> map = new HashMap<>();
		map.put("appCode", AppConstant.APP_CODE);
		map.put("materialType","02");
		map.put("scenesAbbreviation","like");
		mPresenter.getOfficeMoreList(map);
	}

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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stays null if no ad was ever loaded, for example when only row 0 was tapped.
		if (mTTAdDialog != null) {
			mTTAdDialog.destroy();
		}
	}

	@Override
	public void returnOfficeList(BaseWordListBean data) {

	}

	@Override
	public void returnOfficeMoreList(BaseWordListBean data) {
		// Any code other than "200" leaves the current rows as they are. With a 200 reply the list
		// is cleared first, so 5 rows followed by a reply of 3 items leaves 3 rows.
		if (data.getCode().equals("200")){
			datas.clear();
			datas.addAll(data.getData());
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void returnOfficeBottomList(BaseWordListBean data) {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads from the presenter each time the fragment becomes visible again, instead of
		// keeping the earlier result.
		if (!hidden){
			refresh();
		}
	}

	@Override
	public void returnPhotoTextList(BaseWordListBean data) {

	}

	@Override
	public void returnImageList(BaseWordListBean data) {

	}


	/**
	 * 加载插屏广告
	 */
	private void loadDialogAd() {
		// Builds the loader and asks for one ad with an accepted express size of 300 by 500.
		mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
		//创建插屏广告请求参数AdSlot
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("946154271")
				.setAdCount(1)
				.setExpressViewAcceptedSize(300f,500f)
				.build();
		//请求广告
		mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				// Failures are only logged; the tap has already started PlayListActivity.
				Log.e("ExpressView", "ads fail:" + code + " " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty result changes nothing, and any earlier ad is kept.
				if (ads == null || ads.size() == 0){
					return;
				}
				// Only the first ad is used, matching the count of 1 in the request. The ad of an
				// earlier tap is released first.
				if (mTTAdDialog != null) {
					mTTAdDialog.destroy();
				}
				mTTAdDialog = ads.get(0);
				// Listeners are bound before render so that the render outcome reaches
				// onRenderSuccess or onRenderFail.
				bindAdListenerDialog(mTTAdDialog);
				if (mTTAdDialog != null){
					mTTAdDialog.render();
				}
			}
		});
	}

	/**
	 * 获得Dialog广告展示
	 */
	private void bindAdListenerDialog(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
			}

			@Override
			public void onAdShow(View view, int type) {

			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				// Hides both the express container and the close icon when the ad cannot be drawn.
				mExpressContainer.setVisibility(View.GONE);
				ivCloseAd.setVisibility(View.GONE);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// Shows the ad that just finished rendering as an interstitial over the current
				// activity.
				mTTAdDialog.showInteractionExpressAd(getActivity());
			}
		});

		//dislike设置
		bindDislike(ad, false);
		// Ads of any other interaction type return here, after the dislike binding, with no
		// download listener.
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {

			}

			@Override
			public void onInstalled(String fileName, String appName) {

			}
		});
	}

	/**
	 * With customStyle true, builds a DislikeDialog from the ad's filter words, or does nothing if
	 * there are none. With false, the value bindAdListenerDialog passes, it uses the default
	 * dislike callback.
	 */
	private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
		if (customStyle) {
			//使用自定义样式
			List<FilterWord> words = ad.getDislikeInfo().getFilterWords();
			if (words == null || words.isEmpty()) {
				return;
			}

			final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
			dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
				@Override
				public void onItemClick(FilterWord filterWord) {
					//用户选择不喜欢原因后，移除广告展示
					mExpressContainer.removeAllViews();
				}
			});
			ad.setDislikeDialog(dislikeDialog);
			return;
		}
		//使用默认模板中默认dislike弹出样式
		ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int position, String value) {
				// After the user picks a dislike reason, clears and hides the express container.
				mExpressContainer.removeAllViews();
				mExpressContainer.setVisibility(View.GONE);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onRefuse() {
			}

			@Override
			public void onShow() {

			}
		});
	}

}
