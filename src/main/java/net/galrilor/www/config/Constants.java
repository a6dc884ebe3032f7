/*
 * Shared configuration values: service identifiers, a default coordinate pair and numeric result
 * codes.
 */
package net.galrilor.www.config;

public class Constants {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";         //bugly关联APP_ID
    /**
     * The result codes reuse HTTP status numbers: 200 for success, and 400, 401, 403 and 503 for
     * the errors below.
     */
    public static final int CODE_SUCCESS = 200;                     //成功标记
    public static final String WX_PAY_APP_ID = "YOUR_WX_PAY_APP_ID";

    public static final double DEFAULT_LOCATION_LAT = 23.1338340;
    public static final double DEFAULT_LOCATION_LNG = 113.3344400;

    public static final int CODE_REQUEST_ERROR = 400;               //错误请求
    public static final int CODE_INVALID_ERROR = 401;               //ACCESS_TOKEN失效
    public static final int CODE_OPERATION_FREQUENCY_ERROR = 403;   //操作频繁
    public static final int CODE_GALRILOR_REQUEST_ERROR = 503;         //okAir请求错误
}
