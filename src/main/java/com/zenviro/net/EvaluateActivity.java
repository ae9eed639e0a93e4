/*
 * Lets the user rate, comment on and attach photos to each item of an order, then submits all the
 * reviews at once. start passes the order id; initViews sets up the list and reads that id;
 * initData requests the order, whose goods fill the adapter and give imageUrls one empty slot per
 * item. Tapping add-photo on a row records the row in currentPosition and opens the picker;
 * onActivityResult uploads the chosen files, and onObjectResponse joins the returned URLs into
 * that row's slot. The submit button checks that every row has a score and builds one map per row
 * keyed by rec_id; a successful save posts an EvaluateBean event and closes the screen.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.zenviro.adapter.OrderEvaluateAdapter;
import com.zenviro.adapter.PicSelectAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.EvaluateBean;
import com.zenviro.bean.EvaluatePicUploadBean;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.viewmodel.childviewmodel.mall.EvluateVm;
import com.zenviro.viewmodel.childviewmodel.mall.OrderInfoVm;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价页面
 */
public class EvaluateActivity extends Screen {
  @BindView(R.id.view)
  View view;
  @BindView(R.id.rv_goods)
  RecyclerView rvGoods;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  private static final String TAG = EvaluateActivity.class.getSimpleName();
  private static final String ORDER_ID_KEY = "order_id";
  private EvluateVm evaluateVm;
  /**
   * Stays 0 when no order id extra is passed.
   */
  private int orderId = 0;
  private OrderInfoVm orderInfoVm;
  private OrderEvaluateAdapter goodsAdapter;
  /**
   * Replaced by the order's goods list once order_info arrives.
   */
  List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goodsList = new ArrayList<>();

  /**
   * The row whose photos are being picked and uploaded; upload results are stored under this
   * index.
   */
  private int currentPosition;
  private float rating;


  /**
   * Upper limit of pictures per pick, passed to maxSelectNum.
   */
  private int maxSelectCount = 4;
  /** 主题风格 */
  private int themeStyle = R.style.picture_white_style;
  /**
   * Passed to openGallery as the media type to browse.
   */
  private int maxCount = com.luck.picture.lib.config.PictureMimeType.ofImage();
  private boolean compressEnabled = true;
  private int themeColor = R.color.white;
  private int upArrowRes = R.drawable.orange_arrow_up;
  private int downArrowRes = R.drawable.orange_arrow_down;


  private boolean openCamera = false;
  private List<LocalMedia> selectedMedia = new ArrayList<>();
  /**
   * One comma-separated URL string per goods row, in the same order as the adapter's rows; an
   * empty string means the row has no photos.
   */
  private List<String> imageUrls = new ArrayList<>();
  /**
   * Paths from the current pick, in upload order; its size is the number of upload responses
   * awaited.
   */
  private ArrayList<String> localPaths;// 本地路径集合
  private int uploadedCount;// 已上传成功的数量
  /**
   * Receives each uploaded URL followed by a comma; the trailing comma is removed once all uploads
   * are counted.
   */
  private StringBuffer uploadUrls;// 上传成功的图片url集合

  public PicSelectAdapter.OnAddPicClickListener pickImageCallback = new PicSelectAdapter.OnAddPicClickListener() {
    // cur_position is the tapped row; that row's current picks are passed in so the picker opens
    // with them preselected.
    @Override public void onAddPicClick(final int cur_position, List<List<LocalMedia>> selectLists) {
      currentPosition = cur_position;
      // 打开图片选择，结果以请求码188返回到onActivityResult
      PictureSelector.create(EvaluateActivity.this)
          .openGallery(maxCount)
          .imageEngine(new com.zenviro.widget.GlideEngine())
          .theme(themeStyle)
          .maxSelectNum(maxSelectCount)
          .minSelectNum(1)
          .imageSpanCount(4)
          .cameraFileName("")
          .selectionMode(2)
          .isSingleDirectReturn(false)
          .previewImage(true)
          .isCamera(true)
          .isChangeStatusBarFontColor(compressEnabled)
          .setStatusBarColorPrimaryDark(themeColor)
          .setUpArrowDrawable(upArrowRes)
          .setDownArrowDrawable(downArrowRes)
          .isOpenStyleCheckNumMode(openCamera)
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
          .selectionMedia(selectLists.get(currentPosition))
          .cutOutQuality(90)
          .minimumCompressSize(100)
          .forResult(188);
    }
  };

