package drarebex.blelib.model;

public class LongSit {
}
