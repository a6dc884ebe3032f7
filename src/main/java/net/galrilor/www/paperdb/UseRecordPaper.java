/*
 * Stores the last UseRecordInfo under one Paper key.
 */
package net.galrilor.www.paperdb;

import io.paperdb.Paper;

import net.galrilor.www.entity.UseRecordInfo;

public class UseRecordPaper {

    private static final String PAPER_KEY = "UseRecordPaper";

    public static void saveUseRecord(UseRecordInfo value){
        Paper.book().write(PAPER_KEY,value);
    }

    /**
     * When nothing is saved, returns a new record whose six city, code and date fields are empty
     * strings, so callers can read them without null checks.
     */
    public static UseRecordInfo getUseRecord(){
        UseRecordInfo defaultValue = new UseRecordInfo();
        defaultValue.setArrCityName("");
        defaultValue.setDepCityName("");
        defaultValue.setDepCode("");
        defaultValue.setArrCode("");
        defaultValue.setSelectedArrDate("");
        defaultValue.setSelectedDepDate("");
        return Paper.book().read(PAPER_KEY,defaultValue);
    }

    public static void deleteUseRecord(){
        Paper.book().delete(PAPER_KEY);
    }

}
