/*
 * All three calls follow one pattern. The model gives an Observable for the request map, and an
 * RxSubscriber created with mContext and false handles it. _onNext sends the bean to the matching
 * view method. On failure only showErrorTip runs, not stopLoading, so a view's showErrorTip is
 * where any loading shown by onStart would be ended.
 */
package com.draderix.chess.ui.main.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

/**
 * Presenter for the material lists. Every call shows loading on start, passes the bean to the
 * view and then stops loading, and adds its subscription to mRxManage.
 */
public class OfficePresenter extends OfficeContract.Presenter {
    @Override
    public void getOfficeList(Map<String, Object> requestBody) {
        // Home list of a scene; the result goes to returnOfficeList.
        mRxManage.add(mModel.getOfficeList(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Runs when the subscription starts, before any result, with the text taken from
                // R.string.loading.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                // The view handles the bean before stopLoading, so its handler runs while loading
                // is still shown.
                mView.returnOfficeList(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // This is the only call on failure. Views such as SplashActivity advance their own
                // flow from showErrorTip.
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void getOfficeListBottom(Map<String, Object> requestBody) {
        // Same endpoint as getOfficeList, the result goes to returnOfficeBottomList.
        mRxManage.add(mModel.getOfficeListBottom(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The same loading text as getOfficeList. The two calls differ only in the model
                // method and the view callback.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                // The bean goes to returnOfficeBottomList, and then loading is stopped, as in
                // getOfficeList.
                mView.returnOfficeBottomList(resultBean);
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
    public void getOfficeMoreList(Map<String, Object> requestBody) {
        // VideoStudyActivity uses this call with scene "rumen". Its returnOfficeMoreList replaces
        // its rows only on code "200".
        mRxManage.add(mModel.getOfficeMoreList(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                // The view receives the whole bean and checks its code itself. Any reply that
                // reaches _onNext is passed on, whatever its code.
                mView.returnOfficeMoreList(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // stopLoading is skipped here too. VideoStudyActivity's showErrorTip is empty, so
                // a failure leaves its list unchanged.
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }
}
