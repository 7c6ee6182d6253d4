package com.gd.fdq.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A row of a multi-type list (BaseMultiItemQuickAdapter): getItemType picks the row layout. */
public interface BaseItemBean extends MultiItemEntity {
}
