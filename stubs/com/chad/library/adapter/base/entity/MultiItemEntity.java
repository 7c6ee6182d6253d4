// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served by no registry here):
// MultiItemEntity, a row whose type picks its layout in BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
