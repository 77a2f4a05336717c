/*
 * Returns the request Observables for the office "more" screen. Each method sends
 * Api.getCacheControl() and the caller's map to an endpoint on Api.getDefault(1), maps the
 * BaseWordListBean to itself and composes the io_main transformer. Two of the three methods share
 * the getOfficeDetailsList endpoint, and none of them holds state.
 */
package com.draderix.chess.ui.main.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.OfficeMoreContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class OfficeMoreModel implements OfficeMoreContract.Model {

    @Override
    public Observable<BaseWordListBean> getOfficeMoreList(Map<String, Object> requestBody) {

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
    public Observable<BaseWordListBean> getOfficeDetailsList(Map<String, Object> requestBody) {

        return Api.getDefault(1)
                .getOfficeDetailsList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
    @Override
    public Observable<BaseWordListBean> getOfficeMoreBottomList(Map<String, Object> requestBody) {

        // Calls getOfficeDetailsList, not a separate bottom-list endpoint, so this chain matches
        // getOfficeDetailsList above. Any difference between the two results comes only from the
        // request map the caller passes.
        return Api.getDefault(1)
                .getOfficeDetailsList(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean baseOfficeListBean) {
                        return baseOfficeListBean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
}
