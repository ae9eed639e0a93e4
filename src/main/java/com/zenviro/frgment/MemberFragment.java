/*
 * Builds the member-centre screen: a header of user stats filled from UserInfo events on EventBus,
 * a two-column grid of goods requested through MemberVm, and a set of entries that open other
 * screens. initData creates the view model, the grid and its adapter, then asks MemberVm for data;
 * replies tagged "goods_list" reach onResponseData, which replaces goodsList and hands it to the
 * adapter. initListeners uses the adapter that initData creates, so initData must have run first.
 * onUserInfoApiEvent sets isVip and isWeixinBound, and onViewClicked reads both to choose where
 * the gift-pack entry leads. The fragment registers on EventBus in onActivityCreated and
 * unregisters in onDestroyView.
 */
package com.zenviro.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenviro.adapter.MemberGoodsAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.base.BaseRecyclerAdapter;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.MemberGoodsBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.BulletinActivity;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.CommodityTrainActivity;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.InvitationActivity;
import com.zenviro.net.LoginActivity;
import com.zenviro.net.MyProfitActivity;
import com.zenviro.net.NewsInformationActivity;
import com.zenviro.net.NoviceTreasureActivity;
import com.zenviro.net.R;
import com.zenviro.net.SpreeActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.ToolbarHelper;

