/*
 * Static helpers that read phone identifiers, app package data, the first CPU line and the Wi-Fi
 * hardware address for the rest of the app. Phone identifiers come from TelephonyManager.
 * getImeiOrMeid falls back to the ANDROID_ID setting when there is no device id, and GetMEID,
 * getNumber and the pre-Lollipop path of GetIMEI all build on it. CheckEmulator treats a device
 * with no named default light sensor as an emulator. Several getters catch their own failures and
 * return the shared empty string. No other state is kept, so the methods can be called in any
 * order.
 */
package com.alvitia.qyj3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
    /**
     * Fallback value that most getters return when a value cannot be read, also used in the blank
     * checks.
     */
    private static String EmptyStr = "";

    /**
     * On API 21 and later this delegates to the per-slot reader. Below that, the single id is used
     * only when its trimmed length is exactly 15, so a 14-character id, or any other length, gives
     * a one-element array holding the empty string. Any exception gives that same array, so the
     * result is never null.
     */
    @SuppressLint({"NewApi"})
    public static String[] GetIMEI(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return GetImei(context);
            }
            // getNumber reads the device id again on each call, so these two checks make separate
            // telephony queries.
            if (getNumber(context) == 14) {
                return new String[]{EmptyStr};
            }
            if (getNumber(context) != 15) {
                return new String[]{EmptyStr};
            }
            return new String[]{getImeiOrMeid(context)};
        } catch (Exception e) {
            return new String[]{EmptyStr};
        }
    }

    /**
     * Reads the ids for slots 0 and 1. A null slot-0 id becomes the empty string, and slot 1 is
     * added only when slot 0 is non-blank. The array therefore has one element when slot 0 is
     * missing and two otherwise, and the second element may itself be null.
     */
    @SuppressLint({"NewApi"})
    private static String[] GetImei(Context context) {
        List<String> list = new ArrayList<>();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei1 = telephonyManager.getDeviceId(0);
            String imei2 = telephonyManager.getDeviceId(1);
            if (imei1 == null) {
                imei1 = EmptyStr;
            }
            list.add(imei1);
            if (!(TextUtils.isEmpty(imei1) || imei1.trim().equals(EmptyStr))) {
                list.add(imei2);
            }
            return list.toArray(new String[0]);
        } catch (Exception e) {
            // return whatever was collected before the failure
            return list.toArray(new String[0]);
        }
    }

    /**
     * Single device id; null or any failure is mapped to the empty string.
     */
    public static String GetDeviceID(Context context) {
        try {
            String d = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (d == null) {
                return EmptyStr;
            }
            return d;
        } catch (Exception e) {
            return EmptyStr;
        }
    }

    /**
     * Returns true when there is no default light sensor or its name is blank, and logs the name
     * either way. Unlike the id getters, a failure from the sensor service is not caught here.
     */
    @SuppressLint({"NewApi"})
    public static boolean CheckEmulator(Context context) {
        String lightSensorName = "";
        Sensor sensor = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor != null) {
            lightSensorName = sensor.getName();
        }
        UnityMainActivity.log("CheckEmulator:" + lightSensorName);
        if (TextUtils.isEmpty(lightSensorName) || lightSensorName.trim().equals(EmptyStr)) {
            return true;
        }
        return false;
    }

    public static String GetMEID(Context context) {
        return getImeiOrMeid(context);
    }

    public static String GetPackageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            return EmptyStr;
        }
    }

    /**
     * Version name of this package, or "" when the package manager lookup throws.
     */
    public static String GetAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Trimmed length of the id from getImeiOrMeid; GetIMEI compares it with 14 and 15.
     */
    public static int getNumber(Context context) {
        return getImeiOrMeid(context).trim().length();
    }

    /**
     * Any failure from the telephony lookup is swallowed and leaves id null. In that case the
     * ANDROID_ID setting is read through the content resolver, and that call sits outside the try.
     */
    public static String getImeiOrMeid(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        if (id == null) {
            return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        }
        return id;
    }

    public static String getCpuName() {
        UnityMainActivity.log("获取cpu名称");
        String str = "";
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            // Only the first line of /proc/cpuinfo is used. It is split at the first colon
            // followed by whitespace into at most two parts, so a line "model : X" gives "X", and
            // a line without such a colon leaves the empty string.
            String[] array = bufferedReader.readLine().split(":\\s+", 2);
            if (array.length > 1) {
                str = array[1];
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    public static String GetMAC(Context context) {
        String mac = "";
        BufferedReader input = null;
        Process process = null;
        try {
            // Reads the wlan0 address by running cat in a shell and keeps the first output line,
            // trimmed. No output returns "", and an exception leaves mac as "".
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            input = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            String line = input.readLine();
            if (line == null) {
                return "";
            }
            mac = line.trim();
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The child process is destroyed on every path, so it does not outlive the call.
            if (process != null) {
                process.destroy();
            }
        }
        return mac;
    }
}
