/*
 * Turns Chinese text into toneless lower-case pinyin with pinyin4j, and tests whether a string is
 * made only of ASCII letters. A single lazily created instance holds one output format. That
 * format is set once in the private constructor and reused by every getPinyin call.
 */
package net.galrilor.www.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音工具类 (pinyin4j)
 */
public class PinyinUtils {

    private static PinyinUtils instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinUtils() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized so two threads can't each create an instance on first use.
     */
    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /**
     * 拼音 of every Chinese character (first reading, no tones, lower case) joined together; other
     * characters are kept as they are.
     */
    public String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters with no reading, such as digits and Latin letters, give a null array and
            // are copied unchanged. A character with several readings uses only the first. For
            // example, 你a gives nia.
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 是否为英文字母 (A-Z, a-z only).
     */
    public boolean check(String text) {
        // The + needs at least one letter, so an empty string returns false; null also returns
        // false.
        return text != null && text.matches("[A-Za-z]+");
    }
}
