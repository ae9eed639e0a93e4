/*
 * Shopping cart screen. It loads the signed-in user's cart, wraps each good in a CartItem row, and
 * lets the user delete, order or change quantities. It also fills a "you may like" grid from the
 * details of the first good in the cart. Every request runs through the two view models. Replies
 * come back to onResponseData, which routes them by responType. A quantity change is kept in
 * newQuantity and currentItem until the server confirms it. An EventBus subscription registered in
 * onActivityCreated reloads the cart, and it is removed in onDestroyView.
 */
package com.zenviro.frgment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviro.adapter.CartGoodsLikeAdapter;
import com.zenviro.adapter.CartListAdapter;
import com.zenviro.adapter.entity.CartItem;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.GoodsOrderActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.CommodityDetailsVm;
import com.zenviro.viewmodel.childviewmodel.mall.MyCartListVm;
import com.zenviro.widget.AppBarStateListener;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.ToolbarHelper;

import base.lib.user.UserInfoStore;
import app.utils.DensityUtils;
import base.lib.utils.common.LogUtil;
import base.lib.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MyCartListFragment extends BaseFragment {

    private CartGoodsLikeAdapter likeAdapter;
    private CartListAdapter cartAdapter;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.tv_cart_del)
    TextView tvCartDel;
    @BindView(R.id.tv_cart_goods_count)
    TextView tvCartGoodsCount;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.rv_goods_like)
    RecyclerView rvGoodsLike;
    @BindView(R.id.ll_you_like)
    LinearLayout llYouLike;
    @BindView(R.id.al_cart)
    AppBarLayout alCart;
    @BindView(R.id.sr_my_cart)
    SwipeRefreshLayout srMyCart;
    private MyCartListVm cartListVm;
    private CommodityDetailsVm detailsVm;
    /**
     * Rebuilt on each order tap from the rows that are selected at that moment.
     */
    List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> selectedGoods;

    /**
     * The pending quantity change. It is set just before editCartQuantity and applied to
     * currentItem only when the "cart_edit_quantity" reply arrives. A second tap before that reply
     * overwrites both fields.
     */
    private Integer newQuantity;
    private CartItem currentItem;
    /**
     * Replaced on every cart reply and read by the delete and order handlers. It is cleared when
     * the cart comes back empty, so those handlers then report that there are no goods.
     */
    private List<CartItem> cartItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_cart_list;
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log("MyCartList", "onCreate");

    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("MyCartList", "onActivityCreated");
        // Registration happens here and is undone in onDestroyView, so onMyCartApiEvent only fires
        // while the view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);//注册eventbus事件
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            LogUtil.log("MyCartList", "Visibletrue");
        } else {
        //相当于Fragment的onPause

            LogUtil.log("MyCartList", "Visibletrue");
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //滑动事件
        alCart.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    viewBg.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    viewBg.setVisibility(View.INVISIBLE);
                }
            }
        });

        //下拉刷新
        srMyCart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a user key no request is sent, so the indicator is turned off right away
                // instead of spinning forever.
                srMyCart.post(new Runnable() {
                    @Override
                    public void run() {
                        srMyCart.setRefreshing(true);
                        if (UserInfoStore.getUserInfo() != null && UserInfoStore.getUserInfo().getKey() != null) {
                            cartListVm.getCartList(UserInfoStore.getUserInfo().getKey());
                        } else {
                            srMyCart.setRefreshing(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        LogUtil.log("MyCartList", "initData");
        ToolbarHelper.setup(getContext(), toolbar);

        cartListVm = getViewModel(MyCartListVm.class);
        detailsVm = getViewModel(CommodityDetailsVm.class);
        observeViewModelWithLifecycle(cartListVm);
        observeViewModelWithLifecycle(detailsVm);

        // The cart is requested only when a user key exists. Otherwise the layout stays in its
        // starting state.
        if (UserInfoStore.getUserInfo() != null && UserInfoStore.getUserInfo().getKey() != null) {
            cartListVm.getCartList(UserInfoStore.getUserInfo().getKey());
        }

        rvGoodsList.setLayoutManager(new LinearLayoutManager(context));
        rvGoodsLike.setLayoutManager(new GridLayoutManager(context, 2));
        // Two-column recommendation grid with an 8 dp gap between items.
        rvGoodsLike.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(context, 8.0F), false));
        likeAdapter = new CartGoodsLikeAdapter();
        rvGoodsLike.setAdapter(likeAdapter);
    }

    @OnClick({R.id.tv_cart_del, R.id.ll_select_all, R.id.btn_order, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cart_del:
                // Collects the cart ids of the selected rows as a comma-separated string. Example:
                // selected ids 12 and 15 build "12,15,", and the trailing comma is removed below
                // to give "12,15".
                StringBuffer cartIds = new StringBuffer();
                if (cartItems == null || cartItems.size() <= 0) {
                    ToastUtil.show("暂无可删除的商品");
                    return;
                }
                for (CartItem cartItem : cartItems) {
                    if (cartItem.getGoodsBean().getIsSelect()) {
                        cartIds.append(String.valueOf(cartItem.getGoodsBean().getCart_id()));
                        cartIds.append(",");
                    }
                }
                // An empty buffer means no row is selected, so nothing is deleted.
                if (cartIds.toString().equals("")) {
                    ToastUtil.show("请选择要删除的商品");
                    return;
                }

                cartIds.deleteCharAt(cartIds.lastIndexOf(","));
                // Copied into a final local so the dialog's listener can use it.
                final String finalCart_id = cartIds.toString();
                RemindDialogFragment.newInstance("是否删除选中商品")
                        .setOnConfirmListener(new RemindDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm(String tag, String value) {
                                // The delete is sent only after the user confirms. Its reply
                                // arrives as "cart_del", which reloads the cart.
                                cartListVm.deleteCart(finalCart_id);
                            }
                        })
                        .show(getFragmentManager(), "del_goods");
                break;
            case R.id.btn_order:

                // Goods are taken from the rows in cart order and passed on as they are.
                // Quantities come from the GoodsBean objects, which quantity edits update in
                // place.
                selectedGoods = new ArrayList<>();
                if (cartItems == null || cartItems.size() <= 0) {
                    ToastUtil.show("暂无商品");
                    return;
                }
                for (CartItem cartItem : cartItems) {
                    if (cartItem.getGoodsBean().getIsSelect()) {
                        selectedGoods.add(cartItem.getGoodsBean());
                    }
                }
                if (selectedGoods.size() < 1) {
                    ToastUtil.show("请选择要购买的商品");
                    return;
                }

                //从购物车过来的标记为1
                GoodsOrderActivity.start(context, selectedGoods, 1);
                break;
        }
    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // Every successful reply stops both the pull indicator and the loading overlay, whatever
        // its type.
        srMyCart.setRefreshing(false);
        hideLoading();
        if (responType.equals("cart_list")) {
            MyCartListBean mycartBean = (MyCartListBean) data;
            // A null cart_list means an empty cart. The empty view is shown, the count reads 0,
            // the bottom bar is hidden, and the rows are cleared.
            if (mycartBean.getCart_list() == null) {
                llNoGoods.setVisibility(View.VISIBLE);
                llGoods.setVisibility(View.GONE);
                tvCartGoodsCount.setText("购物车(0)");
                rlBottom.setVisibility(View.GONE);
                cartItems.clear();
                return;
            }
            rlBottom.setVisibility(View.VISIBLE);
            llNoGoods.setVisibility(View.GONE);
            llGoods.setVisibility(View.VISIBLE);

            MyCartListBean.CartListBean.CartDataBean bean = mycartBean.getCart_list().getCartDataBean();
            // Recommendations come from the first good's details. The reply arrives as
            // "goods_detail" and fills likeAdapter.
            detailsVm.getGoodsDetail(bean.getGoods().get(0).getGoods_id());

            tvCartGoodsCount.setText("购物车(" + bean.getGoods().size() + ")");

            //设置适配器
            //适配用户购物车
            cartItems.clear();
            // A new row list and a new adapter are made on each reload. The adapter is also given
            // the total price text and the select-all views.
            cartItems = buildCartItems(bean.getGoods());
            cartAdapter = new CartListAdapter(cartItems, tvTotalPrice, llSelectAll, ivSelectAll);
            rvGoodsList.setAdapter(cartAdapter);
            //处理购物车里商品的选择，加、减
            cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final CartItem item = (CartItem) adapter.getItem(position);
                    switch (view.getId()) {
                        // The toast and the redraw are the only work done here.
                        case R.id.iv_select:
                            ToastUtil.show("选中");
                            cartAdapter.notifyDataSetChanged();
                            break;
                        case R.id.tv_add:
                            Integer integerAdd = item.getGoodsBean().getGoods_num();
                            // Adding stops at the stock level. Example: with goods_num 5 and
                            // goods_storage 5, a toast is shown and no request is sent.
                            if (integerAdd >= item.getGoodsBean().getGoods_storage()) {
                                ToastUtil.show("库存不足");
                                return;
                            }
                            integerAdd = integerAdd + 1;
                            // Held until the server confirms, so the row keeps its old count while
                            // the request is in flight.
                            newQuantity = integerAdd;
                            currentItem = item;
                            showLoading(true, "");
                            cartListVm.editCartQuantity(currentItem.getGoodsBean().getCart_id(), newQuantity);
                            break;
                        case R.id.tv_subtract:
                            Integer integer = item.getGoodsBean().getGoods_num();
                            // Subtracting stops at 1. Example: with goods_num 1, only a toast is
                            // shown.
                            if (integer <= 1) {
                                ToastUtil.show("商品不能再减少了");
                                return;
                            }
                            integer = integer - 1;
                            newQuantity = integer;
                            currentItem = item;
                            showLoading(true, "");
                            cartListVm.editCartQuantity(currentItem.getGoodsBean().getCart_id(), newQuantity);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        //购物车猜您喜欢
        else if (responType.equals("goods_detail")) {
            GoodsDetailsBean bean = (GoodsDetailsBean) data;
            // The click listener captures this list and is replaced on each reply, so a tap always
            // opens a good from the latest recommendations.
            List<GoodsDetailsBean.GoodsCommendListBean> commendList = bean.getGoods_commend_list();

            likeAdapter.setNewData(commendList);
            likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommodityDetailsActivity.start(context, commendList.get(position).getGoods_id());
                }
            });

        }
        //删除购物车商品
        else if (responType.equals("cart_del")) {
            ToastUtil.show("删除成功");
            // After a delete, the cart is reloaded the same way a pull-to-refresh reloads it.
            srMyCart.setRefreshing(true);
            if (UserInfoStore.getUserInfo() != null && UserInfoStore.getUserInfo().getKey() != null) {
                cartListVm.getCartList(UserInfoStore.getUserInfo().getKey());
            } else {
                srMyCart.setRefreshing(false);
            }
        }
        //修改购物车商品数量
        else if (responType.equals("cart_edit_quantity")) {

            // The new count is applied to the shared GoodsBean only now, after the server accepts
            // it. The redraw then shows it.
            currentItem.getGoodsBean().setGoods_num(newQuantity);
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResponse(String responCode, String responType, String message) {
        // For replies that come without data, the indicators are stopped. A pending quantity is
        // not applied here, so the row keeps its old count.
        super.onResponse(responCode, responType, message);
        srMyCart.setRefreshing(false);
        hideLoading();
    }

    /**
     * eventbus 事件：重新加载购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyCartApiEvent(MyCartListBean myCartListBean) {
        // The event's payload is not used. Any MyCartListBean posted on the bus simply triggers a
        // cart reload for the current user.
        srMyCart.setRefreshing(true);
        if (UserInfoStore.getUserInfo() != null && UserInfoStore.getUserInfo().getKey() != null) {
            cartListVm.getCartList(UserInfoStore.getUserInfo().getKey());
        } else {
            srMyCart.setRefreshing(false);
        }
    }

    private List<CartItem> buildCartItems(List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> goods) {
        List<CartItem> datas = new ArrayList<>();
        for (MyCartListBean.CartListBean.CartDataBean.GoodsBean good : goods) {
            // One CartItem is made per good, in the order received, each with the same first
            // argument 1.
            datas.add(new CartItem(1, good));
        }
        return datas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering happens only when registration actually took place, which keeps this in
        // step with the register call in onActivityCreated.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
