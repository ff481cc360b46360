package drarebex.blelib.model;

public class BaseEvent {
}
