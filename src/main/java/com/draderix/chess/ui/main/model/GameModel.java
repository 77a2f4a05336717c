/*
 * Builds the game screen's request Observables for GameContract. Each method takes the caller's
 * request map and hands it, with Api.getCacheControl(), to one endpoint on a client from
 * Api.getDefault. It then passes the emitted bean through an identity map and composes
 * RxSchedulers.io_main() onto the chain. Nothing here subscribes, so the presenter decides when
 * each request runs. The methods share no state and need no call order. The activity and rank
 * calls use Api.getDefault(1), while putApplicationInfo and getAppUpdateInfo use
 * Api.getDefault(3), as in HomeModel.
 */
package com.draderix.chess.ui.main.model;

import com.draderix.chess.api.Api;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.main.contract.GameContract;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class GameModel implements GameContract.Model {
    @Override
    public Observable<BaseDataListBean> getActiveInfo(Map<String, Object> requestBody) {

        // The request map is forwarded unchanged; building its keys and values is left to the
        // caller.
        return Api.getDefault(1)
                .getActiveInfo(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
    @Override
    public Observable<BaseDataListBean> getUpRank(Map<String, Object> requestBody) {

        return Api.getDefault(1)
                .getUpRank(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
    @Override
    public Observable<BaseDataListBean> getThisRank(Map<String, Object> requestBody) {

        return Api.getDefault(1)
                .getThisRank(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseDataListBean, BaseDataListBean>() {
                    @Override
                    public BaseDataListBean call(BaseDataListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseDataListBean>io_main());
    }
    @Override
    public Observable<BaseWordListBean> getAllRank(Map<String, Object> requestBody) {

        // Unlike the three calls above, this one emits BaseWordListBean, so its Func1 and
        // transformer are typed to that bean instead.
        return Api.getDefault(1)
                .getAllRank(Api.getCacheControl(), requestBody)
                .map(new Func1<BaseWordListBean, BaseWordListBean>() {
                    @Override
                    public BaseWordListBean call(BaseWordListBean bean) {
                        return bean;
                    }

                })

                .compose(RxSchedulers.<BaseWordListBean>io_main());
    }
    @Override
    public Observable<BaseWordListBean> putApplicationInfo(Map<String, Object> requestBody) {

        // Uses client 3 from Api.getDefault rather than 1; HomeModel builds the identical chain
        // for this endpoint.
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
