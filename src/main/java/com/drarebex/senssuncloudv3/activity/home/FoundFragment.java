package com.drarebex.senssuncloudv3.activity.home;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;

/**
 * The "found" tab of the home screen. Its bar item is removed, so the page stays hidden; it holds
 * only its title.
 */
public class FoundFragment extends MyLazyFragment {

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }
}
