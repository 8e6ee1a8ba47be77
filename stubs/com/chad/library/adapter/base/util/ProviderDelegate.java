/*
 * Stand-in for ProviderDelegate of BaseRecyclerViewAdapterHelper 2.x, which the registry does not
 * serve: the item providers of a MultipleItemRvAdapter by view type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
  private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

  public void registerProvider(BaseItemProvider provider) {
    mItemProviders.put(provider.viewType(), provider);
  }

  public SparseArray<BaseItemProvider> getItemProviders() {
    return mItemProviders;
  }
}
