/*
 * Holds one Authorization string. The field keeps its capitalized name, so serializers that go by
 * field names emit the key Authorization.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitHead {

    private String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    @Override
    public String toString() {
        return "SFitBitHead{" +
                "Authorization='" + Authorization + '\'' +
                '}';
    }
}
