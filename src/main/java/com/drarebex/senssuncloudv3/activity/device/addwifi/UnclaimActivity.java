/*
 * Fetches the current user's unclaimed scale readings, splits them at today's midnight into
 * earlier and today lists, and shows each list in its own RecyclerView with the weight in the
 * system unit and a month/day time. The request is started in initData before the adapters are
 * built. The response is delivered on the main thread, so the adapters exist by the time it
 * arrives. Tapping one of today's entries asks for confirmation and sends a claim for it; the
 * entry is removed only when the server accepts. Leaving the screen by the title bar or the back
 * key broadcasts "wifidataread".
 */
package com.drarebex.senssuncloudv3.activity.device.addwifi;

import android.app.Dialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.dialog.MessageDialog;
import com.cynorel.movinglife.R;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.service.WifiService;
import com.drarebex.senssuncloudv2.service.BroadCast;
import com.drarebex.senssuncloudv2.service.wifiScale.UnClaimData;
import com.drarebex.senssuncloudv3.activity.common.GlobalV3;
import com.drarebex.senssuncloudv3.bean.CountWeightV2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnclaimActivity extends MyActivity {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.rv_olds)
    RecyclerView rvOlds;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_old)
    LinearLayout llOld;

    //今天以前的
    List<UnClaimData> olds = new ArrayList<>();
    //今天的
    List<UnClaimData> news = new ArrayList<>();

    /**
     * Both adapters are assigned in initData after the request is subscribed; the response
     * callback appends to them, so they must be set before it runs.
     */
    BaseQuickAdapter oldAdatper;
    BaseQuickAdapter newAdapter;
    /**
     * Created in initData and reused later by the claim request in the click handler.
     */
    WifiService wifiService;
    /**
     * Set in initView and read by weightText, so it must be filled before any row or dialog is
     * shown.
     */
    String unit_Str;//单位

    @Override
    protected int getLayoutId() {
        return R.layout.unclaim_activity;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {

        // Picks the label added after each value: 1 is lb, 2 is st, 3 is jin and anything else is
        // kg. weightText converts the kg value to it.
        switch (GlobalV3.sysUnit) {
            case 1:
                unit_Str = getString(com.cynorel.movinglife.R.string.unit_lb);
                break;
            case 2:
                unit_Str = getString(R.string.unit_st);
                break;
            case 3:
                // The jin label is a literal rather than a string resource, so it is the same in
                // every locale.
                unit_Str = "斤";
                break;
            default:
                unit_Str = getString(R.string.unit_kg);
                break;
        }

    }

    /** The kg value in the system unit with its label; stones show as st plus the remaining lb. */
    private String weightText(String value) {
        // Every branch treats the server value as kilograms; only the default branch returns the
        // original string, with no conversion or rounding.
        CountWeightV2 weight = new CountWeightV2(value, "KG", null);
        switch (GlobalV3.sysUnit) {
            case 1:
                return weight.getLbWeight() + " " + unit_Str;
            case 2:
                // For stones the text holds two numbers and two labels, the whole stones and then
                // the remaining pounds.
                return weight.getStWeight() + " " + unit_Str + " " + weight.getStlbWeight() + " " + getString(R.string.unit_lb);
            case 3:
                return weight.getJinWeight() + " " + unit_Str;
            default:
                return value + " " + unit_Str;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //设置数据
        wifiService = new RetrofitManager().create(WifiService.class);
        // Without a logged-in user nothing is requested, and the layout managers and adapters
        // below are never set.
        if (MyApp.getCurrentUser(this) == null)
            return;
        // The request runs on a new thread, and results are posted to the main thread. Because
        // initData is itself running there, onNext cannot run until initData returns.
        wifiService.getUnclaim("50").subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<List<UnClaimData>>(mContext) {
                    @Override
                    public void onNext(List<UnClaimData> unClaimData) {
                        // On an empty response both lists stay empty, and today's section stays
                        // visible.
                        if (unClaimData.isEmpty())
                            return;
                        // Builds today's midnight in local time. At 15:20 it gives today's
                        // 00:00:00.000, so a reading at 23:59 the day before goes to olds and one
                        // at 00:01 goes to news.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        long zero = calendar.getTimeInMillis();
                        try {
                            for (UnClaimData data : unClaimData) {
                                // A reading whose time is exactly midnight is not below zero, so
                                // it counts as today's.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DFTIME);
                                long timestamp = simpleDateFormat.parse(data.getTimestamp()).getTime();
                                if (timestamp < zero) {
                                    olds.add(data);
                                } else {
                                    news.add(data);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        oldAdatper.addData(olds);
                        newAdapter.addData(news);
                        // Only today's section is hidden when it has no entries.
                        if (news.isEmpty()) {
                            llNews.setVisibility(View.GONE);
                        }
                    }
                });
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvOlds.setLayoutManager(new LinearLayoutManager(this));
        oldAdatper = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.claim_rv_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The adapter is typed on Object, so each item is cast back to the reading type.
                UnClaimData item1 = (UnClaimData) item;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DFTIME);
                SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd HH:mm");
                try {
                    helper.
                            setText(R.id.tv_weight, weightText(item1.getValue())).
                            setText(R.id.tv_time, dataFormat.format(simpleDateFormat.parse(item1.getTimestamp())));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        };

        // Builds the same rows as the earlier list; only this adapter gets the click handler
        // below, so only today's readings can be claimed.
        newAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.claim_rv_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                UnClaimData item1 = (UnClaimData) item;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DFTIME);
                SimpleDateFormat dataFormat = new SimpleDateFormat("MM/dd HH:mm");
                try {
                    helper.
                            setText(R.id.tv_weight, weightText(item1.getValue()))
                            .setText(R.id.tv_time, dataFormat.format(simpleDateFormat.parse(item1.getTimestamp())));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        rvNews.setAdapter(newAdapter);
        rvOlds.setAdapter(oldAdatper);


        newAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final UnClaimData unClaimData = (UnClaimData) adapter.getItem(position);
                String weight = unClaimData.getValue();
                new MessageDialog.Builder(UnclaimActivity.this)
                        .setTitle("我的体重？")
                        .setMessage(weightText(weight))
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {

                                // The claim is identified by the reading's device and batch ids,
                                // plus a fixed sensor id.
                                Map<String, String> map = new HashMap<>();
                                map.put("device_id", unClaimData.getDeviceId());
                                map.put("sensor_id", "01");
                                map.put("batch_id", unClaimData.getBatchId());
                                wifiService.claim(map).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CustomSubscriber<Object>(mContext) {
                                            @Override
                                            public void onNext(Object o) {
                                                // Removes the tapped entry at its current position,
                                                // and only after the server accepts the claim.
                                                int index = newAdapter.getData().indexOf(unClaimData);
                                                if (index >= 0) {
                                                    newAdapter.remove(index);
                                                }
                                            }
                                        });
                                // The dialog closes at once without waiting for the reply; if the
                                // claim fails, the entry stays in the list.
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                        })
                        .show();
            }
        });
    }

    //更新wifi记录
    @Override
    public void onLeftClick(View view) {
        // Both exit paths send the same broadcast before the base class handles leaving the
        // screen.
        BroadCast.Update(getContext(), "wifidataread");
        super.onLeftClick(view);
    }

    @Override
    public void onBackPressedSupport() {
        BroadCast.Update(getContext(), "wifidataread");
        super.onBackPressedSupport();
    }
}
