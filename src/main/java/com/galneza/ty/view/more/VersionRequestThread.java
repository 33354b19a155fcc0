/*
 * Fetches the version information from the server on its own thread and hands the outcome to the
 * checker's handler as one message. On success what is 1 and obj holds the whole response body.
 * When offline, on timeout or on any other exception, what is 2 and obj holds an error text from
 * resources. The message is always sent, so the handler always runs and dismisses the loading
 * dialog.
 */
package com.galneza.ty.view.more;

import android.os.Message;

import com.galneza.ty.R;
import com.galneza.ty.common.util.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

final class VersionRequestThread extends Thread{
        final UpdateChecker checker;

        VersionRequestThread(UpdateChecker checker){
            this.checker = checker;
        }

        @Override
        public void run() {
            //从远程服务器检查软件更新
            Message newMsg = checker.handler.obtainMessage();

            try {
                if(NetworkUtils.isConnected(checker.context)){
                    // The address is the AppName resource followed directly by the HttpUpdate
                    // resource.
                    String url = checker.resources.getString(R.string.AppName) + checker.resources.getString(R.string.HttpUpdate);
                    URL cUrl = new URL(url);
                    URLConnection conn = cUrl.openConnection();
                    // The ten-second limit covers connecting only; reads use the connection's
                    // default timeout.
                    conn.setConnectTimeout(10 * 1000); //设置连接超时时间

                    InputStream is = conn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    ByteArrayBuffer buf = new ByteArrayBuffer(1024);
                    int data;

                    //读取返回数据
                    while ((data = bis.read()) != -1) {
                        // The buffer starts at 1024 bytes and grows as bytes are appended one at a
                        // time.
                        buf.append((byte)data);
                    }
                    bis.close();
                    // The bytes are decoded with the platform default charset.
                    newMsg.obj = new String(buf.toByteArray());
                    newMsg.what = 1;
                }else{
                    newMsg.obj = checker.resources.getString(R.string.checkUpdatesError);
                    newMsg.what = 2;
                }
            } catch (SocketTimeoutException e){
                // This catch must come before the general Exception catch, because
                // SocketTimeoutException is a subclass of it.
                newMsg.obj = checker.resources.getString(R.string.socketTimeoutException);
                newMsg.what = 2;
            } catch (Exception e) {
                newMsg.obj = checker.resources.getString(R.string.checkUpdatesError);
                newMsg.what = 2;
            }

            // obtainMessage set the checker's handler as the target, so the result is delivered
            // there.
            newMsg.sendToTarget();
        }
    }
