// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) androidx.fragment.app.FragmentationMagician,
// which the registry does not serve: reads the fragments a FragmentManager holds.
package androidx.fragment.app;

import java.util.List;

public class FragmentationMagician {

    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
