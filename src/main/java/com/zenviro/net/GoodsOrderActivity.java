/*
 * Drives a checkout screen that turns goods or cart entries passed in the launching intent into a
 * placed and paid order. The work runs as a chain of view-model calls. The address list loads
 * first and its default address feeds buy step 1, whose hashes and per-store cart list fill the
 * screen. Submit then triggers step 2, the pay-info request, a confirm dialog and the new-pay
 * request, whose URL opens a payment web page. Each answer arrives in onObjectResponse by type
 * string, which starts the next step, while voucher choices come back over EventBus into
 * memberVouchers, read by both the total price and the step 2 voucher string.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviro.adapter.StoreOrderAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.AddressListBean;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.bean.OrderStepOneBean.MemberVoucherBean;
import com.zenviro.bean.OrderStepOneBean.StoreCartListApiBean;
import com.zenviro.bean.OrderStepThreeBean;
import com.zenviro.bean.OrderStepTwoBean;
import com.zenviro.dialog.ConfirmPayDialogFragement;
import com.zenviro.dialog.myservice.MemberVoucherDialogFragment;
import com.zenviro.viewmodel.childviewmodel.mall.AddressListVm;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsOrderVm;
import com.zenviro.viewmodel.childviewmodel.mall.MyCartListVm;
import com.zenviro.widget.StatusBarHelper;

import app.session.UserSession;
import app.click.DebouncedClickListener;
import app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品提交
 */

public class GoodsOrderActivity extends Screen {

    /**
     * Values for cartFlag; CART_TYPE makes goodsIds carry cart ids, any other value goods ids, and
     * the flag is also passed to both buy steps.
     */
    public static final int GOODS_TYPE = 0;
    public static final int CART_TYPE = 1;

    private static final String GOODS_LIST_KEY = "goods_list";

    /**
     * Backing list of the adapter; it is cleared and refilled in place on each step 1 response so
     * the adapter keeps the same reference.
     */
    private List<OrderStepOneBean.StoreCartListApiBean> storeCartList;
    private OrderStepOneBean.StoreCartListBean storeCartBean;
    private List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> goodsList;

    private static String cartExtraKey = "is_cart";

    /**
     * Defaults to GOODS_TYPE when the intent carries no flag.
     */
    private int cartFlag = GOODS_TYPE;
    /**
     * Pipe-and-comma string built once in initData and reused for every step 1 and step 2 request.
     */
    private String goodsIds;
    /**
     * Zero means no address chosen; submit refuses while it stays zero.
     */
    private int addressId = 0;
    private double totalAmount;

    private AddressListVm addressVm;
    private GoodsOrderVm goodsOrderVm;
    private MyCartListVm cartVm;

    private StoreOrderAdapter goodsAdapter;

    /**
     * Latest step 1 result; it must be set before any voucher event arrives, because the total is
     * recomputed from its order amount.
     */
    private OrderStepOneBean orderStepOne;
    /**
     * vatHash comes from step 1; payAmount is the amount confirmed in the pay dialog, later handed
     * to the pay state screen.
     */
    private String vatHash, payAmount;
    /**
     * Taken from step 1's address block; submit refuses while either offpay hash or vatHash is
     * empty.
     */
    private String offpayHash;
    private String offpayHashBatch;
    private String extraInfo;
    private String paySn;
    private int pendingCount = 0;

