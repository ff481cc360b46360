/*
 * Mutable holder for OAuth client settings that FitManager.init hands, as one shared reference, to
 * every provider. FitbitProvider reads the client id and secret for its Basic header, and the
 * redirect URI for the authorize URL and the token exchange.
 */
package app.fitness.core;

public class FitConfig {

    private String scope;
    private String clientId;
    private String clientSecret;
    private String redirectUri;
    private String refreshToken;
    /**
     * The stored access token; the providers take theirs from a token exchange or refresh.
     */
    private String token;

    public FitConfig() {

    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Read by FitbitProvider.refreshToken only while that provider holds no login result of its
     * own.
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }


    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
