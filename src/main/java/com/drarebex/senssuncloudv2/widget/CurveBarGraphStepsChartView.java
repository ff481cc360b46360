package com.drarebex.senssuncloudv2.widget;

public class CurveBarGraphStepsChartView {
}
