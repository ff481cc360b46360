/*
 * Reads the target day and category from the intent in initView, then loads the first page of up
 * to 50 sports in initData into the shared sports list that SportAdapter draws. Tapping a row
 * calls showSport, which builds the PopUpWinSport controller and its listener on the first tap and
 * only rebinds it to the tapped sport after that. Confirming hands the popup's minute and kcal
 * strings to planned, which stamps them with the day, category and current user, and the
 * repository stores the resulting MealAndSportPlan. One BasePopUpWin window is reused for every
 * sport.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;
import com.drarebex.movinglife.compatible.db.repository.MealAndSportPlanRepository;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv3.bean.SportPlanData;
import com.drarebex.movinglife.compatible.db.model.UserVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lists the sport catalogue for the day passed in the intent ("date", "timeStamp", "classifyName",
 * "title"). Tapping a sport opens the keypad popup for its minutes (the calories follow from the
 * sport's rate); confirming adds the sport to the day's plan.
 */
public class PlanSportListActivity extends MyActivity {
    /**
     * date, timeStamp and classifyName come from the intent once and are copied into every item
     * that planned builds.
     */
    private String date;
    private long timeStamp;
    private String classifyName;
    /**
     * The same list instance backs the adapter, so it is refilled in place rather than replaced.
     */
    private final List<SportPlanData.DataBean> sports = new ArrayList<>();
    /**
     * Created in initView before any tap can reach showSport, and shown and dismissed again for
     * each sport.
     */
    private BasePopUpWin popUpWin;
    /**
     * Null until the first tap; later taps reuse it, so its listener is registered only once.
     */
    private PopUpWinSport popUpWinSport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_sport_list;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }

    @Override
    protected void initView() {
        date = getIntent().getStringExtra("date");
        // Without a "timeStamp" extra, the plan item is stamped with the time the screen opened.
        timeStamp = getIntent().getLongExtra("timeStamp", System.currentTimeMillis());
        classifyName = getIntent().getStringExtra("classifyName");
        setTitle("添加" + getIntent().getStringExtra("title"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty list and shows rows once initData's response refills it.
        recyclerView.setAdapter(new SportAdapter());
        popUpWin = new BasePopUpWin(this);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Only page 1 of 50 is asked for, so sports beyond the first 50 are never listed.
        map.put("pageNumber", "1");
        map.put("pageSize", "50");
        userService.getSportsClassifyDetail(map)
                .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<SportPlanData>(dialogAction, mContext) {
                    @Override
                    public void onNext(SportPlanData sportPlanData) {
                        // Clearing first makes a repeated response replace the rows instead of
                        // adding to them; a null body or null data leaves the list empty.
                        sports.clear();
                        if (sportPlanData != null && sportPlanData.data != null) sports.addAll(sportPlanData.data);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        // A full refresh, because the whole list may have changed.
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    private void showSport(SportPlanData.DataBean sport) {
        if (popUpWinSport == null) {
            // The listener below gets dataBean from the popup on every confirm, so it stores the
            // sport shown at that moment, not the one from the first tap.
            popUpWinSport = new PopUpWinSport(popUpWin, sport, null);
            popUpWinSport.initPopUpWin();
            popUpWinSport.setOnItemClickListener(new PopUpWinSport.MyItemClickListener() {
                @Override
                public void onSureClick(SportPlanData.DataBean dataBean, String strMin, String strKcal, float kcalRate, MealAndSportPlan myData) {
                    // Each confirm builds a fresh item from the popup's strings; whether this adds
                    // a row or updates an existing one is up to the repository.
                    MealAndSportPlanRepository.insertOrUpdate(mContext, planned(dataBean, strMin, strKcal));
                    popUpWin.dismiss();
                }

                @Override
                public void onCancleClick() {
                    popUpWin.dismiss();
                }
            });
        } else {
            // Later taps only rebind the popup's text to the tapped sport; the listener from the
            // first tap stays in place.
            popUpWinSport.initPopUpWinText(sport, null);
        }
        popUpWin.showPopupWindow();
    }

    /**
     * minutes and kcal are stored as the strings the popup gave, in count and kcal.
     */
    private MealAndSportPlan planned(SportPlanData.DataBean sport, String minutes, String kcal) {
        MealAndSportPlan item = new MealAndSportPlan();
        UserVo user = MyApp.getCurrentUser(mContext);
        // With no current user, the item is saved with a null userId instead of failing.
        item.userId = user == null ? null : user.getUserId();
        item.itemId = sport._id;
        item.itemName = sport.name;
        item.classifyName = classifyName;
        // itemType SPORT sets this item apart from meal items in the same MealAndSportPlan store.
        item.itemType = MealAndSportPlan.SPORT;
        item.date = date;
        item.timeStamp = timeStamp;
        item.count = minutes;
        item.kcal = kcal;
        return item;
    }

    /** The keypad popup (pop_sport_plan) that PopUpWinSport drives. */
    public class BasePopUpWin extends BasePopupWindow {
        public BasePopUpWin(Context context) {
            super(context);
        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_sport_plan);
        }
    }

    private class SportAdapter extends RecyclerView.Adapter<SportAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_sport, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            SportPlanData.DataBean sport = sports.get(position);
            holder.name.setText(sport.name);
            // Shows the sport's rate as given by the catalogue, e.g. duration 30 and calorie 200
            // show as "30 min / 200 kcal".
            holder.rate.setText(sport.duration + " min / " + sport.calorie + " kcal");
            // The lambda captures the sport of this bound position, so a recycled holder opens
            // whichever sport it shows now.
            holder.itemView.setOnClickListener(v -> showSport(sport));
        }

        @Override
        public int getItemCount() {
            return sports.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView rate;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_sport_name);
                rate = view.findViewById(R.id.tv_sport_rate);
            }
        }
    }
}
