/*
 * Stand-in for BaseQuickAdapter of BaseRecyclerViewAdapterHelper 2.x, which the registry does not
 * serve: a RecyclerView.Adapter over a list that inflates a layout per item and hands each row to
 * the subclass's convert(helper, item), with the header/footer rows, empty view, click listeners
 * and load-more that the app's adapters and screens use.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
    extends RecyclerView.Adapter<K> {
  public static final int HEADER_VIEW = 0x00000111;
  public static final int LOADING_VIEW = 0x00000222;
  public static final int FOOTER_VIEW = 0x00000333;
  public static final int EMPTY_VIEW = 0x00000555;

  protected Context mContext;
  protected int mLayoutResId;
  protected LayoutInflater mLayoutInflater;
  protected List<T> mData;

  private RecyclerView mRecyclerView;
  private LinearLayout mHeaderLayout;
  private LinearLayout mFooterLayout;
  private View mEmptyView;
  private OnItemClickListener mOnItemClickListener;
  private OnItemChildClickListener mOnItemChildClickListener;
  private OnItemLongClickListener mOnItemLongClickListener;
  private RequestLoadMoreListener mRequestLoadMoreListener;
  private boolean mLoadMoreEnable;
  private boolean mLoading;
  private boolean mLoadMoreEnd;

  public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    if (layoutResId != 0) {
      mLayoutResId = layoutResId;
    }
  }

  public BaseQuickAdapter(List<T> data) {
    this(0, data);
  }

  public BaseQuickAdapter(@LayoutRes int layoutResId) {
    this(layoutResId, null);
  }

  /** Binds one row. */
  protected abstract void convert(K helper, T item);

  /** Binds a partial change of one row (a notifyItemChanged with a payload). */
  protected void convertPayloads(K helper, T item, List<Object> payloads) {
  }

  // ----- data -----

  public List<T> getData() {
    return mData;
  }

  public T getItem(int position) {
    if (position >= 0 && position < mData.size()) {
      return mData.get(position);
    }
    return null;
  }

  public void setNewData(List<T> data) {
    mData = data == null ? new ArrayList<>() : data;
    mLoading = false;
    mLoadMoreEnd = false;
    notifyDataSetChanged();
  }

  public void addData(T data) {
    mData.add(data);
    notifyItemInserted(mData.size() + getHeaderLayoutCount());
  }

  public void addData(int position, T data) {
    mData.add(position, data);
    notifyItemInserted(position + getHeaderLayoutCount());
  }

  public void addData(Collection<? extends T> newData) {
    mData.addAll(newData);
    notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
  }

  public void remove(int position) {
    mData.remove(position);
    int internalPosition = position + getHeaderLayoutCount();
    notifyItemRemoved(internalPosition);
    notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
  }

  // ----- header, footer, empty view -----

  public int getHeaderLayoutCount() {
    return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
  }

  public int getFooterLayoutCount() {
    return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
  }

  public void removeAllHeaderView() {
    if (getHeaderLayoutCount() == 0) {
      return;
    }
    mHeaderLayout.removeAllViews();
    notifyItemRemoved(0);
  }

  public int addFooterView(View footer) {
    if (mFooterLayout == null) {
      mFooterLayout = new LinearLayout(footer.getContext());
      mFooterLayout.setOrientation(LinearLayout.VERTICAL);
      mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    int index = mFooterLayout.getChildCount();
    mFooterLayout.addView(footer, index);
    if (mFooterLayout.getChildCount() == 1) {
      notifyItemInserted(getItemCount() - 1);
    }
    return index;
  }

  public void removeAllFooterView() {
    if (getFooterLayoutCount() == 0) {
      return;
    }
    mFooterLayout.removeAllViews();
    notifyDataSetChanged();
  }

  /** The view shown in place of the list while it has no items. */
  public void setEmptyView(View emptyView) {
    mEmptyView = emptyView;
    notifyDataSetChanged();
  }

  private boolean showsEmptyView() {
    return mEmptyView != null && mData.isEmpty();
  }

  /**
   * The library's openLoadAnimation turns on an entry animation, alpha-in by default, for rows as
   * they first appear; this stub's call changes nothing.
   */
  public void openLoadAnimation() {
    // The rows show without an entry animation.
  }

  // ----- RecyclerView -----

  public void bindToRecyclerView(RecyclerView recyclerView) {
    mRecyclerView = recyclerView;
    recyclerView.setAdapter(this);
  }

  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    mRecyclerView = recyclerView;
    // In a grid, the header, footer and empty rows take the whole width.
    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
      grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return isFixedViewType(getItemViewType(position)) ? grid.getSpanCount() : 1;
        }
      });
    }
  }

  /** The child view of the row at the position (counted with the header row), once bound. */
  public View getViewByPosition(int position, @IdRes int viewId) {
    if (mRecyclerView == null) {
      return null;
    }
    BaseViewHolder holder =
        (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
    return holder == null ? null : holder.getView(viewId);
  }

  @Override
  public int getItemCount() {
    // In the library, the empty view is shown alone by default, and header and footer rows appear
    // beside it only after setHeaderFooterEmpty; this stub always counts them with it.
    if (showsEmptyView()) {
      return 1 + getHeaderLayoutCount() + getFooterLayoutCount();
    }
    // No load-more row is ever counted. The library adds one at the end while load-more is on and
    // the list has items, and that row shows the loading, fail and end views. This stub keeps
    // those states only in its flags.
    return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
  }

  @Override
  public int getItemViewType(int position) {
    int headers = getHeaderLayoutCount();
    if (position < headers) {
      return HEADER_VIEW;
    }
    if (showsEmptyView()) {
      return position == headers ? EMPTY_VIEW : FOOTER_VIEW;
    }
    int adjPosition = position - headers;
    if (adjPosition < mData.size()) {
      return getDefItemViewType(adjPosition);
    }
    return FOOTER_VIEW;
  }

  protected int getDefItemViewType(int position) {
    return super.getItemViewType(position);
  }

  private static boolean isFixedViewType(int type) {
    return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW
        || type == LOADING_VIEW;
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    switch (viewType) {
      case HEADER_VIEW:
        return createBaseViewHolder(detach(mHeaderLayout));
      case FOOTER_VIEW:
        return createBaseViewHolder(detach(mFooterLayout));
      case EMPTY_VIEW:
        return createBaseViewHolder(detach(mEmptyView));
      default:
        K holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        return holder;
    }
  }

  private static View detach(View view) {
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    return view;
  }

  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mLayoutResId);
  }

  protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
    if (mLayoutInflater == null) {
      mLayoutInflater = LayoutInflater.from(parent.getContext());
    }
    return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(View view) {
    return (K) new BaseViewHolder(view);
  }

  private void bindViewClickListener(final BaseViewHolder holder) {
    View view = holder.itemView;
    view.setOnClickListener(v -> {
      int position = holder.getBindingAdapterPosition();
      if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
        mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
      }
    });
    view.setOnLongClickListener(v -> {
      int position = holder.getBindingAdapterPosition();
      if (mOnItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
        return false;
      }
      return mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
    });
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    holder.adapter = this;
    if (isFixedViewType(holder.getItemViewType())) {
      return;
    }
    int adjPosition = position - getHeaderLayoutCount();
    convert(holder, getItem(adjPosition));
    if (adjPosition == mData.size() - 1) {
      autoLoadMore();
    }
  }

  @Override
  public void onBindViewHolder(K holder, int position, List<Object> payloads) {
    if (payloads.isEmpty() || isFixedViewType(holder.getItemViewType())) {
      onBindViewHolder(holder, position);
      return;
    }
    holder.adapter = this;
    convertPayloads(holder, getItem(position - getHeaderLayoutCount()), payloads);
  }

  // ----- listeners -----

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public final OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public void setOnItemChildClickListener(OnItemChildClickListener listener) {
    mOnItemChildClickListener = listener;
  }

  public final OnItemChildClickListener getOnItemChildClickListener() {
    return mOnItemChildClickListener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    mOnItemLongClickListener = listener;
  }

  public final OnItemLongClickListener getOnItemLongClickListener() {
    return mOnItemLongClickListener;
  }

  // ----- load more -----

  /** Asks the listener for the next page when the last row is bound. */
  public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
    mRequestLoadMoreListener = listener;
    mLoadMoreEnable = true;
    mLoading = false;
    mLoadMoreEnd = false;
    if (mRecyclerView == null) {
      mRecyclerView = recyclerView;
    }
  }

  public void setEnableLoadMore(boolean enable) {
    mLoadMoreEnable = enable && mRequestLoadMoreListener != null;
    if (mLoadMoreEnable) {
      mLoadMoreEnd = false;
    }
    mLoading = false;
  }

  /** Turns load-more off while the rows do not fill the list. */
  public void disableLoadMoreIfNotFullPage() {
    if (mRecyclerView == null) {
      return;
    }
    final RecyclerView recyclerView = mRecyclerView;
    recyclerView.post(() -> {
      if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
        setEnableLoadMore(false);
      }
    });
  }

  /** Whether a next page has been asked for and not yet answered. */
  public boolean isLoading() {
    return mLoading;
  }

  public void loadMoreComplete() {
    mLoading = false;
  }

  /** No more pages: load-more stops until new data is set. */
  public void loadMoreEnd() {
    mLoading = false;
    mLoadMoreEnd = true;
  }

  /**
   * In the library a fail view appears that retries when tapped. Here only the loading flag
   * clears, so the next binding of the last row asks the listener again.
   */
  public void loadMoreFail() {
    mLoading = false;
  }

  private void autoLoadMore() {
    if (!mLoadMoreEnable || mLoading || mLoadMoreEnd || mRequestLoadMoreListener == null) {
      return;
    }
    mLoading = true;
    if (mRecyclerView != null) {
      mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
    } else {
      mRequestLoadMoreListener.onLoadMoreRequested();
    }
  }

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }
}
