package tabs;

import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the history screens' SlidingTabLayout: a title and icons with the tab's own view (the
 * callers build it from a layout).
 */
public class TabEntity implements CustomTabEntity {
    private String tabTitle;
    private final int selectedIcon;
    private final int unselectedIcon;
    private final View tabView;

    public TabEntity(String tabTitle, int selectedIcon, int unselectedIcon, View tabView) {
        this.tabTitle = tabTitle;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.tabView = tabView;
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }

    @Override
    public View getTabView() {
        return tabView;
    }
}
