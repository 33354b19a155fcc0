/*
 * Downloads the file at the service's downloadUrl into the app download directory under
 * apkFileName, reading it in 1 KB chunks and reporting progress to the service's progressHandler.
 * A message 1 is posted only when the whole percentage rises by at least one point. End of stream
 * sends message 0 and stops the download, and a URL or I/O failure sends message 2. The loop also
 * ends once the service's paused flag is true, and the streams are closed on every path.
 */
package com.galneza.ty.view.more;

import android.os.Message;

import com.galneza.ty.common.util.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务类
 */
final class DownloadTask implements Runnable{
        final UpdateService service;

        DownloadTask(UpdateService service){
            this.service = service;
        }

        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(service.downloadUrl);
                HttpURLConnection conn = (HttpURLConnection)url.openConnection();

                conn.connect();

                // The byte count from the response header is the denominator of the percentage
                // computed in the loop.
                int fileSize = conn.getContentLength();  //从连接获取文件大小

                is = conn.getInputStream();

                File downFileDir = new File(AppPaths.downloadDir); //下载文件的目标目录
                if (!downFileDir.exists()){
                    // The result of mkdirs is not checked; if the directory is still missing, the
                    // FileOutputStream below throws an IOException and the failure path runs.
                    downFileDir.mkdirs();
                }

                //构建文件输出流
                String filePath = AppPaths.downloadDir + service.apkFileName;
                File file = new File(filePath);
                // Opening the stream truncates any earlier file with the same name.
                fos = new FileOutputStream(file);

                int downFileSize = 0;
                byte[] buf = new byte[1024];

                // paused is checked after each chunk is written, so a stop requested from another
                // thread takes effect at the next chunk boundary.
                do {
                    int len = is.read(buf);
                    downFileSize += len;
                    // Example: 51200 bytes read of 204800 gives 0.25 * 100 = 25.
                    service.progress = (int)((float)downFileSize / (float)fileSize * 100);
                    
                    Message progressMsg = service.progressHandler.obtainMessage();
                    progressMsg.what = 1;
                    progressMsg.arg1 = service.progress;

                    // Throttle: with lastProgress at 25, a progress of 25 sends nothing and 26
                    // sends and moves lastProgress to 26.
                    if(service.progress >= (service.lastProgress + 1)){
                        service.progressHandler.sendMessage(progressMsg);
                        service.lastProgress = service.progress;
                    }

                    // read returns -1 at end of stream; the check comes before the write, so only
                    // positive lengths are written.
                    if(len <= 0){
                        service.progressHandler.sendEmptyMessage(0);
                        service.stopDownload();
                        break;
                    }
                    fos.write(buf, 0, len);
                } while (!service.paused);

            } catch (MalformedURLException e) {
                // Both failure paths send message 2, which makes DownloadHandler clear the exit
                // flag and remove the notification.
                e.printStackTrace();
                // 下载失败：取消通知
                service.progressHandler.sendEmptyMessage(2);
            } catch (IOException e) {
                e.printStackTrace();
                service.progressHandler.sendEmptyMessage(2);
            } finally {
                // The streams are closed whether the download ends, stops or fails.
                try {
                    if (fos != null)
                        fos.close();
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
