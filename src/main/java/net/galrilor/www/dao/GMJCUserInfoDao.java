/*
 * Maps GMJCUserInfo objects onto a twelve-column SQLite table for greenDAO's AbstractDao. Every
 * column is addressed by position: Properties ordinal n is cursor column offset+n in readEntity
 * and statement parameter n+1 in bindValues, and createTable declares the columns in that same
 * order. Inserts and updates flow through bindValues, and queries and refreshes flow through
 * readEntity. After an insert, updateKeyAfterInsert stores the row id SQLite assigned, which
 * getKey and hasKey then report. Adding or moving a field means changing all four places together.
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
 * greenDAO mapping between GMJCUserInfo and the GMJCUSER_INFO table, keyed by the Long id stored in _id.
 */
public class GMJCUserInfoDao extends AbstractDao<GMJCUserInfo, Long> {

    public static final String TABLENAME = "GMJCUSER_INFO";

    /**
     * Properties of entity GMJCUserInfo. Each Property's first argument is its column position.
     */
    public static class Properties {
        /**
         * Only Id is the primary key (its fourth argument is true). It maps to the _id column, not
         * to a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * USER_ID is an ordinary text column, so several rows may share the same userId.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property PsgName = new Property(2, String.class, "psgName", false, "PSG_NAME");
        public final static Property PsgType = new Property(3, String.class, "psgType", false, "PSG_TYPE");
        public final static Property DocType = new Property(4, String.class, "docType", false, "DOC_TYPE");
        /**
         * DocNo has ordinal 5, so readEntity reads it from cursor column offset+5 and bindValues
         * binds it as parameter 6.
         */
        public final static Property DocNo = new Property(5, String.class, "docNo", false, "DOC_NO");
        public final static Property BirthDay = new Property(6, String.class, "birthDay", false, "BIRTH_DAY");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property FfpTel = new Property(8, String.class, "ffpTel", false, "FFP_TEL");
        public final static Property GmjcType = new Property(9, String.class, "gmjcType", false, "GMJC_TYPE");
        public final static Property GmjcNo = new Property(10, String.class, "gmjcNo", false, "GMJC_NO");
        /**
         * The last ordinal, 11, gives twelve columns, matching the twelve parameters bound and the
         * twelve cursor reads.
         */
        public final static Property IfRegFfp = new Property(11, String.class, "ifRegFfp", false, "IF_REG_FFP");
    }

    public GMJCUserInfoDao(DaoConfig config) {
        super(config);
    }

    public GMJCUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty string when ifNotExists is false, so creating an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column apart from _id is TEXT, so SQLite stores the birth day, types and flags as
        // strings exactly as the entity holds them.
        db.execSQL("CREATE TABLE " + constraint + "\"GMJCUSER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"PSG_NAME\" TEXT," +
                "\"PSG_TYPE\" TEXT," +
                "\"DOC_TYPE\" TEXT," +
                "\"DOC_NO\" TEXT," +
                "\"BIRTH_DAY\" TEXT," +
                "\"GENDER\" TEXT," +
                "\"FFP_TEL\" TEXT," +
                "\"GMJC_TYPE\" TEXT," +
                "\"GMJC_NO\" TEXT," +
                "\"IF_REG_FFP\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows. With ifExists false, a missing table makes this
        // fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GMJCUSER_INFO\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GMJCUserInfo entity) {
        // Prepared statements are reused between entities. Without clearing, a null field would
        // keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Left unbound for a new entity, so _id is NULL and SQLite assigns the next key.
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String psgName = entity.getPsgName();
        if (psgName != null) {
            stmt.bindString(3, psgName);
        }
        String psgType = entity.getPsgType();
        if (psgType != null) {
            stmt.bindString(4, psgType);
        }
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
        String docNo = entity.getDocNo();
        if (docNo != null) {
            // Parameter 6 holds docNo, one above its ordinal 5 in Properties.
            stmt.bindString(6, docNo);
        }
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(7, birthDay);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        String ffpTel = entity.getFfpTel();
        if (ffpTel != null) {
            stmt.bindString(9, ffpTel);
        }
        String gmjcType = entity.getGmjcType();
        if (gmjcType != null) {
            stmt.bindString(10, gmjcType);
        }
        String gmjcNo = entity.getGmjcNo();
        if (gmjcNo != null) {
            stmt.bindString(11, gmjcNo);
        }
        String ifRegFfp = entity.getIfRegFfp();
        if (ifRegFfp != null) {
            // Parameter 12 is the last. A thirteenth column would need a matching bind here and in
            // the DatabaseStatement overload.
            stmt.bindString(12, ifRegFfp);
        }
    }

    /**
     * Identical binding for greenDAO's own statement wrapper. AbstractDao may use either overload,
     * so both must stay in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GMJCUserInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String psgName = entity.getPsgName();
        if (psgName != null) {
            stmt.bindString(3, psgName);
        }
        String psgType = entity.getPsgType();
        if (psgType != null) {
            stmt.bindString(4, psgType);
        }
        String docType = entity.getDocType();
        if (docType != null) {
            stmt.bindString(5, docType);
        }
        String docNo = entity.getDocNo();
        if (docNo != null) {
            stmt.bindString(6, docNo);
        }
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(7, birthDay);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
        String ffpTel = entity.getFfpTel();
        if (ffpTel != null) {
            stmt.bindString(9, ffpTel);
        }
        String gmjcType = entity.getGmjcType();
        if (gmjcType != null) {
            stmt.bindString(10, gmjcType);
        }
        String gmjcNo = entity.getGmjcNo();
        if (gmjcNo != null) {
            stmt.bindString(11, gmjcNo);
        }
        String ifRegFfp = entity.getIfRegFfp();
        if (ifRegFfp != null) {
            stmt.bindString(12, ifRegFfp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset+0, and returns null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GMJCUserInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 fills id, column 1 fills userId, and so on up to column 11 for
        // ifRegFfp. An SQL NULL in any column becomes a null field rather than an empty string.
        return new GMJCUserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, GMJCUserInfo entity, int offset) {
        // Overwrites all twelve fields of an existing instance, so fields that are NULL in the row
        // become null rather than keeping their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPsgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFfpTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGmjcType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGmjcNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIfRegFfp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(GMJCUserInfo entity, long rowId) {
        // Writes the generated key into the caller's entity, so a later insert of the same object
        // would bind this id instead of leaving it NULL.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GMJCUserInfo entity) {
        // Null for a null entity as well as for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(GMJCUserInfo entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write into the caller's entities, which updateKeyAfterInsert and the
        // in-place readEntity rely on.
        return true;
    }
}
