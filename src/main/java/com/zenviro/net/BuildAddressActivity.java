/*
 * Collects a name, a phone number, a region and a detailed address, then submits them through
 * BuildAddressVm. The submission is either a new address or an edit of the
 * AddressListBean.AddressList passed in the intent under EXTRA_ADDRESS_DATA. initViews chooses the
 * mode and fills in the fields, and onAfterInit wires the CityPickerDialog so a picked region sets
 * tvSelectAddress, cityId and areaId. The submit click validates all four fields first, and any
 * object response from the view model shows a toast, sets RESULT_SAVED and finishes.
 */
package com.zenviro.net;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenviro.base.Screen;
import com.zenviro.bean.AddressListBean;
import com.zenviro.bean.city.CityBean;
import com.zenviro.bean.city.DistrictBean;
import com.zenviro.bean.city.ProvinceBean;
import com.zenviro.viewmodel.childviewmodel.mall.BuildAddressVm;
import com.zenviro.widget.cityjd.CityAddressListener;
import com.zenviro.widget.cityjd.CityPickerConfig;
import com.zenviro.widget.cityjd.CityPickerDialog;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

public class BuildAddressActivity extends Screen {
    /**
     * Passed to setResult after a save; its value 1 equals Activity.RESULT_FIRST_USER, so callers
     * compare resultCode against this constant.
     */
    public static final int RESULT_SAVED = 1;
    public static final String EXTRA_ADDRESS_DATA = "deit_address";

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.ed_address_detail)
    EditText edAddressDetail;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    private BuildAddressVm buildAddressVm;

    private CityPickerDialog cityPicker;
    private AddressListBean.AddressList editAddress;
    /**
     * cityId and areaId are sent with every add or edit. They are filled in from the edited
     * address or from the picker, and stay at the int default of 0 when neither has set them.
     */
    private int cityId;
    private int areaId;
    private CityPickerConfig pickerConfig = new CityPickerConfig.CityPickerConfigBuilder().build();
    /**
     * Chooses between addAddress and editAddress on submit, and picks the success toast.
     */
    private boolean isEditMode = false;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_build_address);

        ButterKnife.bind(this);
        StatusBarHelper.applyTranslucent(this, toolbar);
        StatusBarHelper.applyTranslucent(this);

        setTitleText("收货地址");
        cityPicker = new CityPickerDialog();
        cityPicker.init(this);

        // A missing extra yields null, which selects add mode; a present extra must be an
        // AddressListBean.AddressList or the cast throws.
        editAddress = (AddressListBean.AddressList) getIntent().getSerializableExtra(EXTRA_ADDRESS_DATA);
        if (editAddress != null) {
            isEditMode = true;
            edName.setText(editAddress.getTrue_name());
            edPhone.setText(editAddress.getMob_phone());
            tvSelectAddress.setText(editAddress.getAddress());
            // The stored address fills the region text and area_info fills the detail field,
            // mirroring the order in which the submit click reads them back.
            edAddressDetail.setText(editAddress.getArea_info());
            cityId = editAddress.getCity_id();
            areaId = editAddress.getArea_id();
        } else {
            isEditMode = false;
        }
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        cityPicker.setAddressListener(new CityAddressListener() {
            @Override
            public void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // A selection with any null part is ignored, so the previous text and ids are
                // kept.
                if (province == null || city == null || district == null) {
                    return;
                }
                // If the district has no name, the text becomes the province name followed
                // directly by the city name, with no separator, and areaId is reset to 0. The city
                // id is kept.
                if (district.getArea_name() != null) {
                    tvSelectAddress.setText(province.getArea_name() + city.getArea_name() + district.getArea_name());
                    cityId = city.getArea_id();
                    areaId = district.getArea_id();
                } else {
                    tvSelectAddress.setText(province.getArea_name() + city.getArea_name());
                    cityId = city.getArea_id();
                    areaId = 0;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        buildAddressVm = getViewModel(BuildAddressVm.class);
        observeViewModel(buildAddressVm);
    }

    @OnClick({R.id.btn_submit, R.id.cl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_address:
                ToastUtils.showToast("地址");
                cityPicker.show();
                break;
            case R.id.btn_submit:
                // When validation fails, a toast has already been shown and nothing is sent.
                if (validateInput()) {
                    if (!isEditMode) {
                        buildAddressVm.addAddress(edName.getText().toString().trim()
                                , edPhone.getText().toString().trim()
                                , tvSelectAddress.getText().toString().trim()
                                , edAddressDetail.getText().toString().trim(), cityId, areaId);
                    } else {

                        // Edit mode also sends the address_id of the edited address and a fixed
                        // final argument of 0.
                        buildAddressVm.editAddress(edName.getText().toString().trim()
                                , edPhone.getText().toString().trim()
                                , tvSelectAddress.getText().toString().trim()
                                , edAddressDetail.getText().toString().trim(),
                                cityId, areaId, editAddress.getAddress_id(), 0);
                    }
                }
                break;
        }
    }

    /**
     * Checks name, phone, region and detail in that order and stops at the first empty one. Text
     * is trimmed first, so whitespace alone counts as empty, and only one toast appears per
     * attempt.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(edName.getText().toString().trim())) {
            ToastUtils.showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(tvSelectAddress.getText().toString().trim())) {
            ToastUtils.showToast("请输入收货地址");
            return false;
        }
        if (TextUtils.isEmpty(edAddressDetail.getText().toString().trim())) {
            ToastUtils.showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * Neither responCode nor responType is checked, so every object response from the view model
     * is treated as a successful save.
     */
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (!isEditMode) {
            ToastUtils.showToast("添加成功");
        } else {
            ToastUtils.showToast("修改成功");
        }
        // The result is set before finish so that it reaches the calling activity.
        setResult(BuildAddressActivity.RESULT_SAVED);
        finish();
    }
}
