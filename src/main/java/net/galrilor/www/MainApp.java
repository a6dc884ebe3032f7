/*
 * Application class that keeps itself in a static field and, in onCreate, starts the storage,
 * logging, analytics, crash reporting with in-app upgrade, and push SDKs. A toast helper is built
 * lazily on first use. getResources forces the default font scale, so text size ignores the system
 * font setting. onCreate stores the instance before initSdks, so getInstance returns null only
 * until then.
 */
package net.galrilor.www;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.paperdb.Paper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import net.galrilor.www.utils.ToastUtils;

public class MainApp extends MultiDexApplication {
    private static MainApp instance;

    private ToastUtils toastUtils;

    /**
     * 初始化相关
     */
    private void initSdks() {
        Paper.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

        initCrashReport();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // The current process name sets the crash-upload flag below; null means the name could not
        // be read.
        String proName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Upload is allowed in the process whose name equals the package name, and also when the
        // name is unknown.
        strategy.setUploadProcess(proName == null || proName.equals(packageName));
        // The Beta upgrade fields are assigned before Bugly.init, whose third argument turns on
        // debug mode.
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.icon_update_version_bg;
        Beta.enableNotification = true;
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        Beta.canShowApkInfo = false;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    public static MainApp getInstance() {
        return instance;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters; trim strips the
            // trailing NUL because it removes every char up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as an unreadable file, falls through to return null once the
            // reader has been closed.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public void showToast(String message) {
        // Called for its lazy-creation side effect, so the field used below is non-null.
        getToastUtils();
        toastUtils.showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Synchronized so that concurrent first calls build only one ToastUtils.
     */
    public synchronized ToastUtils getToastUtils() {
        if (this.toastUtils == null) {
            this.toastUtils = new ToastUtils(this);
        }
        return this.toastUtils;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Only a non-default font scale triggers building a default Configuration. API 17+ uses
        // createConfigurationContext and returns that context's resources, older versions use
        // updateConfiguration on the same resources object.
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            // setToDefaults gives a fontScale of 1, which replaces the user's scale in the
            // resources returned.
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            if (Build.VERSION.SDK_INT >= 17) {
                resources = createConfigurationContext(configuration).getResources();
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // The result is discarded; below API 17 the call still resets the shared Resources in
            // place before the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSdks();
    }
}
