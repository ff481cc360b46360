// Stand-in for the smart band protocol layer of the maker's BLE library (drarebex.blelib), whose band parts
// the tree lacks and whose band can't be had: the band's do-not-disturb period.
package drarebex.blelib.model;

public class DoNotDisturb implements java.io.Serializable {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean open;

    public DoNotDisturb() {
    }

    public DoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, boolean open) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.open = open;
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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
