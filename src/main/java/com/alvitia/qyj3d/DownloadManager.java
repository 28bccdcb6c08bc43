package com.alvitia.qyj3d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 供Unity调用: 把文件加入下载队列, 结果以DownloadFileCallBack "path\u00010|1" 返回
public class DownloadManager {
    public static final List<FileInfo> downloadList = Collections.synchronizedList(new ArrayList<FileInfo>());
    private static Thread downloadThread;

    public static synchronized void DownloadFile(String url, String path, String fullPath, String md5, boolean unzip) {
        FileInfo info = new FileInfo();
        info.url = url;
        info.path = path;
        info.fullPath = fullPath;
        info.tempPath = fullPath + ".tmp";
        info.md5 = md5 == null ? "" : md5;
        info.unzip = unzip;
        downloadList.add(info);
        if (downloadThread == null) {
            downloadThread = new Thread(new DownloadThread(), "DownloadThread");
            downloadThread.setDaemon(true);
            downloadThread.start();
        }
    }
}
