/*
 * Builds the splash screen's startup requests for SplashContract, each returning an Observable of
 * BaseDataListBean that the presenter subscribes to. Every method forwards Api.getCacheControl()
 * and the caller's map to one endpoint, passes the bean through an identity map and composes the
 * io_main transformer. Three methods use Api.getDefault(1); getPayStatusInfo alone uses
 * Api.getDefault(3).
 */
package com.draderix.chess.ui.main.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.ui.main.contract.SplashContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SplashModel implements SplashContract.Model {

    @Override
    public Observable<BaseDataListBean> getSettingCommonInfo(Map<String, Object> requestBody) {

        // Served by the getCommonUpdateInfo endpoint; the contract method and the endpoint have
        // different names, so trace this call by the endpoint name.
        return Api.getDefault(1)
                .getCommonUpdateInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
    @Override
    public Observable<BaseDataListBean> getSplashAdvertInfo(Map<String, Object> requestBody) {

        // Backed by the getSplashAdvert endpoint; the map step returns the same bean it receives.
        return Api.getDefault(1)
                .getSplashAdvert(Api.getCacheControl(), requestBody)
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

        // Selected with Api.getDefault(3), unlike the other three methods here, which pass 1.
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
    public Observable<BaseDataListBean> getUserInformationInfo(Map<String, Object> requestBody) {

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
}
