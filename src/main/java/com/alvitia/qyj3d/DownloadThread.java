/*
 * Background worker that drains the shared DownloadManager.downloadList one FileInfo at a time.
 * Each item is downloaded over HTTP to its temp path, checked against its MD5 when one is given,
 * renamed to its full path and, if flagged, unzipped beside it. run loops forever and takes the
 * head of the list under downLockObj. It makes up to three attempts, counted in the item's tryCnt,
 * then reports the outcome to Unity through SdkUnityFunction.CBUnity. The callback text is built
 * in the shared StringBuilder under strLockObj.
 */
package com.alvitia.qyj3d;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.lingala.zip4j.core.ZipFile;

public class DownloadThread implements Runnable {
    /**
     * Bytes copied per read from the response stream into the temp file.
     */
    private static final int MAX_BUFFER_SIZE = 8192;
    /**
     * Guards taking an item off the shared list; strLockObj separately guards reuse of sb.
     */
    private Object downLockObj = new Object();
    private Object strLockObj = new Object();
    private StringBuilder sb = new StringBuilder();

    /**
     * Returns true only when the whole body is written, the MD5 matches (if one is given), the
     * rename succeeds and, for unzip items, extraction succeeds. Any exception is logged and gives
     * false.
     */
    public boolean Download(FileInfo info) {
        HttpURLConnection urlConnection = null;
        FileOutputStream fos = null;
        InputStream in = null;
        boolean rst = true;
        try {
            URL url = new URL(info.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Timeouts are in milliseconds: 15 s to connect, 10 s between reads.
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Accept", "application/vnd.android.package-archive, */*");
            urlConnection.connect();
            in = urlConnection.getInputStream();
            // Missing parent directories of the temp path are created first so that createNewFile
            // and the output stream can open it.
            File fi = new File(info.tempPath);
            String dir = fi.getParent();
            if (dir != null) {
                File dirFi = new File(dir);
                if (!dirFi.exists()) {
                    dirFi.mkdirs();
                }
            }
            // Deletion at VM exit is registered in case the temp file is never renamed.
            fi.deleteOnExit();
            fi.createNewFile();
            fos = new FileOutputStream(fi);
            byte[] buffer = new byte[MAX_BUFFER_SIZE];
            while (true) {
                int len = in.read(buffer);
                // A negative count means end of stream. The file is flushed and closed here so
                // that the MD5 step below reads complete contents.
                if (len < 0) {
                    urlConnection.disconnect();
                    fos.flush();
                    fos.close();
                    in.close();
                    break;
                }
                fos.write(buffer, 0, len);
            }
            // An empty md5 skips verification. A mismatch, or a null hash from an unreadable or
            // empty file, deletes the temp file and fails the download.
            if (!info.md5.equals("")) {
                String md5 = MD5Util.getFileMD5String(fi);
                if (md5 == null || !md5.equals(info.md5)) {
                    rst = false;
                    fi.delete();
                }
            }
            File newFi = new File(info.fullPath);
            if (rst) {
                // A false return from renameTo becomes the result, and unzipping happens only
                // after a successful rename.
                rst = fi.renameTo(newFi);
            }
            if (rst && info.unzip) {
                // Extracts into the directory that holds the downloaded archive at fullPath.
                new ZipFile(info.fullPath).extractAll(newFi.getParent());
            }
        } catch (Exception e) {
            UnityMainActivity.log("Download fail:" + info.url + " err:" + e.getMessage());
            rst = false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return rst;
    }

    public void run() {
        while (true) {
            try {
                boolean bGotItem = false;
                FileInfo info = null;
                synchronized (this.downLockObj) {
                    // Only removal from the head of the list is locked; the download itself runs
                    // outside the lock.
                    if (DownloadManager.downloadList.size() > 0) {
                        info = DownloadManager.downloadList.get(0);
                        DownloadManager.downloadList.remove(0);
                        bGotItem = true;
                    }
                }
                if (bGotItem) {
                    boolean rst = false;
                    // tryCnt lives on the FileInfo, so starting from 0 an item gets at most three
                    // attempts. For example, three failures report "1" after the third attempt.
                    while (!rst && info.tryCnt < 3) {
                        info.tryCnt++;
                        rst = Download(info);
                        // One callback is sent per item, on the first success or after the last
                        // failed attempt. Between attempts the thread waits 10 ms.
                        if (rst || info.tryCnt >= 3) {
                            String backstr;
                            synchronized (this.strLockObj) {
                                // The builder is cleared and reused. The message is the item's
                                // path, the separator, then "0" for success or "1" for failure.
                                this.sb.delete(0, this.sb.length());
                                this.sb.append(info.path);
                                this.sb.append(SdkUnityFunction.Seperator);
                                this.sb.append(rst ? "0" : "1");
                                backstr = this.sb.toString();
                            }
                            SdkUnityFunction.CBUnity(SdkUnityFunction.DownloadFileCallBack, backstr);
                        } else {
                            Thread.sleep(10L);
                        }
                    }
                }
                // Pause after each poll, so an empty list is checked about every 70 ms.
                Thread.sleep(70L);
            } catch (Exception e) {
                UnityMainActivity.log("Runnable ex:" + e.getMessage());
            }
        }
    }
}
