// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) DebugFragmentRecord, which the registry does not
// serve: one row of the fragment stack view.
package me.yokeyword.fragmentation.debug;

import java.util.List;

public class DebugFragmentRecord {
    public CharSequence fragmentName;
    public List<DebugFragmentRecord> childFragmentRecord;

    public DebugFragmentRecord(CharSequence fragmentName, List<DebugFragmentRecord> childFragmentRecord) {
        this.fragmentName = fragmentName;
        this.childFragmentRecord = childFragmentRecord;
    }
}
