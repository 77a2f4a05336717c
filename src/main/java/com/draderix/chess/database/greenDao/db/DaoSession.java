/*
 * Holds one instance of each DAO for the database DaoMaster opened. Each DAO gets its own copy of
 * the registered config and an identity scope of the chosen type. MyApplication keeps one such
 * session for the history and favourite rows.
 */
package com.draderix.chess.database.greenDao.db;

import com.draderix.chess.bean.BaseTextBean;
import com.draderix.chess.bean.BaseTextCollectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the history and favourite DAOs, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig baseTextBeanDaoConfig;
    private final DaoConfig baseTextCollectBeanDaoConfig;

    private final BaseTextBeanDao baseTextBeanDao;
    private final BaseTextCollectBeanDao baseTextCollectBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is not shared with other sessions
        // made from the same DaoMaster.
        baseTextBeanDaoConfig = daoConfigMap.get(BaseTextBeanDao.class).clone();
        baseTextBeanDaoConfig.initIdentityScope(type);

        baseTextCollectBeanDaoConfig = daoConfigMap.get(BaseTextCollectBeanDao.class).clone();
        baseTextCollectBeanDaoConfig.initIdentityScope(type);

        baseTextBeanDao = new BaseTextBeanDao(baseTextBeanDaoConfig, this);
        baseTextCollectBeanDao = new BaseTextCollectBeanDao(baseTextCollectBeanDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the right DAO.
        registerDao(BaseTextBean.class, baseTextBeanDao);
        registerDao(BaseTextCollectBean.class, baseTextCollectBeanDao);
    }

    public void clear() {
        // Empties both identity caches, so later loads build fresh objects from the database
        // instead of reusing cached ones.
        baseTextBeanDaoConfig.clearIdentityScope();
        baseTextCollectBeanDaoConfig.clearIdentityScope();
    }

    public BaseTextBeanDao getBaseTextBeanDao() {
        return baseTextBeanDao;
    }

    public BaseTextCollectBeanDao getBaseTextCollectBeanDao() {
        return baseTextCollectBeanDao;
    }
}
