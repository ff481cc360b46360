/*
 * Plain holder pairing an id with an int color; toString prints the color as a quoted decimal
 * under the label STheme.
 */
package app.model;

public class ThemeInfo {
    public String id;
    public int color;

    public ThemeInfo(String id, int color) {
        this.id = id;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "STheme{" +
                "id='" + id + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
