/*
 * Loads the VIP packages by app code, lets the user pick one, and sends an order for it by Alipay
 * or WeChat with the current token. The chosen package's id is kept in mealId, taken from the
 * meals list. That list is filled from the same reply as the list rows and in the same order, so a
 * tapped position picks the matching package. Both payment replies go through payResult: "200"
 * closes the page, and anything else keeps it open with an unpaid notice.
 */
package com.draderix.chess.ui.mine.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP packages and paying for the chosen one by Alipay or WeChat. Membership comes only from the
 * server's user info; an unpaid order leaves the user as before and says so.
 */
public class RechargeVipActivity extends BaseUserActivity {
    /**
     * Holds the packages in list order; replaced in full on each packages reply.
     */
    private final List<OfficeDataBean> meals = new ArrayList<>();
    private ListView lvMeals;
    private TextView tvState;
    /**
     * Package id sent as mealId; it stays null until a row is tapped, and while null both pay
     * buttons send nothing.
     */
    private String mealId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    public void initView() {
        setTitleBar("开通会员");
        lvMeals = findViewById(R.id.lv_recharge_vip_meals);
        tvState = findViewById(R.id.tv_recharge_vip_state);
        lvMeals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The package id is carried in materialContent and its price in
                // materialClickVolume.
                mealId = meals.get(position).getMaterialContent();
                tvState.setText("已选择：" + meals.get(position).getMaterialName() + "  ¥" + meals.get(position).getMaterialClickVolume());
            }
        });
        findViewById(R.id.btn_recharge_vip_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a valid click payMap is built twice, once to test and once to send; with no
                // package chosen the first call returns null, so the tip shows once and nothing is
                // sent.
                if (payMap() != null) {
                    mPresenter.getPayForAli(payMap());
                }
            }
        });
        findViewById(R.id.btn_recharge_vip_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payMap() != null) {
                    mPresenter.getPayForWx(payMap());
                }
            }
        });
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("appCode", AppConstant.APP_CODE);
        mPresenter.getPayMeals(maps);
    }

    /** The order body, or null (with a tip) while no package is chosen. */
    private HashMap<String, Object> payMap() {
        if (mealId == null) {
            ToastUitl.showShort("请选择套餐");
            return null;
        }
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("app_sso_token", MyApplication.access_token);
        maps.put("mealId", mealId);
        return maps;
    }

    @Override
    public void returnPayMealsInfo(BaseWordListBean baseWordListBean) {
        if (!"200".equals(baseWordListBean.getCode()) || baseWordListBean.getData() == null) {
            return;
        }
        // Clearing before adding stops a repeated reply from duplicating packages and shifting
        // positions.
        meals.clear();
        meals.addAll(baseWordListBean.getData());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OfficeDataBean bean : meals) {
            Map<String, Object> row = new HashMap<>();
            row.put("title", bean.getMaterialName());
            // The price is shown with a ¥ prefix, e.g. a click volume of 30 shows as ¥30.
            row.put("desc", "¥" + bean.getMaterialClickVolume());
            rows.add(row);
        }
        lvMeals.setAdapter(new SimpleAdapter(this, rows, R.layout.item_mine_list,
                new String[]{"title", "desc"}, new int[]{R.id.tv_item_mine_title, R.id.tv_item_mine_desc}));
    }

    private void payResult(BaseDataListBean bean) {
        if ("200".equals(bean.getCode())) {
            ToastUitl.showShort("支付成功");
            finish();
        } else {
            // The state text replaces the chosen-package line; membership on this side is not
            // changed.
            tvState.setText("支付未完成，您还不是会员");
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnPayForAliInfo(BaseDataListBean baseDataListBean) {
        payResult(baseDataListBean);
    }

    @Override
    public void returnPayForWxInfo(BaseDataListBean baseDataListBean) {
        payResult(baseDataListBean);
    }
}
