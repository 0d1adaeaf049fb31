/*
 * Defines the greenDAO schema: it creates and drops the behavior-log and download tables, and
 * builds sessions whose DAOs share this master's database. OpenHelper creates the tables when the
 * database is first made. On the first readable open in the process, it also points SQLite's
 * temporary storage at a temp directory under the app's files dir. DevOpenHelper handles any
 * version change by dropping and recreating every table, so stored rows are lost.
 */
package cn.teltevex.afframework.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.teltevex.afframework.network.dao.DownloadDao;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogDao;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;

public class AFDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; a database stored with a lower version triggers onUpgrade on its
     * next open.
     */
    public static final int SCHEMA_VERSION = 102;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BehaviorLogDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BehaviorLogDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        private static boolean mainTmpDirSet = false;

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.d("wdedu", "创建数据库，版本：" + SCHEMA_VERSION);
            // false means plain CREATE TABLE, with no IF NOT EXISTS clause.
            createAllTables(db, false);
        }

        /**
         * 首次打开时为数据库设置临时目录
         */
        @Override
        public SQLiteDatabase getReadableDatabase() {
            SQLiteDatabase db;
            if (!mainTmpDirSet) {
                String tempPath = AFApplication.applicationContext.getFilesDir().getAbsolutePath() + "/temp";
                // mkdir returns false when the directory already exists or cannot be made; the
                // result is only logged.
                boolean rs = new File(tempPath).mkdir();
                Logger.getLogger().d("创建数据库临时目录：" + tempPath + "..." + rs);
                super.getReadableDatabase().execSQL("PRAGMA temp_store_directory = '" + tempPath + "'");
                mainTmpDirSet = true;
                db = super.getReadableDatabase();
            } else {
                db = super.getReadableDatabase();
            }
            return db;
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("wdedu", "升级数据库，旧版本： "+oldVersion+" 新版本： "+newVersion);
            // Every table is dropped whatever oldVersion was, then onCreate rebuilds them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public AFDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registering both DAO classes fills daoConfigMap, which each new session then clones.
        registerDaoClass(BehaviorLogDao.class);
        registerDaoClass(DownloadDao.class);
    }

    public AFDaoSession newSession() {
        return new AFDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AFDaoSession newSession(IdentityScopeType type) {
        return new AFDaoSession(db, type, daoConfigMap);
    }

}
