/*
 * Stand-in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x, which the registry does not
 * serve: an item that names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
  int getItemType();
}
