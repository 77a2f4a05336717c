/*
 * Links the material list screens' presenter, model and view. A request map goes through a
 * presenter call to an Observable of BaseWordListBean from the model. The list then reaches the
 * view's callback with the matching name. VideoStudyActivity, for example, uses the
 * getOfficeMoreList and returnOfficeMoreList pair.
 */
package com.draderix.chess.ui.main.contract;

import com.draderix.chess.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Contract of the material lists of the home, play and learning screens.
 */
public interface OfficeContract {

    interface Model extends BaseModel {
        Observable<BaseWordListBean> getOfficeList(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getOfficeListBottom(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getImageList(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> requestBody);
    }

    /**
     * The names do not always mirror the model's: getOfficeListBottom answers through
     * returnOfficeBottomList.
     */
    interface View extends BaseView {
        void returnOfficeList(BaseWordListBean resultBean);
        void returnOfficeBottomList(BaseWordListBean resultBean);
        void returnOfficeMoreList(BaseWordListBean resultBean);
        void returnPhotoTextList(BaseWordListBean resultBean);
        void returnImageList(BaseWordListBean resultBean);
    }

    /**
     * Every list here comes back as a BaseWordListBean, whose data the screens copy into their own
     * row lists.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeList(Map<String, Object> requestBody);
        public abstract void getOfficeListBottom(Map<String, Object> requestBody);
        public abstract void getOfficeMoreList(Map<String, Object> requestBody);
    }
}
