/*
 * Holds one token string, which is set once in the constructor and has no setter; toString prints
 * it under the label SAuthObject.
 */
package app.auth;

public class AuthResult {
    private String accessToken;

    public AuthResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "SAuthObject{" +
                "accessToken='" + accessToken + '\'' +
                '}';
    }
}
