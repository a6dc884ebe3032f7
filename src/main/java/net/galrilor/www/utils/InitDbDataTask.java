/*
 * Reads the provinces_citys.json asset on a background thread and parses it with Gson into
 * province entries, each holding child city entries. It flattens them into one list of
 * ProvinceInfo and one of CityInfo and saves both through the DaoManager singleton. The Activity
 * is held only through a weak reference, so nothing is read if it has been collected before
 * doInBackground runs. doInBackground returns "success" only when at least one province was parsed
 * and both save calls returned. onPostExecute just logs the outcome, and the String arguments
 * passed to execute are not read.
 */
package net.galrilor.www.utils;

import android.app.Activity;
import android.os.AsyncTask;

import cn.qqtheme.framework.util.ConvertUtils;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.dao.CityInfo;
import net.galrilor.www.dao.ProvinceInfo;
import net.galrilor.www.entity.ProvinceCityListEntity;
import net.galrilor.www.helper.DaoManager;

/**
 * 初始化数据库数据
 */
public class InitDbDataTask extends AsyncTask<String, Void, String> {

    private Activity mContext;
    private WeakReference<Activity> activityReference;

    public InitDbDataTask(Activity context) {
        this.mContext = context;
        // The Activity is wrapped in a WeakReference and the strong field is cleared right after,
        // so the running task does not keep the Activity alive.
        this.activityReference = new WeakReference(mContext);
        this.mContext = null;
    }

    @Override
    protected void onPreExecute() {
        Activity activity = activityReference.get();
        if (activity == null) {
            return;
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Activity activity = activityReference.get();
            if (activity != null) {
                String jsonStr = ConvertUtils.toString(activity.getAssets().open("provinces_citys.json"));//系统路径：/assets
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type
                // List<ProvinceCityListEntity>, so Gson builds typed elements instead of generic
                // maps.
                Type listType = new TypeToken<List<ProvinceCityListEntity>>() {
                }.getType();
                List<ProvinceCityListEntity> listProvinces = gson.fromJson(jsonStr, listType);
                Logger.d("------->listProvince size" + listProvinces.size());
                // An empty array in the asset skips all database work and falls through to the
                // empty-string result.
                if (listProvinces != null && listProvinces.size() > 0) {//如果解析结果不为空
                    List<ProvinceInfo> provinceInfoList = new ArrayList<>();
                    List<CityInfo> cityInfoList = new ArrayList<>();
                    for (int i = 0; i < listProvinces.size(); i++) {
                        ProvinceCityListEntity cityListEntity = listProvinces.get(i);
                        if (cityListEntity != null) {
                            ProvinceInfo info = new ProvinceInfo();
                            info.setCode(cityListEntity.getCode());
                            info.setDesc(cityListEntity.getDesc());
                            provinceInfoList.add(info);
                            // Only two levels are read: each top-level entry becomes a
                            // ProvinceInfo and each direct child a CityInfo with only code and
                            // desc copied. Deeper children are not visited.
                            List<ProvinceCityListEntity> cityEntities = cityListEntity.getChildren();
                            if (cityEntities != null && cityEntities.size() > 0) {//不为空
                                for (int j = 0; j < cityEntities.size(); j++) {
                                    ProvinceCityListEntity cityEntity = cityEntities.get(j);
                                    CityInfo cityInfo = new CityInfo();
                                    cityInfo.setCode(cityEntity.getCode());
                                    cityInfo.setDesc(cityEntity.getDesc());
                                    cityInfoList.add(cityInfo);
                                }
                            }
                        }
                    }
                    List<ProvinceInfo> provinceInfos = DaoManager.getInstance().loadAllProvinces();
                    List<CityInfo> cityInfos = DaoManager.getInstance().loadAllCities();
                    Logger.d("------->provinceInfoList size" + provinceInfos.size());
                    Logger.d("------->cityInfoList size" + cityInfos.size());
                    // Provinces are saved before cities, each list covering the whole file in one
                    // call. For example, 34 provinces with 10 children each give 34 and 340
                    // records.
                    DaoManager.getInstance().saveProvinceInfos(provinceInfoList);
                    DaoManager.getInstance().saveCityInfos(cityInfoList);
                    return "success";
                }
            }
        } catch (IOException e) {
            // An IOException from opening or reading the asset is printed here, and the method
            // then returns the empty string so onPostExecute logs failure.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        // result is never null here, because doInBackground returns either "success" or the empty
        // string.
        if (result.equals("success")) {
            Logger.d("------>初始化数据成功");
        } else {
            Logger.d("------>初始化数据失败");
        }
    }
}
