package drarebex.blelib.model;

public class DoNotDisturb {
}
