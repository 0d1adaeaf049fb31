/*
 * greenDAO mapping between BehaviorLogEntity and the table BEHAVIOR_LOG. Four lists must agree
 * position by position: the column order in createTable, the ordinals in Properties, the 1-based
 * bind indexes in bindValues and the 0-based cursor offsets in readEntity. Adding or moving a
 * field means changing all four. createTable and dropTable are static and take the database
 * directly.
 */
package cn.teltevex.afframework.statistics.behaviorlog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BEHAVIOR_LOG".
 */
public class BehaviorLogDao extends AbstractDao<BehaviorLogEntity, Long> {

    public static final String TABLENAME = "BEHAVIOR_LOG";

    /** Properties of entity BehaviorLogEntity (for query builders). */
    public static class Properties {
        /**
         * Arguments: ordinal, Java type, field name, primary-key flag, column name. The ordinal
         * must equal the column's position, and the key is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property PageName = new Property(2, String.class, "pageName", false, "PAGE_NAME");
        public final static Property LastPageName = new Property(3, String.class, "lastPageName", false, "LAST_PAGE_NAME");
        public final static Property WidgetName = new Property(4, String.class, "widgetName", false, "WIDGET_NAME");
        public final static Property OperType = new Property(5, String.class, "operType", false, "OPER_TYPE");
        /**
         * A primitive long in a NOT NULL column, unlike the other nullable fields.
         */
        public final static Property OperateTime = new Property(6, long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property AppID = new Property(7, String.class, "appID", false, "APP_ID");
        public final static Property AppVersion = new Property(8, String.class, "appVersion", false, "APP_VERSION");
        public final static Property EndInfo = new Property(9, String.class, "endInfo", false, "END_INFO");
        public final static Property EndOs = new Property(10, String.class, "endOs", false, "END_OS");
    }

    public BehaviorLogDao(DaoConfig config) {
        super(config);
    }

    public BehaviorLogDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists;
        // otherwise it fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BEHAVIOR_LOG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT ," +
                "\"PAGE_NAME\" TEXT ," +
                "\"LAST_PAGE_NAME\" TEXT ," +
                "\"WIDGET_NAME\" TEXT ," +
                "\"OPER_TYPE\" TEXT ," +
                "\"OPERATE_TIME\" INTEGER NOT NULL ," +
                "\"APP_ID\" TEXT ," +
                "\"APP_VERSION\" TEXT ," +
                "\"END_INFO\" TEXT ," +
                "\"END_OS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Deletes every stored row together with the table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BEHAVIOR_LOG\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BehaviorLogEntity entity) {
        // The statement is reused across entities. Null fields are left unbound, so without this
        // step they would keep the previous entity's values instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            // Each bind index is the column position plus one; here index 2 is USER_ID, column 1.
            stmt.bindString(2, userID);
        }
        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(3, pageName);
        }
        String lastPageName = entity.getLastPageName();
        if (lastPageName != null) {
            stmt.bindString(4, lastPageName);
        }
        String widgetName = entity.getWidgetName();
        if (widgetName != null) {
            stmt.bindString(5, widgetName);
        }
        String operType = entity.getOperType();
        if (operType != null) {
            stmt.bindString(6, operType);
        }
        // Bound without a null check because the field is primitive.
        stmt.bindLong(7, entity.getOperateTime());
        String appID = entity.getAppID();
        if (appID != null) {
            stmt.bindString(8, appID);
        }
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(9, appVersion);
        }
        String endInfo = entity.getEndInfo();
        if (endInfo != null) {
            stmt.bindString(10, endInfo);
        }
        String endOs = entity.getEndOs();
        if (endOs != null) {
            stmt.bindString(11, endOs);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, at the offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BehaviorLogEntity readEntity(Cursor cursor, int offset) {
        BehaviorLogEntity entity = new BehaviorLogEntity();
        // Fills the new object through the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BehaviorLogEntity entity, int offset) {
        // offset is the entity's first column in the cursor; offset + k reads column k, so with
        // offset 0 the value at offset + 6 is OPERATE_TIME.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastPageName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidgetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check here, because the column is NOT NULL.
        entity.setOperateTime(cursor.getLong(offset + 6));
        entity.setAppID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEndOs(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(BehaviorLogEntity entity, long rowId) {
        // Writes the new row id back into the entity so later updates and deletes can find the row
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BehaviorLogEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets rows be updated through the entity.
        return true;
    }
}
