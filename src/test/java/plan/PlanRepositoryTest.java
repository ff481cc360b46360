/*
 * Runs weight plans through the service. One account adds, updates, lists and deletes a plan. Two
 * accounts on one phone each download a plan added for them directly on the service. A bare
 * Retrofit interface checks how the plans' signed client signs requests that have a body and
 * requests that have none.
 */
package plan;

import com.cynorel.movinglife.Answer;
import com.cynorel.movinglife.AppTestSupport;
import com.drarebex.senssuncloudv3.utils.MD5Utils;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.db.model.SUserPlan;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.http.ApiClient;
import app.user2.UserManager;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanRepositoryTest {

    /** A new plan gets the service's uuid, its update is stored there, the list reads it back, delete drops it. */
    @Test
    public void addUpdateListAndDelete() {
        // Keeps the logged-in user, whose id is used to query the service list.
        SUserInfo user = Answer.logIn("ivy@example.com");
        PlanRepository plans = PlanRepository.getInstance();
        SUserPlan plan = new SUserPlan();
        plan.setWeightStart(80f);
        plan.setWeightTarget(70f);
        plan.setStartTime(System.currentTimeMillis());
        // The plan runs 30 days: 30 × 86,400,000 ms.
        plan.setEndTime(System.currentTimeMillis() + 30 * 86_400_000L);
        Answer added = new Answer();
        // The first save adds the plan. The answer returns the stored copy, which is marked
        // uploaded.
        plans.savePlan(plan, added);
        SUserPlan saved = added.get();
        assertTrue(saved.getUpload());
        plan.setWeightEnd(76f);
        Answer updated = new Answer();
        // Saving the same object again after changing weightEnd updates the plan rather than
        // adding one, because the list below still holds a single plan, now with 76.
        plans.savePlan(plan, updated);
        updated.get();

        Answer listed = new Answer();
        // Reads the service's list through PlanRepository2, not the local store.
        PlanRepository2.getInstance().getPlanList("0", "50", user.getUserId(), listed);
        List<SUserPlan> onService = listed.get();
        assertEquals(1, onService.size());
        assertEquals(saved.getUuid(), onService.get(0).getUuid());
        assertEquals(76f, onService.get(0).getWeightEnd(), 0.001);
        // The fitness type, which the test never sets, must come back from the service unchanged.
        assertEquals(plan.getFitnessType(), onService.get(0).getFitnessType());

        Answer deleted = new Answer();
        // deletePlan takes the same object, and afterwards the service list is empty.
        plans.deletePlan(plan, deleted);
        deleted.get();
        Answer none = new Answer();
        PlanRepository2.getInstance().getPlanList("0", "50", user.getUserId(), none);
        assertTrue(none.<List<?>>get().isEmpty());
    }

    /** Two accounts log in on one phone, one after the other: each syncs down the plan it made on another phone. */
    @Test
    public void eachAccountDownloadsItsPlans() {
        for (String email : new String[]{"uma@example.com", "val@example.com"}) {
            SUserInfo user = Answer.logIn(email);
            SUserPlan plan = new SUserPlan();
            plan.setUserId(user.getUserId());
            plan.setWeightStart(80f);
            plan.setWeightTarget(70f);
            plan.setStartTime(System.currentTimeMillis());
            plan.setEndTime(System.currentTimeMillis() + 30 * 86_400_000L);
            Answer added = new Answer();
            // Adding through PlanRepository2 puts the plan on the service only, as another phone
            // would, so syncAll has to download it.
            PlanRepository2.getInstance().addPlan(plan, added);
            added.get();
            PlanRepository.getInstance().syncAll();
            // Waits on the download flag for this user id, so each account's sync is tracked
            // separately.
            AppTestSupport.waitUntil(() -> SUserDownloadDataStateCfg.isDownloadFinishPlan(user.getUserId()), 20000);
            // The email is the assertion message, so a failure names the account that got no plan.
            assertNotNull(email, PlanRepository.getInstance().getLastPlan());
            Answer loggedOut = new Answer();
            // Logging out before the next account keeps the second login from reusing the first
            // one's session.
            UserManager.getInstance().getUserCacheHelper().logout(loggedOut);
            loggedOut.get();
        }
    }

    /**
     * Two posts to the same path, one with a body and one without, so both cases can be checked
     * for a sign.
     */
    interface SignedPost {
        @POST("v1/weight/plan/addPlan")
        Call<ResponseBody> post(@Body RequestBody body);

        @POST("v1/weight/plan/addPlan")
        Call<ResponseBody> post();
    }

    /** The plans' signed client signs a post's body with the time; a post without a body is signed too. */
    @Test
    public void signedClientSignsTheBody() throws Exception {
        SignedPost api = new ApiClient(AppTestSupport.cloud().regionUrl(true), "").createService(SignedPost.class);
        String body = "{\"weightTarget\":70}";
        // execute() sends the request synchronously. raw().request() gives the request OkHttp
        // carried, including the time and sign headers the client added.
        Request sent = api.post(RequestBody.create(body, MediaType.get("application/json; charset=UTF-8"))).execute().raw().request();
        String signed = MD5Utils.Md5(body + sent.header("time") + "SIGN_SALT_PLACEHOLDER");
        // The expected sign is the MD5 of a fixed prefix followed by the MD5 of body, time header
        // and a fixed salt, in that order.
        assertEquals(MD5Utils.Md5("SIGN_PREFIX_PLACEHOLDER" + signed), sent.header("sign"));
        // For a post without a body, only the presence of the sign header is checked.
        assertNotNull(api.post().execute().raw().request().header("sign"));
    }
}
