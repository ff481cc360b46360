package drarebex.blelib.model;

public class TaoBaoBean {
}
