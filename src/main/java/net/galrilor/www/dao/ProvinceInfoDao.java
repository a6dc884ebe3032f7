/*
 * Maps ProvinceInfo to the PROVINCE_INFO table for greenDAO. bindValues writes id, code and desc
 * to statement parameters 1 to 3, readEntity and readKey read cursor columns offset+0 to offset+2,
 * and updateKeyAfterInsert puts the new row id into the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets must all agree.
 */
package net.galrilor.www.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between ProvinceInfo and the PROVINCE_INFO table, keyed by the Long id stored in _id.
 */
public class ProvinceInfoDao extends AbstractDao<ProvinceInfo, Long> {

    public static final String TABLENAME = "PROVINCE_INFO";

    /**
     * Properties of entity ProvinceInfo. Each Property's first argument is its column position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
    }

    public ProvinceInfoDao(DaoConfig config) {
        super(config);
    }

    public ProvinceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with a NULL _id gets a new
        // id from SQLite, and ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CODE\" TEXT," +
                "\"DESC\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_INFO\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceInfo entity) {
        // A statement may still hold bindings from an earlier entity, and null fields below are
        // skipped rather than bound. Without this clear, saving one entity with desc "a" and then
        // one with desc null would write "a" again.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the parameter is NULL and SQLite assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
    }

    /**
     * Does the same binding as the SQLiteStatement overload above; the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProvinceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 3 the id, code
        // and desc come from columns 3, 4 and 5.
        return new ProvinceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, ProvinceInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProvinceInfo entity, long rowId) {
        // Writes the id SQLite chose back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProvinceInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ProvinceInfo entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
