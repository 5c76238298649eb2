/*
 * Downloads an APK from the "url" extra with DownloadManager into the public Download folder as
 * owner.apk. When a download-complete broadcast arrives, it opens the system installer on that
 * file and stops itself. onStartCommand registers the receiver before startDownload enqueues the
 * request, and onDestroy unregisters it.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadService extends Service {
    private long enqueue;
    private DownloadManager dm;
    private String url;
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        url = intent.getStringExtra("url");
        // A repeated start drops the previous receiver, so only one receiver stays registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                //调用系统安装界面
                Intent i = new Intent(Intent.ACTION_VIEW);
                String urlUri = Environment.getExternalStorageDirectory()
                        + "/Download/owner.apk";
                File apkFile = new File(urlUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                    File file = new File(urlUri);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
                    Uri apkUri = FileProvider.getUriForFile(context, "com.fileprovider.owner", file);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    // Before Android 7.0 a plain file Uri is used; NEW_TASK is needed because the
                    // activity is started from a service context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                // stopSelf leads to onDestroy, which unregisters this receiver.
                startActivity(i);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();

        // If the process is killed, the system restarts the service with the same intent, so url
        // is available again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void startDownload() {
        String urlUri = Environment.getExternalStorageDirectory()
                + "/Download/owner.apk";
        File apkFile = new File(urlUri);
        try {
            // An old owner.apk is removed first so that the new download can take that name, which
            // is the path the receiver opens.
            if (apkFile.exists()) {
                apkFile.delete();
            }
        } catch (Exception e) {
        }
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //构造指定文件类型
        request.setMimeType("application/vnd.android.package-archive");
        //指定下载路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "owner.apk");
        //开始下载
        enqueue = dm.enqueue(request);
    }
}
