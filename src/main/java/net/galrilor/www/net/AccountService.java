/*
 * Retrofit service declarations for the account and mileage-account calls of one backend. Each
 * method only describes a request: the relative path is resolved against the base URL of the
 * Retrofit instance that creates the implementation, and the returned Call does nothing until the
 * caller executes or enqueues it. POST methods send the given map as form-encoded body fields, and
 * GET methods turn the same kind of map into query parameters, so the keys and values the server
 * expects are chosen entirely by the caller. The response body is converted into the entity named
 * by each Call type.
 */
package net.galrilor.www.net;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.GetTokenEntity;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.entity.MileageFlyEntity;
import net.galrilor.www.entity.MileagePromotionEntity;
import net.galrilor.www.entity.MileageRewardEntity;
import net.galrilor.www.entity.ModifyLoginPwdEntity;
import net.galrilor.www.entity.RebuildLoginPwdEntity;
import net.galrilor.www.entity.RegisterMemberEntity;
import net.galrilor.www.entity.UpdateUserAddressInfoEntity;
import net.galrilor.www.entity.UpdateUserBasicInfoEntity;
import net.galrilor.www.entity.UpdateUserContactEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.entity.VerifyCodeEntity;

/**
 * Every method takes a flat string map, so a key missing from the map is simply not sent and no
 * checking happens on the client side.
 */
public interface AccountService {

    /**
     * 获取AccessToken
     */
    @FormUrlEncoded
    @POST("api/v1/tokens")
    Call<GetTokenEntity> getToken(@FieldMap Map<String, String> fields);

    /**
     * Sends the map as form fields to the verify_codes path and parses the reply as a
     * VerifyCodeEntity.
     */
    @FormUrlEncoded
    @POST("api/v1/verify_codes")
    Call<VerifyCodeEntity> verifyCode(@FieldMap Map<String, String> fields);

    /**
     * 检验用户接口
     */
    @GET("api/v1/forward/checkUserInfo")
    Call<CheckUserInfoEntity> checkUserInfo(@QueryMap Map<String, String> fields);

    /**
     * 根据交易类型获取对应的里程交易记录
     */
    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageRewardEntity> getRewardMileageRecords(@QueryMap Map<String, String> fields);

    /**
     * 根据交易类型获取对应的里程交易记录
     */
    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageFlyEntity> getFlyMileageRecords(@QueryMap Map<String, String> fields);

    /**
     * 根据交易类型获取对应的里程交易记录
     */
    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileagePromotionEntity> getPromotionMileageRecords(@QueryMap Map<String, String> fields);

    /**
     * 根据交易类型获取对应的里程交易记录
     */
    @GET("api/v1/forward/detailAccount_ffp")
    Call<MileageDetailEntity> getMileageDetail(@QueryMap Map<String, String> fields);

    /**
     *获取个人信息
     */
    @GET("api/v1/forward/queryPersonalInfo_ffp")
    Call<UserInfoEntity> queryUserInfo(@QueryMap Map<String, String> fields);

    /**
     *编辑个人基本信息
     */
    @FormUrlEncoded
    @POST("api/v1/forward/updateBasic4PersonalInfo_ffp")
    Call<UpdateUserBasicInfoEntity> updateUserBasicInfo(@FieldMap Map<String, String> fields);

    /**
     *编辑个人联系方式信息
     */
    @FormUrlEncoded
    @POST("api/v1/forward/updateContact4PersonalInfo_ffp")
    Call<UpdateUserContactEntity> updateUserContact(@FieldMap Map<String, String> fields);

    /**
     *编辑个人地址信息
     */
    @FormUrlEncoded
    @POST("api/v1/forward/updateAddress4PersonalInfo_ffp")
    Call<UpdateUserAddressInfoEntity> updateUserAddressInfo(@FieldMap Map<String, String> fields);

    /**
     * 注册会员
     */
    @FormUrlEncoded
    @POST("api/v1/forward/register_ffp")
    Call<RegisterMemberEntity> registerMember(@FieldMap Map<String, String> fields);

    /**
     * 重置登录密码
     */
    @FormUrlEncoded
    @POST("api/v1/forward/rebuildLoginPwd_ffp")
    Call<RebuildLoginPwdEntity> rebuildLoginPwd(@FieldMap Map<String, String> fields);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("api/v1/forward/modifyLoginPwd_ffp")
    Call<ModifyLoginPwdEntity> modifyLoginPwd(@FieldMap Map<String, String> fields);
}
