/*
 * Drives the game screen. Each method asks mModel for the matching request Observable, subscribes
 * an RxSubscriber built with mContext and false, and adds the resulting subscription to mRxManage.
 * When the subscription starts, the view is told to show the loading string. A delivered bean goes
 * to the matching mView return callback, followed by stopLoading. An error message goes to
 * showErrorTip. The six request methods share only the inherited mModel, mView, mContext and
 * mRxManage, and nothing here orders them.
 */
package com.draderix.chess.ui.main.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.GameContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

public class GamePresenter extends GameContract.Presenter {


    /**
     * Adds no behaviour beyond the base presenter's onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getActiveInfo(Map<String, Object> requestBody) {
        // Subscribing starts the chain built in GameModel; the returned Subscription is kept in
        // mRxManage rather than discarded.
        mRxManage.add(mModel.getActiveInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                // RxJava calls Subscriber.onStart from subscribe before any item arrives, so the
                // loading indicator is shown before a result or error.
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                // The view receives the result first and stopLoading second, so returnActiveInfo
                // runs while the loading indicator is still shown.
                mView.returnActiveInfo(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // The view receives the message string only.
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                // Delegates straight to RxSubscriber.onError, leaving its handling of the
                // Throwable unchanged; the body adds nothing of its own.
                super.onError(e);

            }
        }));
    }

    @Override
    public void getUpRank(Map<String, Object> requestBody) {
        mRxManage.add(mModel.getUpRank(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnUpRank(resultBean);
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
    public void getThisRank(Map<String, Object> requestBody) {
        mRxManage.add(mModel.getThisRank(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnThisRank(resultBean);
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
    public void getAllRank(Map<String, Object> requestBody) {
        // Same flow as the rank calls above, but typed to BaseWordListBean, which returnAllRank
        // receives.
        mRxManage.add(mModel.getAllRank(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                mView.returnAllRank(resultBean);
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
    public void putApplicationInfo(Map<String, Object> requestBody) {
        // Mirrors HomePresenter.putApplicationInfo: same model call and loading and error
        // handling, with the result going to returnApplicationInfo.
        mRxManage.add(mModel.putApplicationInfo(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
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
        // Mirrors HomePresenter.getAppUpdateInfo; the bean goes to returnAppUpdateInfo before
        // loading stops.
        mRxManage.add(mModel.getAppUpdateInfo(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultData) {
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
