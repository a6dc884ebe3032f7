/*
 * Central schema object for the six entity tables. Static helpers create or drop every table in
 * one pass. The constructor registers each DAO class so that newSession can hand the collected
 * configurations to a DaoSession. OpenHelper ties table creation to the first opening of a
 * database file at SCHEMA_VERSION.
 */
package net.galrilor.www.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the greenDAO schema: creates and drops every table and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. A database file stored at a different
     * version goes to the helper's upgrade path rather than to onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists makes this throw, and tables
        // after it in the list are not created.
        CityCodeInfoDao.createTable(db, ifNotExists);
        CityInfoDao.createTable(db, ifNotExists);
        CountryCodeInfoDao.createTable(db, ifNotExists);
        GMJCUserInfoDao.createTable(db, ifNotExists);
        PassengerItemDao.createTable(db, ifNotExists);
        ProvinceInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CityCodeInfoDao.dropTable(db, ifExists);
        CityInfoDao.dropTable(db, ifExists);
        CountryCodeInfoDao.dropTable(db, ifExists);
        GMJCUserInfoDao.dropTable(db, ifExists);
        PassengerItemDao.dropTable(db, ifExists);
        ProvinceInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession looks up all six, so a
        // DAO missing here makes session construction fail.
        registerDaoClass(CityCodeInfoDao.class);
        registerDaoClass(CityInfoDao.class);
        registerDaoClass(CountryCodeInfoDao.class);
        registerDaoClass(GMJCUserInfoDao.class);
        registerDaoClass(PassengerItemDao.class);
        registerDaoClass(ProvinceInfoDao.class);
    }

    public DaoSession newSession() {
        // A session identity scope caches loaded entities by key, so loading the same id twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database, so no table can exist yet and false is used.
            createAllTables(db, false);
        }
    }
}
