/*
 * Shows six body-measure charts as pages of a pager with an icon tab strip, and lets the user
 * switch them between day, month and year ranges. initData builds one chart fragment per title,
 * pairing each with a sensor code by index. It then wires the adapter, the tabs and the range
 * radio group to those fragments. Tab selection and range changes both call the current range's
 * update method on the visible chart, using the static type and the stored position. User-change
 * and sync-complete events set isRefresh, and the next time the fragment becomes visible, refresh
 * reselects the stored tab.
 */
package com.drarebex.movinglife.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.common.MyLazyFragment;
import com.drarebex.senssuncloudv3.activity.home.HomeFragment;
import com.drarebex.senssuncloudv3.customview.MyViewPager;
import com.drarebex.senssuncloudv3.customview.chart.MyMovingEntry;
import com.drarebex.senssuncloudv3.event.DataSysnCompleteEvent;
import com.drarebex.senssuncloudv3.event.UserChangeEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MHistoryFragment extends MyLazyFragment implements OnTabSelectListener {


    /**
     * Current range: 1 day, 2 month, 3 year. It is static, so all instances share it, it outlives
     * this fragment, and it is read on each tab selection.
     */
    public static int type = 1;

    @Override
    public void onRightClick(View view) {
        // Opens the history list as a sibling fragment; the cast requires the parent fragment to
        // be a HomeFragment.
        super.onRightClick(view);

        ((HomeFragment) getParentFragment()).startBrotherFragment(new HistoryListFragment());
    }




    private MyPagerAdapter mAdapter;
    /**
     * Sensor codes matched by position to mTitles and mIconRess; all three must keep the same
     * order and a length of six.
     */
    private final String[] mSensors ={"02", "06",
            "03","11","04",
            "12"};
    private String[] mTitles;
    /**
     * Counter shared by all tab views: each getTabView call takes the icon at this index and then
     * advances it.
     */
    int  icon = 0;
    private final int[] mIconRess = {
            R.mipmap.ic_weight_logo_moving,
            R.mipmap.ic_bmi_moving,
            R.mipmap.ic_fat_moving,
            R.mipmap.ic_muscle_moving,
            R.mipmap.ic_body_wate_moving,
            R.mipmap.ic_bone_moving,

    };
    /**
     * Filled in title order during initData; the adapter, the tab callbacks and the range listener
     * all index into it.
     */
    private ArrayList<SimpleChartFragment> mFragments = new ArrayList<>();

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.dayBtn)
    RadioButton dayBtn;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.monthBtn)
    RadioButton monthBtn;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.yearBtn)
    RadioButton yearBtn;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.vp)
    MyViewPager vp;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rg_type)
    RadioGroup rgType;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_m;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initData() {
        // onCall builds the titles and fragments and onNext reads them, so onNext relies on onCall
        // having run first.
        runRX(new MyLazyFragment.SimpleRX() {
            @Override
            public void onCall() {
                //加载tab页面数据
                mTitles= new String[]{
                        getString(R.string.profile_bodyMass),
                        getString(R.string.bodyMassIndex),
                        getString(R.string.bodyFatRate),
                        getString(R.string.bodyMuscleRate),
                        getString(R.string.bodyMoistureRate),
                        getString(R.string.bodyBoneRate)};

                //加载tab内容
                int index = 0;
                // index walks mSensors in step with mTitles, so the third fragment, for example,
                // gets the code "03".
                for (String ignored : mTitles) {
                    SimpleChartFragment simpleChartFragment = SimpleChartFragment.newInstance();
                    simpleChartFragment.setSensorType(mSensors[index]);
                    simpleChartFragment.setCallback(new SimpleChartFragment.Callback() {
                        @Override
                        public void onSelect(MyMovingEntry entry) {
                            // Tapping a chart point opens a data list for that entry and this
                            // chart's sensor code, started through the parent HomeFragment.
                            DataListFragment fragment = DataListFragment.newInstance();
                            fragment.setEntry(entry,simpleChartFragment.sensorType);
                            ((HomeFragment)getParentFragment()).startBrotherFragment(fragment);
                        }
                    });
                    mFragments.add(simpleChartFragment);
                    index++;
                }


            }

            @Override
            public void onNext() {
                mAdapter = new MyPagerAdapter(getChildFragmentManager());
                vp.setAdapter(mAdapter);
                tl2.setViewPager(vp);
                // A limit of 6 keeps all six chart pages alive while the user pages between them.
                vp.setOffscreenPageLimit(6);
                tl2.setOnTabSelectListener( MHistoryFragment.this);

                //数据配置
                ArrayList<CustomTabEntity> tabs = new ArrayList<>();

                // Reset before building the tabs so the first tab view requested gets
                // mIconRess[0].
                icon= 0;
                for (final String title : mTitles) {


                    tabs.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return title;
                        }

                        @Override
                        public int getTabSelectedIcon() {
                            return 0;
                        }

                        @Override
                        public int getTabUnselectedIcon() {
                            return 0;
                        }

                        @Override
                        public View getTabView() {
                            View view = View.inflate(mContext,R.layout.layout_my_tab,null);
                            ImageView iv = view.findViewById(R.id.iv_tab_icon);
                            // Uses the shared counter, not the title's position, so icons follow
                            // the order in which the views are requested.
                            iv.setImageResource(mIconRess[icon]);
                            icon++;
                            return view;
                        }
                    });
                }

                tl2.setTabData(tabs);

                /**
                 * 点击时间
                 */
                rgType.setOnCheckedChangeListener((group, checkedId) -> {

                    // Maps the checked button to type 3 for year, 2 for month and anything else to
                    // 1 for day, and redraws only the page shown. Other pages pick up the range
                    // when their tab is selected.
                    if (checkedId==R.id.yearBtn){
                        type = 3;
                        mFragments.get(vp.getCurrentItem()).updateYearUI();

                    }else
                    if (checkedId==R.id.monthBtn){
                        type = 2;
                        mFragments.get(vp.getCurrentItem()).updateMonthUI();

                    }else {
                        type = 1;
                        mFragments.get(vp.getCurrentItem()).updateDayUI();
                    }

                });
            }
        },false);


    }


    public static MHistoryFragment newInstance() {
        return new MHistoryFragment();
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the @BindView fields to the view that super just inflated; unbinder is kept for
        // onDestroyView.
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);

        // Registered on each view creation and unregistered in onDestroyView, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);

        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // tl2 is null before binding and after unbind. position -1 marks the first visit, which
        // selects tab 0; later visits go through refresh.
        if (tl2!=null){
            if (position == -1){
                position = 0;
                tl2.setCurrentTab(position);
            }else {
                refresh();
            }

        }

    }

    @Override
    public void onTabSelect(int position) {
        this.position = position;
        // Guards against a selection arriving before initData has filled mFragments. Example: type
        // 2 with position 4 calls updateMonthUI on the fifth chart.
        if (mFragments.size()>0){
            if (type==3){
                mFragments.get(position).updateYearUI();
            }else if (type==2){
                mFragments.get(position).updateMonthUI();
            }else{
                mFragments.get(position).updateDayUI();
            }
        }

    }

    @Override
    public void onTabReselect(int position) {
    }





    /**
     * Last selected tab; -1 until the first visible call sets it to 0.
     */
    int position = -1;
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false)
    public void onUserChange(UserChangeEvent userChangeEvent) {
        // Only flags a refresh; the tab is reselected on the next onSupportVisible.
        isRefresh = true;
    }
    /**
     * 同步完成之后就刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false)
    public void onDataSync(DataSysnCompleteEvent dataSysnCompleteEvent) {
        isRefresh = true;

    }

    /**
     * Starts true, so the first refresh after the initial visit reselects the tab once.
     */
    boolean isRefresh = true;
    private void refresh() {
        if(isRefresh){
            // Cleared before reselecting, so later visibility changes with no new event do
            // nothing.
            isRefresh = false;
            if (tl2!=null)
                tl2.setCurrentTab(position);
        }

    }
}
