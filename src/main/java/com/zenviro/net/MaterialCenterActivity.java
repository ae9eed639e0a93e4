/*
 * Lists share materials by category, with pull-to-refresh and paging, and saves their images to
 * the device for sharing. Start-up asks InvitationVm for the inviter address and MaterialCenterVm
 * for the categories. onObjectResponse turns the categories into tabs, appends each page of
 * materials to the list, and turns the inviter address into a QR bitmap. Selecting a tab,
 * refreshing or loading more calls loadMaterials with page and classId. The poster action
 * downloads the chosen images, stamps the QR bitmap on each and saves them on a worker thread
 * before opening WeChat or QQ; the copy action copies the title and saves the raw images.
 */
package com.zenviro.net;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.android.material.tabs.TabLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.MaterialAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.bean.MaterialBean;
import com.zenviro.bean.MaterialClassBean;
import com.zenviro.bean.NineImgBean;
import com.zenviro.dialog.SharePictureNineDialogFragment;
import com.zenviro.viewmodel.childviewmodel.mall.InvitationVm;
import com.zenviro.viewmodel.childviewmodel.mall.MaterialCenterVm;
import com.zenviro.widget.StatusBarHelper;

import app.common.util.ImageSaver;
import app.core.common.util.ClipboardUtils;
import app.util.Logger;
import app.util.LoginChecker;
import app.util.ToastUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;


import java.util.ArrayList;
import java.util.List;

/**
 * 名称：素材中心
 */
public class MaterialCenterActivity extends Screen {

    @BindView(R.id.rv_material)
    RecyclerView rvMaterial;
    private MaterialAdapter materialAdapter;
    /**
     * Shared by reference with MaterialAdapter, so clearing it and calling notifyDataSetChanged
     * empties the list on screen.
     */
    private List<MaterialBean> materials = new ArrayList<>();
    private List<MaterialClassBean> classes;
    private MaterialCenterVm materialVm;
    /**
     * Category id sent with every load; it stays 0 until a tab is selected.
     */
    private int classId;
    private int initialPage = 1;

    @BindView(R.id.tb_material)
    TabLayout tbMaterial;
    private int tabIndex = 1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int loadPage = 1;
    private int firstPage = 1;
    /**
     * Page number for the next loadMaterials call. Refresh and tab changes reset it to 1, and load
     * more raises it by one.
     */
    private int page = 1;
    /**
     * Empty until the "index" response arrives; it is then passed to the share dialog and encoded
     * into qrBitmap.
     */
    private String inviterUrl = "";
    private InvitationVm invitationVm;
    /**
     * Scratch list that loadAndWatermark fills with one bitmap at a time before handing it to a
     * BitmapCopyThread.
     */
    private List<Bitmap> shareBitmaps = new ArrayList<>();
    /**
     * QR code built by createQrCode. It is null until that task finishes, and while it is null,
     * images are saved without a watermark.
     */
    private Bitmap qrBitmap;
    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_material_center);
        StatusBarHelper.setTransparent(this);
        setTitleText("素材中心");
        StatusBarHelper.setToolbarOffset(this, toolbar);
        // Binding follows setContentLayout so that the annotated views already exist in the
        // layout.
        ButterKnife.bind(this);

        rvMaterial.setLayoutManager(new LinearLayoutManager(this));
        materialAdapter = new MaterialAdapter(this, materials, 0);
        rvMaterial.setAdapter(materialAdapter);

        materialVm = this.getViewModel(MaterialCenterVm.class);
        this.observeViewModel(materialVm);

        invitationVm = this.getViewModel(InvitationVm.class);
        this.observeViewModel(invitationVm);

        // The reply returns to onObjectResponse as "index" and starts QR generation.
        invitationVm.loadInviterIndex();
    }

    /**
     *  生成二维码
     */
