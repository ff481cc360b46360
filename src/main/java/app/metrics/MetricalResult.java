/*
 * Plain bean for one metric result: name, label, float values, a CountMetricalData Mode, a
 * ResultStatus and a message. Every field has a setter; label has no getter, so this class never
 * reads it back.
 */
package app.metrics;

import com.cynorel.movinglife.ui.utils.CountMetricalData.Mode;
import com.cynorel.movinglife.ui.utils.CountMetricalData.ResultStatus;

public class MetricalResult {

    private String name;
    private String label;
    private float[] values;
    private Mode mode;
    private ResultStatus status;
    private String message;

    public void setValues(float[] values) {
        this.values = values;
    }

    public Mode getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through it are seen by everyone
     * who holds the same reference.
     */
    public float[] getValues() {
        return values;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public String getMessage() {
        return message;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
