/*
 * Fills the membership page from two requests sent together in initView: user info with the stored
 * token, and the VIP rights list by app code. The replies arrive independently and each fills only
 * its own views, so their order does not matter. A reply not coded "200", or one without data,
 * leaves its views unfilled.
 */
package com.draderix.chess.ui.mine.activity;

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
 * The user's VIP state and expiry, and the list of VIP rights.
 */
public class MyVipInfoActivity extends BaseUserActivity {
    private TextView tvPhone, tvState, tvTime;
    private ListView lvRights;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_info;
    }

    @Override
    public void initView() {
        setTitleBar("我的会员");
        tvPhone = findViewById(R.id.tv_my_vip_phone);
        tvState = findViewById(R.id.tv_my_vip_state);
        tvTime = findViewById(R.id.tv_my_vip_time);
        lvRights = findViewById(R.id.lv_my_vip_rights);
        HashMap<String, Object> maps = new HashMap<>();
        // The token may be empty when logged out; the server's reply then decides what is shown.
        maps.put("app_sso_token", MyApplication.access_token);
        mPresenter.getUserInformationInfo(maps);
        HashMap<String, Object> maps1 = new HashMap<>();
        maps1.put("appCode", AppConstant.APP_CODE);
        mPresenter.getVipJurisdiction(maps1);
    }

    @Override
    public void returnUserInformationInfo(BaseDataListBean baseDataListBean) {
        if (!"200".equals(baseDataListBean.getCode()) || baseDataListBean.getData() == null) {
            // Any failure here is reported as an expired login, whatever its cause.
            ToastUitl.showShort("登录已失效，请重新登录");
            return;
        }
        BaseDataListBean.DataBean data = baseDataListBean.getData();
        tvPhone.setText(data.getPhonenumber());
        // Only memberFlag 1 counts as VIP; 0 or any other value shows the ordinary-user text.
        tvState.setText(data.getMemberFlag() == 1 ? "VIP会员" : "普通用户（未开通会员）");
        // The expiry shows only for a VIP with a non-null time; flag 1 with a null time, or flag
        // 0, both show 无.
        tvTime.setText("会员到期时间：" + (data.getMemberFlag() == 1 && data.getVipExpirationTime() != null ? data.getVipExpirationTime() : "无"));
    }

    @Override
    public void returnVipJurisdictionInfo(BaseWordListBean baseWordListBean) {
        if (!"200".equals(baseWordListBean.getCode()) || baseWordListBean.getData() == null) {
            // On failure the rights list stays empty and no tip is shown.
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OfficeDataBean bean : baseWordListBean.getData()) {
            Map<String, Object> row = new HashMap<>();
            row.put("title", bean.getMaterialName());
            row.put("desc", bean.getMaterialContent());
            rows.add(row);
        }
        lvRights.setAdapter(new SimpleAdapter(this, rows, R.layout.item_mine_list,
                new String[]{"title", "desc"}, new int[]{R.id.tv_item_mine_title, R.id.tv_item_mine_desc}));
    }
}
