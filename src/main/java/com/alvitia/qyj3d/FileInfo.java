/*
 * Holds one queued download's address, paths, md5, unzip flag and tryCnt counter.
 */
package com.alvitia.qyj3d;

// 一个待下载的文件
public class FileInfo {
    public String url;
    // unity认识的路径, 回调时原样带回
    public String path;
    public String tempPath;
    public String fullPath;
    // 空串表示不校验
    public String md5;
    public boolean unzip;
    public int tryCnt;
}
