/*
 * Supplies the home screen's two request Observables, putApplicationInfo and getAppUpdateInfo,
 * built exactly as in GameModel. Each one uses Api.getDefault(3), calls the endpoint with
 * Api.getCacheControl() and the caller's map, applies an identity map and composes the io_main
 * transformer. Nothing subscribes here; HomePresenter subscribes to the returned Observables, and
 * the two methods share no state.
 */
package com.draderix.chess.ui.main.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.HomeContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class HomeModel implements HomeContract.Model {


    @Override
    public Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> requestBody) {

        return Api.getDefault(3)
                .putApplicationInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
    @Override
    public Observable<BaseDataListBean> getAppUpdateInfo(Map<String, Object> requestBody) {

        return Api.getDefault(3)
                .getAppUpdateInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
}
