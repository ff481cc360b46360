/*
 * Maps data-binding layout ids and tags to generated bindings, but with both lookup tables empty
 * it binds nothing itself: each getDataBinder only applies an optional tag check and returns null,
 * getLayoutId gives 0, and the only binding resource id it names is 0. collectDependencies returns
 * a one-element list holding the base-adapters mapper as its dependency.
 */
package com.chad.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds an empty, raw name-to-layout-id map; the private constructor and abstract modifier
     * stop instantiation, so the class only serves its static field.
     */
    private abstract static class LayoutIdMap {
        static final HashMap layoutIdsByName = new HashMap(0);

        private LayoutIdMap() {
        }
    }

    /**
     * Layout id to tag requirement; created empty with no puts, so get returns its default 0 for
     * every id and the tag checks below are never entered.
     */
    private static final SparseIntArray tagRequirements;
    static {
        tagRequirements = new SparseIntArray(0);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
            View view, int id) {
        int tag;
        if ((tag = tagRequirements.get(id)) > 0) {
            // must have a tag
            final Object objTag = view.getTag();
            if (objTag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
            View[] views, int id) {
        // Null or empty arrays return null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        int tag;
        if ((tag = tagRequirements.get(id)) > 0) {
            // must have a tag
            final Object objTag = views[0].getTag();
            if (objTag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is raw, so the value is cast; a name that is absent yields 0, the same as a null
        // tag.
        Integer tmpVal = (Integer) LayoutIdMap.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any id other than 0, since BrIdMap only holds the entry for 0.
        String tmpVal = (String) BrIdMap.brIdToName.get(localId);
        return tmpVal;
    }

    private abstract static class BrIdMap {
        static final SparseArray brIdToName = new SparseArray(1);

        static {
            brIdToName.put(0, "_all");
        }

        private BrIdMap() {
        }
    }

}
