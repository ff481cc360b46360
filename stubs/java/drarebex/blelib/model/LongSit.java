// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), whose band parts
// the tree lacks and whose band can't be had: the band's sit-too-long reminder (active hours,
// interval in minutes, repeat-day mask).
package drarebex.blelib.model;

public class LongSit implements java.io.Serializable {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int interval;
    private String repeat;

    public LongSit() {
    }

    public LongSit(int startHour, int startMinute, int endHour, int endMinute, int interval, String repeat) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.interval = interval;
        this.repeat = repeat;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }
}
