/*
 * Maps an int activity code to its name by using the code as an index into a fixed table. getName
 * is the only entry point, and it answers "unknown" for codes outside the table or for slots that
 * hold no name.
 */
package com.google.android.gms.internal.fitness;

/**
 * The fitness activity names by their int code (a Goal's activities, the activities of a goals
 * request). Codes without a name, and codes outside the table, read as "unknown".
 */
public final class o0O000Oo {
    /**
     * The index is the code: position 0 is "in_vehicle" and 7 is "walking". The two null slots
     * (index 6 and the one just before "other") have no name, so they read as "unknown". New names
     * can only be appended at the end, because inserting one would shift every later code.
     */
    private static final String[] NAMES = {
        "in_vehicle", "biking", "on_foot", "still", "unknown", "tilting", null, "walking",
        "running", "aerobics", "badminton", "baseball", "basketball", "biathlon", "biking.hand",
        "biking.mountain", "biking.road", "biking.spinning", "biking.stationary", "biking.utility",
        "boxing", "calisthenics", "circuit_training", "cricket", "dancing", "elliptical",
        "fencing", "football.american", "football.australian", "football.soccer", "frisbee_disc",
        "gardening", "golf", "gymnastics", "handball", "hiking", "hockey", "horseback_riding",
        "housework", "jump_rope", "kayaking", "kettlebell_training", "kickboxing", "kitesurfing",
        "martial_arts", "meditation", "martial_arts.mixed", "p90x", "paragliding", "pilates",
        "polo", "racquetball", "rock_climbing", "rowing", "rowing.machine", "rugby",
        "running.jogging", "running.sand", "running.treadmill", "sailing", "scuba_diving",
        "skateboarding", "skating", "skating.cross", "skating.inline", "skiing",
        "skiing.back_country", "skiing.cross_country", "skiing.downhill", "skiing.kite",
        "skiing.roller", "sledding", "sleep", "snowboarding", "snowmobile", "snowshoeing",
        "squash", "stair_climbing", "stair_climbing.machine", "standup_paddleboarding",
        "strength_training", "surfing", "swimming", "swimming.pool", "swimming.open_water",
        "table_tennis", "team_sports", "tennis", "treadmill", "volleyball", "volleyball.beach",
        "volleyball.indoor", "wakeboarding", "walking.fitness", "walking.nordic",
        "walking.treadmill", "water_polo", "weightlifting", "wheelchair", "windsurfing", "yoga",
        "zumba", "diving", "ergometer", "ice_skating", "skating.indoor", "curling", null, "other",
        "sleep.light", "sleep.deep", "sleep.rem", "sleep.awake", "crossfit",
        "interval_training.high_intensity", "interval_training", "walking.stroller", "elevator",
        "escalator", "archery", "softball"
    };

    /**
     * The class is used only through its static method.
     */
    private o0O000Oo() {
    }

    public static String getName(int activity) {
        // Negative codes and codes at or past the table length would otherwise throw
        // ArrayIndexOutOfBoundsException, and null slots have no name. For example, getName(-1)
        // and getName(6) both give "unknown", while getName(8) gives "running".
        if (activity < 0 || activity >= NAMES.length || NAMES[activity] == null) {
            return "unknown";
        }
        return NAMES[activity];
    }
}
