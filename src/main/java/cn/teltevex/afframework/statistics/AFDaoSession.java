/*
 * Holds one BehaviorLogDao and one DownloadDao bound to the same database. Each DAO gets its own
 * copy of the master's configuration with an identity scope of the requested type, so entity
 * caching is per session, and clear empties both caches.
 */
package cn.teltevex.afframework.statistics;

import android.database.sqlite.SQLiteDatabase;

import cn.teltevex.afframework.network.dao.DownloadDao;
import cn.teltevex.afframework.network.entity.DownloadEntity;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogDao;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class AFDaoSession extends AbstractDaoSession {

    private final DaoConfig behaviorConfig;
    private final BehaviorLogDao behaviorLogDao;

    private final DaoConfig downloadConfig;
    private final DownloadDao downloadDao;

    public AFDaoSession(SQLiteDatabase db, IdentityScopeType type,
                        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope out of the master's shared config; a missing
        // map entry would make clone throw here.
        behaviorConfig = daoConfigMap.get(BehaviorLogDao.class).clone();
        behaviorConfig.initIdentityScope(type);
        behaviorLogDao = new BehaviorLogDao(behaviorConfig, this);
        // Registering maps the entity class to its DAO, which the session's generic insert, update
        // and delete methods use.
        registerDao(BehaviorLogEntity.class, behaviorLogDao);

        downloadConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadConfig.initIdentityScope(type);
        downloadDao = new DownloadDao(downloadConfig, this);
        registerDao(DownloadEntity.class, downloadDao);
    }

    public void clear() {
        behaviorConfig.getIdentityScope().clear();
        downloadConfig.getIdentityScope().clear();
    }

    public BehaviorLogDao getBehaviorLogDao() {
        return behaviorLogDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

}
