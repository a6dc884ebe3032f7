/*
 * Saves, reads and deletes one ExpressUserEntity under a single Paper key; reading returns null
 * when nothing is stored or after deletion.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.entity.ExpressUserEntity;

public class ExpressUserPaper {

    private static final String PAPER_KEY = "ExpressUserPaper";

    public static void saveExpressUser(ExpressUserEntity value){
        Paper.book().write(PAPER_KEY,value);
    }

    public static ExpressUserEntity getExpressUser(){
        return Paper.book().read(PAPER_KEY);
    }

    public static void deleteExpressUser(){
        Paper.book().delete(PAPER_KEY);
    }

}
