/*
 * Names the time-of-day filters, from morning to all day, for circumference statistics.
 */
package com.drarebex.circumference.data.statistics;

public enum SCircumferenceStatisticsFilerType {

    Morning, Afternoon, Evening, AllDay;
}
