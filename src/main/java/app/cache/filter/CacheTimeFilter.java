/*
 * Decides whether a timestamp's local time of day, read in the default time zone and turned into
 * an HHmmss integer, falls inside the inclusive range of the requested day period.
 */
package app.cache.filter;

import com.drarebex.weight.data.cache.SWeightCacheFilerType;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract  class CacheTimeFilter {
    public static boolean isInPeriod(long measureTime, SWeightCacheFilerType type){
        SimpleDateFormat df = new SimpleDateFormat("HH-mm-ss");
        // time of day as an HHmmss number, e.g. 07:30:05 -> 73005
        int time = Integer.parseInt(df.format(new Date(measureTime)).replace("-", ""));
        switch (type){
            case AllDay:
                return true;
            case Morning:
                // Leading zeros vanish when parsing, so 06:00:00 becomes 60000 and 11:59:59
                // becomes 115959.
                if(60000 <= time && time <= 115959){
                    return true;
                }
                break;
            case Afternoon:
                if(120000 <= time && time <= 185959){
                    return true;
                }
                break;
            case Evening:
                // Evening wraps past midnight, so it is checked as two ranges, 19:00:00–23:59:59
                // and 00:00:00–05:59:59.
                if((190000 <= time && time <= 235959) || (time >= 0 && time <= 55959)){
                    return true;
                }
                break;
            // Any other period type yields false.
            default:
                break;
        }
        return false;
    }
}
