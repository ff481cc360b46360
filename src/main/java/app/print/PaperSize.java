package app.print;

/**
 * Width-then-height pairs for a portrait page size and the same size turned to landscape.
 */
public abstract class PaperSize {
    public static final float PORTRAIT[] = {595, 842};
    public static final float LANDSCAPE[] = { 842,595};
}
