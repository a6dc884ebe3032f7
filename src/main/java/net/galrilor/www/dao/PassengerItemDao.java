/*
 * Maps PassengerItem objects to rows of the PASSENGER_ITEM SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it writes, loads and keys entities. createTable
 * defines twenty-two columns whose order is shared by the Properties ordinals, the 1-based
 * parameter positions in both bindValues methods and the 0-based cursor offsets in readKey and
 * both readEntity methods, so all of them must change together. The key is the entity's Long id
 * stored in the autoincrement _id column: an unset id is left unbound on insert, SQLite generates
 * one, and updateKeyAfterInsert copies it back into the entity.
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
 * Long is the key type, matching PassengerItem.id and the _id column.
 */
public class PassengerItemDao extends AbstractDao<PassengerItem, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "PASSENGER_ITEM";

    /**
     * Properties of entity PassengerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, whether it is the primary key,
         * and the SQL column name. The ordinal is the column's index after the cursor offset and
         * one less than its bind position; for example MemberId is read at offset + 2 and bound at
         * parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PsgName = new Property(1, String.class, "psgName", false, "PSG_NAME");
        public final static Property MemberId = new Property(2, String.class, "memberId", false, "MEMBER_ID");
        public final static Property PsgType = new Property(3, String.class, "psgType", false, "PSG_TYPE");
        public final static Property DocType = new Property(4, String.class, "docType", false, "DOC_TYPE");
        public final static Property DocNo = new Property(5, String.class, "docNo", false, "DOC_NO");
        public final static Property BirthDay = new Property(6, String.class, "birthDay", false, "BIRTH_DAY");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property FfpTel = new Property(8, String.class, "ffpTel", false, "FFP_TEL");
        public final static Property IsFfp = new Property(9, String.class, "isFfp", false, "IS_FFP");
        public final static Property IssueCountry = new Property(10, String.class, "issueCountry", false, "ISSUE_COUNTRY");
        public final static Property Nationality = new Property(11, String.class, "nationality", false, "NATIONALITY");
        public final static Property ExpiryDate = new Property(12, String.class, "expiryDate", false, "EXPIRY_DATE");
        public final static Property Infant = new Property(13, String.class, "infant", false, "INFANT");
        public final static Property SurName = new Property(14, String.class, "surName", false, "SUR_NAME");
        public final static Property FirstName = new Property(15, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Holder = new Property(16, String.class, "holder", false, "HOLDER");
        public final static Property ForeignPsgId = new Property(17, String.class, "foreignPsgId", false, "FOREIGN_PSG_ID");
        public final static Property InlandPsgId = new Property(18, String.class, "inlandPsgId", false, "INLAND_PSG_ID");
        public final static Property GmjcType = new Property(19, String.class, "gmjcType", false, "GMJC_TYPE");
        public final static Property GmjcNo = new Property(20, String.class, "gmjcNo", false, "GMJC_NO");
        public final static Property UserId = new Property(21, String.class, "userId", false, "USER_ID");
    }


    /**
     * Creates a DAO without a session; both arguments go straight to AbstractDao.
     */
    public PassengerItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the config.
     */
    public PassengerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so binding NULL to it makes SQLite assign a
        // new key that is not reused after deletes. PSG_NAME is the only other column with a
        // constraint, NOT NULL, which the bind and read code below rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"PASSENGER_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PSG_NAME\" TEXT NOT NULL ," + // 1: psgName
                "\"MEMBER_ID\" TEXT," + // 2: memberId
                "\"PSG_TYPE\" TEXT," + // 3: psgType
                "\"DOC_TYPE\" TEXT," + // 4: docType
                "\"DOC_NO\" TEXT," + // 5: docNo
                "\"BIRTH_DAY\" TEXT," + // 6: birthDay
                "\"GENDER\" TEXT," + // 7: gender
                "\"FFP_TEL\" TEXT," + // 8: ffpTel
                "\"IS_FFP\" TEXT," + // 9: isFfp
                "\"ISSUE_COUNTRY\" TEXT," + // 10: issueCountry
                "\"NATIONALITY\" TEXT," + // 11: nationality
                "\"EXPIRY_DATE\" TEXT," + // 12: expiryDate
                "\"INFANT\" TEXT," + // 13: infant
                "\"SUR_NAME\" TEXT," + // 14: surName
                "\"FIRST_NAME\" TEXT," + // 15: firstName
                "\"HOLDER\" TEXT," + // 16: holder
                "\"FOREIGN_PSG_ID\" TEXT," + // 17: foreignPsgId
                "\"INLAND_PSG_ID\" TEXT," + // 18: inlandPsgId
                "\"GMJC_TYPE\" TEXT," + // 19: gmjcType
                "\"GMJC_NO\" TEXT," + // 20: gmjcNo
                "\"USER_ID\" TEXT);"); // 21: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail; with
        // true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PASSENGER_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared Android SQLiteStatement; parameter n carries the column
     * whose ordinal is n - 1.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, PassengerItem entity) {
        // The statement is reused across entities. Clearing first makes every parameter NULL, so a
        // field skipped below because it is null is written as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite generate the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check to match the NOT NULL column; the entity must carry a
        // psgName.
        stmt.bindString(2, entity.getPsgName());
 
        // From here on each field is bound only when non-null and otherwise stays NULL from
        // clearBindings.
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(3, memberId);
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
 
        String isFfp = entity.getIsFfp();
        if (isFfp != null) {
            stmt.bindString(10, isFfp);
        }
 
        String issueCountry = entity.getIssueCountry();
        if (issueCountry != null) {
            stmt.bindString(11, issueCountry);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(12, nationality);
        }
 
        String expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindString(13, expiryDate);
        }
 
        String infant = entity.getInfant();
        if (infant != null) {
            stmt.bindString(14, infant);
        }
 
        String surName = entity.getSurName();
        if (surName != null) {
            stmt.bindString(15, surName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
 
        String holder = entity.getHolder();
        if (holder != null) {
            stmt.bindString(17, holder);
        }
 
        String foreignPsgId = entity.getForeignPsgId();
        if (foreignPsgId != null) {
            stmt.bindString(18, foreignPsgId);
        }
 
        String inlandPsgId = entity.getInlandPsgId();
        if (inlandPsgId != null) {
            stmt.bindString(19, inlandPsgId);
        }
 
        String gmjcType = entity.getGmjcType();
        if (gmjcType != null) {
            stmt.bindString(20, gmjcType);
        }
 
        String gmjcNo = entity.getGmjcNo();
        if (gmjcNo != null) {
            stmt.bindString(21, gmjcNo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction; any
     * change to positions or null handling has to be made in both methods.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, PassengerItem entity) {
        // Same reason as in the other overload: without clearing, skipped nulls would inherit
        // stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same non-null requirement for psgName as above.
        stmt.bindString(2, entity.getPsgName());
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(3, memberId);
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
 
        String isFfp = entity.getIsFfp();
        if (isFfp != null) {
            stmt.bindString(10, isFfp);
        }
 
        String issueCountry = entity.getIssueCountry();
        if (issueCountry != null) {
            stmt.bindString(11, issueCountry);
        }
 
        String nationality = entity.getNationality();
        if (nationality != null) {
            stmt.bindString(12, nationality);
        }
 
        String expiryDate = entity.getExpiryDate();
        if (expiryDate != null) {
            stmt.bindString(13, expiryDate);
        }
 
        String infant = entity.getInfant();
        if (infant != null) {
            stmt.bindString(14, infant);
        }
 
        String surName = entity.getSurName();
        if (surName != null) {
            stmt.bindString(15, surName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(16, firstName);
        }
 
        String holder = entity.getHolder();
        if (holder != null) {
            stmt.bindString(17, holder);
        }
 
        String foreignPsgId = entity.getForeignPsgId();
        if (foreignPsgId != null) {
            stmt.bindString(18, foreignPsgId);
        }
 
        String inlandPsgId = entity.getInlandPsgId();
        if (inlandPsgId != null) {
            stmt.bindString(19, inlandPsgId);
        }
 
        String gmjcType = entity.getGmjcType();
        if (gmjcType != null) {
            stmt.bindString(20, gmjcType);
        }
 
        String gmjcNo = entity.getGmjcNo();
        if (gmjcNo != null) {
            stmt.bindString(21, gmjcNo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(22, userId);
        }
    }

    /**
     * Reads the key from the first column of this entity's block in the row and returns null when
     * it is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; with offset 3 it is column 3 and the entity's other
        // columns follow from 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PassengerItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and each value is read at
        // offset plus its ordinal and passed by position into the 22-argument constructor.
        // Nullable columns are checked with isNull first and yield null; psgName is read directly
        // since its column is NOT NULL.
        PassengerItem entity = new PassengerItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // psgName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // memberId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // psgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // docNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthDay
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ffpTel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isFfp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // issueCountry
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nationality
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // expiryDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // infant
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // surName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // firstName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // holder
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // foreignPsgId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // inlandPsgId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // gmjcType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // gmjcNo
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PassengerItem entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting all twenty-two
        // fields including id. The conditional's type is Long, so setId(Long) is chosen and a NULL
        // _id stores null instead of failing to unbox.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPsgName(cursor.getString(offset + 1));
        entity.setMemberId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPsgType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDocNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFfpTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFfp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIssueCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNationality(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExpiryDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInfant(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSurName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFirstName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHolder(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setForeignPsgId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInlandPsgId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setGmjcType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setGmjcNo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUserId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(PassengerItem entity, long rowId) {
        // Stores the row id SQLite assigned during the insert, through the setId(long) overload,
        // and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PassengerItem entity) {
        // Tolerates a null entity by returning null; otherwise the key is the entity's id, which
        // is null before its first insert.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PassengerItem entity) {
        // Unlike getKey this dereferences the entity, so it must not be null; false means the
        // entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true; PassengerItem has setters, which updateKeyAfterInsert and the in-place
        // readEntity use to change existing instances.
        return true;
    }
    
}
