/*
 * Connects OfficeMoreContract's view to OfficeMoreModel through three request methods, each with
 * its own view callback. The methods share the inherited mModel, mView, mContext and mRxManage.
 * getOfficeMoreBottomList and getOfficeDetailsList reach the same endpoint through the model yet
 * report to different view methods. The caller therefore chooses which list a response fills by
 * picking the presenter method. Unlike GamePresenter and HomePresenter, the error path here also
 * calls stopLoading.
 */
package com.draderix.chess.ui.main.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.OfficeMoreContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

/**
 * Presenter for the office "more" screen. Every call shows loading on start, passes the bean (or
 * the error tip) to the view and then stops loading, and adds its subscription to mRxManage.
 */
public class OfficeMorePresenter extends OfficeMoreContract.Presenter {
    @Override
    public void getOfficeDetailsList(Map<String, Object> requestBody) {
        // The RxSubscriber is built with mContext and false, and its Subscription goes to
        // mRxManage, matching the other presenters.
        mRxManage.add(mModel.getOfficeDetailsList(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // RxJava invokes onStart from subscribe before any emission, so showLoading
                // precedes stopLoading in either outcome.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean bean) {
                mView.returnOfficeDetailsList(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // stopLoading follows the tip, so the indicator is cleared on failure as well as
                // on success.
                mView.showErrorTip(message);
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to RxSubscriber.onError; the Throwable handling there stays as it
                // is.
                super.onError(e);

            }
        }));
    }
    @Override
    public void getOfficeMoreList(Map<String, Object> requestBody) {
        mRxManage.add(mModel.getOfficeMoreList(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean bean) {
                // Results go to returnOfficeMoreList; this endpoint is separate from the details
                // endpoint used by the other two methods.
                mView.returnOfficeMoreList(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }

    @Override
    public void getOfficeMoreBottomList(Map<String, Object> requestBody) {
        // Same endpoint as getOfficeDetailsList, but the result goes to the view's
        // returnOfficeMoreBottomList instead.
        mRxManage.add(mModel.getOfficeMoreBottomList(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean bean) {
                mView.returnOfficeMoreBottomList(bean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));
    }
}
