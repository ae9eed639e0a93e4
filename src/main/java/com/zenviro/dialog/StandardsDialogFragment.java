/*
 * A bottom dialog that shows a product's price, market price and image, along with its spec
 * options as tags. initData reads the spec name and value lists, the goods details and a
 * preselected position from the arguments. It then joins each name and value into a "name,value"
 * tag and preselects that position. Tapping a tag shows its text in a toast. onDismiss reads the
 * selected set from the tag layout and passes a position, or -1 when nothing is selected, to the
 * SpecSelectListener.
 */
package com.zenviro.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;
import com.zenviro.widget.flowlayout.FlowLayout;
import com.zenviro.widget.flowlayout.TagAdapter;
import com.zenviro.widget.flowlayout.TagFlowLayout;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StandardsDialogFragment extends BaseDialogFragment {

    /**
     * Keys for the spec name and value lists, which must be passed as parallel string ArrayLists.
     */
    public static final String specNameKey = "spec_name";
    public static final String specValueKey = "spec_value";
    public static final String dataBeanKey = "dataBean";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_choose_standard)
    TextView tvChooseStandard;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @BindView(R.id.tv_subtract)
    TextView tvSubtract;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_edit_buy_number)
    TextView tvEditBuyNumber;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.tv_standards)
    TextView tvStandards;
    private List<String> specTexts = new ArrayList<>();

    private ArrayList<String> specNames;
    private ArrayList<String> specValues;
    private GoodsDetailsBean goodsDetails;

    private SpecSelectListener dismissListener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_standar;
    }

    /**
     * -1 means no preselected tag.
     */
    private int selectedPosition = -1;

    @Override
    public void onStart() {
        super.onStart();
        // window was set by the base onCreateDialog, which runs before onStart.
        window.setWindowAnimations(R.style.BottomAnimation);
        //禁止点击外部取消dialogFragment
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            specNames = getArguments().getStringArrayList(specNameKey);
            specValues = getArguments().getStringArrayList(specValueKey);
            goodsDetails = (GoodsDetailsBean) getArguments().getSerializable(dataBeanKey);
            // The key is a literal, not one of the constants; Bundle.getInt returns 0 when it is
            // absent, so passing arguments without it preselects the first tag.
            selectedPosition = getArguments().getInt("positonSpec");
        }

        if (goodsDetails != null) {
            // getGoods_info() is used without a null check.
            GoodsDetailsBean.GoodsInfoBean goodsInfo = goodsDetails.getGoods_info();

            //                设置商品价格
            if (goodsInfo.getGoods_price() != null) {
                tvPrice.setText("￥" + (goodsInfo.getGoods_price()).toString());
            } else {
                tvPrice.setText("￥0.00");
            }
            tvMarketPrice.setText(goodsInfo.getGoods_marketprice());
            //            处理商品图片
            com.bumptech.glide.Glide.with(getActivity())
                    .load(goodsDetails.getGoods_image())
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_default))
                    .into(ivGoods);
        }
        if (specNames != null && specValues != null) {
            // specValues must have at least as many entries as specNames; for example, names
            // ["Color"] and values ["Red"] give the tag "Color,Red".
            for (int i = 0; i < specNames.size(); i++) {
                StringBuffer sBuffer = new StringBuffer();
                sBuffer.append(specNames.get(i));
                sBuffer.append(",");
                sBuffer.append(specValues.get(i));
                specTexts.add(sBuffer.toString());
            }
        }

        TagAdapter<String> adpter = new TagAdapter<String>(specTexts) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from item_standards_choose against tagFlowlayout without
                // being attached to it.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_standards_choose, tagFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowlayout.setAdapter(adpter);
        if (selectedPosition != -1) {
            // Preselects only a real position; it must be below specTexts.size().
            adpter.setSelectedList(new int[]{selectedPosition});
        }

        tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(getActivity(), specTexts.get(position), Toast.LENGTH_SHORT).show();
                return true;
            }
        });

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Dismissing runs onDismiss below, which reports the selection.
        getDialog().dismiss();
    }


    //    关闭时把选中的规格位置回调给监听器
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        int positon = -1;
        // The loop keeps the last index it visits, so with one selection that index is reported;
        // with none, -1 is reported.
        Set<Integer> set = tagFlowlayout.getSelectedList();
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            Integer i = iterator.next();
            String s = specTexts.get(i);
            positon = i;
        }
        // setDismissListener must be called before the dialog closes, or this line throws
        // NullPointerException.
        dismissListener.onSpecSelected(positon);
    }

    public void setDismissListener(SpecSelectListener dismissLister) {

        this.dismissListener = dismissLister;
    }

    /**
     * spec is an index into the tag list built in initData, or -1 when nothing is selected.
     */
    public interface SpecSelectListener {
        public void onSpecSelected(int spec);
    }

}