  public static void start(Context context, int order_id) {
    Intent intent = new Intent(context, EvaluateActivity.class);
    // Read back in initViews under the same key.
    intent.putExtra(ORDER_ID_KEY, order_id);
    context.startActivity(intent);
  }




  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_evaluate);
    setTitleText("评价");
    StatusBarHelper.applyStatusBarPadding(this, toolbar);
    StatusBarHelper.setTranslucent(this);
    // Binds the @BindView fields before the RecyclerView setup below uses them.
    ButterKnife.bind(this);
    evaluateVm = getViewModel(EvluateVm.class);
    observeViewModel(evaluateVm);
    orderInfoVm = getViewModel(OrderInfoVm.class);
    observeViewModel(orderInfoVm);
    rvGoods.setLayoutManager(new LinearLayoutManager(this));
    goodsAdapter = new OrderEvaluateAdapter(goodsList, this);
    rvGoods.setAdapter(goodsAdapter);
    if (getIntent() != null) {
      orderId = getIntent().getIntExtra(ORDER_ID_KEY, orderId);
    }
  }

  @Override protected void onAfterInit() {
    super.onAfterInit();
    btnSubmit.setOnClickListener(new DebouncedClickListener() {
      @Override public void onDebouncedClick(View v) {
        // Reads the adapter's current rows; ratingList and contentList are indexed in step with
        // them.
        List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> goodsList = goodsAdapter.getData();
        List<Map<String, Map<String, Object>>> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
          Map<String, Map<String, Object>> map = new HashMap<>();
          Map<String, Object> childMap = new HashMap<>();
          // A score of 0 means the row is unrated; the toast shows and nothing is submitted, even
          // if earlier rows were rated.
          if(goodsAdapter.ratingList.get(i) ==0){
            ToastUtils.showToast("请对商品评分");
            return;
          }
          childMap.put("score", goodsAdapter.ratingList.get(i));
          // comment and evaluate_image are sent only when non-empty, so a row with no text and no
          // photos sends just its score.
          if(!TextUtils.isEmpty(goodsAdapter.contentList.get(i))){
            childMap.put("comment", goodsAdapter.contentList.get(i));
          }
          if(!TextUtils.isEmpty(imageUrls.get(i))){
            childMap.put("evaluate_image", imageUrls.get(i));
          }
          // Each row becomes its own single-entry map keyed by its rec_id as a string, such as
          // "12" -> {score: 5, comment: "good"}.
          map.put(String.valueOf(goodsList.get(i).getRec_id()), childMap);
          list.add(map);
        }

        showLoading(true, "");
        evaluateVm.submitEvaluationImages(orderId, list);
      }
    });
  }


  @Override
  protected void initData() {
    super.initData();
    // The order's rows come back through onObjectResponse with type order_info.
    orderInfoVm.loadOrderInfo(orderId);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 188) {//选择图片结果
        selectedMedia = PictureSelector.obtainMultipleResult(data);
        for (LocalMedia media : selectedMedia) {
          Log.i(TAG, "压缩---->" + media.getCompressPath());
          Log.i(TAG, "原图---->" + media.getPath());
          Log.i(TAG, "裁剪---->" + media.getCutPath());
          Log.i(TAG, "Android Q 特有Path---->" + media.getAndroidQToPath());
        }
        // An empty result leaves the row's photos and URLs unchanged.
        if (selectedMedia.size() < 1) return;
        goodsAdapter.updatePicList(selectedMedia, currentPosition);
        localPaths = new ArrayList<>();
        for (LocalMedia localMedia : selectedMedia) {
          String localPath;// 本地图路径(绝对路径)
          // Because && binds tighter than ||, this reduces to isCompressed(): compressed files
          // upload their compressed copy, otherwise Android Q uses its own path and older versions
          // use the original path.
          if (localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed()) { // 压缩后的路径
            localPath = localMedia.getCompressPath();
          } else if (SdkVersionUtils.isQ()) {// AndroidQ特有路径
            localPath = localMedia.getAndroidQToPath();
          } else { // 原图
            localPath = localMedia.getPath();
          }
          localPaths.add(localPath);
        }
        // 显示loading
        showLoading(true, "上传中...");
        // 初始化上传数量
        uploadedCount = 0;
        // 初始化上传地址
        uploadUrls = new StringBuffer();
        // 开始上传
        for (int i = 0; i < localPaths.size(); i++) {
          // One request per file; responses are counted in onObjectResponse rather than matched to
          // files.
          evaluateVm.uploadImage(localPaths.get(i));
        }
      }
    }
  }


  @Override protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    if (responType.equals("order_info")) {
      hideLoading();
      OrderInfoBeanDTO orderInfoBeanDTO = (OrderInfoBeanDTO) data;
      if(orderInfoBeanDTO!=null && orderInfoBeanDTO.getOrder_info() !=null){
        // The returned list replaces both the field and the adapter's data.
        goodsList = orderInfoBeanDTO.getOrder_info().getGoods_list();
        goodsAdapter.setOrderList(goodsList);

        for (int i = 0; i < goodsList.size(); i++) {
          // Pads imageUrls so that submit can read imageUrls.get(i) for every row.
          imageUrls.add("");
        }
      }

    }
    if (responType.equals("save.html")) {
      hideLoading();
      ToastUtils.showToast("提交成功");
      // Subscribers to EvaluateBean on the default EventBus are notified before this screen
      // closes.
      org.greenrobot.eventbus.EventBus.getDefault().post(new EvaluateBean());
      finish();
    }

    if (responType.equals("file_upload")) {
      uploadedCount++;
      // Loading is hidden when the count reaches the number of files sent, such as on the third
      // response for three files.
      if (uploadedCount == localPaths.size()) {
        hideLoading();
      }
      // 图片上传结果
      EvaluatePicUploadBean bean = (EvaluatePicUploadBean) data;
      String imgUrl = bean.getFile_url();
      // Empty URLs are skipped, so the joined string holds only returned addresses.
      if (!TextUtils.isEmpty(imgUrl)) {
        uploadUrls.append(imgUrl);
        uploadUrls.append(",");
      }


      if (uploadedCount == localPaths.size()) {
        // 去掉最后一个","
        int lastComma = uploadUrls.lastIndexOf(",");
        // "u1,u2," becomes "u1,u2"; if no URL came back, the buffer is empty, lastIndexOf gives
        // -1, and the row's slot becomes "".
        if (lastComma >= 0) {
          uploadUrls.deleteCharAt(lastComma);
        }
        String urls = uploadUrls.toString();
        // Overwrites the row's earlier value with the URLs from this pick.
        imageUrls.set(currentPosition,urls);

      }
    }
  }

  @Override protected void onStringResponse(String responCode, String responType, String data) {
    super.onStringResponse(responCode, responType, data);
    // Any string response hides loading and shows its text as a toast.
    hideLoading();
    ToastUtils.showToast(data);
  }


}
