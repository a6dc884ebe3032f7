/*
 * Single entry point for locally stored session and app data. Most methods delegate to the
 * per-entity Paper classes, while the non-member phone and the time_gt value are stored here under
 * their own keys. Login state comes from the stored token alone.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.MainApp;
import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.ExpressUserEntity;
import net.galrilor.www.entity.UseRecordInfo;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.utils.DeviceUtils;

public class PaperUtils {

    public static void setDeviceId(){
        // Stores whatever DeviceUtils returns for the application context; it is read back through
        // CommonDataPaper.
        CommonDataPaper.saveDeviceId(DeviceUtils.getDeviceIMEI(MainApp.getInstance()));
    }

    public static String getDeviceId(){
        return CommonDataPaper.getDeviceId();
    }


    /**
     * Clears user info, token, role and check-user data through UserPaper, plus the two keys kept
     * here. The device id, location, use record, express user and order parameters remain after a
     * logout.
     */
    public static void logout(){
        UserPaper.deleteUserInfo();
        Paper.book().delete("Non_Member_Phone");
        Paper.book().delete("time_gt");
    }

    /**
     * getToken returns an empty string when no token is stored, so a missing token and an empty
     * one both count as logged out.
     */
    public static boolean isLogin(){
        String token = getToken();
        return token != null && token.length() > 0;
    }


    /**
     * 无账号下单时填写的手机号
     */
    public static void setNonMemberPhone(String phone) {
        Paper.book().write("Non_Member_Phone", phone);
    }

    /**
     * 无账号下单时填写的手机号
     */
    public static String getNonMemberPhone() {
        return Paper.book().read("Non_Member_Phone", "");
    }

    public static void saveTimeGt(String time) {
        Paper.book().write("time_gt", time);
    }

    public static String getTimeGt() {
        // Returns "0" when nothing is saved, including after logout.
        return Paper.book().read("time_gt", "0");
    }

    public static void saveUserInfo(UserInfoEntity value) {
        UserPaper.saveUserInfo(value);
    }

    public static UserInfoEntity getUserInfo() {
        return UserPaper.getUserInfo();
    }

    public static void saveCheckUserInfo(CheckUserInfoEntity value) {
        UserPaper.saveCheckUserInfo(value);
    }

    public static CheckUserInfoEntity getCheckUserInfo() {
        return UserPaper.getCheckUserInfo();
    }

    public static void saveRole(String role) {
        UserPaper.saveRole(role);
    }

    public static String getRole() {
        return UserPaper.getRole();
    }

    public static void saveToken(String token) {
        UserPaper.saveToken(token);
    }

    public static String getToken() {
        return UserPaper.getToken();
    }

    public static void saveUseRecord(UseRecordInfo value){
        UseRecordPaper.saveUseRecord(value);
    }

    public static UseRecordInfo getUseRecord(){
        return UseRecordPaper.getUseRecord();
    }

    public static void removeUseRecord(){
        UseRecordPaper.deleteUseRecord();
    }

    public static void saveExpressUser(ExpressUserEntity value){
        ExpressUserPaper.saveExpressUser(value);
    }

    public static ExpressUserEntity getExpressUser(){
        return  ExpressUserPaper.getExpressUser();
    }

}
