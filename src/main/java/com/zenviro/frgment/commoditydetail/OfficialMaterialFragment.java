/*
 * Shows a product's official share materials in a list and lets a logged-in user turn an item into
 * a poster and share it to a WeChat chat, WeChat Moments or QQ. initView reads the goods details
 * from the arguments and asks the view model for the materials and the member id. Those results
 * come back through onObjectResponse and onStringResponse, which fill the adapter's list, switch
 * the empty view and store memberId. initData builds the two share SDK clients and the adapter,
 * and it relies on initView having already found the RecyclerView. A QQ share first writes the
 * poster to a file, and the bitmap waits in pendingBitmap while a storage permission request is
 * answered.
 */
package com.zenviro.frgment.commoditydetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenviro.adapter.OfficialMaterialAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.MaterialBean;
import com.zenviro.bean.Moment;
import com.zenviro.dialog.PosterDialogFragment;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.OfficialMaterialVm;

import app.share.ShareListener;
import app.util.ImageUtils;
import app.util.LoginChecker;
import app.util.ToastUtils;
import app.session.UserSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialMaterialFragment extends BaseFragment {

    /**
     * Request code that onRequestPermissionsResult matches to resume a pending QQ share.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    //图片保存路径
    private static File imageDir;

    /**
     * Used as both width and height, so the thumbnail is always 150 by 150 whatever the poster's
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    //图片保存名称
    private static String SHARE_IMAGE_FILE_NAME = "qq_share_img.png";
    /**
     * Bundle key under which the caller puts the GoodsDetailsBean that initView reads.
     */
    public static String GOODS_DETAILS_KEY = "goods_details";
    private RecyclerView materialRecyclerView;
    private List<MaterialBean> materialList;
    private TextView materialText;
    private IWXAPI wxApi;
    private List<Moment> moments;
    private TextView emptyView;
    private OfficialMaterialVm viewModel;
    private OfficialMaterialAdapter adapter;
    private GoodsDetailsBean goodsDetails;
    private int pageIndex;
    /**
     * Stays 0 until the get_member_id response is parsed, and a poster dialog opened before then
     * receives 0.
     */
    private int memberId;
    private Tencent tencent;
    /**
     * Holds the poster while the storage permission dialog is open; each QQ share tap replaces it.
     */
    private Bitmap pendingBitmap;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_official_material;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        materialRecyclerView = view.findViewById(R.id.rv_material);
        materialText = view.findViewById(R.id.tv_material);
        emptyView = view.findViewById(R.id.tv_material_empty);

        viewModel = getViewModel(OfficialMaterialVm.class);
        bindViewModel(viewModel);

        if (getArguments() != null) {
            // goodsDetails is set only when getArguments() is non-null; otherwise it stays null and is passed
            // as null to the poster dialog.
            goodsDetails = (GoodsDetailsBean) getArguments().getSerializable(GOODS_DETAILS_KEY);
            // The materials arrive later in onObjectResponse with type "material".
            viewModel.loadMaterial(goodsDetails.getGoods_info().getGoods_id());
        }

        // The member id is requested only when the session has a user with a key; otherwise
        // memberId stays 0.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            viewModel.loadMemberId();
        }


    }

    @Override
    public void initData() {
        super.initData();

        materialList = new ArrayList<>();
        moments = new ArrayList<>();
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        materialRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter gets the same list instance that onObjectResponse appends to.
        adapter = new OfficialMaterialAdapter(context, materialList, 0, this);

        materialRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OfficialMaterialAdapter.OnItemClickListener() {
            @Override
            public void onPosterClick(int position) {

                // If the login check fails, the tap stops here and no poster is built.
                if (!LoginChecker.ensureLoggedIn(context)){
                    return;
                }

                // Each tap builds a new dialog; its callbacks send the rendered poster down one of
                // the three share paths.
                PosterDialogFragment.newInstance(goodsDetails, memberId).setPosterListener(new PosterDialogFragment.PosterListener() {
                    @Override
                    public void onShareWxFriend(Bitmap bitmap) {
                        shareImageToWeChat(bitmap, 0);
                    }

                    @Override
                    public void onShareWxSpace(Bitmap bitmap) {
                        shareImageToWeChat(bitmap, 1);
                    }

                    @Override
                    public void onShareQq(Bitmap bitmap) {
                        pendingBitmap = bitmap;
                        // Only the write permission is checked, but read and write are both
                        // requested; when they are missing, the share resumes in
                        // onRequestPermissionsResult with pendingBitmap.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                        } else {
                            shareImageToQQ(bitmap);
                        }
                    }
                }).show(getFragmentManager(), "");
            }

            // Copy taps are accepted but do nothing.
            @Override
            public void onCopyClick(int position) {



            }
        });

    }

    /**
     * 微信分享
     *
     * @param posterBitmap 海报图片
     * @param flag         0代表朋友,1代表朋友圈
     */
    private void shareImageToWeChat(Bitmap posterBitmap, int flag) {
        //一个WXImageObject对象代表一个要发送的图片数据
        WXImageObject imgObj = new WXImageObject(posterBitmap);
        // 构造一个WXMediaMessage对象(WXMediaMessage可以代表一个要发送的实体类)
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(posterBitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The thumbnail is scaled before the poster is recycled, so the order of these two lines
        // matters; the poster bitmap cannot be drawn after this.
        posterBitmap.recycle();
        msg.thumbData = ImageUtils.bitmapToBytes(thumbBmp, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        req.transaction = buildTransactionId("img");
        req.message = msg;
        // Any flag other than 0 goes to the Moments timeline.
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        wxApi.sendReq(req);
    }

    private String buildTransactionId(String type) {
        // A null type gives the bare millisecond count; two calls within the same millisecond
        // return the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void shareImageToQQ(Bitmap bitmap) {

        Bundle params = new Bundle();
        // saveBitmap only prints its errors, so checking for the file is the only failure signal
        // here.
        saveShareImage(bitmap);
        if (!new File(imageDir.getPath() + SHARE_IMAGE_FILE_NAME).exists()) {
            ToastUtils.showToast("图片保存失败");
            return;
        }

        //纯图分享：类型为 5，图片取本地保存的文件
        params.putInt("req_type", 5);
        // Built with the same concatenation that saveBitmap uses, so it names the file just
        // written.
        params.putString("imageLocalUrl", imageDir.getPath() + SHARE_IMAGE_FILE_NAME);
        params.putString("appName", "picture");

        tencent.shareToQQ(getActivity(), params, new ShareListener(getActivity()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the activity result to the QQ SDK so the share outcome reaches a ShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(getActivity()));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // A non-empty list shows the list and hides the empty view, while an empty one leaves
        // visibility as it is; items are appended, so repeated responses add up.
        if (responType.equals("material")) {
            List<MaterialBean> beanList = (List<MaterialBean>) data;
            if (beanList.size() > 0) {
                materialRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            materialList.addAll(beanList);
            adapter.setMaterials(materialList);

        }

        if(responType.equals("get_member_id")){//获取会员id
            try {
                // Parses the text form of data as JSON; a missing or non-integer "memberid" leaves
                // memberId unchanged.
                memberId = new JSONObject(data.toString()).getInt("memberid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String data) {
        super.onStringResponse(responCode, responType, data);
        // Only the string response for "material" with code "100" switches to the empty view.
        if (responType.equals("material") && responCode.equals("100")) {
            materialRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 保存方法
     */
    public static void saveShareImage(Bitmap bm) {

        // resetFlags only reads the storage state, and its result picks the base directory:
        // external storage when it is mounted, otherwise the data directory.
        resetFlags();
        if (resetFlags()) {
            imageDir = Environment.getExternalStorageDirectory();
        } else {
            imageDir = Environment.getDataDirectory();
        }

        imageDir = new File(imageDir.getPath() + "/SampleMall" + "/data/");
        // A file that is not a directory at this path is deleted and replaced by directories; the
        // next check covers the case where nothing exists.
        if (!imageDir.isDirectory()) {
            imageDir.delete();
            imageDir.mkdirs();
        }
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        saveBitmap(imageDir.getPath(), SHARE_IMAGE_FILE_NAME, bm);
    }

    /**
     * Writes the bitmap to the file named by path and name joined as given, replacing any existing
     * file.
     */
    public static void saveBitmap(String path, String name, Bitmap bitmap) {

        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        File _file = new File(path + name);

        if (_file.exists()) {
            _file.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(_file);
            // The lowercased extension picks the format, so "poster.JPG" is written as JPEG at
            // quality 75. A name with no extension, one ending in ".", or any other extension
            // leaves the opened file empty, because compress is never called.
            if (name != null && !"".equals(name)) {
                int index = name.lastIndexOf(".");
                if (index != -1 && index + 1 < name.length()) {
                    String extension = name.substring(index + 1).toLowerCase();
                    if ("png".equals(extension)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } else if ("jpg".equals(extension) || "jpeg".equals(extension)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 外部存储是否可用
     */
    public static boolean resetFlags() {
        // Returns true only for MEDIA_MOUNTED, so read-only or removed storage counts as
        // unavailable.
        boolean isSDPresent = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);

        if (isSDPresent) {//sd卡可用
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as happens when the request is interrupted, is ignored; only the
        // first result is checked, and it is the write permission because that was requested
        // first.
        if (grantResults.length > 0) {
            switch (requestCode) {
                case REQUEST_STORAGE_PERMISSION:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        shareImageToQQ(pendingBitmap);
                    }
                    break;
            }
        }
    }
}
