/*
 * Names the time spans, from an hour up to a year, for circumference statistics.
 */
package com.drarebex.circumference.data.statistics;

public enum SCircumferenceStatisticsTimeType {
    HOUR, DAY, WEEK, MONTH, YEAR;
}
