/*
 * Lists the fitness data providers; SamsungHealth is the value that tags the Samsung Health
 * manager's credentials.
 */
package com.drarebex.fitness.bean.constant;

public enum SFitnessType {
    FitBit,
    GoogleFit,
    HealthConnect,
    SamsungHealth
}
