package com.drarebex.movinglife.activity.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * A list with section header rows: subclasses register their header and content row layouts in
 * addItemTypes, which the constructor calls.
 */
public abstract class BaseHeaderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    public BaseHeaderAdapter(List data) {
        super(data);
        addItemTypes();
    }

    protected abstract void addItemTypes();
}
