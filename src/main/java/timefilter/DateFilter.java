/*
 * Tells whether a timestamp's local time of day falls in a named window by turning HH-mm-ss into
 * an HHmmss integer, such as 73015 for 07:30:15, and comparing it with fixed bounds; Evening wraps
 * past midnight, AllDay accepts everything and other types reject.
 */
package timefilter;

import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsFilerType;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFilter {

    public static boolean matches(long ts, SCircumferenceStatisticsFilerType filterType) {
        String timeFormat = "HH-mm-ss";
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        String date = sdf.format(new Date(ts));
        // Without the dashes, a larger number always means later in the day, so ranges compare
        // directly.
        int tsInt = Integer.parseInt(date.replace("-", ""));

        boolean contains = true;
        switch (filterType) {
            case Morning:
                contains = 60000 <= tsInt && tsInt <= 115959;
                break;
            case Afternoon:
                contains = 120000 <= tsInt && tsInt <= 185959;
                break;
            case Evening:
                contains = (190000 <= tsInt && tsInt <= 235959) || (0 <= tsInt && tsInt <= 55959);
                break;
            case AllDay:
                break;
            default:
                contains = false;
                break;
        }
        return contains;
    }
}
