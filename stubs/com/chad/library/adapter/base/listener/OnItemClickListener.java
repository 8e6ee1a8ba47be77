/*
 * Stand-in for OnItemClickListener of BaseRecyclerViewAdapterHelper 2.x, which the registry does
 * not serve: a SimpleClickListener that reports only a tap on a row.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {
  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    onSimpleItemClick(adapter, view, position);
  }

  @Override
  public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
  }

  public abstract void onSimpleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
