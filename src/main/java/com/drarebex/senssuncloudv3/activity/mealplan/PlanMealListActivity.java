/*
 * Screen for adding meals to a plan. It fills a list adapter first from locally stored meal
 * records, then from server search results typed into the search box, and fetches further pages as
 * the user scrolls. The intent extras for date, category name and id are read before the adapter
 * is built and are passed into it. Searching, scroll paging and the user's own meal query share
 * one page counter and the isLoadMore flag. Paging stays off until a search returns a full page of
 * 50 items, and each further full page keeps it on.
 */
package com.drarebex.senssuncloudv3.activity.mealplan;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.cynorel.movinglife.R;
import com.drarebex.movinglife.compatible.db.model.MealsSportBeanInfo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv2.common.MyActivity;
import com.drarebex.movinglife.compatible.db.repository.MealsSportItemRepository;
import com.drarebex.senssuncloudv2.http.rxandroid.CustomSubscriber;
import com.drarebex.senssuncloudv2.ui.adapter.EditMealPlanAdapter;
import com.drarebex.senssuncloudv2.utils.Utils;
import com.drarebex.senssuncloudv2.utils.mealplan.MealPlanUtils;
import com.drarebex.senssuncloudv3.bean.MealPlanData;
import com.drarebex.senssuncloudv3.bean.MealUserData;
import com.util.LOG;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class PlanMealListActivity extends MyActivity {
    private static final String TAG = "PlanMealListActivity";

    /**
     * Intent extras filled by getExtraData. The date goes into the adapter constructor and the
     * other two go into its setters.
     */
    private String date;
    private String classifyName;
    private String classifyId;

    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_find) EditText etFind;

    private LinearLayoutManager linearLayoutManager;
    private EditMealPlanAdapter adapter;
    /**
     * Server page number shared by search, paging and the user's meal query. A search resets it to
     * the first page.
     */
    int page = 1;
    /** Name of the last search; scroll paging asks for further pages of its matches. */
    private String searchName;
    private int lastVisibleItemPosition = 0;
    private int visibleItemCount = 0;
    private int totalItemCount = 0;
    /**
     * Gate for scroll paging. It starts false, is set from the size of each server page, and is
     * cleared before a page request so that one burst of scroll events fires only one request.
     */
    private boolean isLoadMore = false;
    /**
     * Created with the activity and never moved, so getMyMeals always queries the day this
     * instance was created.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Must run before the adapter is created, because the adapter constructor and setters take
        // the extras it reads.
        getExtraData();
        // The title is the 添加 prefix followed by the caller's title extra; a missing extra shows
        // as the text null through string concatenation.
        tbTitle.setTitle("添加"+getIntent().getStringExtra("title"));
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EditMealPlanAdapter(mContext,date);
        recyclerView.setAdapter(adapter);
        adapter.setClassName(classifyName);
        adapter.setClassifyId(classifyId);
        addOnScrollListener();
        addEditFineListener();
    }

    private void addEditFineListener() {
        etFind.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves them to default handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    // The trimmed text is sent as it is, so an empty box still sends an empty
                    // name.
                    String str = v.getText().toString().trim();
                    doSearch(str);
                    return true;
                }else {
                    return false;
                }
            }
        });
    }

    /**
     * Replaces the list with matching server results for the first page, 50 per page.
     */
    private void doSearch(String name) {
        // Resetting to page 1 and storing the name lets scroll paging continue this search from
        // page 2.
        page = 1;
        searchName = name;
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        map.put("name", name);
        userService.getMealsClassifyDetail(map)
                .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<MealPlanData>(dialogAction,mContext) {
                    @Override
                    public void onNext(MealPlanData mealPlanData) {
                        try {
                            LOG.i(TAG, "onNext: "+new Gson().toJson(mealPlanData));
                          // More pages are assumed only when the response holds a full page of
                          // 50 items.
                          if (mealPlanData.getData().size()<50){
                              isLoadMore = false;
                          }else {
                              isLoadMore = true;
                          }
                          // Clearing happens only after the size check succeeds. A response
                          // without a data list throws into the catch and leaves the current rows
                          // untouched.
                          adapter.clearData();
                          adapter.addData(mealPlanData.getData());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void addOnScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    // Example: with 50 rows loaded, last visible position 44 and 6 visible
                    // children, 44 + 6 = 50 >= 49, so the next page is requested. The flag is
                    // cleared first so that later scroll events wait for the response.
                    if ((lastVisibleItemPosition + visibleItemCount >= (totalItemCount - 1) && isLoadMore)) {
                        isLoadMore = false;
                        page++;
                        // Both requests use the incremented page. getData appends search matches,
                        // while getMyMeals stores the user's meals for that page.
                        getData();
                        getMyMeals();
                    }
                }
            }
        });
    }

    private void getExtraData() {
        classifyName = getIntent().getStringExtra("classifyName");
        classifyId = getIntent().getStringExtra("classifyId");
        date = getIntent().getStringExtra("date");
    }

    @Override
    protected void initData() {
        readDB();
    }

    /**
     * Local records become adapter beans through a JSON round trip, so only fields whose
     * serialized names match DataBean carry over.
     */
    private void readDB() {
        List<MealsSportBeanInfo> list = MealsSportItemRepository.getList(this, 50,false);
        Gson gson =new Gson();
        List<MealPlanData.DataBean> dataBeans=new ArrayList<>();
        for (MealsSportBeanInfo data:list){
            dataBeans.add(gson.fromJson(gson.toJson(data), MealPlanData.DataBean.class));
        }
        adapter.addData(dataBeans);
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        // Without an earlier search the request carries no name filter.
        if (searchName != null)
            map.put("name", searchName);
        userService.getMealsClassifyDetail(map)
                .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<MealPlanData>(dialogAction,mContext) {
                    @Override
                    public void onNext(MealPlanData mealPlanData) {
                        try {
                            if (mealPlanData.getData().size()<50){
                                isLoadMore = false;
                            }else {
                                isLoadMore = true;
                            }
                            // Pages are appended here, unlike doSearch, which replaces the list.
                            adapter.addData(mealPlanData.getData());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row whenever the screen returns to the front, so the rows show the
        // adapter's current data.
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the user's meals for a one-day range. The start and end dates are both the
     * calendar's date in the app's default pattern, and the page follows the shared counter.
     */
    private void getMyMeals() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("s_recordDate", Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
        map.put("e_recordDate", Utils.getFormatDate(MyApp.default1DF, calendar.getTime()));
        map.put("pageNumber", String.valueOf(page));
        map.put("pageSize", String.valueOf(50));
        userService.getMyMeals(map)
                .doOnSubscribe(dialogAction).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscriber<MealUserData>(dialogAction,mContext) {
                    @Override
                    public void onNext(MealUserData mealPlanData) {
                        try {
                            // Non-empty results are written locally through MealPlanUtils before
                            // the rows are rebound; an empty page only rebinds.
                            if (!mealPlanData.data.isEmpty()) {
                                MealPlanUtils.insertNetMealData(mealPlanData.data, mContext);
                            }
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_meal_plan_v2;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_title;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returns the opposite of the base class's answer.
        return !super.isSupportSwipeBack();
    }

}
