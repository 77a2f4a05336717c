/*
 * Requests four start-screen data sets (common settings, splash advert, pay status and user info)
 * from mModel and hands each reply to the matching mView callback. Each method subscribes an
 * RxSubscriber to the model's observable and keeps the subscription in mRxManage. The four methods
 * share this shape and differ only in the model call and the view callback they reach. In each,
 * onStart shows the loading text, a result reaches the view before loading stops, and an error
 * message goes to showErrorTip.
 */
package com.draderix.chess.ui.main.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.ui.main.contract.SplashContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

/**
 * Presenter for the start screens: common settings, splash advert, pay status and user info.
 */
public class SplashPresenter extends SplashContract.Presenter {
    /**
     * Subscribes to the model's settings request and keeps the subscription in mRxManage alongside
     * the other requests' subscriptions.
     */
    @Override
    public void getSettingCommonInfo(Map<String, Object> requestBody) {
        // Result goes to returnCommonData.
        mRxManage.add(mModel.getSettingCommonInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                // super.onStart() runs first so RxSubscriber's own start handling happens before
                // the view shows the loading text.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnCommonData(resultBean);
                // Loading stops only after the view has been given the bean.
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // On error the view gets only the message text, never a bean.
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void getSplashAdvertInfo(Map<String, Object> requestBody) {
        // Same flow as getSettingCommonInfo, but the bean goes to returnSplashAdvertData.
        mRxManage.add(mModel.getSplashAdvertInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnSplashAdvertData(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void getPayStatusInfo(Map<String, Object> requestBody) {
        // Same flow again; the result is delivered to returnPayStatusInfo.
        mRxManage.add(mModel.getPayStatusInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnPayStatusInfo(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void getUserInformationInfo(Map<String, Object> requestBody) {
        // Same flow; the user info bean is delivered to returnUserInformationInfo.
        mRxManage.add(mModel.getUserInformationInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnUserInformationInfo(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }
}