import app.base.user.UserCache;
import app.utils.DensityUtils;
import app.base.util.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MemberFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_zone)
    LinearLayout llZone;
    @BindView(R.id.ll_novice)
    LinearLayout llNovice;
    @BindView(R.id.ll_news_information)
    LinearLayout llNewsInformation;
    @BindView(R.id.ll_bulletin)
    LinearLayout llBulletin;
    @BindView(R.id.ll_commodity_train)
    LinearLayout llCommodityTrain;
    @BindView(R.id.ll_forum)
    LinearLayout llForum;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_my_profit_cash)
    LinearLayout llMyProfitCash;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife like the other
     * views.
     */
    private RecyclerView rvMemberGoods;
    private MemberGoodsAdapter memberGoodsAdapter;
    private List<MemberGoodsBean> memberGoods = new ArrayList<>();
    private MemberVm memberVm;
    /**
     * Holds the list from the last "goods_list" reply; the item click listener indexes it by
     * adapter position, so it has to be the same list given to setDataSet.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList;

    private Toolbar toolbar;
    @BindView(R.id.ll_shopowner)
    LinearLayout llShopowner;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_invitation)
    TextView tvInvitation;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_huoli)
    TextView tvHuoli;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_gongxian)
    TextView tvGongxian;
    @BindView(R.id.cl_personal_infomation)
    ConstraintLayout clPersonalInfomation;
    @BindView(R.id.ll_my_user)
    LinearLayout llMyUser;
    @BindView(R.id.tv_my_user)
    TextView tvMyUser;
    @BindView(R.id.tv_vip_cout)
    TextView tvVipCout;
    @BindView(R.id.tv_spree)
    TextView tvSpree;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    /**
     * Only the value 1 counts as VIP here: llVip is shown and the gift pack is refused; 0, the
     * default before any UserInfo event, and any other value count as non-VIP.
     */
    private int isVip;
    /**
     * True when member info carries a non-null Weixin union id; decides which screen the gift-pack
     * entry opens.
     */
    private boolean isWeixinBound;

    /**
     * Page opened in the web activity when tv_description is tapped.
     */
    private String rightsUrl="http://shop.example/mobile/article/wenjian?article_id=8";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lasts until onDestroyView, so user-info events update the bound header
        // views only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rvMemberGoods = view.findViewById(R.id.rv_member_goods);
        toolbar = view.findViewById(R.id.toolbar);
        ToolbarHelper.setup(getContext(), toolbar);
        // Pull-to-refresh is switched off and the layout is marked as not having run out of data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void initData() {
        super.initData();
        goodsList = new ArrayList<>();
        memberVm = getViewModel(MemberVm.class);
        observeViewModelWithLifecycle(memberVm);
        rvMemberGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Two columns with 8dp spacing, converted to pixels for the decoration.
        rvMemberGoods.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(getActivity(), 8.0F), false));
        memberGoodsAdapter = new MemberGoodsAdapter(getActivity());

        rvMemberGoods.setAdapter(memberGoodsAdapter);
        // resetFlags only triggers MemberVm.requestData; the goods arrive later through
        // onResponseData.
        resetFlags();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        memberGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // position indexes goodsList, which is the list last passed to setDataSet, so
                // adapter rows and list entries line up.
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
            }
        });
    }

    private void resetFlags() {
        // Starts the view-model request whose "goods_list" reply fills the grid.
        memberVm.requestData();
    }

    /**
     * MAIN delivery lets the handler set text and visibility on views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoApiEvent(UserInfo userInfo) {

        // An event without member_info changes nothing, so isVip, isWeixinBound and the header
        // keep their earlier values.
        if (userInfo.getMember_info() == null) {
            return;
        } else {
            isVip=userInfo.getMember_info().getIs_vip();
            // For example is_vip 1 makes llVip visible; 0 hides it with GONE, which also removes
            // its space from the layout.
            if (isVip==1){
                llVip.setVisibility(View.VISIBLE);
            }else {
                llVip.setVisibility(View.GONE);
            }
            if (userInfo.getMember_info().getWeixin_unionid()!= null) {
                isWeixinBound = true;
            } else {
                isWeixinBound = false;
            }
            String name = userInfo.getMember_info().getUser_name();
            tvName.setText(name);
            // Appending "" turns each value into a String, so if a getter returns an int, TextView
            // gets text instead of reading the number as a resource id.
            tvHuoli.setText(userInfo.getMember_info().getHuoli() + "");
            tvJifen.setText(userInfo.getMember_info().getJifen() + "");
          tvGongxian.setText(userInfo.getMember_info().getGongxian() + "");
            tvFans.setText(userInfo.getMember_info().getFans_count() + "");
            // tvMyUser shows the same fans count as tvFans.
            tvMyUser.setText(userInfo.getMember_info().getFans_count() + "");
            tvVipCout.setText(userInfo.getMember_info().getVipcout() + "");
            // Glide loads the avatar address asynchronously into the circular header image.
            Glide.with(context).load(userInfo.getMember_info().getAvator()).into(civHead);
        }

    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // Only replies tagged "goods_list" are handled here; all others are left to the base
        // class.
        if ("goods_list".equals(responType)) {
            GoodsListDTO goodsListDTO = (GoodsListDTO) data;
            goodsList = goodsListDTO.getGoods_list();

            // A reply with no list leaves the adapter showing its earlier rows.
            if (goodsList != null) {
                memberGoodsAdapter.setDataSet(goodsList);
            }

        }
    }

    @OnClick({R.id.ll_integral, R.id.ll_bulletin, R.id.tv_description, R.id.tv_invitation, R.id.tv_spree, R.id.ll_shopowner, R.id.tv_sign, R.id.tv_auth, R.id.ll_my_user, R.id.ll_news_information, R.id.ll_zone, R.id.tv_shop, R.id.ll_novice, R.id.rl_task, R.id.ll_fans, R.id.ll_commodity_train, R.id.ll_forum, R.id.ll_my_profit_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bulletin:
                startActivity(new Intent(context, BulletinActivity.class));
                break;
            case R.id.tv_description:
                Intent intentRights = new Intent(context, TencentX5WebActivity.class);
                intentRights.putExtra("title", "权益说明");
                intentRights.putExtra("url", rightsUrl);
                startActivity(intentRights);
                break;
            case R.id.ll_news_information:
                startActivity(new Intent(context, NewsInformationActivity.class));
                break;
            case R.id.tv_spree:
                // Gift-pack rule: a VIP gets a toast and nothing opens; otherwise a Weixin-bound
                // user goes to GoodListActivity with fixed arguments and anyone else to
                // SpreeActivity, so a tap before any UserInfo event opens SpreeActivity.
                if (isVip==1){
                    ToastUtil.show("您已经是尊敬的店长用户无需重复购买大礼包");
                    return;
                }
               if (isWeixinBound){
                   GoodListActivity.start(context, 145, 2);
               }else {
                   startActivity(new Intent(context, SpreeActivity.class));
               }
                break;
            case R.id.tv_invitation:
            case R.id.tv_shop:
            case R.id.tv_auth:
            case R.id.tv_sign:
                // Four entries share this placeholder toast and open nothing.
                ToastUtil.show("正在开发中...");
                break;
            case R.id.ll_zone:
                //邀请好友去分区
                startActivity(new Intent(context, InvitationActivity.class));
                break;
            case R.id.ll_novice:
                startActivity(new Intent(context, NoviceTreasureActivity.class));
                break;
            case R.id.rl_task:
                //跳入新手任务专区 暂未开发完成
                ToastUtil.show("正在开发中...");
                break;
            case R.id.ll_fans:
                //粉丝
                if (UserCache.getUser() != null&&UserCache.getUser().getKey()!= null) {
                    String urldz = "https://shop.example/public/wap/tmpl/member/member_inviter_user.html?key=" + UserCache.getUser().getKey();

                    openWebPage("已邀粉丝", urldz);
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.ll_commodity_train:
                //商品培训
                CommodityTrainActivity.start(context,1);
                break;
            case R.id.ll_forum:
                //帖子
                CommodityTrainActivity.start(context,2);
                break;
            case R.id.ll_my_profit_cash:
                //我的收益
                startActivity(new Intent(context, MyProfitActivity.class));

                break;
            case R.id.ll_shopowner:
                if (UserCache.getUser() != null&&UserCache.getUser().getKey()!= null) {
                    // Same page as the fans entry plus an isvip=1 parameter, shown with its own
                    // title.
                    String urldz = "https://shop.example/public/wap/tmpl/member/member_inviter_user.html?isvip=1&key="+ UserCache.getUser().getKey();

                    openWebPage("已邀店长", urldz);
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.ll_my_user:
                //我的用户
                if (UserCache.getUser() != null&&UserCache.getUser().getKey()!= null) {
                    // Same address as the fans entry, opened under a different title.
                    String urldz = "https://shop.example/public/wap/tmpl/member/member_inviter_user.html?key=" + UserCache.getUser().getKey();

                    openWebPage("我的用户", urldz);
                }else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
        }
    }
    /**
     * Every web entry in this fragment goes through the "title" and "url" extras of
     * TencentX5WebActivity.
     */
    public void openWebPage(String title,String urlStr) {
        Intent intentShop = new Intent(context, TencentX5WebActivity.class);
        intentShop.putExtra("title", title);
        intentShop.putExtra("url", urlStr);
        startActivity(intentShop);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unregistering when registration in onActivityCreated never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
