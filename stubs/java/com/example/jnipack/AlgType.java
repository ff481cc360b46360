/*
 * Stand-in for com.example.jnipack.AlgType: which algorithm variant and version to run
 * (see Myndk in this folder).
 */
package com.example.jnipack;

public class AlgType {
    public int type;
    public String algVersion;
}
