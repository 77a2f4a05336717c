/*
 * Lists stored entities from the app's DaoSession, newest first, and reopens PlayListActivity for
 * a tapped row. initView sets the title, lets loadRows feed each entity through addRow into the
 * shared rows list, then sorts that list by time descending and binds it to the ListView.
 * Subclasses change only pageTitle and loadRows; the rest, including the click handler, is shared.
 */
package com.draderix.chess.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.database.greenDao.db.DaoSession;
import com.draderix.chess.global.MyApplication;
import com.draderix.chess.ui.main.activity.PlayListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Watch history: the BaseTextBean rows PlayListActivity writes, newest first. A tap opens the
 * player again with the row's title, cover, play url and scene type.
 */
public class HistoryMineActivity extends BaseUserActivity {
    /**
     * Backs both the adapter and the click handler, so a list position indexes the same row in
     * each.
     */
    private final List<Map<String, Object>> rows = new ArrayList<>();
    /**
     * The fixed US locale keeps the digits in the date text Western whatever the device locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_mine;
    }

    protected String pageTitle() {
        return "观看历史";
    }

    /** Adds one row per stored entity; CollectMineActivity reads the favourites instead. */
    protected void loadRows(DaoSession daoSession) {
        for (BaseTextBean bean : daoSession.loadAll(BaseTextBean.class)) {
            addRow(bean.getTitle(), bean.getPath(), bean.getTypeOne(), bean.getTypeTwo(), bean.getTime());
        }
    }

    protected void addRow(String title, String imageUrl, String playUrl, String type, long time) {
        Map<String, Object> row = new HashMap<>();
        row.put("title", title);
        row.put("image_url", imageUrl);
        row.put("play_url", playUrl);
        row.put("type", type);
        // Stored as a boxed Long, which the cast in the sort comparator in initView relies on.
        row.put("time", time);
        // desc is the text the list shows under the title; time stays in the row for sorting.
        row.put("desc", format.format(new Date(time)));
        rows.add(row);
    }

    @Override
    public void initView() {
        setTitleBar(pageTitle());
        loadRows(((MyApplication) getApplication()).getDaoSession());
        // Sorting must happen before the adapter is set so the displayed order and the rows order
        // match; comparing b to a puts the larger time first, e.g. times 1000 and 2000 list as
        // 2000, then 1000.
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("time"), (Long) a.get("time"));
            }
        });
        ListView listView = findViewById(R.id.lv_mine_list);
        // With no stored rows, the empty-state text shows instead of the list.
        listView.setEmptyView(findViewById(R.id.tv_mine_list_empty));
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_mine_list,
                new String[]{"title", "desc"}, new int[]{R.id.tv_item_mine_title, R.id.tv_item_mine_desc}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> row = rows.get(position);
                Intent intent = new Intent(HistoryMineActivity.this, PlayListActivity.class);
                intent.putExtra("title", (String) row.get("title"));
                intent.putExtra("image_url", (String) row.get("image_url"));
                intent.putExtra("play_url", (String) row.get("play_url"));
                intent.putExtra("type", (String) row.get("type"));
                startActivity(intent);
            }
        });
    }
}
