/*
 * Retrofit declarations for mileage retro-claims, sent as a form POST, and for mileage estimates,
 * sent as a GET with query parameters.
 */
package net.galrilor.www.net;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import net.galrilor.www.entity.MileageCalculateResultEntity;
import net.galrilor.www.entity.RetroMileageEntity;

public interface MileageService {
    /**
     * 补登已经飞过的航班里程
     */
    @FormUrlEncoded
    @POST("api/v1/forward/retroMileage_ffp")
    Call<RetroMileageEntity> retroMileage(@FieldMap Map<String, String> fields);

    /**
     * 查询预计里程
     */
    @GET("api/v1/forward/queryFlightMileages_ffp")
    Call<MileageCalculateResultEntity> calculateMileage(@QueryMap Map<String, String> fields);
}
