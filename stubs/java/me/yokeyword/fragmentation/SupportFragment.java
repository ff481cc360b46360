// Stand-in for Fragmentation's (me.yokeyword:fragmentationx) SupportFragment, which the registry does not
// serve: a fragment that reports when it becomes visible or invisible to the user (resume/pause, show/hide,
// pager hint), starts and pops fragments in its container, and passes results back to the one that started it.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";
    private static final String ARG_FROM = "fragmentation_arg_from";

    protected FragmentActivity _mActivity;
    private boolean mSupportVisible;
    private boolean mFirstVisible = true;
    private Bundle mSavedInstanceState;
    private FragmentAnimator mFragmentAnimator;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && parentVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(!hidden && getUserVisibleHint() && parentVisible());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchSupportVisible(isVisibleToUser && !isHidden() && parentVisible());
        }
    }

    @Override
    public void onDestroy() {
        deliverResult();
        super.onDestroy();
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (mFirstVisible) {
                mFirstVisible = false;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()
                        && child.isResumed()) {
                    ((SupportFragment) child).dispatchSupportVisible(visible);
                }
            }
        }
    }

    /** Called once, the first time the fragment becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /**
     * This stub never calls onEnterAnimationEnd, so an override never runs; Fragmentation calls it
     * once the fragment's enter animation has ended.
     */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Return true to take the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        if (isAdded()) {
            SupportFragment child = top(getChildFragmentManager());
            if (child != null && child.dispatchBackPressed()) return true;
        }
        return onBackPressedSupport();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        if (_mActivity instanceof SupportActivity) {
            return ((SupportActivity) _mActivity).getFragmentAnimator();
        }
        return new me.yokeyword.fragmentation.anim.DefaultVerticalAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) mFragmentAnimator = onCreateFragmentAnimator();
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public void post(Runnable runnable) {
        View view = getView();
        if (view != null) {
            view.post(runnable);
        } else if (_mActivity != null) {
            _mActivity.getWindow().getDecorView().post(runnable);
        }
    }

    public void hideSoftInput() {
        View view = _mActivity == null ? null : _mActivity.getCurrentFocus();
        if (view == null) view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- starting and popping, in the manager that holds this fragment

    public void start(SupportFragment toFragment) {
        FragmentAnimator animator = getFragmentAnimator();
        String tag = toFragment.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        Bundle args = toFragment.getArguments();
        if (args == null) {
            args = new Bundle();
            toFragment.setArguments(args);
        }
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putString(ARG_FROM, getTag());
        start(toFragment);
    }

    public void startWithPop(SupportFragment toFragment) {
        FragmentManager fragmentManager = getParentFragmentManager();
        int containerId = getId();
        fragmentManager.popBackStackImmediate();
        SupportFragment top = top(fragmentManager);
        if (top != null) {
            top.start(toFragment);
        } else {
            loadRoot(fragmentManager, containerId, toFragment);
        }
    }

    /** Puts toFragment in this fragment's place in the same container. */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction()
                .replace(getId(), toFragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    private void deliverResult() {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(ARG_REQUEST_CODE) || !isRemoving()) return;
        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment from = fragmentManager.findFragmentByTag(args.getString(ARG_FROM));
        if (from instanceof SupportFragment) {
            ((SupportFragment) from).onFragmentResult(args.getInt(ARG_REQUEST_CODE), mResultCode, mResultData);
        }
    }

    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    public void popChild() {
        getChildFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(getChildFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** allowAnimation: whether the fragment's enter animation runs (the stand-in runs none). */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        // Fragmentation uses allowAnimation to run or skip the root fragment's enter animation;
        // this stub drops the flag and passes only addToBackStack on.
        loadRoot(getChildFragmentManager(), containerId, toFragment, addToBackStack);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        loadMultiple(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void showHideFragment(SupportFragment showFragment) {
        showHide(getChildFragmentManager(), showFragment, null);
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return find(getParentFragmentManager(), fragmentClass);
    }

    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return find(getChildFragmentManager(), fragmentClass);
    }

    public SupportFragment getTopFragment() {
        return top(getParentFragmentManager());
    }

    public SupportFragment getTopChildFragment() {
        return top(getChildFragmentManager());
    }

    public SupportFragment getPreFragment() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        int index = fragments.indexOf(this);
        for (int i = index - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    // ---- helpers shared with SupportActivity

    static void loadRoot(FragmentManager fragmentManager, int containerId, SupportFragment toFragment) {
        loadRoot(fragmentManager, containerId, toFragment, true);
    }

    static void loadRoot(FragmentManager fragmentManager, int containerId, SupportFragment toFragment, boolean addToBackStack) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, toFragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    static void loadMultiple(FragmentManager fragmentManager, int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    static void showHide(FragmentManager fragmentManager, SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        } else {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != showFragment && fragment instanceof SupportFragment) transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    static void popTo(FragmentManager fragmentManager, Class<?> target, boolean includeTarget) {
        fragmentManager.popBackStack(target.getName(), includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends SupportFragment> T find(FragmentManager fragmentManager, Class<T> fragmentClass) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragmentClass.isInstance(fragment)) return (T) fragment;
        for (Fragment f : fragmentManager.getFragments()) {
            if (fragmentClass.isInstance(f)) return (T) f;
        }
        return null;
    }

    static SupportFragment top(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }
}
