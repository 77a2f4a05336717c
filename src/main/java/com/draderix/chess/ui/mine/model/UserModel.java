/*
 * Builds one Observable per account request. Each method picks an Api service by index and calls
 * an endpoint with Api.getCacheControl() first and the caller's map second. It passes the parsed
 * bean through an identity map and composes the io_main transformer last, so the transformer
 * covers the whole chain. The class keeps no state, so its methods can be called in any order, and
 * nothing here checks the map: an empty or null body goes to the service as given.
 */
package com.draderix.chess.ui.mine.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.mine.contract.UserContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for the mine tab and the account pages. Pay status and the two payments use
 * getDefault(3), the open host; every other call uses getDefault(1).
 */
public class UserModel implements UserContract.Model {

    /**
     * The reply is the BaseDataListBean from the common config endpoint, and the presenter
     * delivers it through returnUpFileMap.
     */
    @Override
    public Observable<BaseDataListBean> getUpFileMap(Map<String, Object> requestBody) {
        // Named getUpFileMap but calls getCommonUpdateInfo (config/common), like SplashModel.
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        // Identity step: it returns the parsed bean as is, so a reply whose
                        // payload reports a failure is still emitted as a normal item; this map
                        // does not turn it into an error.
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> requestBody) {
        // This user information request returns a BaseDataListBean that the presenter hands to
        // returnUserInformationInfo.
        return Api.getDefault(1)
                .getUserInformationInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> requestBody) {
        // Pay status uses the same service index as the two payment calls, so moving payments to
        // another service means changing all three getDefault(3) calls together.
        return Api.getDefault(3)
                .getPayStatusInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataStringBean> getRegisterVerify(Map<String, Object> requestBody) {
        // This is the only call that emits a BaseDataStringBean; its Func1 and io_main are typed
        // to match, and so is the presenter's RxSubscriber.
        return Api.getDefault(1)
                .getRegisterVerify(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataStringBean, BaseDataStringBean>() {
                    @Override
                    public BaseDataStringBean call(BaseDataStringBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataStringBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getRegister(Map<String, Object> requestBody) {
        // Register and login share service 1 and the BaseDataListBean reply type, and the body map
        // is forwarded unchanged.
        return Api.getDefault(1)
                .getRegister(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getLogin(Map<String, Object> requestBody) {
        return Api.getDefault(1)
                .getLogin(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getLoginOffMember(Map<String, Object> requestBody) {
        // The login-off request follows the same chain as login, and only the endpoint differs.
        return Api.getDefault(1)
                .getLoginOffMember(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getVipJurisdiction(Map<String, Object> requestBody) {
        // Emits a BaseWordListBean, the same reply shape getPayMeals uses, so both Func1 steps and
        // transformers carry that type.
        return Api.getDefault(1)
                .getVipJurisdiction(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getPayMeals(Map<String, Object> requestBody) {
        return Api.getDefault(1)
                .getPayMeals(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getPayForAli(Map<String, Object> requestBody) {
        // The Ali payment goes to service 3, and the bean it emits is what returnPayForAliInfo
        // later receives, with nothing added or removed.
        return Api.getDefault(3)
                .getPayForAli(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getPayForWx(Map<String, Object> requestBody) {
        // The Wx payment differs from the Ali one only in the endpoint called; the reply type and
        // thread handling are the same.
        return Api.getDefault(3)
                .getPayForWx(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getQuestion(Map<String, Object> requestBody) {
        // Question and change-password requests both go to service 1 and return a
        // BaseDataListBean.
        return Api.getDefault(1)
                .getQuestion(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }

    @Override
    public Observable<BaseDataListBean> getChangePassword(Map<String, Object> requestBody) {
        return Api.getDefault(1)
                .getChangePassword(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }
                })
                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
}
