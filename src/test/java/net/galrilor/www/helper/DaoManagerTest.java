/*
 * Checks that the DaoManager singleton stores provinces, cities and countries and finds them again
 * by code or by name. Each test saves its own rows through getInstance() and then queries the same
 * instance.
 */
package net.galrilor.www.helper;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import net.galrilor.www.dao.CityCodeInfo;
import net.galrilor.www.dao.CountryCodeInfo;
import net.galrilor.www.dao.ProvinceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DaoManager's stores and look-ups over greenDAO (on the encrypted-database path). */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    /**
     * Sets only the name, code and in/out flag on a new city row, the three fields these tests
     * vary.
     */
    private static CityCodeInfo city(String name, String code, String inOrOut) {
        CityCodeInfo info = new CityCodeInfo();
        info.setCity(name);
        info.setCode(code);
        info.setIn_or_out(inOrOut);
        return info;
    }

    @Test
    public void provincesAreFoundByCode() {
        ProvinceInfo first = new ProvinceInfo();
        first.setCode("990000");
        first.setDesc("甲省");
        ProvinceInfo second = new ProvinceInfo();
        second.setCode("980000");
        second.setDesc("乙省");
        // Both provinces are saved in one list call, so the look-up of "980000" has to pick the
        // second of the two saved rows rather than just the first one.
        DaoManager.getInstance().saveProvinceInfos(Arrays.asList(first, second));

        assertEquals("乙省", DaoManager.getInstance().queryProvinceByCode("980000").get(0).getDesc());
    }

    @Test
    public void domesticCitySearchLeavesOutInternationalCities() {
        DaoManager.getInstance().saveCityCodeInfos(Arrays.asList(
                city("甲子城", "JZC", "in"), city("甲子镇", "JZZ", "in"), city("甲子岛", "JZD", "out")));

        // All three cities share the "甲子" prefix, so the plain name search returns all 3 whatever
        // their flag. The domestic search must drop the one marked "out", which leaves 2, and its
        // first row must carry "in".
        assertEquals(3, DaoManager.getInstance().queryCitiesByName("甲子").size());
        List<CityCodeInfo> domestic = DaoManager.getInstance().queryInCitiesByName("甲子");
        assertEquals(2, domestic.size());
        assertEquals("in", domestic.get(0).getIn_or_out());
    }

    @Test
    public void countriesAreFoundByNameOrByItsPinyin() {
        CountryCodeInfo china = new CountryCodeInfo();
        china.setCountry("乙国");
        china.setCode("YG");
        CountryCodeInfo latin = new CountryCodeInfo();
        latin.setCountry("yiguo");
        latin.setCode("ZZ");
        DaoManager.getInstance().saveCountryCodeInfo(china);
        DaoManager.getInstance().saveCountryCodeInfo(latin);

        // Both saved rows are expected from the "乙国" search, including the one whose country is
        // stored as "yiguo", while the code look-up returns only the "YG" row.
        assertEquals(2, DaoManager.getInstance().queryCountriesByName("乙国").size());
        assertEquals("乙国", DaoManager.getInstance().queryCountryByCode("YG").get(0).getCountry());
    }
}
