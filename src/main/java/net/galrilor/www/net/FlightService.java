/*
 * Retrofit declarations for flight status lookups; each query map becomes GET query parameters.
 */
package net.galrilor.www.net;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import net.galrilor.www.entity.FlightItemEntity;
import net.galrilor.www.entity.FlightStateInfoEntity;

public interface FlightService {

    /**
     * 查询航班动态列表
     */
    @GET("api/v1/forward/queryFltStaList")
    Call<List<FlightItemEntity>> queryFlightList(@QueryMap Map<String, String> fields);

    /**
     * 根据航班基本信息查询航班动态
     */
    @GET("api/v1/forward/queryFltStaInfo")
    Call<FlightStateInfoEntity> queryFlightInfo(@QueryMap Map<String, String> fields);
}
