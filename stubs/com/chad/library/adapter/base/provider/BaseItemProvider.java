/*
 * Stand-in for BaseItemProvider of BaseRecyclerViewAdapterHelper 2.x, which the registry does not
 * serve: one view type of a MultipleItemRvAdapter, with its layout and its binding.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
  public Context mContext;

  public abstract int viewType();

  public abstract int layout();

  public abstract void convert(V helper, T data, int position);
}
