// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), whose band parts
// the tree lacks and whose band can't be had: one band alarm (id, label, "H:m" time, 8-char repeat
// mask with Sunday leftmost and a trailing 0, state 1 = on) as the band settings screens keep it.
package drarebex.blelib.model;

public class Alarm implements java.io.Serializable {
    private int alarmId;
    private String label;
    private String time;
    private String repeat;
    private int state;

    public Alarm() {
    }

    public Alarm(int alarmId, String label, String time, String repeat, int state) {
        this.alarmId = alarmId;
        this.label = label;
        this.time = time;
        this.repeat = repeat;
        this.state = state;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getLabel() {
        return label;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
