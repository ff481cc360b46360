package com.drarebex.senssuncloudv3.activity.mealplan;

public class PlanSportListActivity {
}
