/*
 * Supplies the weekday label for each week-bar column, taking localized names from the hosting
 * BaseActivity and rotating them according to the year argument.
 */
package com.cynorel.movinglife.view.calendar;

import android.content.Context;

import com.haibin.calendarview.WeekBar;
import com.cynorel.movinglife.R;
import com.cynorel.movinglife.base.BaseActivity;

public class SimpleWeekBarView extends WeekBar {



    public SimpleWeekBarView(Context context) {
        super(context);





    }

    @Override
    protected String getWeekString(int poistion,int year) {
        // The view must be created with a BaseActivity context; any other context makes this cast
        // fail.
        BaseActivity context = (BaseActivity) getContext();
        String[] weekDays3 = new String[]{ context.getResourceText(R.string.sunday)
               ,context.getResourceText(R.string.monday)
               ,context.getResourceText(R.string.tuesday)
               ,context.getResourceText(R.string.wednesday)
               ,context.getResourceText(R.string.thursday)
               ,context.getResourceText(R.string.friday)
               ,context.getResourceText(R.string.saturday)
        } ;

              // Names are indexed with Sunday at 0. With year 1, column 0 is Sunday. With year 2,
              // column 0 is Monday and column 6 wraps to Sunday. Any other value starts at
              // Saturday, so column 3 gives Tuesday.
              if(year==1){
                  return weekDays3[poistion];
              }
              if(year==2){

                  if(poistion==6)return  weekDays3[0];
                  return  weekDays3[poistion+1];
              }
              if(poistion==0){
                  return  weekDays3[6];
              }else {
                  return weekDays3[poistion-1];
              }

    }




}
