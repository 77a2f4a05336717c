/*
 * Links the play list screens' presenter, model and view for three lists. Each request map becomes
 * an Observable of BaseWordListBean. The list then arrives in the view callback of the same stem:
 * details, more or more-bottom.
 */
package com.draderix.chess.ui.main.contract;

import com.draderix.chess.bean.BaseWordListBean;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Contract of the play list screens: details list, more list and bottom list.
 */
public interface OfficeMoreContract {

    interface Model extends BaseModel {
        Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getOfficeDetailsList(Map<String, Object> requestBody);
        Observable<BaseWordListBean> getOfficeMoreBottomList(Map<String, Object> requestBody);
    }

    /**
     * All three callbacks get a BaseWordListBean, so a view tells the lists apart only by which
     * method is called.
     */
    interface View extends BaseView {
        void returnOfficeDetailsList(BaseWordListBean resultBean);
        void returnOfficeMoreList(BaseWordListBean resultBean);
        void returnOfficeMoreBottomList(BaseWordListBean resultBean);
    }

    /**
     * getOfficeMoreBottomList pairs with returnOfficeMoreBottomList, and the other two follow the
     * same naming.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeDetailsList(Map<String, Object> requestBody);
        public abstract void getOfficeMoreList(Map<String, Object> requestBody);
        public abstract void getOfficeMoreBottomList(Map<String, Object> requestBody);
    }
}
