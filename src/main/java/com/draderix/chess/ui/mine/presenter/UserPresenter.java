/*
 * Runs each account request for the View with the same loading lifecycle. When the subscription
 * starts, the loading text is shown. On a reply, the matching return callback runs and then
 * loading is stopped. On failure, the error message is shown instead. mModel, mView, mContext and
 * mRxManage are inherited from BasePresenter and dereferenced without checks, so all must be set
 * before any method runs. Requests are independent: with two in flight, the first to finish calls
 * stopLoading while the other is still pending.
 */
package com.draderix.chess.ui.mine.presenter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.mine.contract.UserContract;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.Map;

/**
 * Presenter for the mine tab and the account pages. Each method subscribes to the matching model
 * call, hands the reply to the view's return* callback and adds the subscription to mRxManage.
 */
public class UserPresenter extends UserContract.Presenter {

    @Override
    public void getUpFileMap(Map<String, Object> requestBody) {
        // mContext is passed to RxSubscriber with false as its second argument, and every request
        // in this class uses the same arguments.
        mRxManage.add(mModel.getUpFileMap(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // super.onStart() runs first to keep RxSubscriber's own start handling, and then
                // the R.string.loading text is shown before the reply can arrive.
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                // The View handles the reply while loading is still shown, and stopLoading
                // follows. A callback that starts another request or opens a screen therefore does
                // so before the indicator is hidden.
                mView.returnUpFileMap(resultBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                // On failure, the View gets only the message string RxSubscriber passes in, and no
                // return callback runs for this request.
                mView.showErrorTip(message);
            }

            @Override
            public void onError(Throwable e) {
                // This override only calls super, so error handling stays exactly as RxSubscriber
                // defines it.
                super.onError(e);
            }
        }));
    }

    @Override
    public void getUserInformationInfo(Map<String, Object> requestBody) {
        // Same lifecycle as getUpFileMap; here the reply goes to returnUserInformationInfo.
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

    @Override
    public void getPayStatusInfo(Map<String, Object> requestBody) {
        // This method does not inspect the pay status bean; whatever it holds is passed to
        // returnPayStatusInfo as is.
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
    public void getRegisterVerify(Map<String, Object> requestBody) {
        // The subscriber is typed on BaseDataStringBean to match the Model's verify call, and a
        // different bean type here would not compile against that Observable.
        mRxManage.add(mModel.getRegisterVerify(requestBody).subscribe(new RxSubscriber<BaseDataStringBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataStringBean resultBean) {
                mView.returnRegisterVerifyInfo(resultBean);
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
    public void getRegister(Map<String, Object> requestBody) {
        // Registration reply goes to returnRegisterInfo, and the body map is passed to the Model
        // untouched.
        mRxManage.add(mModel.getRegister(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnRegisterInfo(resultBean);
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
    public void getLogin(Map<String, Object> requestBody) {
        // The login reply goes to returnLoginInfo, and storing any returned account data is left
        // to the View.
        mRxManage.add(mModel.getLogin(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnLoginInfo(resultBean);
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
    public void getLoginOffMember(Map<String, Object> requestBody) {
        // The login-off reply is delivered through returnLoginOffMemberInfo.
        mRxManage.add(mModel.getLoginOffMember(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnLoginOffMemberInfo(resultBean);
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
    public void getVipJurisdiction(Map<String, Object> requestBody) {
        // The subscriber is typed on BaseWordListBean, as is the one in getPayMeals, matching the
        // Model's reply type for both.
        mRxManage.add(mModel.getVipJurisdiction(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                mView.returnVipJurisdictionInfo(resultBean);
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
    public void getPayMeals(Map<String, Object> requestBody) {
        // The pay meals list arrives through returnPayMealsInfo, after which loading is stopped.
        mRxManage.add(mModel.getPayMeals(requestBody).subscribe(new RxSubscriber<BaseWordListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseWordListBean resultBean) {
                mView.returnPayMealsInfo(resultBean);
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
    public void getPayForAli(Map<String, Object> requestBody) {
        // Ali and Wx payments follow the same pattern, with the reply handed to
        // returnPayForAliInfo or returnPayForWxInfo respectively.
        mRxManage.add(mModel.getPayForAli(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnPayForAliInfo(resultBean);
                // stopLoading runs only after returnPayForAliInfo returns, so if that callback
                // starts a payment flow, the loading text stays up until the callback finishes.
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
    public void getPayForWx(Map<String, Object> requestBody) {
        mRxManage.add(mModel.getPayForWx(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnPayForWxInfo(resultBean);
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
    public void getQuestion(Map<String, Object> requestBody) {
        // The question reply goes to returnQuestionInfo.
        mRxManage.add(mModel.getQuestion(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnQuestionInfo(resultBean);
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
    public void getChangePassword(Map<String, Object> requestBody) {
        // The change-password reply goes to returnChangePasswordInfo, and its error path is the
        // same as every other request's.
        mRxManage.add(mModel.getChangePassword(requestBody).subscribe(new RxSubscriber<BaseDataListBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseDataListBean resultBean) {
                mView.returnChangePasswordInfo(resultBean);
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
