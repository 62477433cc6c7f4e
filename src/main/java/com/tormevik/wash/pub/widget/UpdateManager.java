/*
 * Shows the update dialog and, once it is confirmed, downloads the APK into the app's external
 * files folder and opens the package installer. The constructor stores itself in the static
 * current. The static downloadApk runs current.download on a new thread kept in downLoadThread,
 * locked on the class so runs do not overlap. download streams the response in 8 KB chunks, posts
 * progress to the main thread through handler, and stops when its thread is interrupted. Only a
 * run that was not interrupted posts 100% and install; an IOException shows the bar as paused.
 */
package com.tormevik.wash.pub.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update prompt. Confirming downloads the APK from the given url on downLoadThread, with the
 * progress in the bar inside loadRelative, then opens the installer. Interrupting the thread pauses;
 * downloadApk() resumes by downloading the file afresh. app_update "1" is a forced update: no cancel.
 */
public class UpdateManager {
    public static Thread downLoadThread;
    private static UpdateManager current;

    private final Context context;
    private final FlikerProgressBar progressBar;
    private final String apkUrl;
    private final boolean forced;
    private final RelativeLayout loadRelative;
    private final File apkFile;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, FlikerProgressBar progressBar, String apkUrl, String app_update,
                         String versionName, RelativeLayout loadRelative) {
        this.context = context;
        this.progressBar = progressBar;
        this.apkUrl = apkUrl;
        // Only the exact string "1" forces the update; null or any other value leaves the dialog
        // cancellable and adds the second button.
        this.forced = "1".equals(app_update);
        this.loadRelative = loadRelative;
        // The same file name is reused, so each run overwrites the previous download from its
        // start.
        this.apkFile = new File(context.getExternalFilesDir(null), "update.apk");
        current = this;
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .setMessage("发现新版本" + versionName + (forced ? ",请更新后使用" : ",是否立即更新?"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The bar is reset and shown before the thread starts, so the first posted
                        // progress lands on a cleared, visible bar.
                        UpdateManager.this.progressBar.setStop(false);
                        UpdateManager.this.progressBar.setProgress(0);
                        UpdateManager.this.loadRelative.setVisibility(View.VISIBLE);
                        downloadApk();
                    }
                });
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        CustomDialog dialog = builder.create();
        // A forced dialog can be left neither by back nor by a second button, only by confirming.
        dialog.setCancelable(!forced);
        dialog.show();
    }

    /** Each run waits for the one before it, so a quick pause and resume write the file once. */
    public static void downloadApk() {
        downLoadThread = new Thread(new Runnable() {
            public void run() {
                // Locking on the class makes a resumed download wait until an interrupted run has
                // left its loop and closed its stream before the file is opened again.
                synchronized (UpdateManager.class) {
                    current.download();
                }
            }
        });
        downLoadThread.start();
    }

    private void download() {
        try {
            long done = 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            // getContentLength gives -1 when the server sends no length; then done < total never
            // holds and no progress is shown until the end.
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            int n;
            while (!Thread.currentThread().isInterrupted() && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Progress is posted only below the total, so 100 and the finished text come
                // solely from the completion post; 4 MB of 8 MB shows 50.
                if (done < total) {
                    showProgress(done * 100f / total);
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            // The loop ends either at the end of the stream or on interrupt, so the flag is
            // checked again: an interrupted run must not install a partial file.
            if (!Thread.currentThread().isInterrupted()) {
                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setProgress(100);
                        install();
                    }
                });
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                public void run() {
                    progressBar.setStop(true);
                }
            });
        }
    }

    private void showProgress(final float percent) {
        handler.post(new Runnable() {
            public void run() {
                progressBar.setProgress(percent);
            }
        });
    }

    private void install() {
        // For a forced update the progress area stays on screen after the installer opens.
        if (!forced) {
            loadRelative.setVisibility(View.GONE);
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.tormevik.wash.pub.pubFileProvider", apkFile)
                : Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets startActivity work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
