/*
 * Builds the signed-in user's profile page: the header with name, avatar and unread-message badge,
 * four order-status badges, shortcut rows that open other screens, and a two-column grid of store
 * goods that pages in on load-more. User details arrive as UserInfo events over EventBus,
 * registered in onActivityCreated and unregistered in onDestroyView. Order counts and goods pages
 * come back from two view models through onObjectResponse, told apart by the response type.
 * onResume asks the host activity to refresh user info and requests fresh order counts, so the
 * badges update each time the page is shown. The goods list is only appended to, and pageNum moves
 * forward by one per load-more.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.OrderNumBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.ExChangeOrderActvity;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.MyAssembleActivity;
import com.zenviro.net.MyFavoritesActivity;
import com.zenviro.net.MyFoodPrint;
import com.zenviro.net.MyNewsActivity;
import com.zenviro.net.MyOrderActiviy;
import com.zenviro.net.MyVoucherActivity;
import com.zenviro.net.R;
import com.zenviro.net.ReceiveAddressActivity;
import com.zenviro.net.SettingActivity;
import com.zenviro.net.SpreeActivity;
import com.zenviro.net.myservice.HelpCenterActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.viewmodel.childviewmodel.mall.MymallVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import app.session.UserSession;
import app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
@SuppressLint("ValidFragment")
public class MyHomeFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.ll_favorites)
    LinearLayout llFavorites;
    @BindView(R.id.ll_gift_certificates)
    LinearLayout llGiftCertificates;
    @BindView(R.id.ll_footprint)
    LinearLayout llFootprint;
    @BindView(R.id.ll_receiving_address)
    LinearLayout llReceivingAddress;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout rlWaitPay;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.rl_wait_send)
    RelativeLayout rlWaitSend;
    @BindView(R.id.tv_send_count)
    TextView tvSendCount;
    @BindView(R.id.rl_wait_receive)
    RelativeLayout rlWaitReceive;
    @BindView(R.id.tv_receive_count)
    TextView tvReceiveCount;
    @BindView(R.id.rl_wait_evaluate)
    RelativeLayout rlWaitEvaluate;
    @BindView(R.id.tv_evaluate_count)
    TextView tvEvaluateCount;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.tv_news_count)
    TextView tvNewsCount;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;//分销推广
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;//兑换订单
    @BindView(R.id.ll_my_service)
    LinearLayout llMyService;//我的客服
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.cl_my_order)
    ConstraintLayout clMyOrder;
    @BindView(R.id.tv_see_all)
    TextView tvSeeAll;
    @BindView(R.id.iv_you_like)
    ImageView ivYouLike;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_my_assemble)
    LinearLayout llMyAssemble;
    @BindView(R.id.ll_material_center)
    LinearLayout llMaterialCenter;
    /**
     * Set in initView by a cast, so this fragment must be hosted by HomeActivity; onResume calls
     * refreshUserInfo on it.
     */
    private HomeActivity homeActivity;

    /**
     * mallVm serves the order counts ("order_num") and memberVm serves the goods pages
     * ("sj_goods_list"); both are bound in initData so their answers reach onObjectResponse.
     */
    private MymallVm mallVm;
    private MemberVm memberVm;
    /**
     * vipStatus copies is_vip and weixinBound records whether a WeChat union id is present, both
     * taken from the latest UserInfo event.
     */
    private int vipStatus;
    private boolean weixinBound;

    /**
     * The single list backing goodsAdapter; pages are appended to it and the adapter is notified,
     * so the adapter keeps reading this same instance.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    /**
     * One-based page index sent with each goods request; it starts at 1 for the first load and is
     * incremented before each load-more request.
     */
    private int pageNum = 1;
    private int pageSize = 10;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroyView, which checks isRegistered
        // first so a missing registration is tolerated.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        homeActivity = (HomeActivity) getActivity();
        // Pads the toolbar for the status bar using the host activity just cast above.
        applyStatusBarPadding(homeActivity, toolbar);
        // Pull-to-refresh is turned off, so load-more is the only gesture this layout handles.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) { // 加载更多
                // Incrementing before the call means the first load-more asks for page 2, since
                // initData already fetched page 1.
                pageNum++;
                memberVm.loadStoreGoodsList(pageNum, pageSize);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mallVm = getViewModel(MymallVm.class);
        bindViewModel(mallVm);
        memberVm = getViewModel(MemberVm.class);
        bindViewModel(memberVm);
        // Two columns here must match the span count given to the spacing decoration below, which
        // spaces cells 8dp apart.
        rvPerson.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPerson.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getActivity(), 8.0f), false));
        goodsAdapter = new GoodsListAdapter(goodsList);

        rvPerson.setAdapter(goodsAdapter);

        // Despite its name, resetFlags only triggers the first goods request, for page 1 with 10
        // items.
        resetFlags();
    }

    @Override
    public void onResume() {
        super.onResume();

        homeActivity.refreshUserInfo();
        // Order counts are requested with the session user's key on every resume, so returning
        // from an order screen refreshes the badges.
        mallVm.loadOrderNum(UserSession.getUserInfo().getKey());

    }

    private void resetFlags() {
        memberVm.loadStoreGoodsList(pageNum, pageSize);
    }

    /**
     * Only views whose ids appear in this annotation reach the method; the switch then dispatches
     * by R.id, and an id with no case falls to default and does nothing.
     */
    @OnClick({2131296649, 2131296700, 2131296702, 2131296615, 2131296580, 2131296846, 2131296718, 2131296867,
            2131296869, 2131296868, 2131296866, 2131296686, 2131296690, 2131296673, 2131296680, 2131296684, 2131296682,
            2131296697})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.iv_news:
                startActivity(new Intent(context, MyNewsActivity.class));
                break;
            case R.id.ll_my_assemble://我的拼单
                startActivity(new Intent(context, MyAssembleActivity.class));
                break;
            case R.id.ll_material_center://素材中心
                startActivity(new Intent(context, com.zenviro.net.MaterialCenterActivity.class));
                break;
            case R.id.ll_favorites://我的收藏
                startActivity(new Intent(context, MyFavoritesActivity.class));
                break;
            case R.id.ll_gift_certificates://礼品券
                startActivity(new Intent(context, MyVoucherActivity.class));
                break;
            case R.id.ll_footprint://足迹
                startActivity(new Intent(context, MyFoodPrint.class));
                break;
            case R.id.ll_receiving_address://收货地址

                startActivity(new Intent(context, ReceiveAddressActivity.class));
                break;
            case R.id.ll_help_center://帮助中心
                startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.ll_exchange://兑换订单
                startActivity(new Intent(context, ExChangeOrderActvity.class));
                break;
            case R.id.ll_ad://分销推广
                startActivity(new Intent(context, SpreeActivity.class));
                break;
            case R.id.ll_customer_service://我的客服
                // Customer service opens the web-view activity with a title and a page address
                // passed as extras.
                Intent intent = new Intent(context, TencentX5WebActivity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://chat.example/support?_type=wpa&qidian=true");
                startActivity(intent);
                break;
            case R.id.rl_order://我的订单
                // The int is the order tab to open: 0 for all orders and 1 to 4 for the four
                // waiting states below, matching the badge order.
                MyOrderActiviy.start(context, 0);
                break;
            case R.id.rl_wait_pay://待付款
                MyOrderActiviy.start(context, 1);
                break;
            case R.id.rl_wait_send://待发货
                MyOrderActiviy.start(context, 2);
                break;
            case R.id.rl_wait_receive://待收货
                MyOrderActiviy.start(context, 3);
                break;
            case R.id.rl_wait_evaluate://待评价
                MyOrderActiviy.start(context, 4);
                break;
            default:
                break;

        }

    }

    /**
     * Delivered on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoApiEvent(UserInfo event) {
        String mc = event.getMember_info().getMessage_count();
        // The text is set before the visibility check, so the badge shows the raw count; a count
        // of "0" hides it with INVISIBLE, which keeps its space in the layout, unlike the GONE
        // used for the order badges.
        tvNewsCount.setText(mc);
        if (Integer.parseInt(mc) == 0) {
            tvNewsCount.setVisibility(View.INVISIBLE);
        } else {
            tvNewsCount.setVisibility(View.VISIBLE);
        }
        String name = event.getMember_info().getUser_name();
        tvMineName.setText(name);
        vipStatus = event.getMember_info().getIs_vip();
        // weixinBound follows only whether the union id is non-null, so an empty string still
        // counts as bound.
        if (event.getMember_info().getWeixin_unionid() != null) {
            weixinBound = true;
        } else {
            weixinBound = false;
        }
        // Loads the avatar address into the circular image view with Glide, tied to this
        // fragment's context.
        com.bumptech.glide.Glide.with(context).load(event.getMember_info().getAvator()).into(ivUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Called for every response, not just goods pages, so the load-more footer stops even when
        // the answer is for order counts.
        refreshLayout.finishLoadMore();
        if (responType.equals("order_num")) {
            OrderNumBean orderNumBean = (OrderNumBean) data;
            OrderNumBean.ListBean bean = orderNumBean.getList();
            // Each of the four badges follows the same rule: zero or less hides it with GONE, 1 to
            // 99 shows the number, and anything above 99 shows "99"; for example, 150 shows "99"
            // and 7 shows "7".
            if (bean.getDaifukuan() > 0) {
                tvPayCount.setVisibility(View.VISIBLE);
                if (bean.getDaifukuan() > 99) {
                    tvPayCount.setText("99");
                } else {
                    tvPayCount.setText(bean.getDaifukuan() + "");
                }
            } else {
                tvPayCount.setVisibility(View.GONE);
            }
            if (bean.getDaifahhuo() > 0) {
                tvSendCount.setVisibility(View.VISIBLE);
                if (bean.getDaifahhuo() > 99) {
                    tvSendCount.setText("99");
                } else {
                    tvSendCount.setText(bean.getDaifahhuo() + "");
                }

            } else {
                tvSendCount.setVisibility(View.GONE);
            }
            if (bean.getDaishouuo() > 0) {
                tvReceiveCount.setVisibility(View.VISIBLE);
                if (bean.getDaishouuo() > 99) {
                    tvReceiveCount.setText("99");
                } else {
                    tvReceiveCount.setText(bean.getDaishouuo() + "");
                }

            } else {
                tvReceiveCount.setVisibility(View.GONE);
            }
            if (bean.getDaipinjia() > 0) {
                tvEvaluateCount.setVisibility(View.VISIBLE);
                if (bean.getDaipinjia() > 99) {
                    tvEvaluateCount.setText("99");
                } else {
                    tvEvaluateCount.setText(bean.getDaipinjia() + "");
                }
            } else {
                tvEvaluateCount.setVisibility(View.GONE);
            }
        }

        //商品列表
        if ("sj_goods_list".equals(responType)) {
            GoodsListDTO dto = (GoodsListDTO) data;
            // An empty page appends nothing, so the list keeps what it had and the grid is not
            // redrawn.
            if (dto.getGoods_list().size() > 0) {
                goodsList.addAll(dto.getGoods_list());
                goodsAdapter.notifyDataSetChanged();
            }

            // The listener reads from goodsList by position, which lines up with the grid because
            // the adapter is built on that same list.
            goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
                }
            });
        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Stops the load-more footer for plain-message answers too, such as a request that
        // returned only a message.
        refreshLayout.finishLoadMore();
    }
}
