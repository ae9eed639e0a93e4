/*
 * Hosts two material tabs, official and personal, which are built only after goods details arrive
 * over EventBus. Registration starts in onActivityCreated and ends in onDestroyView. In between,
 * onCommodityApiEvent takes the activity's fragment manager and adds both child fragments to one
 * container through initFragments. It then reveals the tab that matches the radio selection, and
 * the radio listener calls showTab to show one fragment and hide the other. checkedRadioId is the
 * shared state that keeps the selection and the visible tab in step, even when the user taps
 * before data has loaded.
 */
package com.zenviro.frgment.commoditydetail;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.Logger;

import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsMaterialFragment extends BaseFragment {

    /**
     * Set in initView and read in initListeners, which needs it to be non-null.
     */
    private RadioGroup radioGroup;

    /**
     * Starts on the official button. The tab it names is shown when data arrives, so selecting
     * it again does nothing.
     */
    private int checkedRadioId=R.id.rb_material_official;

    /**
     * The hosting activity's support fragment manager, not a child manager. It is null until the
     * first event, and showTab treats null as not ready.
     */
    private FragmentManager fragmentManager;

    /**
     * Index order matches showTab: official is added first and my material second. Each event
     * replaces it with a new list.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Taken from the goods info of the latest event.
     */
    private int goodsId;

    //官方素材
    private OfficialMaterialFragment  officialMaterialFragment;

    /**
     * Factory that returns a new instance with no arguments bundle; nothing in this class reads
     * arguments.
     */
    public static GoodsMaterialFragment  resetFlags(){
        GoodsMaterialFragment goodsMaterialFragment = new GoodsMaterialFragment();
        return  goodsMaterialFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Fragment", "GoodsMaterialFragment--oncreate" );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("Fragment", "GoodsMaterialFragment--onActivityCreated" );
        // Paired with the unregister in onDestroyView, so onCommodityApiEvent can only be
        // delivered between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_material;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_good_material);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId==(checkedRadioId)) return;
                // The id is stored before branching, so an id other than the two known buttons is
                // recorded but shows nothing. Example: tapping my material gives rb_material_my,
                // so showTab(1) shows index 1 and hides index 0.
                checkedRadioId = checkId;
                if (checkId==R.id.rb_material_official){
                    showTab(0);
                }else if (checkId==R.id.rb_material_my){
                    showTab(1);
                }
            }
        });
    }

    /**
     * i indexes fragments: 0 is official and 1 is my material. Does nothing until fragmentManager
     * and fragments are set, which happens only in onCommodityApiEvent.
     */
    private void showTab(int i){
        if (fragmentManager == null || fragments == null) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Shows index i and hides every other entry in a single commit; an i outside the list
        // hides all of them.
        for(int  j= 0;j<fragments.size();j++){
            if (j==i){
                fragmentTransaction.show(fragments.get(j));
            }else{
                fragmentTransaction.hide(fragments.get(j));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Needs fragmentManager to be set first, which onCommodityApiEvent does. The official fragment
     * gets the whole details bean in its arguments under GOODS_DETAILS_KEY, and the my-material
     * fragment gets none. Both go into fl_material_container in one transaction, so both stay
     * visible until showTab hides one.
     */
    private void initFragments(GoodsDetailsBean goodsDetailsBean){
        fragments = new ArrayList<>();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //官方素材
        officialMaterialFragment = new OfficialMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OfficialMaterialFragment.GOODS_DETAILS_KEY, goodsDetailsBean);
        officialMaterialFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fl_material_container,officialMaterialFragment);
        fragments.add(officialMaterialFragment);

        MyMaterialFragment myMaterialFragment = new MyMaterialFragment();
        fragmentTransaction.add(R.id.fl_material_container,myMaterialFragment);
        fragments.add(myMaterialFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onCommodityApiEvent(GoodsDetailsBean goodsDetailsBean){
        GoodsDetailsBean.GoodsInfoBean goodsInfoBean = goodsDetailsBean.getGoods_info();
        goodsId = goodsInfoBean.getGoods_id();
        // Uses the activity's manager, so these children are added to the activity's fragment list
        // and not this fragment's.
        fragmentManager = getActivity().getSupportFragmentManager();
        initFragments(goodsDetailsBean);
        // Applies any selection made before data arrived: if the user already chose my material,
        // index 1 is shown, otherwise index 0.
        showTab(checkedRadioId == R.id.rb_material_my ? 1 : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against unregistering when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
