// Stand-in for the AppUpdate library by NewHuLe (com.open.hule.library): only the members this app calls.
package com.open.hule.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.listener.MainPageExtraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the update dialog, downloads the APK into the app's cache folder and hands it to the
 * system installer. The installer is given a content URI from the androidx FileProvider with
 * authority "&lt;package&gt;.fileprovider", which the app's manifest must declare (with a path
 * covering the cache folder) on Android 7+.
 */
public class UpdateManager {
    private static final String APK_NAME = "update.apk";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AppUpdate appUpdate;
    private MainPageExtraListener listener;
    private File apkFile;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /** Shows a dialog with the update info; confirming starts the download. */
    public void startUpdate(AppUpdate appUpdate, MainPageExtraListener listener) {
        this.appUpdate = appUpdate;
        this.listener = listener;
        final boolean forced = appUpdate.getForceUpdate() != 0;
        String version = appUpdate.getNewVersionCode();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(version == null ? "发现新版本" : "发现新版本 " + version)
                .setMessage(appUpdate.getUpdateInfo())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (forced) {
            builder.setNegativeButton("退出应用", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (UpdateManager.this.listener != null) {
                        UpdateManager.this.listener.forceExit();
                    }
                }
            });
        } else {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /** The update passed to the last startUpdate call, or null. */
    public AppUpdate getAppUpdate() {
        return appUpdate;
    }

    /** Installs the downloaded APK again, e.g. after the install permission was granted. */
    public void installAppAgain() {
        if (apkFile != null && apkFile.isFile()) {
            startInstaller(apkFile);
        }
    }

    private void download() {
        final String url = appUpdate.getNewVersionUrl();
        final boolean silent = appUpdate.isSilentMode();
        if (!silent) {
            Toast.makeText(context, "正在下载新版本…", Toast.LENGTH_SHORT).show();
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File target = new File(dir, APK_NAME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetch(url, target);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            apkFile = target;
                            install();
                        } else if (!silent) {
                            Toast.makeText(context, "新版本下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "app-update-download").start();
    }

    private static boolean fetch(String address, File target) {
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return (!target.exists() || target.delete()) && partial.renameTo(target);
        } catch (IOException | RuntimeException e) {
            partial.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            if (listener != null) {
                listener.applyAndroidOInstall();
            }
            return;
        }
        startInstaller(apkFile);
    }

    private void startInstaller(File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                Toast.makeText(context, "无法安装新版本", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
