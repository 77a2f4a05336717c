// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaydenxiao.common.commonutils.ToastUitl;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Base of the MVP activities: layout, view binding, presenter and model. */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUitl.init(this);
        // getLayoutId may change window flags, so it runs before setContentView.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        unbinder = ButterKnife.bind(this);
        mPresenter = TUtil.getT(this, BaseActivity.class, 0);
        mModel = TUtil.getT(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
