// Stand-in for the vendor's Fitbit SDK (com.jr.jrfitbitsdk), which no registry serves: the authorization code that
// Fitbit's redirect brought back.
package com.jr.jrfitbitsdk.model;

public class CodeBean {
    private final String code;

    public CodeBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
