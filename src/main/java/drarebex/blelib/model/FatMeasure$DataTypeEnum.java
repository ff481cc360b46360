/*
 * Kinds of scale data, each paired with a fixed integer code, -1 meaning none.
 */
package drarebex.blelib.model;

public enum FatMeasure$DataTypeEnum {
    DataTypeNone(-1),//无数据
    DataTypeWeigh(0),//体重
    DatatypeTestFat(1),//体脂
    DataTypeHistory(2);//历史数据
    private final int value;

    FatMeasure$DataTypeEnum(int value) {
        this.value = value;
    }
}
