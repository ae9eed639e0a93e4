/*
 * Shows the signed-in member's settings: avatar, nickname, real-name status, WeChat binding, phone
 * number, policy pages, app version and sign-out. initViews, onAfterInit and initData set up the
 * views, the WeChat API, the update checker and the view models. Replies from the view models come
 * back through onObjectResponse and onStringResponse, keyed by a response-type string. An avatar
 * change takes three steps: the gallery result (request 188) previews and uploads the image, the
 * "file_upload" reply stores the file URL, and the save button submits that URL with the edited
 * name. App updates run through UpdateChecker, which calls this activity back to request the
 * install-unknown-apps permission or to exit.
 */
package com.zenviro.net;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenviro.base.Screen;
import com.zenviro.bean.DaLiBaoBean;
import com.zenviro.bean.EvaluatePicUploadBean;
import com.zenviro.bean.ShiMingQueryBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.EvluateVm;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.viewmodel.childviewmodel.mall.SettingVm;
import com.zenviro.widget.AppUtils;
import com.zenviro.widget.GlideEngine;
import com.zenviro.widget.StatusBarHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.hule.library.listener.MainPageExtraListener;
import app.config.ApiUrls;
import app.click.DebouncedClickListener;
import app.core.UpdateChecker;
import app.session.UserSession;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.WeChatUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is also the MainPageExtraListener given to UpdateChecker, so the checker calls
 * back into applyAndroidOInstall and forceExit here.
 */
