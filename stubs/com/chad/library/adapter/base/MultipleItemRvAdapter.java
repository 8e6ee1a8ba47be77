/*
 * Stand-in for MultipleItemRvAdapter of BaseRecyclerViewAdapterHelper 2.x, which the registry does
 * not serve: a BaseQuickAdapter whose view types each have a BaseItemProvider that names the
 * layout and binds the row.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
  protected ProviderDelegate mProviderDelegate;
  private SparseArray<BaseItemProvider> mItemProviders;

  public MultipleItemRvAdapter(List<T> data) {
    super(data);
  }

  /** Registers the providers; the subclass calls it once, from its constructor. */
  public void finishInitialize() {
    mProviderDelegate = new ProviderDelegate();
    registerItemProvider();
    mItemProviders = mProviderDelegate.getItemProviders();
  }

  /** The view type of an item, which picks its provider. */
  protected abstract int getViewType(T data);

  public abstract void registerItemProvider();

  @Override
  protected int getDefItemViewType(int position) {
    return getViewType(mData.get(position));
  }

  @Override
  protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mItemProviders.get(viewType).layout());
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(V helper, T item) {
    BaseItemProvider<T, V> provider = mItemProviders.get(helper.getItemViewType());
    provider.mContext = helper.itemView.getContext();
    provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
  }
}
