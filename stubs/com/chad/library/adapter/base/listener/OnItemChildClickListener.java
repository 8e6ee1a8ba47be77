/*
 * Stand-in for OnItemChildClickListener of BaseRecyclerViewAdapterHelper 2.x, which the registry
 * does not serve: a SimpleClickListener that reports only a tap on a child view registered with
 * BaseViewHolder.addOnClickListener.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {
  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  @Override
  public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    onSimpleItemChildClick(adapter, view, position);
  }

  public abstract void onSimpleItemChildClick(
      BaseQuickAdapter<?, ?> adapter, View view, int position);
}