public class SettingActivity extends Screen implements MainPageExtraListener {

    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Request code for the unknown-sources settings page. It differs from the permission code 1112
     * and the gallery code 188, so onActivityResult can tell the results apart.
     */
    public static final int INSTALL_SOURCES_REQUEST = 1113;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_card_auth)
    RelativeLayout rlCardAuth;
    @BindView(R.id.rl_wx_auth)
    RelativeLayout rlWxAuth;
    @BindView(R.id.rl_bind_phone_number)
    RelativeLayout rlBindPhoneNumber;
    @BindView(R.id.rl_set_security)
    RelativeLayout rlSetsecurity;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_auth_enter)
    ImageView ivAuthEnter;
    @BindView(R.id.tv_wx_auth)
    TextView tvWxAuth;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;
    @BindView(R.id.iv_version)
    ImageView ivVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_people)
    CircleImageView ivPeople;
    @BindView(R.id.iv_head_enter)
    ImageView ivHeadEnter;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Uploads picked avatar images; a successful upload arrives as a "file_upload" reply.
     */
    private EvluateVm evaluateVm;
    /**
     * Last profile from an "index" reply. It is null until the first reply arrives, and
     * onTextChanged then treats every name as changed.
     */
    private UserInfo userInfo;
    private SettingVm settingVm;
    /**
     * WeChat union id from the profile. When it is non-empty the account counts as bound, and the
     * WeChat row only shows a toast.
     */
    private String wxUnionId;
    private IWXAPI wxApi;
    /**
     * Security page URL. The session key is appended at click time; without a session the URL ends
     * in "key=".
     */
    private String accountUrl = ApiUrls.wapBase + "tmpl/member/member_account.html?key=";
    private String responseMessage;
    private UpdateChecker apkInstallHelper;
    /**
     * Request code matched in onRequestPermissionsResult for the install-packages permission.
     */
    private int permissionRequestCode = 1112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Setting", "onCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("Setting", "onStart");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before ButterKnife.bind, or the bound fields would stay null.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setTransparent(this);
        // Sets up WeChat here so it is ready before any tap on the WeChat row.
        initWxApi();
        ensureStatePage();
        // Passes this activity both as the context and as the listener that the checker calls
        // back.
        apkInstallHelper = new UpdateChecker(this, this, true);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        /**
         *检查更新
         */
        rlVersion.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                apkInstallHelper.checkUpdate();
            }
        });
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    //设置页面状态
    private void ensureStatePage() {
        // The version name is shown with a leading " v"; for example "1.2.0" becomes " v1.2.0".
        String version = AppUtils.getVersionName(this);
//        版本号
        tvVersion.setText(" v" + version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("Setting", "onResume");
        // The profile is reloaded on each resume, but only when a session key exists.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            // The reload is skipped while a picked avatar is waiting for its upload.
            // onActivityResult runs before onResume on return from the gallery, so reloading here
            // would replace the local preview with the server avatar.
            if (!avatarChanged) {
                settingVm.loadMemberIndex(UserSession.getUserInfo().getKey());
            }
        }
    }

    //微信授权
    private void initWxApi() {
        // Creates the WeChat API with signature checking off and registers the same app id, so
        // sendReq from the WeChat row can reach the client.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        super.initData();
        // Each view model is observed so its replies reach this activity's response callbacks.
        settingVm = getViewModel(SettingVm.class);
        observeViewModel(settingVm);
        evaluateVm = getViewModel(EvluateVm.class);
        observeViewModel(evaluateVm);
        // This view model is built directly instead of through getViewModel. It is still observed,
        // and its load runs once at start.
        MemberVm mv = new MemberVm();
        observeViewModel(mv);
        mv.loadMemberSelect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("Setting", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("Setting", "onStop");
    }

    @OnTextChanged(R.id.et_name)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The name label turns black when the field equals the saved name and red otherwise,
        // marking an unsaved edit. For example, with saved name "Ann", typing "Anna" turns it red,
        // and deleting back to "Ann" turns it black.
        if (userInfo != null && s.toString().equals(userInfo.getMember_info().getUser_name())) {
            tvName.setTextColor(getResources().getColor(R.color.text_black_colors));
        } else {
            tvName.setTextColor(getResources().getColor(R.color.text_red_title));
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_wx_auth, R.id.rl_card_auth, R.id.tv_sign_out, R.id.rl_set_security, R.id.rl_agreement, R.id.rl_privacy, R.id.rl_name, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //打开相册选择头像，选择结果在onActivityResult中按188处理
            case R.id.rl_head:
                // Opens the gallery for images. maxSelectNum receives pickMode (1), compression is
                // on and cropping is off. The result comes back to onActivityResult with request
                // code 188.
                PictureSelector.create(this)
                        .openGallery(maxSelectNum)
                        .imageEngine(new GlideEngine())
                        .theme(pickThemeStyle)
                        .maxSelectNum(pickMode)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .cameraFileName("")
                        .selectionMode(2)
                        .isSingleDirectReturn(false)
                        .previewImage(true)
                        .isCamera(true)
                        .isChangeStatusBarFontColor(openCamera)
                        .setStatusBarColorPrimaryDark(selectedColor)
                        .setUpArrowDrawable(upArrowIcon)
                        .setDownArrowDrawable(downArrowIcon)
                        .isOpenStyleCheckNumMode(enableGif)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(false)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .openClickSound(true)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .forResult(188);
                break;
            //跳入实名认证
            case R.id.rl_card_auth:
                // tvAuth stays empty until a "seleccaer" reply fills it, so this row does nothing
                // until the real-name status is known.
                if (TextUtils.isEmpty(tvAuth.getText())) {
                    return;
                }
                IDCardAuthActivity.start(SettingActivity.this);
                break;
            //wx微信授权绑定
            case R.id.rl_wx_auth:
                // wxUnionId comes from the last "index" reply. If WeChat is not installed, only a
                // toast is shown and no request is sent.
                if (!TextUtils.isEmpty(wxUnionId)) {
                    ToastUtils.showToast("您已授权");
                } else {
                    boolean is = WeChatUtils.isWeChatInstalled(SettingActivity.this);
                    if (!is) {
                        ToastUtils.showToast("您的设备未安装微信客户端");
                    } else {
                        // The binding shown on this screen is refreshed when onResume reloads the
                        // profile after the user returns.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        wxApi.sendReq(req);
                    }
                }
                break;
            //跳入安全管理总页
            case R.id.rl_set_security:
                // The session key is appended when one is available, so the web page can identify
                // the member.
                String url = accountUrl;
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
                    url = url + UserSession.getUserInfo().getKey();
                }
                Intent intent = new Intent(this, TencentX5WebActivity.class);
                intent.putExtra("title", "安全管理");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            //用户协议
            case R.id.rl_agreement:
                Intent intent1 = new Intent(this, TencentX5WebActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", ApiUrls.documentUrl);
                startActivity(intent1);
                break;
            //隐私协议
            case R.id.rl_privacy:
                Intent intent2 = new Intent(this, TencentX5WebActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", ApiUrls.privacyUrl);
                startActivity(intent2);
                break;
            //注销，跳入登陆页面
            case R.id.tv_sign_out:
                // Opens the login screen; this activity is not finished here.
                LoginActivity.start2(this,0);
                break;
            case R.id.tv_save:
                // The loading indicator is cleared by whichever reply comes back, success or
                // error.
                showLoading(false, "");
                // uploadedFileUrl is "" unless a "file_upload" reply has arrived, so saving
                // without picking a new image sends an empty avatar URL along with the name.
                settingVm.updateAvatar(uploadedFileUrl, etName.getText().toString());
                break;
            default:
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Every reply hides the loading indicator before it is dispatched by type.
        hideLoading();
        switch (responType) {
            case "index"://首次进入和界面返回更新页面

                // The cast is unchecked: an "index" reply must carry a UserInfo with member_info
                // set.
                userInfo = (UserInfo) data;
                etName.setText(userInfo.getMember_info().getUser_name());
                tvPhoneNumber.setText(userInfo.getMember_info().getUser_phone());
                // A null or empty union id shows "未授权"; any other value shows "已授权".
                wxUnionId = (String) userInfo.getMember_info().getWeixin_unionid();
                if (!TextUtils.isEmpty(wxUnionId)) {
                    tvWxAuth.setText("已授权");
                } else {
                    tvWxAuth.setText("未授权");
                }
                Glide.with(this).load(userInfo.getMember_info().getAvator()).into(ivPeople);
                break;
            case "seleccaer"://会员端实名认证查询
                hideLoading();
                ShiMingQueryBean dto = (ShiMingQueryBean) data;
                responseMessage = dto.getMessage();
                tvAuth.setText(responseMessage);
                break;
            case "file_upload"://头像图片上传成功

                // Clears the pending flag so the next onResume can reload the profile.
                avatarChanged = false;
                EvaluatePicUploadBean bean = (EvaluatePicUploadBean) data;
                // Kept for the save button. With several uploads, the last reply to arrive wins.
                uploadedFileUrl = bean.getFile_url();
                // The avatar label turns red to mark an avatar that is uploaded but not yet saved,
                // like the name colouring.
                tvHead.setTextColor(getResources().getColor(R.color.text_red_title));
                break;
            case "member_upmember_avatar"://修改昵称头像成功

                //昵称和头像文字恢复至默认颜色
                ToastUtils.showToast("修改成功");
                tvHead.setTextColor(getResources().getColor(R.color.text_black_colors));
                tvName.setTextColor(getResources().getColor(R.color.text_black_colors));
                // Posts an event on the default EventBus so other subscribers can react to the
                // profile change.
                EventBus.getDefault().post(new DaLiBaoBean());
                // Calls onResume directly to reload the profile. avatarChanged is already false
                // after the upload, so the reload runs.
                onResume();
                break;
            default:
        }
    }


    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // An upload that ends in a string reply also clears the pending flag, so later resumes
        // refresh the profile again.
        if ("file_upload".equals(responType)) {
            avatarChanged = false;
        }
        ToastUtils.showToast(message);
    }


    @Override
    public void forceExit() {
        // Finishes the activity and then ends the whole process. The checker calls this, and
        // onActivityResult calls it when the checker rejects the permission result.
        finish();
        System.exit(0);
    }


    /**
     * 申请安装未知来源应用的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void applyAndroidOInstall() {
        // Asks for the install-packages permission; the answer arrives in
        // onRequestPermissionsResult under permissionRequestCode.
        String permission[] = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
        ActivityCompat.requestPermissions(this, permission, permissionRequestCode);
    }

    /**
     * 回调请求的结果
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked because exactly one permission was requested. If it
            // is granted, the install continues at once.
            if (grantResults.length > 0 && grantResults[0] == this.getPackageManager().PERMISSION_GRANTED) {
                //同意
                apkInstallHelper.installUpdate();
            } else {
                //拒绝
                if (Build.VERSION.SDK_INT >= 26) {
                    //android 8.0及以上跳转到未知来源应用的安装设置页
                    Uri packageUri = Uri.parse("package:" + getPackageName());
                    // On Android 8.0 and newer, a denial opens the system unknown-sources page for
                    // this package, and its return is handled in onActivityResult. Below version
                    // 26 a denial leads nowhere further.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResult(intent, INSTALL_SOURCES_REQUEST);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_SOURCES_REQUEST) {
            //如果是安装权限，需要处理下回调后的逻辑
            if (Build.VERSION.SDK_INT >= 26) {
                // Reads the real permission state after the settings page and passes it to the
                // checker. If the checker returns false, the app exits.
                boolean isInstall = getPackageManager().canRequestPackageInstalls();
                if (!apkInstallHelper.onInstallPermissionResult(isInstall)) {
                    this.forceExit();
                }
            }
        }
        Logger.debug("Setting", "onActivityResult");
        // The gallery result is handled only on RESULT_OK, so a cancelled pick leaves
        // avatarChanged and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    avatarChanged = true;
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }
                    // With nothing picked it returns before any upload, and avatarChanged stays
                    // true.
                    if (selectedMedia.size() < 1) return;
                    String path = "";
                    selectedPaths.clear();
                    for (LocalMedia localMedia : selectedMedia) {
                        // The compressed copy is used whenever isCompressed() is true. Otherwise
                        // Android Q and newer use the AndroidQToPath copy, and older versions use
                        // the original path.
                        if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            path = localMedia.getCompressPath();
                        } else {
                            path = SdkVersionUtils.isQ() ? localMedia.getAndroidQToPath() : localMedia.getPath();
                        }
                        selectedPaths.add(path);
                        // Each picked image is previewed in the avatar view; with several picks,
                        // the last one stays shown.
                        Glide.with(this).load(path).apply(new RequestOptions().placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image)).into(ivPeople);


                    }

                    // Each path is uploaded separately, and each successful upload produces its
                    // own "file_upload" reply.
                    showLoading(true, "上传中...");
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        evaluateVm.uploadImage(selectedPaths.get(i));
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Passed to maxSelectNum in the picker builder, which limits the pick to one image.
     */
    private int pickMode = 1;
    private int pickThemeStyle = R.style.picture_white_style;
    /**
     * Passed to openGallery as the media type, not as a count.
     */
    private int maxSelectNum = PictureMimeType.ofImage();
    /**
     * Passed to isChangeStatusBarFontColor.
     */
    private boolean openCamera = true;

    //选择图标颜色
    private int selectedColor = R.color.white;
    private int upArrowIcon = R.drawable.orange_arrow_up;
    private int downArrowIcon = R.drawable.orange_arrow_down;
    /**
     * Passed to isOpenStyleCheckNumMode, not to isGif.
     */
    private boolean enableGif = false;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Set by a "file_upload" reply and sent by the save button; it stays "" until an upload
     * succeeds.
     */
    private String uploadedFileUrl = "";
    /**
     * True from a successful gallery pick until the upload reply (success or string error)
     * arrives. While it is true, onResume does not reload the profile.
     */
    private boolean avatarChanged = false;
}
