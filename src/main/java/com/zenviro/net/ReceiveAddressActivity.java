/*
 * Shows the user's saved delivery addresses in a RecyclerView with an add button as a footer, and
 * lets each row be picked, made the default, edited or deleted. initViews creates the shared
 * address list and finds the views. initData creates both view models, sends the first list
 * request and builds the adapter. onAfterInit needs that adapter to already exist. Server replies
 * arrive in onObjectResponse, keyed by response type: a list reply refills the shared list, and a
 * delete or default-set reply triggers a fresh list request. A child screen that returns result
 * code REQUEST_ADDRESS also reloads the list.
 */
package com.zenviro.net;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.session.UserSession;
import app.util.ToastUtils;

import com.zenviro.adapter.AddressListAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.AddressListBean;
import com.zenviro.viewmodel.childviewmodel.mall.AddressListVm;
import com.zenviro.viewmodel.childviewmodel.mall.BuildAddressVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class ReceiveAddressActivity extends Screen implements View.OnClickListener {
  /**
   * Intent extra key under which the picked address is handed back to the caller.
   */
  public static final String SELECT_ADDRESS_KEY = "select_address";
  RecyclerView recyclerView;
  private AddressListAdapter adapter;
  /**
   * The same list instance is given to the adapter, so it is only changed in place (clear plus
   * addAll) and never reassigned.
   */
  List<AddressListBean.AddressList> addresses;
  private View footerView;
  private Button addAddressButton;
  /**
   * Serves both as the request code for BuildAddressActivity and as the result code sent back and
   * checked in onActivityResult.
   */
  public static final int REQUEST_ADDRESS = 1;
  private AddressListVm addressListVm;
  private BuildAddressVm buildAddressVm;
  private int selectedPosition;
  @Override
  protected void initViews() {
    super.initViews();
    setContentLayout(R.layout.activity_receive_address);
    StatusBarHelper.setStatusBarPadding(this, toolbar);
    StatusBarHelper.setLightStatusBar(this);
    setTitleText("收货地址");
    addresses = new ArrayList<>();
    // Inflated without a parent; it is attached to the adapter as a footer in initData.
    footerView = getLayoutInflater().inflate(R.layout.receive_footer_view, null);
    addAddressButton = (Button) footerView.findViewById(R.id.btn_add_address);
    recyclerView = (RecyclerView) findViewById(R.id.rv_receive_address);
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    addAddressButton.setOnClickListener(this);
    // The adapter is created in initData, so this listener setup relies on initData having run
    // first.
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        selectedPosition=position;
        switch (view.getId()) {
          case R.id.ll_address:
            Intent intentAddress = new Intent();
            // Returns the tapped address to the calling screen and closes, so picking an address
            // ends this screen.
            intentAddress.putExtra(SELECT_ADDRESS_KEY, addresses.get(position));
            setResult(REQUEST_ADDRESS, intentAddress);
            finish();
            break;
          case R.id.ll_address_default:
              AddressListBean.AddressList addressBean=(AddressListBean.AddressList)adapter1.getData().get(position);
              // Only a non-default row (is_default "0") sends an edit; it resends every existing
              // field unchanged, with the last argument 1. The "address_edit" reply then reloads
              // the list.
              if(addressBean.getIs_default().equals("0")){
                  buildAddressVm.editAddress(
                          addressBean.getTrue_name(),
                          addressBean.getMob_phone(),
                          addressBean.getAddress(),
                          addressBean.getArea_info(),
                          addressBean.getCity_id(),
                          addressBean.getArea_id(),
                          addressBean.getAddress_id(),
                          1);
              }
            break;
          case R.id.ll_edit:
            Intent intent = new Intent(ReceiveAddressActivity.this, BuildAddressActivity.class);
            intent.putExtra("deit_address", addresses.get(position));
            startActivityForResult(intent, REQUEST_ADDRESS);
            break;
          case R.id.ll_delete:

            // 删除
            if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
              addressListVm.deleteAddress(UserSession.getUserInfo().getKey(), addresses.get(position).getAddress_id());
            }
            break;
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    addressListVm = getViewModel(AddressListVm.class);
    observeViewModel(addressListVm);
    buildAddressVm = getViewModel(BuildAddressVm.class);
    observeViewModel(buildAddressVm);
    if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
      addressListVm.loadAddressList(UserSession.getUserInfo().getKey());
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new AddressListAdapter(addresses);
    recyclerView.setAdapter(adapter);
    adapter.addFooterView(footerView);
  }

  @Override
  protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    if (responType.equals("address_list")) {
      AddressListBean addressListBean = (AddressListBean) data;
      List<AddressListBean.AddressList> list = addressListBean.getAddress_list();
      // A null list leaves the previous addresses in place, but the adapter is still notified.
      if (list != null) {
        addresses.clear();
        addresses.addAll(list);
      }
      adapter.notifyDataSetChanged();
    }
    if (responType.equals("address_del")) {
      ToastUtils.showToast("删除成功");
      if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
        addressListVm.loadAddressList(UserSession.getUserInfo().getKey());
      }
    }
      if (responType.equals("address_edit")) {
          ToastUtils.showToast("已设为默认地址");
          if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
              addressListVm.loadAddressList(UserSession.getUserInfo().getKey());
          }
      }
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btn_add_address) {
      startActivityForResult(new Intent(this, BuildAddressActivity.class), REQUEST_ADDRESS);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Compares the result code, not the request code, so any returning screen that sets result 1
    // triggers a reload.
    if (resultCode == REQUEST_ADDRESS) {
      if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
        addressListVm.loadAddressList(UserSession.getUserInfo().getKey());
      }
    }
  }
}
