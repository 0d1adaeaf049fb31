/*
 * Stores and queries behavior-log and download records through greenDAO. getInstance hands out one
 * lazily created object. Every public method first goes through ensureInit, which builds the
 * static DevOpenHelper on first use, then wraps a readable or writable SQLiteDatabase in an
 * AFDaoMaster and runs a single DAO call. initDBHelper may be called again at any time, because
 * reset closes the old helper before a new one replaces it.
 */
package cn.teltevex.afframework.statistics;

import android.database.sqlite.SQLiteDatabase;

import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.afframework.network.dao.DownloadDao;
import cn.teltevex.afframework.network.entity.DownloadEntity;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogDao;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogEntity;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;

import de.greenrobot.dao.query.DeleteQuery;

import java.util.List;

/**
 * Single entry point for "teltevex_af.db". Every call opens a new DAO session over one shared
 * static helper.
 */
public class AFDBInterface {

    private static AFDBInterface instance = null;
    /**
     * Shared by all calls; it is null until initDBHelper runs, and again briefly inside reset.
     */
    private static AFDaoMaster.DevOpenHelper openHelper = null;

    /**
     * 获取单例
     */
    public static AFDBInterface getInstance() {
        // The second null check under the class lock means concurrent first calls still construct
        // only one instance.
        if (null == instance) {
            synchronized (AFDBInterface.class) {
                if (null == instance) {
                    instance = new AFDBInterface();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化所有的数据库帮助类
     */
    public void initDBHelper(){
        reset();
        Logger.getLogger().d("打开AF数据库");
        // Uses the application context, so the helper is not tied to any one Activity;
        // SQLiteOpenHelper opens or creates the file on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        openHelper = new AFDaoMaster.DevOpenHelper(AFApplication.applicationContext, "teltevex_af.db", null);
    }

    private void reset(){
        if (openHelper != null) {
            Logger.getLogger().d("关闭AF数据库");
            // Closing releases the open database connection before the field is replaced.
            openHelper.close();
            openHelper = null;
        }
    }

    private void ensureInit(){
        if(openHelper == null) initDBHelper();
    }

    /**
     * newSession uses session identity scope, and each call gets a new session, so cached entities
     * are never reused between calls.
     */
    private AFDaoSession openReadableDb(){
        ensureInit();
        SQLiteDatabase db = openHelper.getReadableDatabase();
        AFDaoMaster daoMaster = new AFDaoMaster(db);
        return daoMaster.newSession();
    }

    private AFDaoSession openWritableDb(){
        ensureInit();
        SQLiteDatabase db = openHelper.getWritableDatabase();
        AFDaoMaster daoMaster = new AFDaoMaster(db);
        return daoMaster.newSession();
    }

    public long insertOrUpdateBehaviorLog(BehaviorLogEntity log) {
        BehaviorLogDao dao = openWritableDb().getBehaviorLogDao();
        // insertOrReplace returns the row id of the row written, whether it was inserted or
        // replaced.
        return dao.insertOrReplace(log);
    }

    public void deleteAllBehaviorLog(){
        BehaviorLogDao dao = openWritableDb().getBehaviorLogDao();
        dao.deleteAll();
    }

    public void deleteBehaviorLog(List<Long> ids){
        BehaviorLogDao dao = openWritableDb().getBehaviorLogDao();
        // All ids are deleted inside one transaction; an id with no matching row deletes nothing.
        dao.deleteByKeyInTx(ids);
    }

    public BehaviorLogEntity getBehaviorLog(long rowID){
        BehaviorLogDao dao = openReadableDb().getBehaviorLogDao();
        // unique() gives null when no row has this id.
        BehaviorLogEntity entity = dao.queryBuilder().where(BehaviorLogDao.Properties.Id.eq(rowID)).unique();
        return entity;
    }

    public List<BehaviorLogEntity> getAllBehaviorLog(){
        BehaviorLogDao dao = openReadableDb().getBehaviorLogDao();
        return dao.loadAll();
    }

    public int getBehaviorLogSize(){
        BehaviorLogDao dao = openReadableDb().getBehaviorLogDao();
        // The count comes from loading every row into memory and taking the list size.
        return dao.loadAll().size();
    }

    public long insertOrUpdateDownload(DownloadEntity entity) {
        DownloadDao dao = openWritableDb().getDownloadDao();
        return dao.insertOrReplace(entity);
    }

    public void deleteDownload(String url){
        DownloadDao dao = openWritableDb().getDownloadDao();
        DeleteQuery<DownloadEntity> deleteQuery = dao.queryBuilder().where(DownloadDao.Properties.Url.eq(url)).buildDelete();
        // Deletes with SQL on the url column; since the session is new, it holds no cached
        // entities that would need detaching.
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    public void deleteAllDownload(){
        DownloadDao dao = openWritableDb().getDownloadDao();
        dao.deleteAll();
    }

    public List<DownloadEntity> getAllDownload(){
        DownloadDao dao = openReadableDb().getDownloadDao();
        // Sorted by start time, newest first.
        return dao.queryBuilder().orderDesc(DownloadDao.Properties.StartTime).list();
    }

    public List<DownloadEntity> getAllDownloading(){
        DownloadDao dao = openReadableDb().getDownloadDao();
        // These two queries split rows: every row with a state lands in exactly one of
        // the two lists.
        return dao.queryBuilder()
                .where(DownloadDao.Properties.State.notEq(DownloadManager.DOWNLOAD_SUCCESS))
                .orderDesc(DownloadDao.Properties.StartTime).list();
    }

    public List<DownloadEntity> getAllDownloaded(){
        DownloadDao dao = openReadableDb().getDownloadDao();
        return dao.queryBuilder()
                .where(DownloadDao.Properties.State.eq(DownloadManager.DOWNLOAD_SUCCESS))
                .orderDesc(DownloadDao.Properties.StartTime).list();
    }

    public DownloadEntity getDownloadEntity(String url){
        DownloadDao dao = openReadableDb().getDownloadDao();
        // Gives null when no download has this url.
        return dao.queryBuilder().where(DownloadDao.Properties.Url.eq(url)).unique();
    }

    public DownloadEntity getFirstWaitingDownload(){
        DownloadDao dao = openReadableDb().getDownloadDao();
        // Ascending start time with limit 1 gives the oldest waiting download, or null when none
        // is waiting.
        return dao.queryBuilder()
                .where(DownloadDao.Properties.State.eq(DownloadManager.DOWNLOAD_WAIT))
                .orderAsc(DownloadDao.Properties.StartTime).limit(1).unique();
    }
}
