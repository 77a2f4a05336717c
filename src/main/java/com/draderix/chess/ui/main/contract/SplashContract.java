/*
 * Links the start screens' presenter, model and view. Each request map becomes an Observable of
 * BaseDataListBean. SplashActivity uses three of the four pairs in sequence and leaves
 * returnSplashAdvertData empty.
 */
package com.draderix.chess.ui.main.contract;

import com.draderix.chess.bean.BaseDataListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Contract of the start screens: common settings, splash advert, pay status and user info.
 */
public interface SplashContract {

    interface Model extends BaseModel {
        Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getPayStatusInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> requestBody);
    }

    /**
     * The callback names differ from the request names: getSettingCommonInfo answers through
     * returnCommonData, and getSplashAdvertInfo through returnSplashAdvertData.
     */
    interface View extends BaseView {
        void returnSplashAdvertData(BaseDataListBean resultBean);
        void returnCommonData(BaseDataListBean resultBean);
        void returnUserInformationInfo(BaseDataListBean resultBean);
        void returnPayStatusInfo(BaseDataListBean resultBean);
    }

    /**
     * A presenter built on this contract routes each result to one callback. SplashActivity relies
     * on each result, or showErrorTip, to advance its step counter.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSettingCommonInfo(Map<String, Object> requestBody);
        public abstract void getSplashAdvertInfo(Map<String, Object> requestBody);
        public abstract void getPayStatusInfo(Map<String, Object> requestBody);
        public abstract void getUserInformationInfo(Map<String, Object> requestBody);
    }
}
