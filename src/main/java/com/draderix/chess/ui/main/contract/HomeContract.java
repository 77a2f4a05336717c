/*
 * Links the main screen's presenter, model and view for two calls. putApplicationInfo returns a
 * BaseWordListBean to returnApplicationInfo, and getAppUpdateInfo returns a BaseDataListBean to
 * returnAppUpdateInfo.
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
 * Contract of the main screen: application info and update check.
 */
public interface HomeContract {

    interface Model extends BaseModel {
        Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> requestBody);
        Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> requestBody);
    }

    interface View extends BaseView {
        void returnApplicationInfo(BaseWordListBean resultBean);
        void returnAppUpdateInfo(BaseDataListBean resultBean);
    }

    /**
     * The same request map goes from the presenter to the model unchanged in shape; the bean type
     * decides which View callback receives it.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void putApplicationInfo(Map<String, Object> requestBody);
        public abstract void getAppUpdateInfo(Map<String, Object> requestBody);
    }
}
