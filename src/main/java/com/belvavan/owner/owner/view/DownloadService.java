/*
 * Downloads an APK from the URL in the start intent through the system DownloadManager and, once
 * that download succeeds, opens the package installer on the file. onStartCommand registers a
 * completion receiver and then calls startDownload, which records the enqueued id. The receiver
 * compares incoming ids against it, so only the latest download is handled. The service stops
 * itself after launching the installer or on any unsuccessful status, and onDestroy unregisters
 * the receiver.
 */
package com.belvavan.owner.owner.view;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 下载apk的Service
 */

public class DownloadService extends Service {

    private String apkUrl;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue; a new start overwrites it, so completions of earlier
     * downloads are ignored.
     */
    private long downloadId;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        apkUrl=intent.getStringExtra("url");
        // Drops the previous receiver so repeated starts leave only one registered.
        if(downloadReceiver!=null){
            unregisterReceiver(downloadReceiver);
        }
        downloadReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                long id=i.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
                if(id!=downloadId){
                    return;
                }
                // Status and local path come from the DownloadManager row; if no row is found,
                // status stays -1 and is treated as a failure.
                Cursor cursor=downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                int status=-1;
                String localUri=null;
                if(cursor!=null){
                    if(cursor.moveToFirst()){
                        status=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        localUri=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    }
                    cursor.close();
                }
                if(status!=DownloadManager.STATUS_SUCCESSFUL){
                    DownloadService.this.stopSelf();
                    return;
                }
                Intent intent=new Intent(Intent.ACTION_VIEW);
                // Fallback path, used only when the row gives no local URI.
                String apkFilePath = Environment.getExternalStorageDirectory() + "/Download/owner.apk";
                if(localUri!=null){
                    apkFilePath=Uri.parse(localUri).getPath();
                }
                File apkFile = new File(apkFilePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri apkUri = FileProvider.getUriForFile(context,"com.fileprovider.owner", new File(apkFilePath));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // NEW_TASK is needed because the activity is started from a Service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                startActivity(intent);
                DownloadService.this.stopSelf();
            }
        };
        registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();
        // If the process is killed, the system restarts the service with this same intent, so the
        // download is enqueued again.
        return START_REDELIVER_INTENT;
    }

    private void startDownload() {
        String apkFilePath= Environment.getExternalStorageDirectory()+"/Download/owner.apk";
        File apkFile=new File(apkFilePath);
        try{
            // Removes an earlier copy at the path the request will write to; any failure here is
            // ignored.
            if(apkFile.exists()){
                apkFile.delete();
            }
        }catch (Exception e){
        }
        downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType("application/vnd.android.package-archive");
        // Writes to the public Downloads directory as owner.apk, the same path the receiver uses
        // as its fallback.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"owner.apk");
        downloadId= downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStartCommand.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
