/*
 * Shows the review section of a goods detail screen. It registers with the default EventBus once
 * its activity is created and waits for a GoodsDetailsBean, which fills the count label and three
 * tag labels, stores the goods id and requests the first reviews through CommentVm. Review pages
 * arrive in onObjectResponse as "goods_evaluate" and are appended to commentList, which
 * CommentAdapter shows; tapping a tag empties the list and requests that tag's reviews. String
 * responses are shown as toasts, and the EventBus registration is dropped in onDestroyView.
 */
package com.zenviro.frgment.commoditydetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenviro.adapter.CommentAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.Moment;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.CommentVm;
import com.zenviro.widget.flowlayout.FlowLayout;
import com.zenviro.widget.flowlayout.TagAdapter;
import com.zenviro.widget.flowlayout.TagFlowLayout;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment {
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.cl_comment_top)
    ConstraintLayout clCommentTop;
    private RecyclerView recyclerView;
    private List<Moment> moments;
    private LayoutInflater inflater;
    private TagFlowLayout tagLayout;
    /**
     * Filled only by onCommodityApiEvent, in the order good, normal, bad; onTagClick reads it by
     * tag position.
     */
    private List<String> tagTexts = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private List<EvalListBean.GoodsEvalListBean> commentList;
    private int goodsId;
    private CommentVm commentVm;
    /**
     * pageIndex and pageSize go unchanged into every loadComments call, so each request asks for
     * page 1 with 10 items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    public static CommentFragment resetFlags() {
        CommentFragment fragment = new CommentFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.rv_goods_comment);
        tagLayout = view.findViewById(R.id.tag_flowlayout);
        inflater = LayoutInflater.from(getActivity());
        commentVm = getViewModel(CommentVm.class);
        bindViewModel(commentVm);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Toast.makeText(getActivity(), tagTexts.get(position), Toast.LENGTH_SHORT).show();
                // Clearing before the request makes the old tag's reviews vanish at once, so the
                // response fills an empty list instead of being appended to them.
                commentList.clear();
                commentAdapter.notifyDataSetChanged();
                // Tag positions 0, 1 and 2 send 1, 2 and 3 as the first argument, while the first
                // load in onCommodityApiEvent sends 0; any other position sends no request.
                switch (position) {
                    case 0:
                        commentVm.loadComments(1, pageIndex, pageSize, 1, goodsId);
                        break;
                    case 1:
                        commentVm.loadComments(2, pageIndex, pageSize, 1, goodsId);
                        break;
                    case 2:
                        commentVm.loadComments(3, pageIndex, pageSize, 1, goodsId);
                        break;
                }
                return true;
            }
        });
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Shows the selected tag positions in the activity title, e.g. choose:[1] after
                // selecting the second tag.
                getActivity().setTitle("choose:" + selectPosSet.toString());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        commentList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // commentList is created here and shared with the adapter, so initData must run before a
        // tag click or a response handler touches it.
        commentAdapter = new CommentAdapter(context, commentList, 0, this);
        recyclerView.setAdapter(commentAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommodityApiEvent(GoodsDetailsBean event) {
        GoodsDetailsBean.GoodsEvaluateInfoBean goods_evaluate_info = event.getGoods_evaluate_info();
        // getAll gives the total on the label; getGood, getNormal and getBad give the counts
        // appended to the three tag texts.
        tvCommentCount.setText("商品评价(" + goods_evaluate_info.getAll() + ")");
        tagTexts.add("好评" + goods_evaluate_info.getGood());
        tagTexts.add("中评" + goods_evaluate_info.getNormal());
        tagTexts.add("差评" + goods_evaluate_info.getBad());
        this.goodsId = event.getGoods_info().getGoods_id();
        commentVm.loadComments(0, pageIndex, pageSize, 1, goodsId);

        // The tag adapter is built after tagTexts is filled; each tag inflates item_comment_choose
        // as a TextView showing one label.
        tagLayout.setAdapter(new TagAdapter<String>(tagTexts) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_comment_choose, tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });
    }


    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (responType.equals("goods_evaluate")) {
            //获取评论内容
            EvalListBean evalListBean = (EvalListBean) data;
            // An empty page adds nothing and leaves the adapter untouched; a non-empty page is
            // appended to what commentList already holds.
            if (evalListBean.getGoods_eval_list().size() > 0) {
                commentList.addAll(evalListBean.getGoods_eval_list());
                commentAdapter.setEvalList(commentList);
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        ToastUtils.showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
