/*
 * Reuses SFitBitLoginRSO's fields unchanged; only toString differs, adding this class name.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitRefreshTokenRSO extends SFitBitLoginRSO {

    @Override
    public String toString() {
        return "SFitBitRefreshTokenRSO{} " + super.toString();
    }
}
