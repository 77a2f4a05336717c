/*
 * Loads a ranking in two stages. initView asks for the active activity by app code;
 * returnActiveInfo then requests both the user's own rank and the full rank list for that activity
 * id. The two answers arrive independently: returnThisRank fills the summary line and
 * returnAllRank refills the list the adapter reads. A response whose code is not "200" or that has
 * no data is ignored, and the screen stays as it was.
 */
package com.draderix.chess.ui.main.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.bean.BaseWordListBean;
import com.draderix.chess.bean.OfficeDataBean;
import com.draderix.chess.global.AppConstant;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.contract.GameContract;
import com.draderix.chess.ui.main.model.GameModel;
import com.draderix.chess.ui.main.presenter.GamePresenter;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rank of the current activity: the user's own place and score, then the list by score.
 */
public class RankActivity extends BaseActivity<GamePresenter, GameModel> implements GameContract.View {

    /**
     * Backing list of the adapter. Only returnAllRank changes it, replacing the whole content
     * before notifying.
     */
    private final List<OfficeDataBean> datas = new ArrayList<>();
    private RecyclerView.Adapter<RankHolder> adapter;
    private TextView tvMine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvMine = findViewById(R.id.tv_rank_mine);
        RecyclerView rv = findViewById(R.id.rv_rank);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RankHolder>() {
            @NonNull
            @Override
            public RankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RankHolder holder, int position) {
                // Position is 0-based, so the first row reads "1.  " followed by the name.
                holder.tvName.setText((position + 1) + ".  " + datas.get(position).getMaterialName());
                holder.tvScore.setText(datas.get(position).getMaterialClickVolume());
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
        // The adapter is set before any request goes out, so it exists when returnAllRank calls
        // notifyDataSetChanged.
        rv.setAdapter(adapter);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        mPresenter.getActiveInfo(hashMap);
    }

    @Override
    public void returnActiveInfo(BaseDataListBean bean) {
        if (!"200".equals(bean.getCode()) || bean.getData() == null) {
            return;
        }
        // Separate maps for the two calls: only the user's own rank request carries
        // MyApplication.access_token, while the full list needs just the activity id.
        HashMap<String, Object> thisMap = new HashMap<>();
        thisMap.put("activityId", bean.getData().getActivityId());
        thisMap.put("app_sso_token", MyApplication.access_token);
        mPresenter.getThisRank(thisMap);
        HashMap<String, Object> allMap = new HashMap<>();
        allMap.put("activityId", bean.getData().getActivityId());
        mPresenter.getAllRank(allMap);
    }

    @Override
    public void returnThisRank(BaseDataListBean bean) {
        if ("200".equals(bean.getCode()) && bean.getData() != null) {
            // rank_mine is formatted with the ranking first and the score second.
            tvMine.setText(getString(R.string.rank_mine, bean.getData().getRanking(), bean.getData().getScore()));
        }
    }

    @Override
    public void returnAllRank(BaseWordListBean bean) {
        if ("200".equals(bean.getCode()) && bean.getData() != null) {
            // Clear then addAll replaces the rows rather than appending, so a repeated answer does
            // not duplicate them.
            datas.clear();
            datas.addAll(bean.getData());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The remaining contract callbacks do nothing on this screen.
     */
    @Override
    public void returnUpRank(BaseDataListBean bean) {

    }

    @Override
    public void returnApplicationInfo(BaseWordListBean bean) {

    }

    @Override
    public void returnAppUpdateInfo(BaseDataListBean bean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Looks up the name and score views once per holder, so binding only sets their text.
     */
    static class RankHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvScore;

        RankHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_item_rank_name);
            tvScore = itemView.findViewById(R.id.tv_item_rank_score);
        }
    }
}
