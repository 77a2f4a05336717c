/*
 * Drives the home screen's two requests. Each method subscribes an RxSubscriber to the Observable
 * from mModel and registers the subscription with mRxManage. On start it shows the loading string.
 * A result goes to the view's return callback and then to stopLoading, and an error message goes
 * to showErrorTip. Both methods match GamePresenter's methods of the same name line for line.
 */
package com.draderix.chess.ui.main.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.HomeContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {


    @Override
    public void putApplicationInfo(Map<String, Object> requestBody) {
        // The subscriber is built with mContext and false, as in every other presenter call here,
        // and its Subscription is kept in mRxManage.
        mRxManage.add(mModel.putApplicationInfo(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Runs inside the subscriber's onStart, which subscribe calls before the request
                // can emit, so loading shows first.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultData) {
                mView.returnApplicationInfo(resultData);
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
    public void getAppUpdateInfo(Map<String, Object> requestBody) {
        mRxManage.add(mModel.getAppUpdateInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultData) {
                // The view is handed the bean before stopLoading is called.
                mView.returnAppUpdateInfo(resultData);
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
