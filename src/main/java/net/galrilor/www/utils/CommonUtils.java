/*
 * Static helpers for view geometry, runtime permission checks, circular bitmap cropping, number
 * and duration formatting, text length limits, and input validation for email, password, phone,
 * username, verification code and mainland resident ID numbers. Each method stands alone, with no
 * shared state.
 */
package net.galrilor.www.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * The local part starts and ends with a letter or digit and allows a single -, | or . between
     * them. It is followed by dot-separated domain labels and a final part of two or more letters.
     */
    public static final String REGEX_EMAIL = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * Requires 8 to 18 letters, digits or underscores, with at least one lowercase letter and one
     * digit.
     */
    public static final String REGEX_PASSWORD = "^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9_]{8,18}$";

    /**
     * A view not yet laid out has zero width and height, which gives an empty rect at its
     * position.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkPermission(@NonNull Context ctx, String permissionName) {
        // Below API 23 the result comes from PermissionChecker, which reflects install-time grants.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return PermissionChecker.checkSelfPermission(ctx, permissionName) == PackageManager.PERMISSION_GRANTED;
        }
        int permissionStatus = PackageManager.PERMISSION_DENIED;
        boolean isAllGranted = false;
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // Apps targeting below API 23 keep install-time grants, so PermissionChecker is used,
            // which also reflects app-op state. Newer targets use the runtime check.
            if (info.applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {
                permissionStatus = PermissionChecker.checkSelfPermission(ctx, permissionName);
            } else {
                permissionStatus = ctx.checkSelfPermission(permissionName);
            }
            isAllGranted = (permissionStatus == PackageManager.PERMISSION_GRANTED);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isAllGranted;
    }

    /**
     * radius acts as the side length of the square output, and the circle's radius is radius/2.
     * Zero picks the shorter side: a 100x80 bitmap gives an 80x80 output with a circle of radius
     * 40 centred at (40, 40).
     */
    public static Bitmap createCircleImage(Bitmap bitmap, int radius) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (radius == 0) {
            if (bitmap.getHeight() > bitmap.getWidth()) {
                radius = bitmap.getWidth();
            } else {
                radius = bitmap.getHeight();
            }
        }
        Bitmap target = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        canvas.drawCircle(radius / 2, radius / 2, radius / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn. The bitmap is drawn unscaled
        // from its top-left corner, so a larger bitmap is cropped, not shrunk.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return target;
    }

    public static String formatFloatNumber(String s) {
        // Only strings with a dot after the first character are trimmed. "12.500" becomes "12.5",
        // and "3.00" becomes "3." and then "3"; "100" and ".50" stay as they are.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * time is in seconds. 3725 gives "01:02:05", and hours of 100 or more print all their digits.
     */
    public static String formattedTime(long time) {
        String info;
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        info = ((hour < 10) ? "0" + hour : hour + "") + ":" + ((minute < 10) ? "0" + minute : minute + "") + ":"
            + ((second < 10) ? "0" + second : second + "");
        return info;
    }

    /**
     * For 18 characters, the birthday is characters 7-14 and the sex comes from the parity of the
     * 17th digit. For 15, it is "19" plus characters 7-12 and the parity of the last digit. Even
     * gives "F", odd "M". Age is only the current year minus the birth year.
     */
    public static Map<String, String> getBirAgeSex(String id) {
        String birthday = "";
        String age = "";
        String sexCode = "";
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        char[] number = id.toCharArray();
        boolean flag = true;
        // A non-digit returns an empty map, unless it sits in the last checked place. There it
        // only ends the loop with flag false, which yields the three keys with empty values, as
        // any other length does.
        if (number.length == 15) {
            for (int x = 0; x < number.length; x++) {
                if (!flag)
                    return new HashMap<>();
                flag = Character.isDigit(number[x]);
            }
        } else if (number.length == 18) {
            for (int x = 0; x < number.length - 1; x++) {
                if (!flag)
                    return new HashMap<>();
                flag = Character.isDigit(number[x]);
            }
        }
        if (flag && id.length() == 15) {
            birthday = "19" + id.substring(6, 8) + "-" + id.substring(8, 10) + "-" + id.substring(10, 12);
            sexCode = Integer.parseInt(id.substring(id.length() - 3, id.length())) % 2 == 0 ? "F" : "M";
            age = year - Integer.parseInt("19" + id.substring(6, 8)) + "";
        } else if (flag && id.length() == 18) {
            birthday = id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14);
            sexCode = Integer.parseInt(id.substring(id.length() - 4, id.length() - 1)) % 2 == 0 ? "F" : "M";
            age = year - Integer.parseInt(id.substring(6, 10)) + "";
        }
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("birthday", birthday);
        resultMap.put("age", age);
        resultMap.put("sexCode", sexCode);
        return resultMap;
    }

    /**
     * W, F and P each map to their own label. Any other value, null included, gets the default
     * label.
     */
    public static String getCabinNameByType(String cabinType) {
        if ("W".equals(cabinType)) {
            return "高端经济舱";
        } else if ("F".equals(cabinType)) {
            return "头等舱";
        } else if ("P".equals(cabinType)) {
            return "官方专享";
        }
        return "全价经济舱";
    }

    public static int getCharacterNum(String content) {
        if (content == null || "".equals(content)) {
            return 0;
        } else {
            // Characters above 127 count twice, so "ab中" gives 3 + 1 = 4.
            return (content.length() + getChineseNum(content));
        }
    }

    public static int getChineseNum(String s) {
        int num = 0;
        char[] myChar = s.toCharArray();
        for (int i = 0; i < myChar.length; i++) {
            // The round trip through byte keeps chars 0-127 and 0xFF80-0xFFFF unchanged, so every
            // char from 128 to 0xFF7F is counted.
            if ((char) (byte) myChar[i] != myChar[i]) {
                num++;
            }
        }
        return num;
    }

    public static String getLimitString(String text, int length) {
        if ((text != null) && (text.length() > length)) {
            // A null text is returned as null. "abcdef" with length 3 becomes "abc...", three
            // chars longer than length.
            text = text.substring(0, length) + "...";
        }
        return text;
    }

    public static String getLimitStringWithoutNode(String text, int length) {
        if ((text != null) && (text.length() > length)) {
            text = text.substring(0, length);
        }
        return text;
    }

    public static String getWellFormatMobile(String areaCode, String mobile) {
        return areaCode + "-" + mobile;
    }

    public static boolean isEmailValid(String email) {
        try {
            return Pattern.matches(REGEX_EMAIL, email);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Needs 8-18 word characters with at least one lowercase letter, one uppercase letter and one
     * digit. "abc12345" fails for lack of an uppercase letter.
     */
    public static boolean isPasswordValid(String password) {
        if (password.length() < 8 || password.length() > 18)
            return false;
        if (!password.matches("\\w+"))
            return false;
        Pattern p_low = Pattern.compile("[a-z]+");
        Pattern p_up = Pattern.compile("[A-Z]+");
        Pattern p_digit = Pattern.compile("[0-9]+");
        Matcher m = p_low.matcher(password);
        if (!m.find())
            return false;
        // reset() rewinds the matcher so that each pattern searches the whole password from the
        // start.
        m.reset().usePattern(p_up);
        if (!m.find())
            return false;
        m.reset().usePattern(p_digit);
        return m.find();
    }

    /**
     * Checks a mainland resident ID number: 18 characters (17 digits, a real birth date at 7-14 and
     * the ISO 7064 MOD 11-2 check character, 0-9 or X) or the old 15 digits (birth date 19yyMMdd).
     */
    public static boolean iDCardValidate(String id) {
        String birth;
        if (id != null && id.matches("[0-9]{17}[0-9Xx]")) {
            // Each weight is 2^(17-i) mod 11: position 0 gets 2^17 mod 11 = 7.
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            // Indexed by sum % 11: remainder 0 needs '1', 2 needs 'X', and 10 needs '2'. A
            // lowercase x passes via toUpperCase.
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return false;
            }
            birth = id.substring(6, 14);
        } else if (id != null && id.matches("[0-9]{15}")) {
            birth = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
            // Strict parsing rejects impossible dates such as 19990230. A birth date later than
            // now is refused too.
            format.setLenient(false);
            return !format.parse(birth).after(new java.util.Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    public static boolean isPhoneNumValid(String mobile) {
        return mobile.length() == 11 && mobile.matches("[0-9]{1,}");
    }

    public static boolean isUsernameValid(String username) {
        // Allows lowercase letters, digits, underscore and hyphen, 1-27 chars, but not digits
        // only. "user_1" passes, while "12345" and "User" fail.
        return !username.matches("[0-9]+") && username.matches("^[a-z0-9_-]{1,27}$");
    }

    public static boolean isVerifyCodeValid(String verifyCode) {
        // Any code of four or more characters passes, and null throws.
        return verifyCode.length() > 3;
    }
}
