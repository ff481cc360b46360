/*
 * Maps ModelManager.Task ordinals to case numbers in the opposite order: app event prediction is 1
 * and integrity detection is 2. Every other constant reads the default 0.
 */
package app.analytics.mapping;

import com.facebook.appevents.ml.ModelManager;

/**
 * desc   : ModelManager.Task 的序号映射表，顺序与 TaskSwitchMap 相反
 */
public abstract class TaskSwitchMapReversed {
    public static final int[] $SwitchMap$com$facebook$appevents$ml$ModelManager$Task = new int[ModelManager.Task.values().length];

    static {
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[ModelManager.Task.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        $SwitchMap$com$facebook$appevents$ml$ModelManager$Task[ModelManager.Task.MTML_INTEGRITY_DETECT.ordinal()] = 2;
    }
}
