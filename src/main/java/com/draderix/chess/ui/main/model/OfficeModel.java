/*
 * Returns the office screen's list requests as Observables for OfficeContract, for the presenter
 * to subscribe to. Every method passes Api.getCacheControl() and the caller's map to an endpoint
 * on Api.getDefault(1), maps the bean to itself and composes the io_main transformer.
 * getOfficeList and getOfficeListBottom hit the same getOfficeHomeList endpoint and differ only in
 * the request map the caller supplies. The presenter therefore decides which result counts as top
 * or bottom content.
 */
package com.draderix.chess.ui.main.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.OfficeContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeModel implements OfficeContract.Model {

    @Override
    public Observable<BaseWordListBean> getOfficeList(Map<String, Object> requestBody) {

        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeListBottom(Map<String, Object> requestBody) {

        // Same endpoint and chain as getOfficeList; a separate contract method lets the presenter
        // handle this result apart from getOfficeList's.
        return Api.getDefault(1)
                .getOfficeHomeList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> requestBody) {

        // Builds the same chain as OfficeMoreModel.getOfficeMoreList, so both screens get
        // identical results for the same request map.
        return Api.getDefault(1)
                .getOfficeMoreList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getImageList(Map<String, Object> requestBody) {

        // Image and photo-text lists follow the same shape, each on its own endpoint and typed to
        // BaseWordListBean.
        return Api.getDefault(1)
                .getImageList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }

    @Override
    public Observable<BaseWordListBean> getPhotoTextList(Map<String, Object> requestBody) {

        return Api.getDefault(1)
                .getPhotoTextList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
}
