/*
 * Screen that hosts the sub-user list. On first setup it loads a single SubuserFragment as root
 * into fl_container, unless one is already present. It gives fragment transitions a horizontal
 * animator and binds its container view with ButterKnife.
 */
package com.drarebex.senssuncloudv3.activity.subuser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SubuserActivty extends MyActivity {

  private SubuserFragment subuserFragment;
  private final static String TAG = SubuserActivty.class.getSimpleName();
  @BindView(R.id.fl_container)
  FrameLayout flContainer;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_subuser;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    // The root fragment is loaded only when no SubuserFragment is found in this activity.
    if (findFragment(SubuserFragment.class) == null) {
      subuserFragment = SubuserFragment.newInstance();
      loadRootFragment(R.id.fl_container, subuserFragment);
    }
  }

  @Override
  protected int getTitleBarId() {
    // No title bar id comes from the activity; SubuserFragment declares its own tb_title.
    return 0;
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    // Applies to every fragment transition within this activity, including the start() calls
    // SubuserFragment makes.
    return new DefaultHorizontalAnimator();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills flContainer through SubuserActivty_ViewBinding, which searches the window's decor view
    // for fl_container.
    ButterKnife.bind(this);
  }
}
