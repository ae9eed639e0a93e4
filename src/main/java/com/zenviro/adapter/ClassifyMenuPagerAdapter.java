/*
 * Shows one page of a category grid. The full category list is cut into pages of pagerSize
 * entries, and this adapter exposes only the slice for page index. Each local position maps to
 * index * pagerSize + position. Every cell shows the category name and an icon loaded by Glide,
 * and a holder stored in the view's tag lets recycled cells skip repeated lookups.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class ClassifyMenuPagerAdapter extends BaseAdapter {

	private Context context;
	private List<ClassifyGoodsBean.ClassListBean> lists;
	private int index;
	private int pagerSize;
	/**
	 * Swapping the list does not notify the adapter, and the page index and size stay the same.
	 */
	public void setLists(List<ClassifyGoodsBean.ClassListBean> lists) {
		this.lists = lists;
	}


	public ClassifyMenuPagerAdapter(Context context, List<ClassifyGoodsBean.ClassListBean> lists, int mIndex, int mPargerSize) {
		this.context = context;
		this.lists = lists;
		index = mIndex;
		pagerSize = mPargerSize;
	}

	/** 
	 * 一共有多少条目 
	 */  
	@Override  
	public int getCount() {
		// For example, with 10 items and pagerSize 8: page 0 has 10 > 8 and returns 8; page 1 has
		// 10 <= 16 and returns 10 - 8 = 2.
		if (lists.size() <= (index + 1) * pagerSize) {//如果满足条件，证明这是最后一页
			return lists.size() - index * pagerSize;//剩下的条目数
		} else {
			return pagerSize;
		}
	}  
  
	/** 
	 * 根据位置取出分类条目 
	 */  
	@Override  
	public ClassifyGoodsBean.ClassListBean getItem(int position) {
		return lists.get(index * pagerSize + position);

	}  
  
	/** 
	 * 根据条目position计算条目id 
	 */  
	@Override  
	public long getItemId(int position) {
		return index * pagerSize + position;

	}  
  
	/** 
	 * 根据条目position和条目样式 实例化一个条目的view对象 
	 */  
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuHolder holder;
		if(convertView==null){
			holder=new MenuHolder();
			// The view is inflated only when no recycled view is offered. The holder keeps the two
			// child views so later binds need no findViewById.
			convertView=View.inflate(context, R.layout.vlayout_menu,null);

			holder.titleView= (TextView) convertView.findViewById(R.id.tv_menu_title_home);
			holder.iconView= (ImageView) convertView.findViewById(R.id.iv_menu_home);
			convertView.setTag(holder);
		}else{
			holder= (MenuHolder) convertView.getTag();
		}

		// This uses the same global offset as getItem; for example, page 1 of size 8 at position 3
		// reads entry 11.
		int pos=index*pagerSize+position;
		holder.titleView.setText(lists.get(pos).getGc_name());
		Glide.with(context)
				.load(lists.get(pos).getIcon())
				.into(holder.iconView);
		return convertView;  
	}

	static class MenuHolder{
		private TextView titleView;
		private ImageView iconView;
	}
}
