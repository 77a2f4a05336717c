/*
 * Ties the mine tab's screens, their presenter and the network layer together through three nested
 * types: the Model turns a request-body map into an Observable reply, the Presenter subscribes to
 * it, and the View receives the parsed bean through a return callback. Every Model and Presenter
 * method takes the same Map<String, Object> body. The Presenter's generic parameters bind it to
 * this contract's View and Model, so an implementation works only with this pair.
 */
package com.draderix.chess.ui.mine.contract;

import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Contract of the mine tab and the account pages: login and register, user info, VIP, pay,
 * feedback and password.
 */
public interface UserContract {

    /**
     * Three reply shapes appear here. getRegisterVerify yields a BaseDataStringBean,
     * getVipJurisdiction and getPayMeals yield a BaseWordListBean, and every other method yields a
     * BaseDataListBean. In each case a View callback of the same bean type receives the reply.
     */
    interface Model extends BaseModel {
        Observable<BaseDataListBean> getUpFileMap(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> requestBody);

        Observable<BaseDataStringBean> getRegisterVerify(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getRegister(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getLogin(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getLoginOffMember(Map<String, Object> requestBody);

        Observable<BaseWordListBean> getVipJurisdiction(Map<String, Object> requestBody);

        Observable<BaseWordListBean> getPayMeals(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getPayForAli(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getPayForWx(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getQuestion(Map<String, Object> requestBody);

        Observable<BaseDataListBean> getChangePassword(Map<String, Object> requestBody);
    }

    /**
     * The Presenter calls these with a reply, and each takes exactly the bean type its Model call
     * emits, so changing a Model return type means changing the matching callback too. The loading
     * and error calls the Presenter makes on the View are not declared here and come from
     * BaseView.
     */
    interface View extends BaseView {
        void returnRegisterVerifyInfo(BaseDataStringBean baseDataStringBean);

        void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean);

        void returnLoginInfo(BaseDataListBean baseDataListBean);

        void returnRegisterInfo(BaseDataListBean baseDataListBean);

        void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean);

        void returnUserInformationInfo(BaseDataListBean baseDataListBean);

        void returnPayMealsInfo(BaseWordListBean baseWordListBean);

        void returnPayForAliInfo(BaseDataListBean baseDataListBean);

        void returnPayForWxInfo(BaseDataListBean baseDataListBean);

        void returnPayStatusInfo(BaseDataListBean baseDataListBean);

        void returnQuestionInfo(BaseDataListBean baseDataListBean);

        void returnChangePasswordInfo(BaseDataListBean baseDataListBean);

        void returnContactInfo(BaseDataListBean baseDataListBean);

        void returnUpFileMap(BaseDataListBean baseDataListBean);
    }

    /**
     * UserPresenter implements each of these by calling the Model method of the same name with the
     * same map.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpFileMap(Map<String, Object> requestBody);

        public abstract void getUserInformationInfo(Map<String, Object> requestBody);

        public abstract void getPayStatusInfo(Map<String, Object> requestBody);

        public abstract void getRegisterVerify(Map<String, Object> requestBody);

        public abstract void getRegister(Map<String, Object> requestBody);

        public abstract void getLogin(Map<String, Object> requestBody);

        public abstract void getLoginOffMember(Map<String, Object> requestBody);

        public abstract void getVipJurisdiction(Map<String, Object> requestBody);

        public abstract void getPayMeals(Map<String, Object> requestBody);

        public abstract void getPayForAli(Map<String, Object> requestBody);

        public abstract void getPayForWx(Map<String, Object> requestBody);

        public abstract void getQuestion(Map<String, Object> requestBody);

        public abstract void getChangePassword(Map<String, Object> requestBody);
    }
}
