/*
 * Shared base for the account screens: it binds the user presenter to this view, wires the title
 * bar's back text to finish(), and implements every UserContract.View callback. Loading calls do
 * nothing and errors become a short toast; each return callback is empty, so a subclass overrides
 * just the replies to the requests it sends and any other reply is ignored. setTitleBar looks up
 * tv_mine_title and tv_mine_back by id, so it needs a layout that holds both to be set first.
 */
package com.draderix.chess.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseDataStringBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.ui.mine.contract.UserContract;
import com.draderix.chess.ui.mine.model.UserModel;
import com.draderix.chess.ui.mine.presenter.UserPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * Base of the mine pages: the user presenter, a title bar whose back text closes the page, and
 * every UserContract callback as a no-op, so each page overrides only the replies it asks for.
 */
public abstract class BaseUserActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model it calls.
        mPresenter.setVM(this, mModel);
    }

    /** Sets the title of the included title bar and closes the page on its back text. */
    protected void setTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_mine_title)).setText(title);
        // The back text simply finishes the activity, returning to whatever started it.
        findViewById(R.id.tv_mine_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These pages show no loading indicator; the presenter's show and stop calls are ignored.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
        // Request failures surface only as a short toast.
        ToastUitl.showShort(msg);
    }

    /**
     * Empty defaults from here down: a page that sends none of a given request needs no override.
     */
    @Override
    public void returnRegisterVerifyInfo(BaseDataStringBean baseDataStringBean) {
    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {
    }

    @Override
    public void returnLoginInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnRegisterInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnLoginOffMemberInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {
    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnPayStatusInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnChangePasswordInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnContactInfo(BaseDataListBean baseDataListBean) {
    }

    @Override
    public void returnUpFileMap(BaseDataListBean baseDataListBean) {
    }
}
