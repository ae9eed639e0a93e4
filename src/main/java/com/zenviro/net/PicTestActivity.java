/*
 * Lets the user pick up to three images with PictureSelector and shows them in a grid. initData
 * builds the grid and a PicSelectAdapter over selectedMedia. The adapter's add action opens the
 * gallery with request code 188. onActivityResult replaces selectedMedia with the returned list
 * and hands it back to the adapter. Tapping a shown image opens PictureSelector's preview at that
 * position.
 */
package com.zenviro.net;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.adapter.FullyGridLayoutManager;
import com.zenviro.adapter.PicSelectAdapter;
import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PicTestActivity extends Screen {

    private static final String TAG = PicTestActivity.class.getSimpleName();
    private PicSelectAdapter mediaAdapter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The adapter's add slot and the gallery's maxSelectNum share this limit, so changing it here
     * changes both.
     */
    private int maxSelectNum = 3;
    private int themeStyle = R.style.picture_white_style;
    private int chooseMode = PictureMimeType.ofImage();
    private boolean showCamera = true;
    private int selectedColor = R.color.white;
    private int arrowUpRes = R.drawable.orange_arrow_up;
    private int arrowDownRes = R.drawable.orange_arrow_down;
    private boolean enableCrop = false;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_pic_test);
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);
        setTitleText("picture");
    }

    @Override
    protected void initData() {
        super.initData();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, 1, false);
        recyclerView.setLayoutManager(manager);
        // addMediaListener is a field initializer, so it is already set when the adapter is built
        // here.
        mediaAdapter = new PicSelectAdapter(this, addMediaListener, 0, null);
        mediaAdapter.setSelectList(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(mediaAdapter);
        // The lambda reads the selectedMedia field at tap time, so it sees the list most recently
        // returned from the gallery. When that list is empty, taps do nothing.
        mediaAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                selectedMedia.get(position);
                // 预览已选图片
                PictureSelector.create(this).themeStyle(themeStyle).openExternalPreview(position, selectedMedia);
            }
        });
    }

    private PicSelectAdapter.OnAddPicClickListener addMediaListener =
            new PicSelectAdapter.OnAddPicClickListener() {
                @Override
                public void onAddPicClick(int type, List<List<LocalMedia>> selectModels) {
                    // 打开图片选择器
                    PictureSelector.create(PicTestActivity.this).openGallery(chooseMode).theme(themeStyle).maxSelectNum(maxSelectNum)
                            .minSelectNum(1).imageSpanCount(4).cameraFileName("").selectionMode(2).isSingleDirectReturn(false).previewImage(true).isCamera(true).isChangeStatusBarFontColor(showCamera).setStatusBarColorPrimaryDark(selectedColor)
                            .setUpArrowDrawable(arrowUpRes).setDownArrowDrawable(arrowDownRes).isOpenStyleCheckNumMode(enableCrop).isZoomAnim(true).enableCrop(false)
                            .compress(false).synOrAsy(false).withAspectRatio(1, 1).hideBottomControls(false).isGif(false).freeStyleCropEnabled(true).circleDimmedLayer(false).showCropFrame(false).showCropGrid(false).openClickSound(true)
                            .selectionMedia(selectedMedia).cutOutQuality(90).minimumCompressSize(100).forResult(188);
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        // Logs the compressed, original, cropped and Android Q path of each pick.
                        Log.i(TAG, "压缩---->" + media.getCompressPath());
                        Log.i(TAG, "原图---->" + media.getPath());
                        Log.i(TAG, "裁剪---->" + media.getCutPath());
                        Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }

                    mediaAdapter.setSelectList(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }
}
