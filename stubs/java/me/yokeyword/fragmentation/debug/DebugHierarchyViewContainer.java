// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) DebugHierarchyViewContainer, which the registry
// does not serve: a scrolling, indented list of the fragment stack.
package me.yokeyword.fragmentation.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class DebugHierarchyViewContainer extends ScrollView {

    private final LinearLayout mLinearLayout;

    public DebugHierarchyViewContainer(Context context) {
        this(context, null);
    }

    public DebugHierarchyViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mLinearLayout);
    }

    public void bindFragmentRecords(List<DebugFragmentRecord> fragmentRecords) {
        mLinearLayout.removeAllViews();
        if (fragmentRecords == null || fragmentRecords.isEmpty()) {
            addRow("(empty)", 0);
            return;
        }
        addRows(fragmentRecords, 0);
    }

    /**
     * This stub lists every level fully expanded at once; Fragmentation's hierarchy view shows
     * child records under a row that expands or collapses when tapped.
     */
    private void addRows(List<DebugFragmentRecord> records, int depth) {
        for (int i = records.size() - 1; i >= 0; i--) {
            DebugFragmentRecord record = records.get(i);
            addRow(record.fragmentName, depth);
            if (record.childFragmentRecord != null) {
                addRows(record.childFragmentRecord, depth + 1);
            }
        }
    }

    private void addRow(CharSequence text, int depth) {
        TextView row = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(pad + depth * pad, pad / 2, pad, pad / 2);
        row.setText(text);
        mLinearLayout.addView(row);
    }
}
