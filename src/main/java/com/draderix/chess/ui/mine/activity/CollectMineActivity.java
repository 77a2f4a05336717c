/*
 * Reuses HistoryMineActivity's list, sorting and tap handling, but fills it from stored favourites
 * under its own title. The entity fields map to addRow as path to image url, typeOne to play url
 * and typeTwo to type.
 */
package com.draderix.chess.ui.mine.activity;

import com.draderix.chess.bean.BaseTextCollectBean;
import com.draderix.chess.database.greenDao.db.DaoSession;

/**
 * Favourites: the BaseTextCollectBean rows the player screens write, shown like the history.
 */
public class CollectMineActivity extends HistoryMineActivity {

    @Override
    protected String pageTitle() {
        return "我的收藏";
    }

    @Override
    protected void loadRows(DaoSession daoSession) {
        for (BaseTextCollectBean bean : daoSession.loadAll(BaseTextCollectBean.class)) {
            addRow(bean.getTitle(), bean.getPath(), bean.getTypeOne(), bean.getTypeTwo(), bean.getTime());
        }
    }
}
