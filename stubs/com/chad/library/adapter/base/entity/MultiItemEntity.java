// Stand-in for BaseRecyclerViewAdapterHelper 2.x
// (com.chad.library.adapter.base.entity.MultiItemEntity), which no registry here serves.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which row layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
