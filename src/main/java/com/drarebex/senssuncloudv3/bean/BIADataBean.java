package com.drarebex.senssuncloudv3.bean;

/**
 * Segment impedances of an eight-electrode weighing at 20 kHz and 100 kHz (z1 left arm, z2 right
 * arm, z3 left leg, z4 right leg, z5 trunk), as stored under the record's "52" value.
 */
public class BIADataBean {
    private Long z1_20k, z2_20k, z3_20k, z4_20k, z5_20k;
    private Long z1_100k, z2_100k, z3_100k, z4_100k, z5_100k;

    public Long getZ1_20k() { return z1_20k; }
    public void setZ1_20k(Long value) { z1_20k = value; }
    public Long getZ2_20k() { return z2_20k; }
    public void setZ2_20k(Long value) { z2_20k = value; }
    public Long getZ3_20k() { return z3_20k; }
    public void setZ3_20k(Long value) { z3_20k = value; }
    public Long getZ4_20k() { return z4_20k; }
    public void setZ4_20k(Long value) { z4_20k = value; }
    public Long getZ5_20k() { return z5_20k; }
    public void setZ5_20k(Long value) { z5_20k = value; }
    public Long getZ1_100k() { return z1_100k; }
    public void setZ1_100k(Long value) { z1_100k = value; }
    public Long getZ2_100k() { return z2_100k; }
    public void setZ2_100k(Long value) { z2_100k = value; }
    public Long getZ3_100k() { return z3_100k; }
    public void setZ3_100k(Long value) { z3_100k = value; }
    public Long getZ4_100k() { return z4_100k; }
    public void setZ4_100k(Long value) { z4_100k = value; }
    public Long getZ5_100k() { return z5_100k; }
    public void setZ5_100k(Long value) { z5_100k = value; }
}
