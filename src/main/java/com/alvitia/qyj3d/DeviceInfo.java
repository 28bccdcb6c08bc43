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
    private static String EmptyStr = "";

    @SuppressLint({"NewApi"})
    public static String[] GetIMEI(Context context) {
        String rst = EmptyStr;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                return GetImei(context);
            }
            if (getNumber(context) == 14) {
                return new String[]{EmptyStr};
            }
            if (getNumber(context) != 15) {
                return new String[]{rst};
            }
            return new String[]{getImeiOrMeid(context)};
        } catch (Exception e) {
            return new String[]{EmptyStr};
        }
    }

    @SuppressLint({"NewApi"})
    private static String[] GetImei(Context context) {
        List<String> list = new ArrayList();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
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

    public static String GetDeviceID(Context context) {
        String d;
        try {
            d = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            if (d == null) {
                return EmptyStr;
            }
            return d;
        } catch (Exception e) {
            d = EmptyStr;
        }
        return d;
    }

    @SuppressLint({"NewApi"})
    public static boolean CheckEmulator(Context context) {
        String supPort = "";
        Sensor sensor = ((SensorManager) context.getSystemService("sensor")).getDefaultSensor(5);
        if (sensor != null) {
            supPort = sensor.getName();
        }
        UnityMainActivity.log("CheckEmulator:" + supPort);
        if (TextUtils.isEmpty(supPort) || supPort.trim().equals(EmptyStr)) {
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

    public static String GetAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getNumber(Context context) {
        return getImeiOrMeid(context).trim().length();
    }

    public static String getImeiOrMeid(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        if (id == null) {
            return Settings.System.getString(context.getContentResolver(), "android_id");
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
            String[] array = bufferedReader.readLine().split(":\\s+", 2);
            for (String s : array) {
            }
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
        String str2;
        String str = "";
        BufferedReader input = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            input = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            do {
                str2 = input.readLine();
                if (str2 == null) {
                    return "";
                }
            } while (str2 == null);
            str = str2.trim();
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return str;
    }
}
