package app.fitness.data;

import com.google.android.gms.fitness.data.Field;

/**
 * Holds only Field constants. It is declared abstract, so it can't be instantiated directly. Every
 * constant is built once, when the class is first initialized.
 */
public abstract class HealthFields {
    /**
     * Each constant passes a key string to one of two Field factories. Those are the only inputs,
     * so changing either the string or the factory changes the resulting Field, while the Java
     * name can be renamed freely.
     */
    public static final Field bloodPressureSystolic = Field.OooOo00("blood_pressure_systolic");
    /**
     * The average, min and max variants add a suffix to the base key and use the same factory as
     * the base field.
     */
    public static final Field bloodPressureSystolicAverage = Field.OooOo00("blood_pressure_systolic_average");
    public static final Field bloodPressureSystolicMin = Field.OooOo00("blood_pressure_systolic_min");
    public static final Field bloodPressureSystolicMax = Field.OooOo00("blood_pressure_systolic_max");
    public static final Field bloodPressureDiastolic = Field.OooOo00("blood_pressure_diastolic");
    public static final Field bloodPressureDiastolicAverage = Field.OooOo00("blood_pressure_diastolic_average");
    public static final Field bloodPressureDiastolicMin = Field.OooOo00("blood_pressure_diastolic_min");
    public static final Field bloodPressureDiastolicMax = Field.OooOo00("blood_pressure_diastolic_max");
    /**
     * Position and location fields in this group use OooOOoo, not OooOo00.
     */
    public static final Field bodyPosition = Field.OooOOoo("body_position");
    public static final Field bloodPressureMeasurementLocation = Field.OooOOoo("blood_pressure_measurement_location");

    public static final Field bloodGlucoseLevel = Field.OooOo00("blood_glucose_level");
    public static final Field temporalRelationToMeal = Field.OooOOoo("temporal_relation_to_meal");
    public static final Field temporalRelationToSleep = Field.OooOOoo("temporal_relation_to_sleep");
    public static final Field bloodGlucoseSpecimenSource = Field.OooOOoo("blood_glucose_specimen_source");
    public static final Field oxygenSaturation = Field.OooOo00("oxygen_saturation");
    public static final Field oxygenSaturationAverage = Field.OooOo00("oxygen_saturation_average");
    public static final Field oxygenSaturationMin = Field.OooOo00("oxygen_saturation_min");
    public static final Field oxygenSaturationMax = Field.OooOo00("oxygen_saturation_max");
    public static final Field supplementalOxygenFlowRate = Field.OooOo00("supplemental_oxygen_flow_rate");
    public static final Field supplementalOxygenFlowRateAverage = Field.OooOo00("supplemental_oxygen_flow_rate_average");
    public static final Field supplementalOxygenFlowRateMin = Field.OooOo00("supplemental_oxygen_flow_rate_min");
    public static final Field supplementalOxygenFlowRateMax = Field.OooOo00("supplemental_oxygen_flow_rate_max");
    public static final Field oxygenTherapyAdministrationMode = Field.OooOOoo("oxygen_therapy_administration_mode");
    public static final Field oxygenSaturationSystem = Field.OooOOoo("oxygen_saturation_system");
    public static final Field oxygenSaturationMeasurementMethod = Field.OooOOoo("oxygen_saturation_measurement_method");

    public static final Field bodyTemperature = Field.OooOo00("body_temperature");
    public static final Field bodyTemperatureMeasurementLocation = Field.OooOOoo("body_temperature_measurement_location");

    /**
     * Every field from here to the end of the class uses OooOOoo.
     */
    public static final Field cervicalMucusTexture = Field.OooOOoo("cervical_mucus_texture");
    public static final Field cervicalMucusAmount = Field.OooOOoo("cervical_mucus_amount");
    public static final Field cervicalPosition = Field.OooOOoo("cervical_position");
    public static final Field cervicalDilation = Field.OooOOoo("cervical_dilation");
    public static final Field cervicalFirmness = Field.OooOOoo("cervical_firmness");
    public static final Field menstrualFlow = Field.OooOOoo("menstrual_flow");
    public static final Field ovulationTestResult = Field.OooOOoo("ovulation_test_result");
}
