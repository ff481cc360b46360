/*
 * Builds two lookup tables that turn a ModelManager.Task constant into a small case number,
 * indexed by the constant's ordinal. Both tables hold the same values: integrity detection maps to
 * 1 and app event prediction maps to 2.
 */
package app.analytics.mapping;

import com.facebook.appevents.ml.ModelManager;

/**
 * desc   : ModelManager.Task 的序号映射表，供 switch 使用
 */
public abstract class TaskSwitchMap {
    /**
     * Sized to the number of Task constants, so every ordinal is a valid index; any constant not
     * set below reads Java's default 0.
     */
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = new int[ModelManager.Task.values().length];
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$;

    static {
        ModelManager.Task integrityDetect = ModelManager.Task.MTML_INTEGRITY_DETECT;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[integrityDetect.ordinal()] = 1;
        ModelManager.Task eventPrediction = ModelManager.Task.MTML_APP_EVENT_PREDICTION;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[eventPrediction.ordinal()] = 2;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$ = new int[ModelManager.Task.values().length];
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$[integrityDetect.ordinal()] = 1;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task$[eventPrediction.ordinal()] = 2;
    }
}