    @BindView(R.id.tb_title_view)
    Toolbar tbTitleView;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_empty)
    TextView tvAddressEmpty;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_bottom_order)
    RelativeLayout rlBottomOrder;

    /* 会送上来的折扣优惠券 */
    private List<MemberVoucherBean> memberVouchers = new ArrayList<>();

    /**
     * The list is cast to Serializable, so callers must pass a serializable list such as ArrayList
     * or the cast throws ClassCastException; is_cart should be GOODS_TYPE or CART_TYPE.
     */
    public static void start(Context context, List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> goods_list, int is_cart) {
        Intent intent = new Intent(context, GoodsOrderActivity.class);
        intent.putExtra(GOODS_LIST_KEY, (Serializable) goods_list);
        intent.putExtra(cartExtraKey, is_cart);

        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration covers only the started period, so voucher events posted while the screen
        // is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_goods_order);

        StatusBarHelper.setPadding(this, tbTitleView);
        StatusBarHelper.setTranslucent(this);

        // Created before the adapter so initData can hand this same list to StoreOrderAdapter.
        storeCartList = new ArrayList<>();

        if (getIntent() != null) {
            goodsList = (List<MyCartListBean.CartListBean.CartDataBean.GoodsBean>) getIntent().getSerializableExtra(GOODS_LIST_KEY);
            // Keeps the GOODS_TYPE default when the extra is absent.
            cartFlag = getIntent().getIntExtra(cartExtraKey, cartFlag);
        }

    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();

            }
        });
        // Depends on goodsAdapter already being created in initData; any child click in a store
        // row opens that store's voucher dialog.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StoreCartListApiBean store_cart_list_api = (StoreCartListApiBean) adapter.getItem(position);
                List<MemberVoucherBean> member_voucher_list = store_cart_list_api.getStore_voucher_list();
                // Finds which already chosen voucher belongs to this store so the dialog can show
                // it preselected; the break leaves only the inner loop, so with several matches
                // the last one in memberVouchers wins, and null means none chosen.
                MemberVoucherBean sel = null;
                for (int i = 0; i < memberVouchers.size(); ++i) {
                    for (int j = 0; j < member_voucher_list.size(); ++j) {
                        if (memberVouchers.get(i).equals(member_voucher_list.get(j))) {
                            sel = memberVouchers.get(i);
                            break;
                        }
                    }
                }
                MemberVoucherDialogFragment memberVoucherDialogFragment = new MemberVoucherDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", store_cart_list_api);
                bundle.putSerializable("selBean", sel);
                memberVoucherDialogFragment.setArguments(bundle);
                memberVoucherDialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.rl_address})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:

                // Set either by the default entry of the address list or by a pick on the address
                // screen.
                if (addressId == 0) {
                    ToastUtils.showToast("请选择收货地址");
                    return;
                }
                if (TextUtils.isEmpty(vatHash) || TextUtils.isEmpty(offpayHash) || TextUtils.isEmpty(offpayHashBatch)) {
                    ToastUtils.showToast("获取订单出错");
                    return;
                }
                // Each voucher becomes id|store|price joined by commas: vouchers (5,2,10) and
                // (7,3,20) build ",5|2|10,7|3|20", and the leading comma is stripped to
                // "5|2|10,7|3|20"; no vouchers gives an empty string.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < memberVouchers.size(); ++i) {
                    sb.append("," + Integer.toString(memberVouchers.get(i).getVoucher_t_id())+"|");
                    sb.append(Integer.toString(memberVouchers.get(i).getVoucher_store_id())+"|");
                    sb.append(Integer.toString(memberVouchers.get(i).getVoucher_t_price()));
                }
                String voucher = sb.length() > 0 ? sb.substring(1) : "";
                // Step 2 answers as buy_step2 in onObjectResponse; the empty strings fill the
                // remaining parameters.
                goodsOrderVm.loadBuyStep2(goodsIds, cartFlag, addressId, vatHash, offpayHash, offpayHashBatch, "", "", /*couponIds*/voucher, "", "", "", "", "");
                break;
            case R.id.rl_address:
                // onActivityResult checks only the result code, not this request code 1.
                startActivityForResult(new Intent(this, ReceiveAddressActivity.class), 1);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        addressVm = getViewModel(AddressListVm.class);
        goodsOrderVm = getViewModel(GoodsOrderVm.class);
        cartVm = getViewModel(MyCartListVm.class);

        // Subscribes the screen to all three view models so their answers reach onObjectResponse
        // or onStringResponse.
        observeViewModel(addressVm);
        observeViewModel(goodsOrderVm);
        observeViewModel(cartVm);

        // Without a goods list nothing is requested and the adapter is not created.
        if (goodsList == null) return;
        totalAmount = 0;
        tvTotalPrice.setText("¥0.00");

        StringBuffer buffer = new StringBuffer();

        // Builds id|count pairs: cart items (cart 12, 2 pieces) and (cart 15, 1 piece) give
        // "12|2,15|1,", and the trailing comma is then deleted to "12|2,15|1".
        for (int i = 0; i < goodsList.size(); i++) {
            MyCartListBean.CartListBean.CartDataBean.GoodsBean goodBean = goodsList.get(i);
            if (cartFlag == CART_TYPE) {
                buffer.append(goodBean.getCart_id());

            } else {
                buffer.append(goodBean.getGoods_id());
            }
            buffer.append("|");
            buffer.append(goodBean.getGoods_num());
            buffer.append(",");

        }
        buffer.deleteCharAt(buffer.lastIndexOf(","));
        goodsIds = buffer.toString();

        showLoading(true, "");

        // The address request goes out only for a logged-in user with a key; its answer is what
        // starts step 1.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null ) {
                addressVm.loadAddressList(UserSession.getUserInfo().getKey());
        }

        // recycler config
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares storeCartList, which stays empty until the first step 1 response
        // fills it.
        goodsAdapter = new StoreOrderAdapter(storeCartList, this);
        rvGoods.setAdapter(goodsAdapter);
    }

    private int countVouchers() {
        int count = 0;
        for(StoreCartListApiBean b: orderStepOne.getStore_cart_list_api()) {
            if(b.getStore_voucher_list() != null)
                count += b.getStore_voucher_list().size();
        }
        return count;
    }
    /*选择一个优惠卷*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VoucherInfoBeanEvent(MemberVoucherBean event) {
        // Each event toggles a voucher: an equal one already chosen is removed, otherwise the
        // event is added.
        Boolean is_null = true;
        for (int i = 0; i < memberVouchers.size(); ++i) {
            if (event.equals(memberVouchers.get(i))) {
                is_null = false;
                memberVouchers.remove(i);
                break;
            }
        }
        if (is_null) {
            memberVouchers.add(event);
        }
        // The total is recomputed from step 1's order amount minus every chosen voucher price
        // rather than adjusted step by step: 100.00 with vouchers of 10 and 5 gives 85.0.
        float order_amount = Float.parseFloat(orderStepOne.getOrder_amount());
        for (int i = 0; i < memberVouchers.size(); ++i) {
            order_amount = (order_amount - (float) memberVouchers.get(i).getVoucher_price());
        }
        // Rounds to two decimals by scaling by 100; Float.toString then prints "85.0" rather than
        // "85.00".
        float tmp_order_amount = Math.round(order_amount * 100.0F) / 100.0F;
        tvTotalPrice.setText("¥"+Float.toString(tmp_order_amount));
        // Lets the store rows show which vouchers are selected.
        goodsAdapter.setSelectedVouchers(memberVouchers);
    }
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);

        // Each case starts the next request, so the order address_list, buy_step1, buy_step2, pay,
        // pay_new follows from here.
        switch (responType) {
            case "address_list":
                AddressListBean addressListBean = (AddressListBean) data;
                if (addressListBean == null) return;
                List<AddressListBean.AddressList> list = addressListBean.getAddress_list();
                if (list != null && list.size() > 0) {
                    llMyAddress.setVisibility(View.VISIBLE);
                    tvAddressEmpty.setVisibility(View.GONE);
                    // only the default address is shown
                    for (AddressListBean.AddressList item : list) {
                        // Only an entry flagged "1" is shown and used; if none is, the previous
                        // addressId stays, which is 0 on first load.
                        if (item.getIs_default().equals("1")) {
                            tvAddress.setText(item.getAddress() + item.getArea_info());
                            tvNamePhone.setText(item.getTrue_name() + " " + item.getMob_phone());
                            addressId = item.getAddress_id();
                            break;
                        }
                    }
                } else {
                    llMyAddress.setVisibility(View.GONE);
                    tvAddressEmpty.setVisibility(View.VISIBLE);
                }

                if (goodsList != null && goodsList.size() > 0) {
                    // Step 1 runs even with addressId 0, so the store list and total still load
                    // before an address exists.
                    goodsOrderVm.loadBuyStep1(goodsIds, cartFlag, addressId);
                } else {
                    ToastUtils.showToast("商品列表为空");
                }

                break;

            case "buy_step1":
                hideLoading();
                orderStepOne = (OrderStepOneBean) data;
                // Fresh step 1 data replaces the hashes that submit depends on.
                vatHash = orderStepOne.getVat_hash();

                if (orderStepOne.getAddress_api() != null) {
                    offpayHash = orderStepOne.getAddress_api().getOffpay_hash();
                    offpayHashBatch = orderStepOne.getAddress_api().getOffpay_hash_batch();
                }

                // Chosen vouchers are dropped because the total below is reset to the fresh order
                // amount.
                memberVouchers.clear();
                tvTotalPrice.setText("¥" + orderStepOne.getOrder_amount());

                storeCartList.clear();
                // Cleared and refilled in place so the adapter keeps its list reference.
                storeCartList.addAll(orderStepOne.getStore_cart_list_api());
                goodsAdapter.notifyDataSetChanged();

                break;

            case "buy_step2":

                try {
                // Cast failures and errors thrown by the pay request call are caught and shown as
                // a toast with the exception message.
                OrderStepTwoBean bean = (OrderStepTwoBean) data;
                if (bean != null) {
                    String pay_sn = bean.getPay_sn();
                    goodsOrderVm.loadPay(pay_sn);
                }
                }catch (Exception ex) {
                    ToastUtils.showToast("ex:" + ex.getMessage());
                }

                break;

            case "pay":
                OrderStepThreeBean bean = (OrderStepThreeBean) data;
                if (bean != null) {
                    // If bean is null, payTotal and paySn keep their earlier values, "" and null
                    // on first use, yet the dialog still opens.
                    payTotal = bean.getPay_info().getPay_amount();
                    paySn = bean.getPay_info().getPay_sn();
                }
                // The confirm dialog returns the amount to pay, which is stored for the pay state
                // screen and sent with paySn to the new-pay request as a wxpay_jsapi payment.
                ConfirmPayDialogFragement.newInstance(payTotal, 0)
                        .setPaySubmitListener(new ConfirmPayDialogFragement.PaySubmitListener() {
                            @Override
                            public void onPaySubmit(String tag, String pay_amount) {
                                payAmount = pay_amount;
                                goodsOrderVm.loadPayNew(paySn, "", 0, payAmount, "wxpay_jsapi");
                            }
                        }).show(getSupportFragmentManager(), "submit");

                break;

            case "cart_del":
                // Opens the pay state screen with the amount confirmed in the pay dialog.
                PayStateActivity.start(this, 1, payAmount);
                break;
            case "pay_new":
                if (data != null) {
                    // The response object's string form is used as the payment page URL.
                    String wxUrl = data.toString();
                    PayWebActivity.start(this, "订单支付", wxUrl, payTotal, paySn);
                }
                // The screen closes even when no URL came back.
                finish();
                break;
        }
    }
    /**
     * Set from the pay response and passed on to the confirm dialog and the payment web screen.
     */
    String payTotal = "";
    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Every plain string response ends loading and shows its message, whatever step it
        // answers.
        hideLoading();
        ToastUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 marks an address picked on the address screen; the request code is not
        // checked.
        if (resultCode == 1) {
            AddressListBean.AddressList addressList = (AddressListBean.AddressList) data.getSerializableExtra("select_address");

            if (addressList != null) {
                llMyAddress.setVisibility(View.VISIBLE);
                tvAddressEmpty.setVisibility(View.GONE);
                tvAddress.setText(addressList.getAddress() + addressList.getArea_info());
                tvNamePhone.setText(addressList.getTrue_name() + " " + addressList.getMob_phone());
                // A new address needs a new step 1, because that request takes the address id and
                // its address block supplies the offpay hashes; the rerun also clears chosen
                // vouchers.
                addressId = addressList.getAddress_id();
                if (goodsList != null && goodsList.size() > 0) {
                    goodsOrderVm.loadBuyStep1(goodsIds, cartFlag, addressId);
                } else {
                    ToastUtils.showToast("商品列表为空");
                }
            }
        }
    }
}
