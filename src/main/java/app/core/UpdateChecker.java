/*
 * Checks a remote version feed and, when it reports a version newer than the installed one, hands
 * an update dialog to the update library. The request runs on the IO scheduler and delivers
 * results on the main thread, where dialogs and toasts can be shown. When no update is found, the
 * showToast flag chooses between a "latest version" toast and, if no user key is stored, a privacy
 * notice dialog. The install-permission callback re-runs the install through the same
 * UpdateManager that showUpdateDialog created.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.open.hule.library.entity.AppUpdate;
import com.zenviro.bean.VersionBean;
import com.zenviro.net.R;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.widget.AppUtils;

import app.api.ShopApi;
import app.http.HttpManager;
import app.config.ApiUrls;
import app.session.UserSession;
import app.util.ToastUtils;

import com.open.hule.library.listener.MainPageExtraListener;
import com.open.hule.library.utils.UpdateManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateChecker {
    private Context context;
    /**
     * Null until showUpdateDialog runs; installUpdate does nothing while it is null.
     */
    private UpdateManager updateDialog;
    private MainPageExtraListener listener;
    /**
     * Unboxed where it is read, so a null value throws NullPointerException.
     */
    private Boolean showToast;

    public UpdateChecker(Context context, MainPageExtraListener extraListener, Boolean showToast) {
        this.context = context;
        listener = extraListener;
        this.showToast = showToast;
    }

    /**
     * 安装权限获取回传结果.
     *
     * @param hasPermission 权限结果
     */
    public boolean onInstallPermissionResult(Boolean hasPermission) {
        // Also unboxed, so null throws. A denial returns false only when the pending update's
        // forceUpdate is non-zero; that check reads updateDialog, so an update dialog must have
        // been shown first.
        if (hasPermission) {
            installUpdate();
        } else {
            Toast.makeText(context, "您拒绝了安装未知来源应用，应用暂时无法更新！", Toast.LENGTH_SHORT).show();
            if (updateDialog.getAppUpdate().getForceUpdate() != 0)
                return false;
        }
        return true;
    }

    public void installUpdate() {
        if(updateDialog != null) updateDialog.installAppAgain();
    }

    public void checkUpdate() {
        ShopApi api = HttpManager.getInstance().getXmlApi();
        Observable<VersionBean> quotations = api.getVersion(ApiUrls.appVersionUrl);
        quotations.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VersionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VersionBean response) {
                String versionUrl = response.getLink();
                String version = response.getVersion();
                String readme = response.getReadme();
                String currentVersion = AppUtils.getVersionName(context);
                // Both strings are split into their numeric parts, which are compared in order as
                // numbers. For example, remote "2.0.1" against local "1.9.9" shows the dialog.
                // A version string with no digits makes parsing throw NumberFormatException.
                if (compareVersions(version, currentVersion) > 0) {
                    showUpdateDialog(version, versionUrl, readme);
                } else {
                    if (showToast) {
                        ToastUtils.showToast("已是最新版本");
                    }else {
                        // The privacy notice appears only when there is no user info or its key is
                        // null.
                        if(UserSession.getUserInfo()==null ||UserSession.getUserInfo().getKey()==null)
                        showPrivacyDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed check only toasts the error message; nothing is retried.
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * AlertDialog closes on any button press, so each link button re-shows the notice before
     * opening its page; the notice is still up when the user comes back, and only 已了解 closes it
     * for good.
     */
    private void showPrivacyDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("系统提示")
                .setMessage("尊敬的用户您好！敬请了解乐享商城《用户协议》和《隐私政策》。")
                .setNegativeButton("用户协议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 重新显示提示框
                        showPrivacyDialog();
                        Intent intent = new Intent(context, TencentX5WebActivity.class);
                        intent.putExtra("title", "乐享商城");
                        intent.putExtra("url", ApiUrls.documentUrl);
                        context.startActivity(intent);

                    }
                })
                .setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 重新显示提示框
                        showPrivacyDialog();
                        Intent intent = new Intent(context, TencentX5WebActivity.class);
                        intent.putExtra("title", "乐享商城");
                        intent.putExtra("url", ApiUrls.privacyUrl);
                        context.startActivity(intent);
                    }
                })
                .setNeutralButton("已了解", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }



    private void showUpdateDialog(String version, String url, String updateContent) {
        updateDialog = new UpdateManager(context);
        // The version code is the remote version prefixed with "v", so "2.0.1" becomes "v2.0.1";
        // silent mode and forceUpdate(0) are fixed here.
        AppUpdate update = new AppUpdate.Builder().newVersionUrl(url).updateInfo(updateContent).newVersionCode("v" + version).updateResourceId(R.layout.dialog_update).isSilentMode(true).forceUpdate(0).build();
        updateDialog.startUpdate(update, listener);
    }

    /**
     * Returns 1, -1 or 0. Leading non-digits are stripped, and the remaining digit runs are
     * compared as longs, with a missing run counted as 0. So "v1.2" and "1.2.0" are equal, and
     * "1.10" beats "1.9" because 10 > 9.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        String[] y = b.replaceAll("^[^0-9]+", "").split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }
}
