package com.drarebex.senssuncloudv3.bean;

public class SportPlanData {
}
