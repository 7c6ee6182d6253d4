/*
 * Binds each history-today entry into an item_history_today row by writing its year and its title
 * into two text views. BaseQuickAdapter creates the rows and calls convert for each position.
 */
package com.shared;

import com.android.mobi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentalix.locker.bean.HistoryTodayListBean.HistoryTodayBean;

import java.util.List;

/** Rows of the history-today list: the year and what happened. */
public class HistoryTodayAdapter extends BaseQuickAdapter<HistoryTodayBean, BaseViewHolder> {

    public HistoryTodayAdapter(List<HistoryTodayBean> data) {
        super(R.layout.item_history_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryTodayBean item) {
        helper.setText(R.id.history_year, item.getYear()).setText(R.id.history_title, item.getTitle());
    }
}
