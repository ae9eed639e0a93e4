/*
 * Base fragment that inflates a layout, binds views with ButterKnife and then runs a fixed setup
 * sequence in onViewCreated. It tracks page visibility through setUserVisibleHint and calls
 * overridable hooks when that changes. It saves two static URL values from ApiUrls into the
 * instance state and puts them back when the view is recreated. It forwards a ViewModel's error
 * and success LiveData to the onStringResponse and onObjectResponse hooks. Calls on the state page
 * take effect only after attachStatePage has placed the StatePage built in onViewCreated into a
 * parent.
 */
package com.zenviro.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.ScroViewBean;
import com.zenviro.dialog.LoadingDialog;
import com.zenviro.viewmodel.XlBaseViewModel;

import org.greenrobot.eventbus.EventBus;

import app.config.ApiUrls;

/**
 * Implements LoadingView, which covers both the loading dialog and the state-page calls, and also
 * the raw Observer interface, whose onChanged does nothing here.
 */
public abstract class BaseFragment extends com.trello.rxlifecycle2.components.support.RxFragment implements LoadingView, Observer {

    private Unbinder unbinder;
    /**
     * Set only in onAttach(Activity) by casting the host, so the host activity must implement
     * Screen or attaching throws ClassCastException.
     */
    private Screen screen;
    private boolean isActivityCreated;
    protected boolean isVisibleToUser;//展示到前台
    /**
     * Becomes true the first time the hint turns visible after onActivityCreated, and is never
     * reset.
     */
    private boolean hasLoadedOnce;//只加载一次
    private boolean scrollDataSent;//第一次滚动
    protected Context context;
    private View rootView;
    // Fragment visibility tracking
    private boolean isVisibleChangeSent;
    /**
     * True once onViewCreated has fired the visible callback because the page was already showing.
     */
    private boolean isVisibleChangeNotified;
    /**
     * Guards every state-page call below; it becomes true only in attachStatePage.
     */
    private boolean stateParentSet=false;
    private StatePage statePage;
    /**
     * Returning 0 makes onCreateView fall back to the superclass view instead of inflating a
     * layout.
     */
    protected abstract int getLayoutId();

    public Screen getScreen() {
        return screen;
    }

