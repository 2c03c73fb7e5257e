package com.tools.net.download;

/**
 * @Description: 文件下载监听
 */

public interface DownloadListener {
    void onStart();

    /**
     * 进度
     *
     * @param fileSize      文件大小
     * @param downLoadSize 下载了多少
     */
    void onProgress(long fileSize, long downLoadSize);

    /**
     * Receives the path of the downloaded file.
     */
    void onFinish(String filePath);

    void failure(String msg);
}
