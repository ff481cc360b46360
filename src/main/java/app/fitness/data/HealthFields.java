/*
 * Declares shared Field constants for blood pressure, blood glucose, oxygen saturation, body
 * temperature and cervical and menstrual readings. Each constant is created once, when the class
 * initializes, by a Field factory given the field's string name. Measured quantities are made with
 * floatField, and coded categories are made with optionalIntField. The class is abstract and holds
 * only statics, so the constants are read through the class name. The string, not the Java name,
 * identifies the field, so renaming a constant is harmless but editing a string changes which
 * field it denotes.
 */
package app.fitness.data;

import com.google.android.gms.fitness.data.Field;

public abstract class HealthFields {
    /**
     * Systolic and diastolic each come as a base reading plus average, min and max variants that
     * share its name as a prefix.
     */
    public static final Field bloodPressureSystolic = Field.floatField("blood_pressure_systolic");
    public static final Field bloodPressureSystolicAverage = Field.floatField("blood_pressure_systolic_average");
    public static final Field bloodPressureSystolicMin = Field.floatField("blood_pressure_systolic_min");
    public static final Field bloodPressureSystolicMax = Field.floatField("blood_pressure_systolic_max");
    public static final Field bloodPressureDiastolic = Field.floatField("blood_pressure_diastolic");
    public static final Field bloodPressureDiastolicAverage = Field.floatField("blood_pressure_diastolic_average");
    public static final Field bloodPressureDiastolicMin = Field.floatField("blood_pressure_diastolic_min");
    public static final Field bloodPressureDiastolicMax = Field.floatField("blood_pressure_diastolic_max");
    /**
     * Position and location fields in this group use optionalIntField, not floatField.
     */
    public static final Field bodyPosition = Field.optionalIntField("body_position");
    public static final Field bloodPressureMeasurementLocation = Field.optionalIntField("blood_pressure_measurement_location");

    /**
     * A single float reading; the three int fields after it qualify the reading rather than hold
     * measurements.
     */
    public static final Field bloodGlucoseLevel = Field.floatField("blood_glucose_level");
    public static final Field temporalRelationToMeal = Field.optionalIntField("temporal_relation_to_meal");
    public static final Field temporalRelationToSleep = Field.optionalIntField("temporal_relation_to_sleep");
    public static final Field bloodGlucoseSpecimenSource = Field.optionalIntField("blood_glucose_specimen_source");
    /**
     * Same base-plus-average, min and max pattern as blood pressure, repeated for supplemental
     * oxygen flow rate below.
     */
    public static final Field oxygenSaturation = Field.floatField("oxygen_saturation");
    public static final Field oxygenSaturationAverage = Field.floatField("oxygen_saturation_average");
    public static final Field oxygenSaturationMin = Field.floatField("oxygen_saturation_min");
    public static final Field oxygenSaturationMax = Field.floatField("oxygen_saturation_max");
    public static final Field supplementalOxygenFlowRate = Field.floatField("supplemental_oxygen_flow_rate");
    public static final Field supplementalOxygenFlowRateAverage = Field.floatField("supplemental_oxygen_flow_rate_average");
    public static final Field supplementalOxygenFlowRateMin = Field.floatField("supplemental_oxygen_flow_rate_min");
    public static final Field supplementalOxygenFlowRateMax = Field.floatField("supplemental_oxygen_flow_rate_max");
    /**
     * Mode, system and method are categorical, so they take ints, unlike the float flow-rate
     * values above.
     */
    public static final Field oxygenTherapyAdministrationMode = Field.optionalIntField("oxygen_therapy_administration_mode");
    public static final Field oxygenSaturationSystem = Field.optionalIntField("oxygen_saturation_system");
    public static final Field oxygenSaturationMeasurementMethod = Field.optionalIntField("oxygen_saturation_measurement_method");

    /**
     * One float reading paired with an int location code; no summary variants exist for
     * temperature.
     */
    public static final Field bodyTemperature = Field.floatField("body_temperature");
    public static final Field bodyTemperatureMeasurementLocation = Field.optionalIntField("body_temperature_measurement_location");

    /**
     * Every field from here to the end of the class uses optionalIntField.
     */
    public static final Field cervicalMucusTexture = Field.optionalIntField("cervical_mucus_texture");
    public static final Field cervicalMucusAmount = Field.optionalIntField("cervical_mucus_amount");
    public static final Field cervicalPosition = Field.optionalIntField("cervical_position");
    public static final Field cervicalDilation = Field.optionalIntField("cervical_dilation");
    public static final Field cervicalFirmness = Field.optionalIntField("cervical_firmness");
    public static final Field menstrualFlow = Field.optionalIntField("menstrual_flow");
    public static final Field ovulationTestResult = Field.optionalIntField("ovulation_test_result");
}
