/*
 * Builds the personal "mine" screen: user name and avatar from UserInfo events, four order-status
 * badges from OrderNumBean events, a two-column grid of suggested goods requested through
 * MemberVm, and entries that open orders, address, help, settings and web pages. Both kinds of
 * event arrive over EventBus, which the fragment joins in onActivityCreated and leaves in
 * onDestroyView. initData builds the adapter over the empty goodsList and asks MemberVm for data;
 * a "goods_list" reply in onResponseData swaps in the new list and attaches the item click
 * listener. isVip and isWeixinBound, set from UserInfo, decide where the ll_ad entry leads.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviro.adapter.PayGoodsLikeAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.OrderNumBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.ExChangeOrderActvity;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.myservice.HelpCenterActivity;
import com.zenviro.net.MyAssembleActivity;
import com.zenviro.net.MyNewsActivity;
import com.zenviro.net.MyOrderActiviy;
import com.zenviro.net.R;
import com.zenviro.net.ReceiveAddressActivity;
import com.zenviro.net.SettingActivity;
import com.zenviro.net.SpreeActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import app.utils.DensityUtils;
import app.base.util.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MineFragment extends BaseFragment {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_send_count)
    TextView tvSendCount;
    @BindView(R.id.tv_receive_count)
    TextView tvReceiveCount;
    @BindView(R.id.tv_evaluate_count)
    TextView tvEvaluateCount;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_see_all)
    TextView tvSeeAll;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_wait_pay)
    RelativeLayout rlWaitPay;
    @BindView(R.id.rl_wait_send)
    RelativeLayout rlWaitSend;
    @BindView(R.id.rl_wait_receive)
    RelativeLayout rlWaitReceive;
    @BindView(R.id.rl_wait_evaluate)
    RelativeLayout rlWaitEvaluate;
    @BindView(R.id.iv_you_like)
    ImageView ivYouLike;
    @BindView(R.id.cl_my_order)
    ConstraintLayout clMyOrder;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.ll_gift_certificates)
    LinearLayout llGiftCertificates;
    @BindView(R.id.ll_receiving_address)
    LinearLayout llReceivingAddress;
    @BindView(R.id.rv_person)
    RecyclerView rvPerson;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.ll_my_assemble)
    LinearLayout llMyAssemble;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.ll_my_service)
    LinearLayout llMyService;
    private PayGoodsLikeAdapter payGoodsLikeAdapter;
    private MemberVm memberVm;

    /**
     * Starts as an empty list so the adapter built in initData has non-null data before any reply.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();
    private boolean isWeixinBound;
    /**
     * Only 1 counts as VIP; 0, the default until a UserInfo event arrives, and any other value
     * count as non-VIP.
     */
    private int isVip;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pads the toolbar by the status-bar height so its content sits below the status bar.
        applyStatusBarPadding(getActivity(), toolbar);

    }


    @Override
    public void initData() {
        super.initData();

        memberVm = getViewModel(MemberVm.class);
        observeViewModelWithLifecycle(memberVm);
        rvPerson.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvPerson.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(getActivity(), 8.0F), false));
        // The adapter starts on the empty list; setNewData in onResponseData gives it later lists.
        payGoodsLikeAdapter = new PayGoodsLikeAdapter(goodsList);
        rvPerson.setAdapter(payGoodsLikeAdapter);

        resetFlags();

    }


    private void resetFlags() {
        // Triggers the view-model request whose "goods_list" reply fills the grid.
        memberVm.requestData();
    }

    @OnClick({R.id.rl_order, R.id.iv_news, R.id.iv_set, R.id.ll_customer_service, R.id.ll_my_service, R.id.ll_ad, R.id.ll_my_assemble, R.id.ll_receiving_address, R.id.rl_wait_pay, R.id.rl_wait_send, R.id.rl_wait_receive, R.id.rl_wait_evaluate, R.id.ll_exchange, R.id.ll_gift_certificates, R.id.ll_help_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news:
                startActivity(new Intent(context, MyNewsActivity.class));
                break;
            case R.id.iv_set:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.ll_receiving_address:
                startActivity(new Intent(context, ReceiveAddressActivity.class));
                break;
            case R.id.rl_wait_pay:
                // The all-orders row passes 0 and the four status rows pass 1 to 4, in the same
                // order as the four badges set in onOrderNumBeanApiEvent.
                MyOrderActiviy.start(context, 1);
                break;
            case R.id.rl_wait_send:
                MyOrderActiviy.start(context, 2);
                break;
            case R.id.rl_wait_receive:
                MyOrderActiviy.start(context, 3);
                break;
            case R.id.rl_wait_evaluate:
                MyOrderActiviy.start(context, 4);
                break;
            case R.id.rl_order:
                MyOrderActiviy.start(context, 0);
                break;
            case R.id.ll_exchange:
                startActivity(new Intent(context, ExChangeOrderActvity.class));
                break;
            case R.id.ll_gift_certificates:
            // Gift certificates and customer service open the same web page under the same title.
            case R.id.ll_customer_service:
                Intent intent = new Intent(context, TencentX5WebActivity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://url.cn/5Tkaz90?_type=wpa&qidian=true");
                startActivity(intent);
                break;
            case R.id.ll_help_center:
                startActivity(new Intent(context, HelpCenterActivity.class));
                break;
            case R.id.ll_ad:
                // Same gift-pack rule as the member screen: VIPs get a toast, Weixin-bound users
                // go to GoodListActivity with fixed arguments, anyone else to SpreeActivity.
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
            case R.id.ll_my_assemble:
                startActivity(new Intent(context, MyAssembleActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoApiEvent(UserInfo userInfo) {
        // Without member_info, the name, avatar and both flags keep their earlier values.
        if (userInfo.getMember_info() == null) {
            return;
        }
        String name = userInfo.getMember_info().getUser_name();
        tvMineName.setText(name);
        isVip=userInfo.getMember_info().getIs_vip();
        // isVip and isWeixinBound are only stored here; the ll_ad click reads them later.
        if (userInfo.getMember_info().getWeixin_unionid()!=null){
           isWeixinBound=true;
        }else {
            isWeixinBound=false;
        }
        // Glide loads the avatar asynchronously into the circular image.
        Glide.with(context).load(userInfo.getMember_info().getAvator()).into(ivUser);
    }

    /**
     * MAIN delivery lets the badge views be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderNumBeanApiEvent(OrderNumBean orderNumBean) {

        // The four badges below come from this one bean, each keyed to the order row with the same
        // position.
        OrderNumBean.ListBean bean = orderNumBean.getList();

        // Badge rule, repeated for all four counts: 0 or below hides the badge with GONE, 1 to 99
        // shows the number, and anything larger shows "99", so 37 shows "37" and 150 shows "99".
        if (bean.getDaifukuan() > 0) {
            tvPayCount.setVisibility(View.VISIBLE);
            if (bean.getDaifukuan() > 99){
                tvPayCount.setText("99");
            }else {
                tvPayCount.setText(bean.getDaifukuan()+"");
            }
        } else {
            tvPayCount.setVisibility(View.GONE);
        }

        // Badge for the row that opens orders with index 2.
        if (bean.getDaifahhuo() > 0) {
            tvSendCount.setVisibility(View.VISIBLE);
            if (bean.getDaifahhuo() > 99){
                tvSendCount.setText("99");
            }else {
                tvSendCount.setText(bean.getDaifahhuo()+"");
            }
        } else {
            tvSendCount.setVisibility(View.GONE);
        }


        // Badge for the row that opens orders with index 3.
        if (bean.getDaishouuo() > 0) {
            tvReceiveCount.setVisibility(View.VISIBLE);
            if (bean.getDaishouuo() > 99){
                tvReceiveCount.setText("99");
            }else {
                tvReceiveCount.setText(bean.getDaishouuo()+"");
            }
        } else {
            tvReceiveCount.setVisibility(View.GONE);
        }

        // Badge for the row that opens orders with index 4.
        if (bean.getDaipinjia() > 0) {
            tvEvaluateCount.setVisibility(View.VISIBLE);
            if (bean.getDaipinjia() > 99){
                tvEvaluateCount.setText("99");
            }else {
                tvEvaluateCount.setText(bean.getDaipinjia()+"");
            }
        } else {
            tvEvaluateCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unregistering when registration in onActivityCreated never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // Only replies tagged "goods_list" are handled; all others are left to the base class.
        if ("goods_list".equals(responType)) {
            GoodsListDTO goodsDTO = (GoodsListDTO) data;
            // The field is replaced on every reply that carries a list. The click listener below
            // reads it at click time, so positions follow the latest list.
            if (goodsDTO.getGoods_list() != null) {
                goodsList = goodsDTO.getGoods_list();
                payGoodsLikeAdapter.setNewData(goodsList);
            }
            // A fresh listener replaces the previous one on every "goods_list" reply, including
            // replies whose list is null; until the first such reply the grid has no click
            // listener from this class.
            payGoodsLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes goodsList, the same list last passed to setNewData, so the
                    // tapped row and the opened goods id match.
                    CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
                }
            });


        }
    }


}