    // ——————————————————Fragment的生命周期——————————————————
    // 1. onAttach
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, so a recreated instance starts with cleared visibility and
        // scroll flags.
        resetFlags();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        screen = (Screen) activity;
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 means there is no layout to inflate, so the default view from the
        // superclass is used.
        if (layoutId == 0) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            rootView = inflater.inflate(layoutId, container, false);
        }
        // The Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Static fields are lost if the process is killed, so the URLs are read back using the
        // same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            ApiUrls.mobileBase = savedInstanceState.getString("baseUrl");
            ApiUrls.ApiUrls = savedInstanceState.getString("FILE_URL");
        }

        // If this fragment is already the visible page when its view is created, subclasses get
        // the visible callback now.
        if (!isVisibleChangeSent && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isVisibleChangeNotified = true;

        }
        // The state page is built anew on each view creation, so setStatePageParams and
        // attachStatePage only work after this step.
        statePage = new StatePage(getActivity());
        // Views are set up before data, then restoreState runs so saved values can override
        // freshly loaded ones, and listeners are attached last.
        initView(rootView);
         initData();
        restoreState(savedInstanceState);
        initListeners();
    }
    /**
     * 重置标记符
     */
    private void resetFlags() {
        isVisibleChangeSent = false;
        isVisibleChangeNotified = false;
        scrollDataSent = false;
    }


    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        Log.w("-", "onFragmentVisibleChange -> isVisible: " + isVisibleToUser);
    }


    /**
     * Moves the state page content to the top with the given top padding; this must run after
     * onViewCreated.
     */
    public void setStatePageParams(int padtop) {
        statePage.setParams(padtop);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
    }

    public void restoreState(Bundle savedInstanceState) {

    }

    public void initView(View rootView) {

    }

    public void initData() {

    }

    public void initListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder exists only if onCreateView ran, so the null check covers views that were
        // never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("baseUrl", ApiUrls.mobileBase);
        outState.putString("FILE_URL", ApiUrls.ApiUrls);

    }


    /*获取statusbar的高度*/
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when the resource is
        // not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adds the status bar height to both the height and the top padding, so the content area keeps
     * its size below the bar. For example, a height of 150px with a 72px bar becomes 222px with
     * the padding raised by 72. The height must be a fixed pixel value, and calling this twice
     * adds the amount twice.
     */
    public void applyStatusBarPadding(Context context, View toolbar) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height += getStatusBarHeight(context);
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                toolbar.getPaddingTop() + getStatusBarHeight(context),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom()
        );
    }

    // —————————————————— 监听用户可见时机 重要 ——————————————————
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored the new value.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            // Called every time the hint turns true, not only the first time.
            onFirstVisible();
            if (isActivityCreated && !hasLoadedOnce) {
                hasLoadedOnce = true;
            }
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    protected void onFirstVisible() {

    }

    protected void onInvisible() {

    }

    protected void markScrollDataSent() {
        scrollDataSent = true;
    }

    /**
     * Posts a ScroViewBean with dy on the default EventBus on every call; the flag only records
     * that at least one event was sent.
     */
    public void postScrollEvent(int dy) {
        if (!scrollDataSent) {
            markScrollDataSent();
        }
        EventBus.getDefault().post(new ScroViewBean(dy));
    }

    /**
     * Registers the ViewModel as a lifecycle observer and gives it this fragment's RxLifecycle
     * transformer so its streams end with the fragment. It then observes the same LiveData that
     * observeResponses does, so calling both on one ViewModel delivers each response twice.
     */
    protected void bindViewModel(XlBaseViewModel viewModel){
           getLifecycle().addObserver(viewModel);
           viewModel.setLifecycleTransformer(bindToLifecycle());

        viewModel.getErrorLiveData().observe(BaseFragment.this, new Observer<MyResponse<String>>() {
                    @Override
                    public void onChanged(@Nullable MyResponse<String> stringMyResponse) {
                        // The error response's result is passed in the responType slot and its
                        // message last.
                        BaseFragment.this.onStringResponse(stringMyResponse.getCode(), stringMyResponse.getResult(),stringMyResponse.getMessage());
                    }
                });

        viewModel.getSuccessLiveData().observe(BaseFragment.this, new Observer<MyResponse<Object>>() {
            @Override
            public void onChanged(@Nullable MyResponse<Object> objectMyResponse) {
                // Here the order differs: the message goes into responType and the result into
                // object.
                BaseFragment.this.onObjectResponse(objectMyResponse.getCode(), objectMyResponse.getMessage(),objectMyResponse.getResult());
            }
        });
    }


    /**
     * Like bindViewModel but without lifecycle or Rx binding; the fragment is the LiveData owner,
     * so observation stops when it is destroyed.
     */
    protected void observeResponses(XlBaseViewModel viewModel) {
        viewModel.getErrorLiveData().observe(this, new Observer<MyResponse<String>>() {
            @Override
            public void onChanged(@Nullable MyResponse<String> stringMyResponse) {
                BaseFragment.this.onStringResponse(stringMyResponse.getCode(), stringMyResponse.getResult(),stringMyResponse.getMessage());
            }
        });

        viewModel.getSuccessLiveData().observe(this, new Observer<MyResponse<Object>>() {
            @Override
            public void onChanged(@Nullable MyResponse<Object> objectMyResponse) {
                BaseFragment.this.onObjectResponse(objectMyResponse.getCode(), objectMyResponse.getMessage(),objectMyResponse.getResult());
            }
        });
    }

    @Override
    public void onChanged(@Nullable Object o) {

    }

    protected void onStringResponse(String responCode, String responType,String message) {

    }

    protected void onObjectResponse(String responCode, String responType, Object object) {

    }

    /**
     * Fragment-scoped ViewModel; getActivityViewModel below returns one shared by all fragments of
     * the same activity and needs the fragment to be attached.
     */
    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        return ViewModelProviders.of(this).get(modelClass);
    }

    protected <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        return ViewModelProviders.of(getActivity()).get(modelClass);
    }

    @Override
    public void showLoading(boolean cancle, String message) {
        // A true value shows a dialog the user can cancel; false shows one that blocks until
        // hideLoading is called.
        if (cancle) {
            LoadingDialog.showCancelable(getActivity(), message);
        } else {
            LoadingDialog.showBlocking(getActivity(), message);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    // -----------------------------------实现方法-----------------------------------
    public synchronized boolean isStateParentSet() {
        return stateParentSet;
    }

    public synchronized void setStateParentSet(boolean stateParentSetted) {
        stateParentSet = stateParentSetted;
    }

    /**
     * Inserts the state page at the given child index and hides it until a show call; the page can
     * have only one parent, so this is done once per view.
     */
    public void attachStatePage(ViewGroup parentView, int indexPage) {
        parentView.addView(statePage, indexPage);
        statePage.setVisibility(View.GONE);
        setStateParentSet(true);
    }

    @Override
    public void showError() {
        // Each state-page call is ignored until attachStatePage has run.
        if (isStateParentSet()) {
            statePage.showError();
        }
    }


    @Override
    public void hide() {
        if (isStateParentSet()) {
            statePage.hide();
        }
    }


    @Override
    public void showNetworkError(CharSequence desc,View.OnClickListener onClickListener) {
        if (isStateParentSet()) {
            statePage.showNetworkError(desc,onClickListener);
        }
    }


    @Override
    public void setPageEmpty(CharSequence desc) {
        if (isStateParentSet()) {
            statePage.setPageEmpty(desc);
        }

    }

    @Override
    public void showEmptyWithTips(CharSequence desc, CharSequence mTips) {
        if (isStateParentSet()) {
            statePage.showEmptyWithTips(desc, mTips);
        }

    }


    @Override
    public void setNoNetworkDrawable(Drawable drawable) {
        if (isStateParentSet()) {
            statePage.setNoNetworkDrawable(drawable);
        }
    }

    @Override
    public void setNoDataDrawable(Drawable drawable) {
        if (isStateParentSet()) {
            statePage.setNoDataDrawable(drawable);
        }
    }

    @Override
    public void setErrorImage(int error) {
        if (isStateParentSet()) {
            statePage.setErrorImage(error);
        }
    }
}
