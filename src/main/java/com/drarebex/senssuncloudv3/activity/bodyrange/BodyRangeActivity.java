/*
 * Shows a member's body girth measurements. Each time the screen resumes it downloads the history
 * for the user passed in the intent, replaces the local body-range table with the downloaded
 * records, then rebuilds the screen from that table. The first stored record becomes a headline
 * card with six girths, a waist-to-hip rating and its date, and the rest fill the list below.
 * Tapping the card or a row opens the detail screen, the add button opens the entry screen and the
 * title bar's right action opens the curve screen, all receiving the same UserVo. Returning from
 * any of them runs onResume and so reloads everything.
 */
package com.drarebex.senssuncloudv3.activity.bodyrange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.BodyRange;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.BodyRangeRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.adapter.BodyRangeItemAdapter;
import com.util.ListView.NoScrollListView;
import com.util.LocalConfig.PreferencesUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class BodyRangeActivity extends MyActivity {


    /**
     * These view fields are filled by BodyRangeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and its unbind sets them back to null.
     */
    @BindView(R.id.bodyRangeList)
    NoScrollListView bodyRangeListView;
    @BindView(com.jr.jrfitbitsdk.R.id.date)
    TextView date;
    @BindView(R.id.bodyRangeLevel)
    TextView bodyRangeLevel;
    @BindView(R.id.currWaist)
    TextView currWaist;
    @BindView(R.id.currHip)
    TextView currHip;
    @BindView(R.id.currBust)
    TextView currBust;
    @BindView(R.id.currArm)
    TextView currArm;
    @BindView(R.id.currThigh)
    TextView currThigh;
    @BindView(R.id.currCalf)
    TextView currCalf;
    /**
     * The six Standard labels show reference values taken from MyApp.getCurrentUser, not from
     * mUserVo.
     */
    @BindView(R.id.WaistStandard)
    TextView WaistStandard;
    @BindView(R.id.HipStandard)
    TextView HipStandard;
    @BindView(R.id.BustStandard)
    TextView BustStandard;
    @BindView(R.id.ArmStandard)
    TextView ArmStandard;
    @BindView(R.id.ThighStandard)
    TextView ThighStandard;
    @BindView(R.id.CalfStandard)
    TextView CalfStandard;
    /**
     * Visible only while the local table holds zero or one record; initBodyRangeData decides this
     * on every rebuild.
     */
    @BindView(R.id.addBodyRangeLayout)
    LinearLayout addBodyRangeLayout;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    BodyRangeItemAdapter adapter;
    /**
     * The user whose records are shown, read from the launching intent's "UserVo" extra in
     * initView. onResume dereferences it, so the extra must be present. It is forwarded unchanged
     * to every screen this one opens.
     */
    UserVo mUserVo;
    /**
     * The record on the headline card. It is null when the table is empty, which makes a tap on
     * the card do nothing.
     */
    private BodyRange currBodyRange;

    @Override
    protected void initView() {
        mUserVo = (UserVo) getIntent().getSerializableExtra("UserVo");
    }

    /**
     * Server page to request. onResume starts again from page 1; it advances only when a full
     * page of 50 records comes back.
     */
    private int PageIndex = 1;

    /**
     * Title bar right action: opens the curve screen for the same user.
     */
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(BodyRangeActivity.this, BodyRangeCurveActivity.class);
        intent.putExtra("UserVo", mUserVo);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because of this reset, every return to the screen requests the first page, however far
        // earlier responses advanced the counter.
        PageIndex = 1;
        UserVo userVo = mUserVo;
        Map<String, String> params = new HashMap<String, String>();
        params.put("page_index", String.valueOf(PageIndex));
        params.put("page_size", String.valueOf(50));
        // The window starts at the user's creation time, parsed with the date-time pattern and
        // re-formatted with the date pattern. A missing or unparsable creation time lands in the
        // catch, which uses a fixed early start so the request is still sent.
        try {
            SimpleDateFormat df = new SimpleDateFormat(MyApp.default1DF);
            SimpleDateFormat df1 = new SimpleDateFormat(MyApp.default1DFTIME);
            Date userCreateTime = df1.parse(userVo.getCreateTime());
            String format = df.format(userCreateTime);
            params.put("s_recordDate", format);
        } catch (Exception e) {
            params.put("s_recordDate", "2010-01-01 10:10:10");
            e.printStackTrace();
        }
        // The window ends today, formatted with the same date pattern as the start.
        params.put("e_recordDate", new SimpleDateFormat(MyApp.default1DF).format(new Date()));

        // The host user and sub users are loaded from different services
        if(MyApp.getHostUser(getContext()).getUserId().equals(mUserVo.getUserId())){
            getHostBodyRangeHistoryList(params);
        }else{
            getSubBodyRangeHistoryList(params, userVo);
        }

    }

    /**
     * Loads one page of a sub user's history through the sub-user service, keyed by that user's
     * id, and applies it the same way as getHostBodyRangeHistoryList.
     */
    private void getSubBodyRangeHistoryList(Map<String, String> params, UserVo userVo) {
        subUserService.subBodyHistorylist(userVo.getUserId(), params)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object object) {
                        // Parsing finishes before the table is cleared, so a malformed response is
                        // caught here and leaves the stored records and the screen unchanged.
                        try {
                            Map<String, Object> map = new HashMap<String, Object>();
                            // The response is serialized back to JSON text and re-parsed as an
                            // array so that each element can be mapped onto BodyRange.
                            JSONArray jsonArray = JSON.parseArray(JSON.toJSON(object).toString());
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                BodyRange bodyRange = JSON.parseObject(item.toString(), BodyRange.class);
                                // Records sharing a girthId are collapsed, keeping the first in
                                // response order. For example, ids A, B, A give two entries, and
                                // the kept A is the first one.
                                if (map.get(bodyRange.getGirthId()) == null) {
                                    map.put(bodyRange.getGirthId(), bodyRange);
                                }
                            }
                            // Only a full page of exactly 50 items moves the counter; a shorter or
                            // empty page leaves it unchanged.
                            if (50 == size) {
                                PageIndex++;
                            }

                            // Stores the current time in milliseconds as the sync time under
                            // member/SyncBodyRangeTimeCount.
                            PreferencesUtils.saveConfig(mContext, "member", "SyncBodyRangeTimeCount", System.currentTimeMillis(), 4, true);
                            // After this clear, the table is refilled only from this response. If
                            // an exception is thrown later in the block, the table stays partly
                            // filled and initBodyRangeData is skipped.
                            BodyRangeRepository.clearBodyRange(mContext);

                            // HashMap iteration order is unspecified, so rows are not inserted in
                            // server order; the order on screen comes from getAllBodyRanges.
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                BodyRange bodyRange = (BodyRange) entry.getValue();
                                BodyRange bodyRangeForId = BodyRangeRepository.getBodyRangeForId(mContext, bodyRange.getGirthId());
                                if (bodyRangeForId == null) {
                                    BodyRangeRepository.insertOrUpdate(mContext, bodyRange);
                                }
                            }
                            // The screen is redrawn from the local table rather than from the
                            // parsed list, so it shows exactly what was stored.
                            initBodyRangeData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Same processing as the sub-user variant, but the history comes from the user service and the
     * request carries only the params, with no user id.
     */
    private void getHostBodyRangeHistoryList(Map<String, String> params) {
        // Subscription and delivery both run on the main thread, so onNext can touch views
        // directly, and the repository writes in it also run there.
        userService.getBodyRangeHistoryList(params)
                .doOnSubscribe(dialogAction)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<Object>(dialogAction, mContext) {
                    @Override
                    public void onNext(Object object) {
                        try {
                            Map<String, Object> map = new HashMap<String, Object>();
                            JSONArray jsonArray = JSON.parseArray(JSON.toJSON(object).toString());
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                BodyRange bodyRange = JSON.parseObject(item.toString(), BodyRange.class);
                                if (map.get(bodyRange.getGirthId()) == null) {
                                    map.put(bodyRange.getGirthId(), bodyRange);
                                }
                            }
                            if (50 == size) {
                                PageIndex++;
                            }

                            PreferencesUtils.saveConfig(mContext, "member", "SyncBodyRangeTimeCount", System.currentTimeMillis(), 4, true);
                            BodyRangeRepository.clearBodyRange(mContext);

                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                BodyRange bodyRange = (BodyRange) entry.getValue();

                                // Inserts only girthIds that are not found in the table, so this
                                // loop never overwrites a stored row.
                                BodyRange bodyRangeForId = BodyRangeRepository.getBodyRangeForId(mContext, bodyRange.getGirthId());
                                if (bodyRangeForId == null) {
                                    BodyRangeRepository.insertOrUpdate(mContext, bodyRange);
                                }
                            }

                            initBodyRangeData();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Adds nothing to CustomSubscriber's handling; the table is cleared only in
                    // onNext, so a failed request keeps the stored records.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Rebuilds every view from the local table: the standards, the headline card, the rating and
     * the history list. It is the only method that sets currBodyRange and adapter.
     */
    private void initBodyRangeData() {
        UserVo userVo = MyApp.getCurrentUser(this);

        // Each label reads 标准 (standard) followed by the reference value.
        WaistStandard.setText(MessageFormat.format("标准：{0}", userVo.getWaistStandard()));
        HipStandard.setText(MessageFormat.format("标准：{0}", userVo.getHipStandard()));
        BustStandard.setText(MessageFormat.format("标准：{0}", userVo.getBustStandard()));
        ArmStandard.setText(MessageFormat.format("标准：{0}", userVo.getArmStandard()));
        ThighStandard.setText(MessageFormat.format("标准：{0}", userVo.getThighStandard()));
        CalfStandard.setText(MessageFormat.format("标准：{0}", userVo.getCalfStandard()));
        List<BodyRange> bodyRangeList = BodyRangeRepository.getAllBodyRanges(this, true);
        // The add prompt shows for zero or one stored record and hides from two records upward.
        if (bodyRangeList.size() > 1) {
            addBodyRangeLayout.setVisibility(View.GONE);
        } else {
            addBodyRangeLayout.setVisibility(View.VISIBLE);
        }

        if (bodyRangeList.size() > 0) {
            // The first record returned by getAllBodyRanges becomes the headline, so the
            // repository's ordering decides which record counts as current.
            currBodyRange = bodyRangeList.get(0);
            java.util.Calendar calendarCurr = java.util.Calendar.getInstance();
            calendarCurr.setTimeInMillis(currBodyRange.getRecordDate());
            // The label is built as MM/dd, a space, the localized weekday name, a space, then
            // HH:mm. Both Calendar and SimpleDateFormat use the device's default time zone.
            SimpleDateFormat s = new SimpleDateFormat("MM/dd");
            String dateStr = s.format(calendarCurr.getTime());
            switch (calendarCurr.get(java.util.Calendar.DAY_OF_WEEK)) {
                case java.util.Calendar.SUNDAY:
                    dateStr = dateStr + " " + getString(R.string.week_sun);
                    break;
                case Calendar.MONDAY:
                    dateStr = dateStr + " " + getString(R.string.week_mon);
                    break;
                case Calendar.TUESDAY:
                    dateStr = dateStr + " " + getString(R.string.week_tue);
                    break;
                case Calendar.WEDNESDAY:
                    dateStr = dateStr + " " + getString(R.string.week_wed);
                    break;
                case Calendar.THURSDAY:
                    dateStr = dateStr + " " + getString(R.string.week_thu);
                    break;
                case Calendar.FRIDAY:
                    dateStr = dateStr + " " + getString(R.string.week_fri);
                    break;
                case Calendar.SATURDAY:
                    dateStr = dateStr + " " + getString(R.string.week_sat);
                    break;
            }

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    String timeStr = simpleDateFormat.format(calendarCurr.getTime());

                    dateStr = dateStr + " " + timeStr;
                    date.setText(dateStr);
                    // A zero waist or hip skips the ratio, which also keeps the division from
                    // running with a zero divisor.
                    if (currBodyRange.getWaist() == 0 || currBodyRange.getHip() == 0) {
                        bodyRangeLevel.setText("--");
                    } else {
                        // Waist-to-hip ratio, rounded to two decimals
                        BigDecimal fatLevel = new BigDecimal(currBodyRange.getWaist() / currBodyRange.getHip()).setScale(2,4);
                        // The bands compare the ratio after rounding (setScale mode 4 is
                        // ROUND_HALF_UP). 68/90 = 0.756 rounds to 0.76 and gives
                        // bodyParameterRange2; 75/90 = 0.833 rounds to 0.83 and gives 偏高 (high);
                        // 80/90 = 0.889 rounds to 0.89 and gives state10. A ratio of 0.7996 rounds
                        // to 0.80 and so lands in the middle band.
                        if (fatLevel.floatValue() < 0.8) {
                            bodyRangeLevel.setText(getString(R.string.bodyParameterRange2));
                            bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range5_radius_10);
                        } else if (fatLevel.floatValue() < 0.85) {
                            bodyRangeLevel.setText("偏高");
                            bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range9_radius_10);
                        } else {
                            bodyRangeLevel.setText(getString(R.string.state10));
                            bodyRangeLevel.setBackgroundResource(R.drawable.round_bg_range6_radius_10);
                        }
                    }

                    // Each girth shows one decimal, or -- when it is zero. Locale.CHINA fixes the
                    // decimal separator as a dot whatever the device locale.
                    currWaist.setText(currBodyRange.getWaist() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getWaist()));
                    currHip.setText(currBodyRange.getHip() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getHip()));
                    currBust.setText(currBodyRange.getBust() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getBust()));
                    currArm.setText(currBodyRange.getArm() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getArm()));
                    currThigh.setText(currBodyRange.getThigh() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getThigh()));
                    currCalf.setText(currBodyRange.getCalf() == 0 ? "--" : String.format(Locale.CHINA, "%.1f", currBodyRange.getCalf()));

                    //去除当前
                    bodyRangeList.remove(currBodyRange);

                    // The history list therefore holds every stored record except the headline,
                    // and adapter positions index this shortened list.
                    adapter = new BodyRangeItemAdapter(this, bodyRangeList);
                    bodyRangeListView.setAdapter(adapter);
                    // Fades the list in on each rebuild.
                    AlphaAnimation anim2 = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.alpha_in);
                    bodyRangeListView.startAnimation(anim2);
        } else {
            // Empty table: every value reverts to placeholders and the rating loses its
            // background.
            date.setText("");
            bodyRangeLevel.setText("--");
            bodyRangeLevel.setBackground(null);
            currWaist.setText("--");
            currHip.setText("--");
            currBust.setText("--");
            currArm.setText("--");
            currThigh.setText("--");
            currCalf.setText("--");
            // Setting this to null makes the card tap in onClick do nothing.
            currBodyRange = null;
        }
    }

    @Override
    protected void initData() {
        // Each row opens the detail screen for the tapped record. The position maps straight into
        // the adapter's list, which excludes the headline.
        bodyRangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BodyRange bodyRange = (BodyRange) adapter.getItem(position);
                Intent intent = new Intent(mContext, BodyRangeDetailActivity.class);
                intent.putExtra("BodyRange", bodyRange);
                intent.putExtra("UserVo", mUserVo);
                // Whatever the detail screen changes, coming back runs onResume, which downloads
                // and redraws the data.
                startActivityForResult(intent, REQUEST_DEL);
            }
        });
    }

    /**
     * Request codes passed to startActivityForResult: both detail entry points use REQUEST_DEL,
     * and the add screen uses REQUEST_ADD.
     */
    private final int REQUEST_DEL = 4;
    private final int REQUEST_ADD = 5;
    private final int REQUEST_CURVE = 6;

    @OnClick({R.id.currBodyRangeLayout, R.id.ll_add_body_range})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.currBodyRangeLayout:
                // The check is needed because the card stays clickable when the table is empty.
                if (currBodyRange != null) {
                    Intent intent = new Intent(mContext, BodyRangeDetailActivity.class);
                    intent.putExtra("BodyRange", currBodyRange);
                    intent.putExtra("UserVo", mUserVo);
                    startActivityForResult(intent, REQUEST_DEL);
                }
                break;
            case R.id.ll_add_body_range:
                // Opens the entry screen for mUserVo; a new record appears after the return
                // through onResume.
                Intent intent = new Intent(getActivity(), AddBodyRangeActivity.class);
                intent.putExtra("UserVo", mUserVo);
                startActivityForResult(intent, REQUEST_ADD);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Inverts the base class answer, so swipe-back is enabled here exactly when MyActivity's
     * version returns false.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return !super.isSupportSwipeBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields and attaches the OnClick handlers through
        // BodyRangeActivity_ViewBinding; the fields stay null before this call.
        ButterKnife.bind(this);
    }

    /**
     * The layout for this screen. Every id bound above must exist in it, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_range;
    }

    /**
     * The same view that is bound to tbTitle.
     */
    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;

    }


}
