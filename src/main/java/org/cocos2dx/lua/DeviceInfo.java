/*
 * Collects device facts for the game as strings and also starts an APK install and sends messages
 * and a user ID to the Bugly CrashReport library. It reads Android system services, display
 * metrics, build properties and kernel files under /proc and /sys. Every public method is static,
 * and many of them use the static AppActivity.instance, so that activity must exist before they
 * are called. Private helpers parse raw text from cpuinfo, cpufreq files and ifconfig output. The
 * public getters turn those results into display strings and substitute fallbacks such as "" or
 * "N/A" when a read fails.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceInfo {

    /**
     * Log tag used only by getPhoneNetworkType.
     */
    public static String Tag = "DeviceInfo";


    /**
     * 获取手机唯一标识（使用 mac 地址）
     */
    public static String getUniqueId() {
        // Delegates to getMacAddress, so the ID is whatever that returns, including its
        // network-error message when ifconfig prints no HWaddr line.
        return getMacAddress();
    }

    public static String getAndroidId() {
        // Reads the ANDROID_ID setting through the activity's content resolver; the value can be
        // null, and string concatenation then logs it as "null " rather than failing.
        String android_id_Str = Settings.System.getString(AppActivity.instance.getContentResolver(), Settings.System.ANDROID_ID);
        Log.e("ANDROID_ID", android_id_Str + " ");
        return android_id_Str;
    }

    //固定返回 "1"
    public static String getSystemType() {
        return "1";
    }

    //获取手机型号
    public static String getPhoneType() {
        return Build.MODEL;
    }

    //获取手机系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //获取手机CPU型号
    public static String getPhoneCpuType() {

        // getCpuName returns null when /proc/cpuinfo cannot be read, and that case is mapped to an
        // empty string here.
        String type = getCpuName();

        if (type == null) {
            return "";
        }
        return type;
    }

    //获取手机内存容量
    public static String getPhoneMemory() {
        long size = getTotalMemory();
        // getTotalMemory returns megabytes, so this gives whole gigabytes; for example, 3072 MB of
        // total memory comes out as "3".
        return String.valueOf(size / 1024);
    }

    //获取手机的CpuFrequency
    public static String getPhoneCpuFrequency() {
        return getCurCpuFreq();
    }

    //获取手机屏幕的高度
    public static String getScreenHeight() {
        // Height, width and density all come from the default display of the activity's window
        // manager, measured in pixels for the two sizes.
        DisplayMetrics dm = new DisplayMetrics();
        AppActivity.instance.getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        return String.valueOf(dm.heightPixels);
    }

    public static String getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        AppActivity.instance.getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        return String.valueOf(dm.widthPixels);
    }

    //获取手机的运行商
    public static String getPhoneNetworkType() {

        String ProvidersName = "运营商未知";
        // The carrier is chosen by the SIM's IMSI prefix; a null IMSI or a prefix not matched
        // below keeps the default unknown-carrier text.
        TelephonyManager telephonyManager = (TelephonyManager) AppActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
        // 返回唯一的用户ID;就是这张卡的编号神马的
        String IMSI = telephonyManager.getSubscriberId();
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
                Log.i(Tag,"中国移动");
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
                Log.i(Tag,"中国联通");
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
                Log.i(Tag,"中国电信");
            }
        }else {
            Log.i(Tag,"运营商未知");
        }
        return ProvidersName;
    }

    //获取手机的显示比例
    public static String getScreenDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        AppActivity.instance.getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        // density is a float scale factor, so a factor of 2 is returned as "2.0".
        return String.valueOf(dm.density);
    }

    //安装包所在目录
    public static String getApkDownloadDir(){
        // Path of the shared external Downloads directory; the directory is not created or checked
        // here.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return dir.getPath();
    }
    //安装apk
    public static void installApk(String path){
        // Builds an ACTION_VIEW intent for the file at path with the APK MIME type so the system
        // package installer opens it; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppActivity.instance.startActivity(intent);
    }

    /**
     * 设置崩溃日志
     */
    public static void setCrashLogs(String filePath, String errorEvent) {
        // Joins the arguments as, for example, "load failed ===> res/a.lua" and reports that to
        // CrashReport as a caught exception, so it is recorded without crashing the app.
        String message = errorEvent + " ===> " + filePath;
        CrashReport.postCatchedException(new Throwable(message));
    }

    /**
     * 设置崩溃用户唯一值
     */
    public static void setCrashUserIdentifier(String userIdentifier) {
        // Attaches the given ID to later reports sent by CrashReport.
        CrashReport.setUserId(userIdentifier);
    }


    //---------------------------------------------------------------------------
    //DeviceInfo Functions
    private static String getCpuName() {
        try {
            // Only the first line of /proc/cpuinfo is read and parsed.
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            br.close();
            // Splits once on the first colon and the whitespace after it, so "Processor\t: ARMv7
            // rev 3" yields "ARMv7 rev 3".
            String[] array = text.split(":\\s+", 2);
            return array[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when the file cannot be opened or read; the stack trace is printed and
        // getPhoneCpuType turns this null into "".
        return null;
    }

    private static long getTotalMemory() {
        ActivityManager am = (ActivityManager) AppActivity.instance.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is the device total; it is converted from bytes to megabytes.
        return info.totalMem / 1024 / 1024;
    }

    private static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Runs cat on cpu0's maximum-frequency file in a child process and appends its output
            // in 24-byte chunks; trim strips the trailing newline, and a process that cannot start
            // gives "N/A".
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    private static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Same steps as getMaxCpuFreq, but reading cpu0's minimum-frequency file.
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    private static String getCurCpuFreq() {
        String result = "N/A";
        try {
            // Reads the current scaling frequency of cpu0 only, as the first line of the sysfs
            // file with surrounding whitespace trimmed; if the file is missing or unreadable the
            // "N/A" default is kept.
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            br.close();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getMacAddress() {
        // Runs busybox ifconfig and keeps the first output line that contains HWaddr; if the
        // command fails to run, callCmd gives "", which passes through to the result unchanged.
        String macSerial = callCmd("busybox ifconfig", "HWaddr");

        if (macSerial == null) {
            // null means the command ran but printed no HWaddr line, and the caller then gets this
            // user-facing message instead of an ID.
            return "网络出错，请检查网络";
        }

        if (macSerial.length() > 0) {
            if (macSerial.contains("HWaddr")) {
                // Takes the text after "HWaddr" up to, but not including, the line's last
                // character, so "eth0 Link encap:Ethernet HWaddr 00:1A:2B:3C:4D:5E " becomes
                // "00:1a:2b:3c:4d:5e" after lower-casing and the final trim.
                String hwAddr = macSerial.substring(macSerial.indexOf("HWaddr") + 6, macSerial.length() - 1);

                if (hwAddr.length() > 1) {
                    macSerial = hwAddr.toLowerCase();
                }
            }
        }
        return macSerial.trim();
    }

    //执行命令并返回第一条包含 filter 的输出行，没有则返回 null
    private static String callCmd(String cmd, String filter) {
        String result = "";
        String line = "";
        try {
            // Runtime.exec splits cmd on whitespace into the program and its arguments.
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // The loop has no body: its condition reads and discards lines until one contains
            // filter or the output ends.
            while ((line = br.readLine()) != null
                    && line.contains(filter) == false) {
            }

            result = line;
            br.close();
            proc.destroy();
        } catch (Exception e) {
            // Any failure, such as a missing command, leaves result as "", which differs from the
            // null returned when nothing matches.
            e.printStackTrace();
        }
        return result;
    }

    public static String getOpenglVersion() {
        // Returns the OpenGL ES version the device reports in its configuration info, as a string
        // such as "3.0".
        final ActivityManager activityManager = (ActivityManager) AppActivity.instance.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        return configurationInfo.getGlEsVersion();
    }
}
