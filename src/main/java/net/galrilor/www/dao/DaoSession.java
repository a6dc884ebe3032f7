/*
 * Per-session owner of one DAO for each of the six entities. The constructor copies every
 * DaoConfig from the master's map and gives each copy its own identity scope of the requested
 * type. It then builds the DAOs over those copies and registers each DAO under its entity class,
 * so the generic session methods can route an entity to its DAO. The cloned configs are the state
 * that clear() later empties.
 */
package net.galrilor.www.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One session of the schema: holds a DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept as fields so clear() can reach each DAO's identity scope after construction.
     */
    private final DaoConfig cityCodeInfoDaoConfig;
    private final DaoConfig cityInfoDaoConfig;
    private final DaoConfig countryCodeInfoDaoConfig;
    private final DaoConfig gMJCUserInfoDaoConfig;
    private final DaoConfig passengerItemDaoConfig;
    private final DaoConfig provinceInfoDaoConfig;

    private final CityCodeInfoDao cityCodeInfoDao;
    private final CityInfoDao cityInfoDao;
    private final CountryCodeInfoDao countryCodeInfoDao;
    private final GMJCUserInfoDao gMJCUserInfoDao;
    private final PassengerItemDao passengerItemDao;
    private final ProvinceInfoDao provinceInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map must contain the DAO class, or get returns null and clone throws.
        cityCodeInfoDaoConfig = daoConfigMap.get(CityCodeInfoDao.class).clone();
        cityCodeInfoDaoConfig.initIdentityScope(type);
        cityInfoDaoConfig = daoConfigMap.get(CityInfoDao.class).clone();
        cityInfoDaoConfig.initIdentityScope(type);
        countryCodeInfoDaoConfig = daoConfigMap.get(CountryCodeInfoDao.class).clone();
        countryCodeInfoDaoConfig.initIdentityScope(type);
        gMJCUserInfoDaoConfig = daoConfigMap.get(GMJCUserInfoDao.class).clone();
        gMJCUserInfoDaoConfig.initIdentityScope(type);
        passengerItemDaoConfig = daoConfigMap.get(PassengerItemDao.class).clone();
        passengerItemDaoConfig.initIdentityScope(type);
        provinceInfoDaoConfig = daoConfigMap.get(ProvinceInfoDao.class).clone();
        provinceInfoDaoConfig.initIdentityScope(type);

        // Built only after initIdentityScope, so each DAO sees the scoped config.
        cityCodeInfoDao = new CityCodeInfoDao(cityCodeInfoDaoConfig, this);
        cityInfoDao = new CityInfoDao(cityInfoDaoConfig, this);
        countryCodeInfoDao = new CountryCodeInfoDao(countryCodeInfoDaoConfig, this);
        gMJCUserInfoDao = new GMJCUserInfoDao(gMJCUserInfoDaoConfig, this);
        passengerItemDao = new PassengerItemDao(passengerItemDaoConfig, this);
        provinceInfoDao = new ProvinceInfoDao(provinceInfoDaoConfig, this);

        // Keyed by entity class, which lets calls such as insert(entity) on the session find the
        // right DAO.
        registerDao(CityCodeInfo.class, cityCodeInfoDao);
        registerDao(CityInfo.class, cityInfoDao);
        registerDao(CountryCodeInfo.class, countryCodeInfoDao);
        registerDao(GMJCUserInfo.class, gMJCUserInfoDao);
        registerDao(PassengerItem.class, passengerItemDao);
        registerDao(ProvinceInfo.class, provinceInfoDao);
    }

    /**
     * Empties the entity caches only and leaves database rows untouched. Objects already returned
     * stay valid, but later loads build new instances.
     */
    public void clear() {
        cityCodeInfoDaoConfig.clearIdentityScope();
        cityInfoDaoConfig.clearIdentityScope();
        countryCodeInfoDaoConfig.clearIdentityScope();
        gMJCUserInfoDaoConfig.clearIdentityScope();
        passengerItemDaoConfig.clearIdentityScope();
        provinceInfoDaoConfig.clearIdentityScope();
    }

    public CityCodeInfoDao getCityCodeInfoDao() {
        return cityCodeInfoDao;
    }

    public CityInfoDao getCityInfoDao() {
        return cityInfoDao;
    }

    public CountryCodeInfoDao getCountryCodeInfoDao() {
        return countryCodeInfoDao;
    }

    public GMJCUserInfoDao getGMJCUserInfoDao() {
        return gMJCUserInfoDao;
    }

    public PassengerItemDao getPassengerItemDao() {
        return passengerItemDao;
    }

    public ProvinceInfoDao getProvinceInfoDao() {
        return provinceInfoDao;
    }
}
