package drarebex.blelib.model;

public class Alarm {
}
