package app.fitness.data;

public final class ValueRange {
    private final double minimum;
    private final double maximum;

    ValueRange(double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    // Both bounds are inclusive.
    public final boolean contains(double value) {
        // A NaN value is never contained. If minimum exceeds maximum, this always returns false,
        // since the constructor doesn't check the order.
        return value >= minimum && value <= maximum;
    }
}
