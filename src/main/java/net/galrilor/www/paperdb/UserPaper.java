/*
 * Keeps the logged-in user's data in Paper under four keys: user info, check-user info, role and
 * token. deleteUserInfo removes all four together, which is what logout relies on. Role and token
 * read back as empty strings when absent, while the two entity getters return null.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.entity.CheckUserInfoEntity;
import net.galrilor.www.entity.UserInfoEntity;

public class UserPaper {

    private static final String PAPER_KEY = "UserPaper";


    public static void saveUserInfo(UserInfoEntity value){
        Paper.book().write(PAPER_KEY,value);
    }

    public static UserInfoEntity getUserInfo(){
        return Paper.book().read(PAPER_KEY);
    }

    /**
     * The key constants are declared further down. As compile-time constants they can be used here
     * whatever their order.
     */
    public static void deleteUserInfo(){
        Paper.book().delete(PAPER_KEY);
        Paper.book().delete(TOKEN_KEY);
        Paper.book().delete(ROLE_KEY);
        Paper.book().delete(CHECK_USER_KEY);
    }


    /* check user info */
    private static final String CHECK_USER_KEY = "CheckUserInfo";

    public static void saveCheckUserInfo(CheckUserInfoEntity value){
        Paper.book().write(CHECK_USER_KEY,value);
    }

    public static CheckUserInfoEntity getCheckUserInfo(){
        return Paper.book().read(CHECK_USER_KEY);
    }


    /* user role */
    private static final String ROLE_KEY = "Role";

    public static void saveRole(String role){
        Paper.book().write(ROLE_KEY,role);
    }

    public static String getRole(){
        return Paper.book().read(ROLE_KEY,"");
    }

    /* user token */

    private static final String TOKEN_KEY = "Token";

    public static void saveToken(String token){
        Paper.book().write(TOKEN_KEY,token);
    }

    /**
     * An empty string rather than null lets PaperUtils.isLogin and the Bearer header use the value
     * directly.
     */
    public static String getToken(){
        return Paper.book().read(TOKEN_KEY,"");
    }

}
