/*
 * Exercises the Fitbit provider against a local FitbitServer whose URL reaches the provider
 * through the fitbit.api.url system property. The server starts once per class, and each test
 * initialises the shared provider singleton with client settings on a new activity. authorize runs
 * the OAuth round trip by reading the consent redirect from the server and handing it back as a
 * VIEW intent. The server then records the weight and fat logs the provider posts, which the
 * assertions read.
 */
package app.fitness.fitbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cynorel.movinglife.AppTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.fitbit.FitBitCredentials;
import app.fitness.core.FitCallback;
import app.fitness.core.FitConfig;
import cloud.FitbitServer;

/** The rules Fitbit sync rests on: the OAuth redirect check, token refresh, and how units go out. */
@RunWith(RobolectricTestRunner.class)
public class FitbitProviderTest {

    /**
     * Static so that one server serves every test in the class.
     */
    private static FitbitServer server;
    /**
     * The provider is a singleton shared by all tests, which is why setUp initialises it again
     * each time.
     */
    private final FitbitProvider fitbit = FitbitProvider.getInstance();
    private Activity activity;

    /** Keeps the one answer a provider call gives. */
    private static class Result extends FitCallback {
        FitBitCredentials credentials;
        String error;

        @Override
        public void onSuccess(FitBitCredentials credentials) {
            this.credentials = credentials;
        }

        @Override
        public void onError(int code, String msg) {
            error = code + " " + msg;
        }

        /**
         * Waits up to 10000 ms for either callback to fire.
         */
        Result await() {
            AppTestSupport.waitUntil(() -> credentials != null || error != null, 10000);
            return this;
        }

        /**
         * Runs a provider call with a new Result and returns it once answered.
         */
        static Result of(java.util.function.Consumer<Result> call) {
            Result result = new Result();
            call.accept(result);
            return result.await();
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = FitbitServer.start(0);
        // Set before any provider call, so the provider talks to the local server.
        System.setProperty("fitbit.api.url", server.url());
    }

    @Before
    public void setUp() {
        FitConfig config = new FitConfig();
        config.setClientId("client1");
        config.setClientSecret("secret1");
        // This redirect URI is the target of the Location header the consent page returns.
        config.setRedirectUri("movinglife://fitbit");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        fitbit.init(activity, config);
    }

    /** Authorizes; the consent page's redirect is handed back with the given state (null: as sent). */
    private Result authorize(String forgedState) throws IOException {
        Result result = new Result();
        fitbit.authorize(activity, result);
        // The provider's authorize starts an activity whose data is the consent URL.
        Uri asked = shadowOf(activity).getNextStartedActivity().getData();
        // Sends the consent path and query to the local server, which answers with the redirect.
        HttpURLConnection consent = (HttpURLConnection) new URL(server.url() + asked.getPath() + "?" + asked.getEncodedQuery()).openConnection();
        // Redirects are not followed, so the Location header with the custom-scheme redirect can
        // be read.
        consent.setInstanceFollowRedirects(false);
        String redirect = consent.getHeaderField("Location");
        if (forgedState != null) {
            // Swaps the state value; the provider must drop this redirect, and the assertNull
            // checks at once that no credentials were given.
            fitbit.handleAuthIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.replaceAll("state=[^&]*", "state=" + forgedState))));
            assertNull(result.credentials);
        }
        // The unchanged redirect is then accepted and completes the login.
        fitbit.handleAuthIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
        return result.await();
    }

    @Test
    public void redirectMustCarryItsOwnStateAndRefreshRotatesTokens() throws IOException {
        // A redirect with another state is dropped, without spending the code (PKCE exchange follows).
        FitBitCredentials login = authorize("forged").credentials;
        // A refresh must return both a new access token and a new refresh token.
        FitBitCredentials refreshed = Result.of(r -> fitbit.refreshToken(activity, r)).credentials;
        assertNotEquals(login.getToken(), refreshed.getToken());
        assertNotEquals(login.getRefreshToken(), refreshed.getRefreshToken());
    }

    @Test
    public void poundsGoOutAsPoundsKilogramsAsTheAccountUnitAndZeroFatIsNotLogged() throws IOException {
        authorize(null);
        long seconds = 1_700_000_000L;
        // Arguments run kilograms, pounds, fat: 0 kg with 154.3 lb goes out as pounds.
        Result.of(r -> fitbit.addRecord(0f, 154.3f, 20.5f, seconds, r));
        // Here 70 kg with 0 lb and 0 fat goes out in kilograms; the call is not awaited, so the
        // server's log count is polled.
        fitbit.addRecord(70f, 0f, 0f, seconds, new Result());
        AppTestSupport.waitUntil(() -> server.weightLogs.size() == 2, 10000);
        Map<String, String> pounds = server.weightLogs.get(0);
        Map<String, String> kilograms = server.weightLogs.get(1);
        assertEquals("154.3 lb", pounds.get("weight") + " " + pounds.get("unit"));
        assertEquals("70.0 kg", kilograms.get("weight") + " " + kilograms.get("unit"));
        // The date and time fields together must equal seconds × 1000 formatted in the default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000)), pounds.get("date") + " " + pounds.get("time"));
        // Only one fat log reaches the server, since the second record's fat of zero is not
        // logged.
        assertEquals(1, server.fatLogs.size());
        assertEquals("20.5", server.fatLogs.get(0).get("fat"));
    }
}
