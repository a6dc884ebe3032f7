/*
 * Maps CountryCodeInfo objects onto a three-column table for greenDAO's AbstractDao. Saving binds
 * id, country and code to parameters 1 to 3, and loading reads the same fields from cursor columns
 * offset to offset+2. An insert ends in updateKeyAfterInsert, which stores the assigned row id on
 * the entity. The column order shared by Properties, createTable, bindValues and readEntity keeps
 * these steps in agreement.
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
 * greenDAO mapping between CountryCodeInfo and the COUNTRY_CODE_INFO table, keyed by the Long id stored in _id.
 */
public class CountryCodeInfoDao extends AbstractDao<CountryCodeInfo, Long> {

    public static final String TABLENAME = "COUNTRY_CODE_INFO";

    /**
     * Properties of entity CountryCodeInfo. Each Property's first argument is its column position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        /**
         * Code is ordinal 2, which makes it cursor column offset+2 and bind parameter 3.
         */
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

    public CountryCodeInfoDao(DaoConfig config) {
        super(config);
    }

    public CountryCodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Non-empty only when ifNotExists is true; otherwise an existing table makes the CREATE
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY_CODE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"COUNTRY\" TEXT," +
                "\"CODE\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table together with all its rows.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY_CODE_INFO\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CountryCodeInfo entity) {
        // Clearing is required before binding because parameters become NULL only after a clear.
        // Without it, a null country or code would reuse the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound for new entities so that SQLite's AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    /**
     * Same steps for greenDAO's statement wrapper; keep the two overloads identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CountryCodeInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key only, from column offset+0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CountryCodeInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, id comes from column 2, country from 3 and code from 4. A NULL column
        // yields a null field.
        return new CountryCodeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, CountryCodeInfo entity, int offset) {
        // Reuses the caller's instance and replaces all three fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CountryCodeInfo entity, long rowId) {
        // The caller's entity receives the assigned key, so getKey and hasKey report it from then
        // on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CountryCodeInfo entity) {
        // Null for a null entity or for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CountryCodeInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
