/*
 * Converts CityCodeInfo objects to and from rows of a five-column table for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills 1-based statement parameters from the
 * getters. Reads go through readEntity, which takes 0-based cursor columns starting at an offset.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity. Properties,
 * createTable, bindValues and readEntity all address columns by position, so their order must stay
 * identical.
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
 * greenDAO mapping between CityCodeInfo and the CITY_CODE_INFO table, keyed by the Long id stored in _id.
 */
public class CityCodeInfoDao extends AbstractDao<CityCodeInfo, Long> {

    public static final String TABLENAME = "CITY_CODE_INFO";

    /**
     * Properties of entity CityCodeInfo. Each Property's first argument is its column position.
     */
    public static class Properties {
        /**
         * The ordinal equals the cursor column read by readEntity and is one less than the bind
         * index: Id is column 0 and parameter 1, and Pinyin is column 4 and parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property In_or_out = new Property(3, String.class, "in_or_out", false, "IN_OR_OUT");
        public final static Property Pinyin = new Property(4, String.class, "pinyin", false, "PINYIN");
    }

    public CityCodeInfoDao(DaoConfig config) {
        super(config);
    }

    public CityCodeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false this fails on an existing table. AUTOINCREMENT lets SQLite pick
        // an unused id whenever _id is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_CODE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CITY\" TEXT," +
                "\"CODE\" TEXT," +
                "\"IN_OR_OUT\" TEXT," +
                "\"PINYIN\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_CODE_INFO\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityCodeInfo entity) {
        // The statement is reused, so clearing first is what turns a field that is now null into
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Skipped for a new entity, which leaves _id NULL so SQLite assigns it.
            stmt.bindLong(1, id);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        String in_or_out = entity.getIn_or_out();
        if (in_or_out != null) {
            stmt.bindString(4, in_or_out);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }
    }

    /**
     * Same binding for greenDAO's statement wrapper; change both overloads together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CityCodeInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        String in_or_out = entity.getIn_or_out();
        if (in_or_out != null) {
            stmt.bindString(4, in_or_out);
        }
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityCodeInfo readEntity(Cursor cursor, int offset) {
        // With offset 3, id comes from column 3, city from 4, code from 5, in_or_out from 6 and
        // pinyin from 7. An SQL NULL in any column gives a null field.
        return new CityCodeInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, CityCodeInfo entity, int offset) {
        // Refills an existing instance in place, overwriting every field, including ones that are
        // now null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIn_or_out(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityCodeInfo entity, long rowId) {
        // rowId is the key SQLite used for the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityCodeInfo entity) {
        // Null both for a null entity and for one not yet inserted. hasKey, by contrast, needs a
        // non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CityCodeInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to write into entities it was given, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }
}
