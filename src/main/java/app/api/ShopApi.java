/*
 * Declares the Retrofit endpoints the shop client uses to reach its server, each returning an
 * RxJava Observable that sends the request only when subscribed. Every method takes the full
 * target as a runtime @Url, so the caller chooses the endpoint and builds any query string. Most
 * replies are parsed into the MyResponse<T> wrapper. getNotice, getPendingStatus, getWxInfo and
 * getVersion parse into bare types, and the two download methods return the raw ResponseBody. Form
 * posts send their map as an url-encoded body, postQueryAction and postDownloadQuery send theirs
 * as query parameters, and uploadEvaluatePicture sends a multipart part with key in the query.
 */
package app.api;

import com.zenviro.bean.AddressListBean;
import com.zenviro.bean.AppAdvBean;
import com.zenviro.bean.CardAuthBean;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.EvaluatePicUploadBean;
import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.bean.FavoritesBean;
import com.zenviro.bean.FoodPrintBean;
import com.zenviro.bean.GongXianZhiBean;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.GuildBean;
import com.zenviro.bean.HistoryBean;
import com.zenviro.bean.HomeIconBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.IntegralBean;
import com.zenviro.bean.InvitationRecordBean;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.bean.MaterialBean;
import com.zenviro.bean.MaterialClassBean;
import com.zenviro.bean.MemberVoucherBean;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.NewsBean;
import com.zenviro.bean.OrderBean;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.bean.OrderNumBean;
import com.zenviro.bean.OrderReturnBean;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.bean.OrderStepThreeBean;
import com.zenviro.bean.OrderStepTwoBean;
import com.zenviro.bean.RefundInfoBean;
import com.zenviro.bean.SearchDeliverBean;
import com.zenviro.bean.SeckillBean;
import com.zenviro.bean.SharePicBean;
import com.zenviro.bean.ShiMingQueryBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.bean.VersionBean;
import com.zenviro.bean.VoucherBean;
import com.zenviro.bean.WxInfoBean;
import com.zenviro.bean.ZhuanQuBean;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.bean.myservice.FeedBackBean;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ShopApi {

    /**
     * 获取消息通知
     */
    @GET
    Observable<Object> getNotice(@Url String url);

    /**
     * post提交
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postGoodsAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取首页滑动图片
     */
    @GET
    Observable<MyResponse<HomeImagesBean>> getHomeImages(@Url String url);

    /**
     * 获取首页icon
     */
    @GET
    Observable<MyResponse<HomeIconBean>> getHomeIconData(@Url String url);

    /**
     * 首页信息
     */
    @GET
    Observable<MyResponse<Object>> getLoadData(@Url String url);

    /**
     * 获取个人中心信息
     */
    @GET
    Observable<MyResponse<UserInfo>> getUserInfo(@Url String url);

    /**
     * 首页登陆操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postLoadAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 首页home
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postHomeAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取系统消息对话详情
     */
    @GET
    Observable<MyResponse<Object>> getRecordData(@Url String url);

    /**
     * 系统消息详情
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postRecordAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取商品分类活动
     */
    @GET
    Observable<MyResponse<List<MaterialClassBean>>> getMaterialClasses(@Url String url);

    /**
     * 获取商品活动
     */
    @GET
    Observable<MyResponse<List<MaterialBean>>> getMaterials(@Url String url);

    /**
     * 活动产品
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postMaterialAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 查询素材
     */
    @GET
    Observable<MyResponse<List<MaterialBean>>> getMaterialList(@Url String url);

    /**
     * 分享图片
     */
    @GET
    Observable<MyResponse<SharePicBean>> getSharePic(@Url String url);

    /**
     * 查询分类商品
     */
    @GET
    Observable<MyResponse<ClassifyGoodsBean>> getClassifyGoods(@Url String url);


    /**
     * 添加商品收藏
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postSimpleAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 请稍后 操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postPendingAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取请稍后等待
     */
    @GET
    Observable<Object> getPendingStatus(@Url String url);

    /**
     * 实名认证操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postRealNameAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 查询实名认证的结果
     */
    @GET
    Observable<MyResponse<ShiMingQueryBean>> getRealNameStatus(@Url String url);

    /**
     * 查询说明
     */
    @GET
    Observable<MyResponse<Object>> getExplainInfo(@Url String url);

    /**
     * 新闻列表
     */
    @GET
    Observable<MyResponse<List<List<NewsBean>>>> getNewsGroups(@Url String url);

    @GET
    Observable<MyResponse<FoodPrintBean>> getFoodPrint(@Url String url);

    /**
     * 列表查询商品
     */
    @GET
    Observable<MyResponse<GoodsClassListBean>> getGoodsCategories(@Url String url);

    /**
     * 查询收藏记录
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<FavoritesBean>> postFavoriteRecords(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取微信用户信息
     */
    @GET
    Observable<WxInfoBean> getWxInfo(@Url String url);

    /**
     * 获取商品分类列表
     */
    @GET
    Observable<MyResponse<GoodsClassListBean>> getGoodsClassList(@Url String url);

    /**
     * 删除收藏商品
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postFavorites(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取版本信息
     */
    @GET
    Observable<VersionBean> getVersion(@Url String url);

    /**
     * 查询商品列表
     */
    @GET
    Observable<MyResponse<GoodsListDTO>> getGoodsList(@Url String url);

    /**
     * 查询商品列表
     */
    @GET
    Observable<MyResponse<GoodsListDTO>> getGoodsListPage(@Url String url);

    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderBean>> postOrder(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 退款原因提交
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<ExChangeOrderRefundBean>> postExchangeOrderRefund(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 客服提交
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postServiceCommit(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 查询专区
     */
    @GET
    Observable<MyResponse<List<ZhuanQuBean>>> getZhuanQuList(@Url String url);


    /**
     * 查询商品详情
     */
    @GET
    Observable<MyResponse<GoodsDetailsBean>> getGoodsDetails(@Url String url);

    /**
     * 查询退款详情
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<RefundInfoBean>> postRefundInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 立即下单
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postOrderAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 下单第一步
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderStepOneBean>> postOrderStepOne(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 下单第二步
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderStepTwoBean>> postOrderStepTwo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 下单第三步
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderStepThreeBean>> postOrderStepThree(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderInfoBeanDTO>> postOrderInfo(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 查询订单数量
     */
    @GET
    Observable<MyResponse<OrderNumBean>> getOrderCount(@Url String url);

    /**
     * 新增收货地址
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postAddressAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取收货地址列表
     */
    @GET
    Observable<MyResponse<AddressListBean>> getAddressList(@Url String url);

    /**
     * 查询优惠卷
     */
    @GET
    Observable<MyResponse<VoucherBean>> getVoucher(@Url String url);

    /**
     * 优惠卷操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postVoucherAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 显示记录
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<HistoryBean>> postHistory(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取邀请码相关信息
     */
    @GET
    Observable<MyResponse<InvitationUrlBean>> getInvitationUrl(@Url String url);

    /**
     * 获取邀请记录
     */
    @GET
    Observable<MyResponse<InvitationRecordBean>> getInvitationRecords(@Url String url);

    /**
     * 反馈信息列表
     */
    @GET
    Observable<MyResponse<FeedBackBean>> getFeedBacks(@Url String url);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<FeedBackBean>> postFeedback(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 以查询参数提交
     */
    @POST
    Observable<MyResponse<Object>> postQueryAction(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 获取图像接口的图片Str
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<String>> postTextResult(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 请求使用 seckill
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<String>> postSeckillToken(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 请求使用 seckill获取提交
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<String>> postGoodsToken(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取秒杀物品
     */
    @GET
    Observable<MyResponse<List<SeckillBean>>> getSeckillList(@Url String url);

    /**
     * 删除购物车
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postCartList(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取公会
     */
    @GET
    Observable<MyResponse<GuildBean>> getGuild(@Url String url);

    /**
     * 获取贡献值
     */
    @GET
    Observable<MyResponse<GongXianZhiBean>> getContribution(@Url String url);

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postEvaluate(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取贡献值列表
     */
    @GET
    Observable<MyResponse<GongXianZhiBean>> getContributionList(@Url String url);

    /**
     * 获取成员优惠卷
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<MemberVoucherBean>> postMemberVoucher(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取成员信息
     */
    @GET
    Observable<MyResponse<Object>> getMemberInfo(@Url String url);

    /**
     * 贡献值相关操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<Object>> postContributionAction(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取条目信息
     */
    @GET
    Observable<MyResponse<Object>> getItemInfo(@Url String url);

    /**
     * 获取资讯列表
     */
    @GET
    Observable<MyResponse<ArticleBean.ArticleListBean>> getArticleList(@Url String url);

    /**
     * 获取资讯子分类
     */
    @GET
    Observable<MyResponse<ArticleBean.ChildClassListBean>> getArticleChildClasses(@Url String url);

    /**
     * 获取我的评价信息
     */
    @GET
    Observable<MyResponse<EvalListBean>> getEvalList(@Url String url);

    /**
     * 上传订单评价图片
     */
    @Multipart
    @POST
    Observable<MyResponse<EvaluatePicUploadBean>> uploadEvaluatePicture(@Url String url, @Query("key") String key, @Part MultipartBody.Part filepic);

    /**
     * 获取卡相关信息
     */
    @GET
    Observable<MyResponse<Object>> getCard(@Url String url);

    /**
     * 卡认证请求
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<CardAuthBean>> postCardAuth(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 添加卡操作
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<CardAuthBean>> postCardVerify(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取积分信息
     */
    @GET
    Observable<MyResponse<IntegralBean>> getIntegral(@Url String url);

    /**
     * 获取专区图标数据
     */
    @GET
    Observable<MyResponse<HomeIconBean>> getHomeIconList(@Url String url);

    /**
     * 获取图标数据
     */
    @GET
    Observable<MyResponse<HomeIconBean>> getHomeIcons(@Url String url);

    /**
     * 获取记录列表
     */
    @GET
    Observable<MyResponse<List<Object>>> getRecordList(@Url String url);

    /**
     * 获取购物车列表
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<MyCartListBean>> postCartList2(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 提交订单退货
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<OrderReturnBean>> postOrderReturn(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * 获取广告
     */
    @GET
    Observable<MyResponse<AppAdvBean>> getAppAdvert(@Url String url);

    /**
     * 搜索商品
     */
    @GET
    Observable<MyResponse<GoodsListDTO>> getGoodsSearch(@Url String url);

    /**
     * 下载文件流
     */
    @POST
    Observable<ResponseBody> postDownloadQuery(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 下载文件流
     */
    @GET
    Observable<ResponseBody> getFileDownload(@Url String url);

    /**
     * 查询物流
     */
    @FormUrlEncoded
    @POST
    Observable<MyResponse<SearchDeliverBean>> postSearchDeliver(@Url String url, @FieldMap Map<String, Object> params);
}
