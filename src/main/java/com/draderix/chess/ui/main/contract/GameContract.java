/*
 * Links the game screen's presenter, model and view. Each presenter call takes a request map, and
 * the model turns that map into an rx Observable of a bean. The result reaches the view through
 * the matching return method. The all-rank list and application info arrive as BaseWordListBean;
 * every other call returns a BaseDataListBean.
 */
package com.draderix.chess.ui.main.contract;

import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Contract of the game screen: rank activity calls, application info and update check.
 */
public interface GameContract {

    /**
     * Each method maps the same request map to an Observable of the bean type the matching View
     * method expects.
     */
    interface Model extends BaseModel {
        Observable<BaseDataListBean> getActiveInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getUpRank(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getThisRank(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getAllRank(Map<String, Object> requestBody);
        Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> requestBody);
    }

    /**
     * Each callback receives the bean from the model call of the same stem, e.g. getAllRank's
     * BaseWordListBean goes to returnAllRank.
     */
    interface View extends BaseView {
        void returnActiveInfo(BaseDataListBean resultBean);
        void returnUpRank(BaseDataListBean resultBean);
        void returnThisRank(BaseDataListBean resultBean);
        void returnAllRank(BaseWordListBean resultBean);
        void returnApplicationInfo(BaseWordListBean resultBean);
        void returnAppUpdateInfo(BaseDataListBean resultBean);
    }

    /**
     * The presenter methods match the model ones one to one. putApplicationInfo is the one whose
     * view callback drops the prefix: returnApplicationInfo.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getActiveInfo(Map<String, Object> requestBody);
        public abstract void getUpRank(Map<String, Object> requestBody);
        public abstract void getThisRank(Map<String, Object> requestBody);
        public abstract void getAllRank(Map<String, Object> requestBody);
        public abstract void putApplicationInfo(Map<String, Object> requestBody);
        public abstract void getAppUpdateInfo(Map<String, Object> requestBody);
    }
}