private void createQrCode(String inviterUrl){
    // Encoding runs off the main thread. onPostExecute stores the result on the main thread, where
    // loadAndWatermark later reads it.
    new AsyncTask<Void, Void, Bitmap>() {

        protected Bitmap doInBackground(Void... params) {
            Bitmap logoqr= BitmapFactory.decodeResource(MaterialCenterActivity.this.getResources(), R.mipmap.logo);
            // Encodes the address with the app logo embedded, in #666666, at 40 dp converted to
            // pixels.
            Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(inviterUrl,BGAQRCodeUtil.dp2px(MaterialCenterActivity.this, 40.0F),
                    Color.parseColor("#666666"),logoqr);
            return qrBitmap;

        }

        protected void onPostExecute(Bitmap pic) {
            qrBitmap = pic;
        }
    }.execute();
}

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so the reply replaces the
                // old items instead of adding to them.
                page = 1;
                materials.clear();
                materialAdapter.notifyDataSetChanged();
                materialVm.loadMaterials(page, classId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The reply is appended to materials under "jitang".
                page += 1;
                materialVm.loadMaterials(page, classId);
            }
        });

        tbMaterial.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.debug("Materialsss", "addOnTabSelectedListener");
                // classes is filled by the "jitangcalss" response, which also creates these tabs
                // in the same order, so each position maps to one category.
                classId = classes.get(tab.getPosition()).getId();
                showLoading(false, "");
                materials.clear();
                materialAdapter.notifyDataSetChanged();
                page = 1;
                // Every position issues the same request.
                switch (tab.getPosition()) {
                    case 0:
                        materialVm.loadMaterials(page, classId);
                        break;
                    case 1:
                        materialVm.loadMaterials(page, classId);
                        break;
                    case 2:
                        materialVm.loadMaterials(page, classId);
                        break;
                    case 3:
                        materialVm.loadMaterials(page, classId);
                        break;
                    default:
                        materialVm.loadMaterials(page, classId);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onPosterClick(int position) {
                // strace_duotu holds the material's image addresses as one string; onCopyClick
                // splits the same field on commas.
                final String imgListStr = materials.get(position).getStrace_duotu();

                if (!LoginChecker.ensureLoggedIn(MaterialCenterActivity.this)) {
                    return;
                }
                // 获取写权限
                        // Sharing continues only on true; otherwise the picture_jurisdiction
                        // string is shown.
                if (ContextCompat.checkSelfPermission(MaterialCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // The dialog receives the raw address string and inviterUrl, and
                            // reports the images the user picks through the listener below.
                            SharePictureNineDialogFragment dialogFragment = SharePictureNineDialogFragment.newInstance(imgListStr, inviterUrl);
                            dialogFragment.setPosterListener(new SharePictureNineDialogFragment.NinePosterListener() {
                                @Override
                                public void onWechatSpaceShare(List<NineImgBean> images) {

                                    // Each image is fetched and watermarked asynchronously, and
                                    // loadAndWatermark saves each one itself when it arrives.
                                    String [] imgstr = new String[images.size()];
                                    for (int i =0; i<images.size(); i++){
                                        imgstr[i] = images.get(i).getImgUri();

                                         loadAndWatermark(imgstr[i]);
                                    }

                                    // This thread saves only what shareBitmaps holds at this
                                    // moment, copied in its constructor.
                                    BitmapCopyThread loadDataThread = new BitmapCopyThread(shareBitmaps);
                                    loadDataThread.start();
                                    // 跳转到微信
                                    Intent lan = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                    if (lan == null) {
                                        return;
                                    }
                                    // A fresh MAIN/LAUNCHER intent with NEW_TASK opens the app the
                                    // way its home-screen icon would.
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(lan.getComponent());
                                    startActivity(intent);
                                }

                                @Override
                                public void onWechatFriendShare(List<NineImgBean> images) {
                                    String [] imgstr = new String[images.size()];
                                    for (int i =0; i<images.size(); i++){
                                        imgstr[i] = images.get(i).getImgUri();
                                        loadAndWatermark(imgstr[i]);
                                    }

                                    BitmapCopyThread loadDataThread = new BitmapCopyThread(shareBitmaps);
                                    loadDataThread.start();

                                    // 跳转到微信
                                    Intent lan = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                    if (lan == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(lan.getComponent());
                                    startActivity(intent);
                                }

                                @Override
                                public void onQqShare(List<NineImgBean> images) {
                                    // The QQ path starts no BitmapCopyThread here; only the
                                    // per-image saves inside loadAndWatermark run.
                                    String [] imgstr = new String[images.size()];
                                    for (int i =0; i<images.size(); i++){
                                        imgstr[i] = images.get(i).getImgUri();
                                        loadAndWatermark(imgstr[i]);
                                    }
                                    // 跳转到QQ
                                    Intent lan = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                                    if (lan == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(lan.getComponent());
                                    startActivity(intent);
                                }
                            }).show(getSupportFragmentManager(), "");

                } else {
                    ActivityCompat.requestPermissions(MaterialCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            com.luck.picture.lib.tools.ToastUtils.s(MaterialCenterActivity.this, MaterialCenterActivity.this.getString(R.string.picture_jurisdiction));
                }
            }

            @Override
            public void onCopyClick(final int position) {
                // 获取写权限
                if (ContextCompat.checkSelfPermission(MaterialCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // Read only after the permission check passes, since saving needs
                            // write access.
                            final String imgListStr = materials.get(position).getStrace_duotu();
                            String titleStr = materials.get(position).getStrace_title().toString();

                            // An empty title is not copied, leaving the clipboard as it was.
                            if (!TextUtils.isEmpty(titleStr)){
                                ClipboardUtils.copyToClipboard(titleStr,MaterialCenterActivity.this);
                            }

                            // Example: "a.jpg,b.jpg" gives two addresses, saved in that order.
                            String [] imgstr = imgListStr.split(",");

                            showLoading(false, "");

                            ImageCopyThread loadDataHttpThread = new ImageCopyThread(imgstr);
                            loadDataHttpThread.start();
                            // The thread runs on its own, so the loading view closes at once; the
                            // thread's toast reports when saving ends.
                            hideLoading();

                } else {
                    ActivityCompat.requestPermissions(MaterialCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            com.luck.picture.lib.tools.ToastUtils.s(MaterialCenterActivity.this, MaterialCenterActivity.this.getString(R.string.picture_jurisdiction));
                }

            }

        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Categories arrive as "jitangcalss"; no materials are requested until a tab is selected.
        materialVm.loadCategories();
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Every object response stops both refresh animations and the loading view, whatever its
        // type.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoading();
        if (responType.equals("jitangcalss")) {
            Logger.debug("Materialsss", "onApiSuccessCallBack");
            classes = (List<MaterialClassBean>) data;
            // Adds one tab per category, labelled with its classname, in list order.
            for (int i = 0; i < classes.size(); i++) {
                tbMaterial.addTab( tbMaterial.newTab());
                tbMaterial.getTabAt(i).setText(classes.get(i).getClassname());
            }

        }

        if (responType.equals("jitang")) {
            List<MaterialBean> beanList = (List<MaterialBean>) data;
            // Appends, so load more grows the list; refresh and tab changes clear it beforehand.
            materials.addAll(beanList);
            materialAdapter.setMaterials(materials);
        }
        if(responType.equals("index")){
            // A null payload leaves inviterUrl empty, and no QR code is built.
            if(data!=null){
                InvitationUrlBean bean = (InvitationUrlBean) data;
                inviterUrl = bean.getInviter_url();
                createQrCode(inviterUrl);

            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Non-object responses end the same indicators, so a reply of either kind stops the
        // spinners.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void loadAndWatermark(String imgUrl) {
        // ALL keeps both the original download and the resized image in Glide's disk cache.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Asks Glide for a 480 by 800 bitmap. On failure, nothing is saved and no toast appears.
        com.bumptech.glide.Glide.with(this).asBitmap().load(imgUrl).apply(options).into(new SimpleTarget<Bitmap>(480, 800) {
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // While qrBitmap is still null, the downloaded bitmap is saved as it is.
                Bitmap saveBitMap = addLogoWatermark(resource, qrBitmap);
                // The list is emptied again once the copy is started, so a later share does not
                // save this bitmap again.
                shareBitmaps.clear();
                // Clearing before adding gives the thread exactly this one bitmap. Glide delivers
                // these callbacks on the main thread, so they do not interleave.
                shareBitmaps.add(saveBitMap);
                BitmapCopyThread loadDataThread = new BitmapCopyThread(shareBitmaps);
                loadDataThread.start();
                shareBitmaps.clear();
            }

        });
    }

    private static Bitmap addLogoWatermark(Bitmap src, Bitmap logo) {
        // Without a source or a QR code, nothing is drawn and the input bitmap is returned
        // unchanged.
        if (null == src || null == logo) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        //放大倍数
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        // A new ARGB_8888 bitmap of the source size receives the source first, then the code on
        // top.
        Bitmap output = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(output);
            // Placement uses integer pixel offsets. A 480 by 800 portrait with a 120 px code puts
            // the code bottom-centred at x = (480 - 120) / 2 = 180, y = 800 - 120 - 50 = 630; a
            // square counts as portrait. An 800 by 480 landscape puts it below centre at x = 340,
            // y = (480 - 120) / 2 + 150 = 330.
            canvas.drawBitmap(src, 0, 0, null);
            //判断竖图还是横图
            if (srcHeight >= srcWidth) {
                //竖图
                canvas.drawBitmap(logo, (srcWidth - logoWidth ) / 2, srcHeight - logoHeight - 50, null);
            } else {
                //横图
                canvas.drawBitmap(logo, (srcWidth - logoWidth)/ 2,  (srcHeight - logoHeight) / 2 + 150, null);
            }

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            // Callers then receive null; BitmapCopyThread skips null entries, so that image is not
            // saved.
            output = null;
        }
        return output;
    }
    /**
     * 在后台逐个保存图片地址，结束后提示
     */
    public class ImageCopyThread extends Thread {

        /**
         * Saves each non-null image address in order. The toast reports whether any failed.
         */
        private String[] urls;

        /**
         * Keeps the caller's array itself, not a copy.
         */
        public ImageCopyThread(String[] path) {
            urls = path;
        }

        @Override
        public void run() {

            boolean failed = false;
            try {
                // An exception ends the loop, so later addresses are not tried, and the failure
                // toast is shown.
                for (String imgUri: urls){
                    if (null!=imgUri && !ImageSaver.saveImage(MaterialCenterActivity.this,imgUri)){
                        failed = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            final boolean anyFailed = failed;
            // Toasts are shown from the main thread, hence runOnUiThread.
            MaterialCenterActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showToast(anyFailed ? "图片保存失败" : "已复制素材");
                }
            });

        }
    }

    /**
     * 在后台逐个保存位图，结束后提示
     */
    public class BitmapCopyThread extends Thread {
        /**
         * Keeps a copy of the caller's list taken at construction, so later changes to
         * shareBitmaps do not affect what this thread iterates.
         */
        private List<Bitmap> bitmaps;
        public BitmapCopyThread(List<Bitmap> path) {
            bitmaps = new ArrayList<>(path);
        }
        @Override
        public void run() {
            boolean failed = false;
            try {
                for (Bitmap imgUri: bitmaps){
                    // Null bitmaps, such as the one returned when watermarking throws, are skipped
                    // and do not count as failures.
                    if (null!=imgUri && !ImageSaver.saveBitmap(MaterialCenterActivity.this,imgUri)){
                        failed = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }
            final boolean anyFailed = failed;
            // The result toast is posted to the main thread once all bitmaps have been tried or an
            // exception has stopped the loop.
            MaterialCenterActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showToast(anyFailed ? "图片保存失败" : "已复制素材");
                }
            });
        }
    }
}
