/*
 * Stand-in for BaseMultiItemQuickAdapter of BaseRecyclerViewAdapterHelper 2.x, which the registry
 * does not serve: a BaseQuickAdapter whose items name their view type, each type with its own
 * layout.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {
  private final SparseIntArray layouts = new SparseIntArray();

  public BaseMultiItemQuickAdapter(List<T> data) {
    super(data);
  }

  protected void addItemType(int type, @LayoutRes int layoutResId) {
    layouts.put(type, layoutResId);
  }

  @Override
  protected int getDefItemViewType(int position) {
    T item = mData.get(position);
    return item != null ? item.getItemType() : -0xff;
  }

  @Override
  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, layouts.get(viewType));
  }
}
