/*
 * Shows a centred message dialog with cancel and confirm buttons. newInstance stores the message
 * under "content", and initData shows it, using "" when it is missing. Cancel only dismisses.
 * Confirm dismisses and then calls onRemindConfirm with the fragment tag and the "value" argument,
 * on the listener given to setListener or on the hosting activity. onCreateView binds the views
 * and keeps the Unbinder, which onDestroyView releases.
 */
package com.zenviro.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenviro.net.R;

/**
 * 提醒
 */

public class RemindDialogFragment extends BaseDialogFragment {
    /**
     * Bound in onCreateView and unbound in onDestroyView. A second unbind throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.text_view_content)
    TextView textViewContent;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.text_view_cancel)
    TextView textViewCancel;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.text_view_determine)
    TextView textViewDetermine;
    /**
     * When set, this listener is used ahead of the hosting activity.
     */
    private RemindListener listener;

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_button;
    }

    /**
     * 提示内容
     */
    public static RemindDialogFragment newInstance(String content) {
        RemindDialogFragment fragment = new RemindDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind creates RemindDialogFragment_ViewBinding, which wires the button clicks
        // to onViewClicked; v must contain every required id, or binding throws.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /*
    这里放数据
     */
    @Override
    protected void initData() {
        super.initData();
        // This needs non-null arguments; a missing or null "content" entry shows as empty text.
        String content = getArguments().getString("content") != null ? getArguments().getString("content") : "";
        textViewContent.setText(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the base class's cleanup, and clears the view fields and the click
        // listeners set at bind time.
        unbinder.unbind();
    }

    @OnClick({R.id.text_view_cancel, R.id.text_view_determine})
    public void onViewClicked(View view) {
        // Both buttons reach this method through the binding class, and the view id picks the
        // branch.
        switch (view.getId()) {
            case R.id.text_view_cancel:
                // Cancel dismisses without any callback.
                getDialog().dismiss();
                break;
            case R.id.text_view_determine:
                getDialog().dismiss();
                RemindListener listener;
                if (this.listener != null) {
                    listener = this.listener;
                } else {
                    listener = (RemindListener) getActivity();
                }
                if (listener != null) {
                    // newInstance stores no "value" key, so unless one is added to the arguments
                    // the value passed is "". With no listener set, getActivity() is cast to RemindListener.
                    listener.onRemindConfirm(
                            getTag(),
                            getArguments().getString("value") != null ? getArguments().getString("value") : ""
                    );
                }
                break;
        }
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public RemindDialogFragment setListener(RemindListener remindListener) {
        listener = remindListener;
        return this;
    }

    public interface RemindListener {
        /**
         * key is the fragment tag, which lets one listener handle several reminders; value is the
         * "value" argument, or "" if it is absent.
         */
        void onRemindConfirm(String key, String value);
    }
}
