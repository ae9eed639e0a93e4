/*
 * Builds a member home screen: profile figures, real-name status, a paged goods list, and
 * shortcuts to other screens. initData creates MemberVm and asks it for the real-name status and
 * the first goods page. Replies come back to onObjectResponse or onStringResponse, told apart by
 * their responType string. Profile figures arrive as UserInfo events on the main thread, and a
 * CardAuthBean event triggers a new status request. initListeners uses the adapter made in
 * initData, so initData has to run first.
 */
package com.zenviro.frgment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenviro.adapter.OfferGoodsAdapter2;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.CardAuthBean;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.MemberGoodsBean;
import com.zenviro.bean.ShiMingQueryBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.BulletinActivity;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.IDCardAuthActivity;
import com.zenviro.net.IntegraDetailsActivity;
import com.zenviro.net.InvitationActivity;
import com.zenviro.net.MyProfitActivity;
import com.zenviro.net.NoviceTreasureActivity;
import com.zenviro.net.R;
import com.zenviro.net.SpreeActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.widget.StatusBarHelper;

import app.config.ApiUrls;
import app.util.LoginChecker;
import app.util.ToastUtils;
import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class InviterHomeFragment extends BaseFragment {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_cout)
    TextView tvVipCout;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_huoli)
    TextView tvHuoli;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_integrals)
    LinearLayout llIntegrals;
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;
    @BindView(R.id.ll_gongxian)
    LinearLayout llGongxian;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_my_user)
    TextView tvMyUser;
    @BindView(R.id.ll_my_user)
    LinearLayout llMyUser;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_huolizhi)
    LinearLayout llHuolizhi;
    @BindView(R.id.ll_my_profit_cash)
    LinearLayout llMyProfitCash;
    @BindView(R.id.ll_shopowner)
    LinearLayout llShopowner;
    @BindView(R.id.ll_zone)
    LinearLayout llZone;
    @BindView(R.id.ll_news_information)
    LinearLayout llNewsInformation;
    @BindView(R.id.ll_novice)
    LinearLayout llNovice;
    @BindView(R.id.ll_forum)
    LinearLayout llForum;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.ll_bulletin)
    LinearLayout llBulletin;
    @BindView(R.id.cl_personal_infomation)
    ConstraintLayout clPersonalInfomation;
    @BindView(R.id.ll_commodity_train)
    LinearLayout llCommodityTrain;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    /**
     * Despite the tv prefix, this is the iv_spree ImageView. initView loads a drawable into it,
     * and tapping it opens SpreeActivity.
     */
    @BindView(R.id.iv_spree)
    ImageView tvSpree;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    private HomeActivity homeActivity;
    private List<MemberGoodsBean> memberGoodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private OfferGoodsAdapter2 goodsAdapter;
    private MemberVm memberVm;
    /**
     * Passed to OfferGoodsAdapter2 in initData and after that only appended to. Appending plus
     * notifyDataSetChanged is how new rows appear, and the item click handler reads it by
     * position.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList;
    /**
     * Both prefixes end in "?", so callers append the query directly. For example, inviterUrl +
     * "key=abc" gives ...member_inviter_user.html?key=abc.
     */
    private String signInUrl= ApiUrls.wapBase+"tmpl/member/signin.html?";
    private String inviterUrl=ApiUrls.wapBase+"tmpl/member/member_inviter_user.html?";
    private Toolbar toolbar;
    /**
     * One-based page number for the goods list. Load-more raises it before requesting, and a
     * string reply for the goods list lowers it again, never below 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Copied from member_info.is_vip. Only the value 1 shows ll_vip.
     */
    private int vipState;//Vip等级

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the call on the same object in onDestroyView(). Keep both, or the @Subscribe methods
        // are left registered or never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The host must be a HomeActivity or this cast throws ClassCastException. tv_shop and onResume()
        // rely on it.
        homeActivity = (HomeActivity) getActivity();
        // These two views are found by hand rather than bound. The toolbar must be found before
        // fitToolbar can adjust it for the status bar.
        recyclerView = view.findViewById(R.id.rv_member_goods);
        toolbar = view.findViewById(R.id.toolbar);
        StatusBarHelper.fitToolbar(getContext(), toolbar);
        // Pull-to-refresh is turned off, so the layout is used only for load-more paging.
        refreshLayout.setEnableRefresh(false);
        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, so the fixed banner drawable
        // is not decoded again on later loads.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
        com.bumptech.glide.Glide.with(context).load(R.drawable.into_shopowner_bg).apply(options).into(tvSpree);
    }

    @Override
    public void initData() {
        super.initData();
        goodsList = new ArrayList<>();
        memberVm = getViewModel(MemberVm.class);
        bindViewModel(memberVm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new OfferGoodsAdapter2(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // One indicator covers both requests below. The first reply of either kind hides it.
        showLoading(true,"");
        // The reply comes back as "seleccaer" and fills tvAuth.
        memberVm.loadMemberSelect();
        resetFlags();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the host reloads its mall data each time
        // this screen comes back.
        homeActivity.loadMallData();
    }
    @Override
    public void initListeners() {
        super.initListeners();
        // loading more fetches the next page of goods
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the reply is a string,
                // onStringResponse steps it back so the same page is asked for again.
                pageIndex=pageIndex+1;
                memberVm.loadShopGoodsList(pageIndex, pageSize);
            }
        });
        goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into goodsList. This holds only while the
                // adapter's rows line up one-to-one with that list.
                CommodityDetailsActivity.start(context,goodsList.get(position).getGoods_id());
            }
        });
    }

    /**
     * Despite the name, this only requests the page at pageIndex with pageSize. It neither resets
     * pageIndex nor clears goodsList.
     */
    private void resetFlags() {
        memberVm.loadShopGoodsList(pageIndex, pageSize);
    }

    /**
     * Delivered on the main thread, so the views can be updated here. Without member_info nothing
     * is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoApiEvent(UserInfo infoApi) {
        if(infoApi.getMember_info()==null){
            return;
        }
        vipState=infoApi.getMember_info().getIs_vip();//Vip等级
        // Any value other than 1, including 0, hides ll_vip.
        if(vipState==1) {
            llVip.setVisibility(View.VISIBLE);
        }else{
            llVip.setVisibility(View.GONE);
        }
        String name=infoApi.getMember_info().getUser_name();
        tvName.setText(name);
        // The value is scaled by 100 and rounded. For example, 1.257 is shown as "126".
        String currency= Integer.toString( Math.round(infoApi.getMember_info().getHuoli()*100));
        tvHuoli.setText(currency);
        // jifen is shown as the raw integer, unlike huoli and gongxian, which are scaled.
        String fans= Integer.toString( infoApi.getMember_info().getJifen());
        tvJifen.setText(fans);
        // Same scaling as huoli: 0.5 becomes "50".
        String contribution= Integer.toString( Math.round(infoApi.getMember_info().getGongxian()*100));
        tvGongxian.setText(contribution);
        // fans_count fills both tvFans and tvMyUser, so the two always show the same number.
        String amont= Integer.toString( infoApi.getMember_info().getFans_count());
        tvFans.setText(amont);
        String fansamont= Integer.toString( infoApi.getMember_info().getFans_count());
        tvMyUser.setText(fansamont);
        String share= Integer.toString( infoApi.getMember_info().getVipcout());
        tvVipCout.setText(share);
        com.bumptech.glide.Glide.with(context)
                .load(infoApi.getMember_info().getAvator()).into(civHead);


    }
    /**
     * The event's contents are not read. It only re-requests the member status, so tvAuth is
     * refreshed by the next "seleccaer" reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthApiEvent(CardAuthBean infoApi) {
       memberVm.loadMemberSelect();

    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        refreshLayout.finishLoadMore();
        hideLoading();
        switch (responType) {
            case "dian_goods_list":
                GoodsClassListBean dto = (GoodsClassListBean) data;
                // An empty page leaves the list unchanged but still notifies the adapter.
                // pageIndex stays advanced, so the next load-more asks for the following page.
                if (dto.getGoods_list().size()>0) {
                    goodsList.addAll(dto.getGoods_list());
                }
                goodsAdapter.notifyDataSetChanged();
                break;

            case "seleccaer":
                // The server message is shown as is, so the status text comes entirely from the
                // reply.
                ShiMingQueryBean dto2 = (ShiMingQueryBean) data;
                String authState = dto2.getMessage();
                tvAuth.setText(authState);
                break;
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        // String responses carry no data for this screen. They stop the loading indicators, and
        // for the goods list they step pageIndex back so the same page is requested again.
        super.onStringResponse(responCode, responType, message);
        // For example, if loading page 3 fails, pageIndex drops back to 2, and the next load-more
        // requests page 3 again. Page 1 is never stepped back.
        if ("dian_goods_list".equals(responType) && pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        refreshLayout.finishLoadMore();
        hideLoading();
    }

    /**
     * ButterKnife sends every listed id here. Some ids share a target: ll_integral and
     * ll_integrals, ll_zone and tv_invitation.
     */
    @OnClick({R.id.ll_integrals, R.id.tv_invitation, R.id.tv_shop, R.id.ll_integral, R.id.ll_my_profit_cash, R.id.tv_auth, R.id.ll_fans, R.id.ll_gongxian, R.id.ll_my_user, R.id.ll_huolizhi, R.id.ll_shopowner, R.id.ll_zone, R.id.tv_description, R.id.ll_news_information, R.id.ll_novice, R.id.ll_forum, R.id.rl_task, R.id.ll_commodity_train, R.id.ll_bulletin,R.id.tv_sign,R.id.iv_spree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_integral:
            case R.id.ll_integrals:
                Intent intent4 = new Intent(context, IntegraDetailsActivity.class);
                startActivity(intent4);
                break;
            case R.id.ll_my_profit_cash:
                Intent intent5 = new Intent(context, MyProfitActivity.class);
                startActivity(intent5);
                break;
            case R.id.ll_zone:
                Intent intent6 = new Intent(context, InvitationActivity.class);
                startActivity(intent6);
                break;
            case R.id.ll_shopowner:
                // The login check comes first because the URL reads the key from
                // UserSession.getUserInfo(). openWebPage then checks login again.
                if (!LoginChecker.ensureLoggedIn(context)) break;
                // isvip=1 is the only difference from the ll_fans and ll_my_user URL. Those two
                // build the same URL and differ only in their titles.
                String url2=inviterUrl + "isvip=1&key="+UserSession.getUserInfo().getKey();
                openWebPage("已邀店长",url2);
                break;
            case R.id.ll_fans:
                if (!LoginChecker.ensureLoggedIn(context)) break;

                String url5=inviterUrl + "key="+UserSession.getUserInfo().getKey();
                openWebPage("已邀粉丝",url5);

                break;
            case R.id.ll_my_user:
                if (!LoginChecker.ensureLoggedIn(context)) break;

                String url6=inviterUrl + "key="+UserSession.getUserInfo().getKey();
                openWebPage("我的用户",url6);
                break;

            case R.id.ll_forum:
                // Four entries open NoviceTreasureActivity, each passing its own title and number.
                NoviceTreasureActivity.start(context, "大咖讲堂", 15);
                break;
            case R.id.ll_novice:
                NoviceTreasureActivity.start(context, "新手宝典", 13);
                break;
            case R.id.ll_news_information:
                NoviceTreasureActivity.start(context, "新闻资讯", 14);
                break;
            case R.id.ll_commodity_train:
                NoviceTreasureActivity.start(context, "商品培训", 9);
                break;
            case R.id.tv_invitation:
                Intent intent3 = new Intent(context, InvitationActivity.class);
                startActivity(intent3);
                break;
            case R.id.tv_auth:
                IDCardAuthActivity.start(context);
                break;
            case R.id.ll_huolizhi:
                // ll_huolizhi and ll_gongxian pass 1 and 0 to MyProfitActivity.start.
                // ll_my_profit_cash starts the same activity with a plain Intent and no such
                // argument.
                MyProfitActivity.start(context, 1);
                break;
            case R.id.ll_gongxian:
                MyProfitActivity.start(context, 0);
                break;
            case R.id.ll_bulletin:
                Intent intent = new Intent(context, BulletinActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_task:
                // No screen is opened here, only a toast.
                ToastUtils.showToast("正在开发中...");
                break;
            case R.id.tv_shop:
                // Relies on homeActivity from initView and asks the host to switch to tab 0.
                homeActivity.selectTab(0);
                break;
            case R.id.iv_spree:
                Intent intent2 = new Intent(context, SpreeActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_description:
                // This uses ApiUrls.inviterUrl, not the inviterUrl field, and no key is added.
                // Because it goes through openWebPage, it still needs a login.
                openWebPage("权益说明", ApiUrls.inviterUrl);
                break;
            case R.id.tv_sign:
                if (!LoginChecker.ensureLoggedIn(context)) break;
                String url7=signInUrl+ "key="+UserSession.getUserInfo().getKey();
                openWebPage("签到",url7);
                break;
            default:
                break;
        }
    }
    /**
     * Starts TencentX5WebActivity with "title" and "url" extras only when
     * LoginChecker.ensureLoggedIn returns true. Otherwise nothing is started here.
     */
    public void openWebPage(String title,String url){
        if(LoginChecker.ensureLoggedIn(context)) {
            Intent intent = new Intent(context, TencentX5WebActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the call made in onActivityCreated(), so this fragment stops receiving events once this runs.
        EventBus.getDefault().unregister(this);
    }
}
