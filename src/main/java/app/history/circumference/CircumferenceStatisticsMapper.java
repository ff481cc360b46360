/*
 * Translates a history-screen circumference body part into the statistics module's type, one case
 * per body part. Side-specific names change word order, and any value with no matching case leaves
 * the result null.
 */
package app.history.circumference;

import com.cynorel.movinglife.ui.home.history.constant.HistoryCircumferenceType;
import com.drarebex.circumference.data.statistics.SCircumferenceStatisticsType;

public abstract class CircumferenceStatisticsMapper {

    public static SCircumferenceStatisticsType toStatisticsType(HistoryCircumferenceType type) {
        SCircumferenceStatisticsType statisticsType = null;
        // A null type throws NullPointerException at the switch before any case runs.
        switch (type) {
            case NECK:
                statisticsType = SCircumferenceStatisticsType.NECK;
                break;
            case SHOULDER:
                statisticsType = SCircumferenceStatisticsType.SHOULDER;
                break;
            // The two enums order side names differently: ARM_LEFT here becomes LEFT_ARM.
            case ARM_LEFT:
                statisticsType = SCircumferenceStatisticsType.LEFT_ARM;
                break;
            case ARM_RIGHT:
                statisticsType = SCircumferenceStatisticsType.RIGHT_ARM;
                break;
            case CHEST:
                statisticsType = SCircumferenceStatisticsType.CHEST;
                break;
            case WAIST:
                statisticsType = SCircumferenceStatisticsType.WAIST;
                break;
            case HIP:
                statisticsType = SCircumferenceStatisticsType.HIP;
                break;
            // Same reordering for thighs: THIGH_LEFT becomes LEFT_THIGH.
            case THIGH_LEFT:
                statisticsType = SCircumferenceStatisticsType.LEFT_THIGH;
                break;
            case THIGH_RIGHT:
                statisticsType = SCircumferenceStatisticsType.RIGHT_THIGH;
                break;
            // Same reordering for calves: CALF_LEFT becomes LEFT_CALF.
            case CALF_LEFT:
                statisticsType = SCircumferenceStatisticsType.LEFT_CALF;
                break;
            case CALF_RIGHT:
                statisticsType = SCircumferenceStatisticsType.RIGHT_CALF;
                break;
        }
        // Null unless one of the eleven cases matched, so callers must handle a null result.
        return statisticsType;
    }
}
