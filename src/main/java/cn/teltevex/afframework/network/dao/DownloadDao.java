/*
 * Maps DownloadEntity to the SQLite table DOWNLOAD through greenDAO's AbstractDao. Properties
 * lists each column with its ordinal, Java type, property name, primary-key flag and column name.
 * Each ordinal n must agree with bind index n+1 in bindValues and cursor column offset+n in
 * readEntity, so adding or reordering a column means changing all three places together, along
 * with createTable. New rows get their id from SQLite's row id through updateKeyAfterInsert.
 */
package cn.teltevex.afframework.network.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cn.teltevex.afframework.network.entity.DownloadEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD".
 */
public class DownloadDao extends AbstractDao<DownloadEntity, Long> {

    public static final String TABLENAME = "DOWNLOAD";

    /** Properties of entity DownloadEntity (for query builders). */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column that Android cursor adapters
         * expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LocalFile = new Property(3, String.class, "localFile", false, "LOCAL_FILE");
        /**
         * Primitive-typed properties match NOT NULL columns, because the Java side cannot hold
         * null for them.
         */
        public final static Property FileTotalSize = new Property(4, long.class, "fileTotalSize", false, "FILE_TOTAL_SIZE");
        public final static Property DownloadSize = new Property(5, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property StartTime = new Property(7, long.class, "startTime", false, "START_TIME");
        public final static Property OperTime = new Property(8, long.class, "operTime", false, "OPER_TIME");
    }

    public DownloadDao(DaoConfig config) {
        super(config);
    }

    public DownloadDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running the creation again on an existing database does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"LOCAL_FILE\" TEXT ," +
                "\"FILE_TOTAL_SIZE\" INTEGER NOT NULL ," +
                "\"DOWNLOAD_SIZE\" INTEGER NOT NULL ," +
                "\"STATE\" INTEGER NOT NULL ," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"OPER_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        // The statement is reused between rows and null values below are skipped rather than
        // bound, so without clearBindings a null field would keep the previous row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id is inserted as NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String localFile = entity.getLocalFile();
        if (localFile != null) {
            stmt.bindString(4, localFile);
        }
        // These columns are NOT NULL and backed by primitives, so they are always bound.
        stmt.bindLong(5, entity.getFileTotalSize());
        stmt.bindLong(6, entity.getDownloadSize());
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getOperTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        DownloadEntity entity = new DownloadEntity();
        // Fills a fresh entity through the three-argument overload, so the column mapping lives in
        // one place.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        // Reads column offset+n for ordinal n; with offset 0, STATE comes from column 6 and
        // OPER_TIME from column 8.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalFile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setFileTotalSize(cursor.getLong(offset + 4));
        entity.setDownloadSize(cursor.getLong(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setStartTime(cursor.getLong(offset + 7));
        entity.setOperTime(cursor.getLong(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        // Writes the row id back so that the entity can later be updated or deleted by its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on entities that are already stored.
        return true;
    }
}
