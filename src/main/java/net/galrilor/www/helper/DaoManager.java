/*
 * Gives the app one shared greenDAO session over a local SQLite database, and wraps simple save,
 * load, query and delete calls for country codes, provinces, cities, city codes, GMJC user records
 * and passenger items. The sole instance is built when the class is first initialized. The
 * constructor picks the database file, opens it encrypted or plain according to the static
 * encrypted flag, starts one session and caches one DAO per entity, and every method then works
 * through those DAOs. Most methods catch any exception, print its stack trace and then return null
 * or simply return; the four passenger methods have no catch and let exceptions reach the caller.
 */
package net.galrilor.www.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.dao.CityCodeInfo;
import net.galrilor.www.dao.CityCodeInfoDao;
import net.galrilor.www.dao.CityInfo;
import net.galrilor.www.dao.CityInfoDao;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.dao.CountryCodeInfoDao;
import net.galrilor.www.dao.DaoMaster;
import net.galrilor.www.dao.DaoSession;
import net.galrilor.www.dao.GMJCUserInfo;
import net.galrilor.www.dao.GMJCUserInfoDao;
import net.galrilor.www.dao.PassengerItem;
import net.galrilor.www.dao.PassengerItemDao;
import net.galrilor.www.dao.ProvinceInfo;
import net.galrilor.www.dao.ProvinceInfoDao;
import net.galrilor.www.utils.PinyinUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {

    //是否加密
    public static boolean encrypted = true;
    /**
     * Static fields initialize in source order, so encrypted is already true when this constructor
     * runs, and changing encrypted later has no effect on the database opened here. The first use
     * of DaoManager must come after MainApp.getInstance() can supply a Context.
     */
    private static final DaoManager INSTANCE = new DaoManager();
    /**
     * One session for the life of the process; every cached DAO below comes from it and shares its
     * entity cache.
     */
    private DaoSession session;

    private CityCodeInfoDao cityCodeInfoDao;
    private CountryCodeInfoDao countryCodeInfoDao;
    private ProvinceInfoDao provinceInfoDao;
    private CityInfoDao cityInfoDao;
    private GMJCUserInfoDao gmjcUserInfoDao;
    private PassengerItemDao passengerItemDao;

    private DaoManager() {
        //创建DbOpenHelper对象
        DbOpenHelper helper;
        // The file name follows the flag, so the encrypted and plain databases are separate files
        // and neither reads the other's data.
        if (encrypted) {
            helper = new DbOpenHelper(MainApp.getInstance(), "contoso-db-encrypted");
        } else {
            helper = new DbOpenHelper(MainApp.getInstance(), "contoso.db");
        }

        Database database;
        if (encrypted) {
            // In greenDAO, opening the encrypted database needs the SQLCipher library at run time,
            // and the passphrase must match the one the file was created with or opening fails.
            database = helper.getEncryptedWritableDb("DB_PASSWORD_PLACEHOLDER");
        } else {
            database = helper.getWritableDb();
        }

        session = new DaoMaster(database).newSession();

        cityCodeInfoDao = session.getCityCodeInfoDao();
        countryCodeInfoDao = session.getCountryCodeInfoDao();
        provinceInfoDao = session.getProvinceInfoDao();
        cityInfoDao = session.getCityInfoDao();
        gmjcUserInfoDao = session.getGMJCUserInfoDao();
        passengerItemDao = session.getPassengerItemDao();
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Forwards upgrades unchanged to DaoMaster.OpenHelper, so a schema version change gets
     * whatever that parent does.
     */
    public static class DbOpenHelper extends DaoMaster.OpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * 保存国家编码
     */
    public void saveCountryCodeInfo(CountryCodeInfo countryCodeInfo) {
        // greenDAO save inserts when the entity has no key and updates the row otherwise. A
        // failure is printed and not reported to the caller.
        try {
            countryCodeInfoDao.save(countryCodeInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存城市
     */
    public void saveCityInfos(List<CityInfo> citys) {
        try {
            // saveInTx writes the whole list in one transaction, so a failure rolls back every row
            // of this call rather than leaving a partial list. The exception is then only printed.
            cityInfoDao.saveInTx(citys);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存城市编码
     */

    public void saveCityCodeInfos(List<CityCodeInfo> cityCodeInfos) {
        try {
            cityCodeInfoDao.saveInTx(cityCodeInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存省份
     */

    public void saveProvinceInfos(List<ProvinceInfo> provinceInfos) {
        try {
            provinceInfoDao.saveInTx(provinceInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Insert or update, like saveCountryCodeInfo; these records are later found by user id with
     * either GMJC type or document number.
     */
    public void saveGmjcUserInfo(GMJCUserInfo gmjcUserInfo) {
        try {
            gmjcUserInfoDao.save(gmjcUserInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by the entity's key. An exception is printed, and the caller cannot tell whether the
     * row was removed.
     */
    public void deleteGmjcUserInfo(GMJCUserInfo gmjcUserInfo) {
        try {
            gmjcUserInfoDao.delete(gmjcUserInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passengers kept on the device (the other-version passenger screens), by owner and order type
     * or by owner and document number, like the GMJC users above.
     */
    public void savePassenger(PassengerItem passengerItem) {
        // Unlike the other writes there is no try here, so a database exception propagates to the
        // caller.
        passengerItemDao.save(passengerItem);
    }

    public void deletePassenger(PassengerItem passengerItem) {
        passengerItemDao.delete(passengerItem);
    }

    public List<PassengerItem> queryPassengers(String userId, String gmjcType) {
        // Both conditions passed to one where are combined with AND; no match gives an empty list
        // rather than null.
        return passengerItemDao.queryBuilder().where(PassengerItemDao.Properties.UserId.eq(userId), PassengerItemDao.Properties.GmjcType.eq(gmjcType)).list();
    }

    public List<PassengerItem> queryPassengersByDocNo(String userId, String docNo) {
        return passengerItemDao.queryBuilder().where(PassengerItemDao.Properties.UserId.eq(userId), PassengerItemDao.Properties.DocNo.eq(docNo)).list();
    }
    /**
     * 查询操作
     */


    public List<CountryCodeInfo> loadAllCountryCodes() {
        try {
            // An empty table gives an empty list, while null means the load threw, so callers have
            // to handle both.
            return countryCodeInfoDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有省
     */
    public List<ProvinceInfo> loadAllProvinces() {
        try {
            return provinceInfoDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有城市
     */
    public List<CityInfo> loadAllCities() {
        try {
            return cityInfoDao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据城市名称查询所有的城市
     */
    public List<CityCodeInfo> queryCitiesByName(String cityStr) {
        try {
            QueryBuilder queryBuilder = cityCodeInfoDao.queryBuilder();
            // Substring match: cityStr is wrapped in % on both sides, so "bei" matches any City
            // value containing it. Any % or _ inside cityStr also act as LIKE wildcards.
            queryBuilder.where(CityCodeInfoDao.Properties.City.like("%" + cityStr + "%"));
            List<CityCodeInfo> cityCodeInfos = queryBuilder.build().list();
            return cityCodeInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<CityCodeInfo> queryInCitiesByName(String cityStr) {
        try {
            QueryBuilder queryBuilder = cityCodeInfoDao.queryBuilder();
            // Same substring match, further limited by AND to rows whose In_or_out column equals
            // "in".
            queryBuilder.where(CityCodeInfoDao.Properties.City.like("%" + cityStr + "%"), CityCodeInfoDao.Properties.In_or_out.eq("in"));
            List<CityCodeInfo> cityCodeInfos = queryBuilder.build().list();
            return cityCodeInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<CountryCodeInfo> queryCountriesByName(String countryStr) {

        try {
            // A row matches if Country contains either the text as typed or the string PinyinUtils
            // returns for it; whereOr joins the two LIKE conditions with OR.
            String pinYin = PinyinUtils.getInstance().getPinyin(countryStr);
            QueryBuilder queryBuilder = countryCodeInfoDao.queryBuilder();
            queryBuilder.whereOr(CountryCodeInfoDao.Properties.Country.like("%" + countryStr + "%"), CountryCodeInfoDao.Properties.Country.like("%" + pinYin + "%"));
            List<CountryCodeInfo> countryCodeInfos = queryBuilder.build().list();

            return countryCodeInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    public List<CountryCodeInfo> queryCountryByCode(String code) {
        try {
            // Exact match on Code. Every matching row is returned, and an unknown code gives an
            // empty list.
            QueryBuilder<CountryCodeInfo> queryBuilder = countryCodeInfoDao.queryBuilder();
            queryBuilder.where(CountryCodeInfoDao.Properties.Code.eq(code));
            List<CountryCodeInfo> countryCodeInfos = queryBuilder.build().list();
            return countryCodeInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<ProvinceInfo> queryProvinceByCode(String code) {
        try {
            QueryBuilder<ProvinceInfo> queryBuilder = provinceInfoDao.queryBuilder();
            queryBuilder.where(ProvinceInfoDao.Properties.Code.eq(code));
            List<ProvinceInfo> provinceInfos = queryBuilder.build().list();
            return provinceInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<CityInfo> queryCityByCode(String code) {
        try {
            QueryBuilder<CityInfo> queryBuilder = cityInfoDao.queryBuilder();
            queryBuilder.where(CityInfoDao.Properties.Code.eq(code));
            List<CityInfo> cityInfos = queryBuilder.build().list();
            return cityInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public List<GMJCUserInfo> queryGmjcUsersByType(String userId, String gmjcType) {
        try {
            QueryBuilder<GMJCUserInfo> queryBuilder = gmjcUserInfoDao.queryBuilder();
            // Chaining where twice ANDs the conditions, the same as passing both to one where.
            queryBuilder.where(GMJCUserInfoDao.Properties.UserId.eq(userId)).where(GMJCUserInfoDao.Properties.GmjcType.eq(gmjcType));
            List<GMJCUserInfo> gmjcUserInfos = queryBuilder.build().list();
            return gmjcUserInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<GMJCUserInfo> queryGmjcUsersByDocNo(String userId, String docNo) {
        try {
            QueryBuilder<GMJCUserInfo> queryBuilder = gmjcUserInfoDao.queryBuilder();
            queryBuilder.where(GMJCUserInfoDao.Properties.UserId.eq(userId)).where(GMJCUserInfoDao.Properties.DocNo.eq(docNo));
            List<GMJCUserInfo> gmjcUserInfos = queryBuilder.build().list();
            return gmjcUserInfos;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空操作
     */

  public void deleteAllCityCodeInfos() {
      try {
          // Removes every row of the table with no condition; errors are printed and swallowed.
          cityCodeInfoDao.deleteAll();
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

    public void deleteAllCountryCodes() {
        try {
            // Same unconditional clear, for the country code table.
            countryCodeInfoDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
