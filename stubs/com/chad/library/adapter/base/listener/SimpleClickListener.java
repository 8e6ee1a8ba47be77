/*
 * Stand-in for SimpleClickListener of BaseRecyclerViewAdapterHelper 2.x, which the registry does
 * not serve: a RecyclerView touch listener that finds the row under a tap or long press and
 * reports it (or the child view registered with BaseViewHolder.addOnClickListener) with the
 * row's position in the adapter's data.
 */
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
  private GestureDetector gestureDetector;
  private RecyclerView recyclerView;
  protected BaseQuickAdapter<?, ?> baseQuickAdapter;
  private MotionEvent lastEvent;
  private long lastEventTime;
  private int lastAction;

  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    if (recyclerView != rv) {
      recyclerView = rv;
      gestureDetector = new GestureDetector(rv.getContext(), new Gestures());
    }
    if (rv.getAdapter() instanceof BaseQuickAdapter) {
      baseQuickAdapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }
    // RecyclerView can hand one event to its touch listeners twice (from its onInterceptTouchEvent
    // and again from its onTouchEvent): the detector sees each event once, so a tap is one tap.
    if (e == lastEvent && e.getEventTime() == lastEventTime && e.getAction() == lastAction) {
      return false;
    }
    lastEvent = e;
    lastEventTime = e.getEventTime();
    lastAction = e.getAction();
    gestureDetector.onTouchEvent(e);
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    gestureDetector.onTouchEvent(e);
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  private class Gestures extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      BaseViewHolder holder = holderUnder(e);
      if (holder == null) {
        return false;
      }
      int position = holder.getBindingAdapterPosition() - baseQuickAdapter.getHeaderLayoutCount();
      View child = childUnder(holder, e);
      if (child != null) {
        onItemChildClick(baseQuickAdapter, child, position);
      } else {
        onItemClick(baseQuickAdapter, holder.itemView, position);
      }
      return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
      BaseViewHolder holder = holderUnder(e);
      if (holder == null) {
        return;
      }
      int position = holder.getBindingAdapterPosition() - baseQuickAdapter.getHeaderLayoutCount();
      onItemLongClick(baseQuickAdapter, holder.itemView, position);
    }
  }

  private BaseViewHolder holderUnder(MotionEvent e) {
    if (baseQuickAdapter == null) {
      return null;
    }
    View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
    if (row == null) {
      return null;
    }
    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
    if (!(holder instanceof BaseViewHolder)
        || holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
      return null;
    }
    int type = holder.getItemViewType();
    if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
        || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
      return null;
    }
    return (BaseViewHolder) holder;
  }

  private View childUnder(BaseViewHolder holder, MotionEvent e) {
    for (int id : holder.getChildClickViewIds()) {
      View child = holder.itemView.findViewById(id);
      if (child != null && child.isShown() && inRange(child, e)) {
        return child;
      }
    }
    return null;
  }

  private static boolean inRange(View view, MotionEvent e) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    float x = e.getRawX();
    float y = e.getRawY();
    return x >= location[0] && x <= location[0] + view.getWidth()
        && y >= location[1] && y <= location[1] + view.getHeight();
  }

  public abstract void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  public abstract void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

  /**
   * The library's SimpleClickListener also declares onItemChildLongClick, for child views
   * registered for long clicks. This stub has no such method, and onLongPress reports only the
   * whole row.
   */
  public abstract void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
