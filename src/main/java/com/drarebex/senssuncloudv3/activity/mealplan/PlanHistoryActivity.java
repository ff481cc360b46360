/*
 * Shows the user's past weight plans as a list, each row giving the plan's start and end dates,
 * and opens that plan's report when a row is tapped. initView sets up the empty list and its click
 * handling first, then initData asks the plan service for page one of the plan list on the main
 * thread. Each plan returned is written to the local weight-plan store, plans still running or
 * ended within the last day are dropped, and the rest are appended to the adapter.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.WeightPlanRepository;
import com.drarebex.senssuncloudv2.http.RetrofitManager;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.http.servermodel.PlanDataBean;
import com.drarebex.senssuncloudv2.http.service.PlanService;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;

public class PlanHistoryActivity extends MyActivity {

	private static final String TAG = PlanHistoryActivity.class.getSimpleName();
	@BindView(R.id.tb_title)
	TitleBar tbTitle;
	@BindView(R.id.rv_list)
	RecyclerView rvList;

	/**
	 * Page sent to getPlanList; it stays 1 because nothing here changes it, so only one page is
	 * ever requested.
	 */
	int pageNumber = 1;
	/**
	 * Retrofit-backed service, created in initData rather than at construction.
	 */
	PlanService planService;
	/**
	 * Created in initView with no data; initData's response callback appends to it, so initView
	 * must run before that callback fires.
	 */
	BaseQuickAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mealplanhistory;
	}

	@Override
	protected int getTitleBarId() {
		return R.id.tb_title;
	}

	@Override
	protected void initView() {
		rvList.setLayoutManager(new LinearLayoutManager(this));
		// Adds a thin separator between rows, vertical to match the layout manager.
		rvList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		// Rows are bound from PlanDataBean.DataBean, the same type the network callback appends,
		// so the cast in the click listener holds.
		adapter = new BaseQuickAdapter<PlanDataBean.DataBean, BaseViewHolder>(R.layout.meal_rv_litem, null) {

			@Override
			protected void convert(BaseViewHolder helper, PlanDataBean.DataBean item) {
				// Built for each row because SimpleDateFormat is not thread-safe and holds state;
				// the pattern comes from MyApp.default1DF.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MyApp.default1DF);
				Calendar calendar = Calendar.getInstance();
				// Start and end times are epoch milliseconds, and one Calendar is reused to format
				// both in turn.
				calendar.setTimeInMillis(item.getStartTime());
				String startTime = simpleDateFormat.format(calendar.getTime());
				calendar.setTimeInMillis(item.getEndTime());
				String endTime = simpleDateFormat.format(calendar.getTime());
				helper.setText(R.id.tv_time, startTime + "-" + endTime);
			}
		};
		rvList.setAdapter(adapter);
		adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				PlanDataBean.DataBean dataBean = (PlanDataBean.DataBean) adapter.getItem(position);

				Intent intent = new Intent(PlanHistoryActivity.this, PlanReportActivity.class);
				// PlanReportActivity receives only the plan id under the key "planId", not the
				// whole bean.
				intent.putExtra("planId", dataBean.getPlanId());
				startActivity(intent);
			}
		});

	}

	@Override
	protected void initData() {
		RetrofitManager retrofitManager = new RetrofitManager();
		planService = retrofitManager.create(PlanService.class);
		// Asks for page pageNumber with "50" as the second argument; both go as strings.
		// dialogAction is passed both to doOnSubscribe and to the subscriber, which lets the base
		// activity show and later dismiss a progress dialog around the request.
		planService.getPlanList(pageNumber + "", "50")
				.doOnSubscribe(dialogAction)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CustomSubscriber<PlanDataBean>(dialogAction, this) {
					@Override
					public void onNext(PlanDataBean o) {
						// An empty list skips both the save and the adapter update, leaving the
						// list blank.
						if (!o.getData().isEmpty()) {
							//保存到本地数据库
							for (int i = 0; i < o.getData().size(); i++) {
								// Every plan returned is stored locally before filtering, so
								// current plans are saved even though they are hidden from this
								// list.
								PlanDataBean.DataBean dataBean = o.getData().get(i);
								WeightPlan weightPlan = new WeightPlan();
								weightPlan.setPlanId(dataBean.getPlanId());
								weightPlan.set_id(dataBean.get_id());
								weightPlan.setCreateTime(dataBean.getCreateTime());
								weightPlan.setEndTime(dataBean.getEndTime());
								weightPlan.setStartTime(dataBean.getStartTime());
								weightPlan.setUserId(dataBean.getUserId());
								weightPlan.setTitle(dataBean.getTitle());
								weightPlan.setWeight(dataBean.getWeight());
								weightPlan.setFinalWeight(dataBean.getFinalWeight());
								weightPlan.setTargetWeight(dataBean.getTargetWeight());
								WeightPlanRepository.insertOrUpdate(PlanHistoryActivity.this, weightPlan);
							}
							// Second pass removes plans from the response list itself, so the
							// adapter only ever sees the filtered list.
							for (int i = 0; i < o.getData().size(); i++) {
								//去掉当前计划
								PlanDataBean.DataBean dataBean = o.getData().get(i);
								// A plan is dropped if it has started and its end is later than 24
								// hours ago (86,400,000 ms, which fits in int). With now = T, a
								// started plan ending at T − 12 h is dropped, one ending at T − 30
								// h is kept, and one starting after T is kept.
								if (dataBean.getStartTime() <= System.currentTimeMillis() &&
										dataBean.getEndTime() > System.currentTimeMillis() - 24 * 60 * 60 * 1000) {
									o.getData().remove(i);
									// Removing index i shifts the next item into slot i, so the
									// index steps back to re-check that slot instead of skipping
									// it.
									i--;
								}
							}
							adapter.addData(o.getData());
						}
					}
				});
	}
}
