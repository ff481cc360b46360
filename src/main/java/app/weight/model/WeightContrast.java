/*
 * Holds one titled comparison row: a left value, a right value, an up-value text and a float
 * upFlag. All are fixed at construction and read through getters.
 */
package app.weight.model;

public class WeightContrast {
    private String title;
    private String leftValue;
    private String rightValue;
    private String upValue;
    private float upFlag;

    public WeightContrast(String title,String leftValue, String rightValue, String upValue, float upFlag) {
        this.title=title;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        this.upValue = upValue;
        this.upFlag = upFlag;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    public String getTitle() {
        return title;
    }

    public float getUpFlag() {
        return upFlag;
    }

    public String getUpValue() {
        return upValue;
    }



    /**
     * Lists all five fields for logging. Strings appear in single quotes, a null string prints as
     * null inside the quotes, and upFlag prints unquoted.
     */
    @Override
    public String toString() {
        return "WeightContrast{" +
                "title='" + title + '\'' +
                ", leftValue='" + leftValue + '\'' +
                ", rightValue='" + rightValue + '\'' +
                ", upValue='" + upValue + '\'' +
                ", upFlag=" + upFlag +
                '}';
    }
}
