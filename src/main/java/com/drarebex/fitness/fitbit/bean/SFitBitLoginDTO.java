/*
 * Carries the parameters of an OAuth 2.0 authorization code exchange with PKCE: client id, grant
 * type, redirect URI, the authorization code and the code verifier. The snake_case field names
 * equal the standard token request parameter names, so serialization by field name yields those
 * keys directly.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitLoginDTO {

    private String client_id;
    private String grant_type;
    private String redirect_uri;
    private String code;
    /**
     * Must be the same verifier whose challenge was sent with the authorization request, or the
     * exchange is refused.
     */
    private String code_verifier;

    public String getClient_id() {
        return client_id;
    }

    public String getCode() {
        return code;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    @Override
    public String toString() {
        return "SFitBitLoginDTO{" +
                "client_id='" + client_id + '\'' +
                ", grant_type='" + grant_type + '\'' +
                ", redirect_uri='" + redirect_uri + '\'' +
                ", code='" + code + '\'' +
                ", code_verifier='" + code_verifier + '\'' +
                '}';
    }
}
