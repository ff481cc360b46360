/*
 * Process-wide access point to the logged-in user's data, created lazily by getInstance. It
 * forwards list queries to a database manager and login values to MemberPrefs. init must be called
 * with a non-null Context before the other methods, because it initializes both backends.
 */
package app.user;

import android.content.Context;
import android.util.Log;

import com.drarebex.movinglife.compatible.db.SMLCompatibleDbManager;
import com.drarebex.movinglife.compatible.db.model.UserSet;

import java.util.List;

import app.prefs.MemberPrefs;

public class UserSession {

    private static UserSession instance = null;
    private Context context;

    private SMLCompatibleDbManager dbManager = new SMLCompatibleDbManager();
    private MemberPrefs memberPrefs = new MemberPrefs();

    private UserSession() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public List getWeightList() {
        return dbManager.getWeights();
    }

    public List getDeviceUserList() {
        return dbManager.getDeviceUsers();
    }

    public List getDeviceList() {
        return dbManager.getDevices();
    }

    public String getLoginUserId() {
        return memberPrefs.getUserId();
    }

    public UserSet getCurrentUserSet() {
        List<UserSet> userSets = dbManager.getUserSet();
        String loginUserId = getLoginUserId();
        Log.e("TAG", "getUnit, userSets: " + userSets + ",loginUserId: " + loginUserId);

        // Linear scan for the user set whose id equals the login id; returns null when none
        // matches. With no login the id is "", the MemberPrefs default.
        for (UserSet us : userSets) {
            if (us.getUserId().equals(loginUserId)) {
                return us;
            }
        }
        return null;
    }


    public String getToken() {
        return memberPrefs.getToken();
    }

    public List getUserList() {
        return dbManager.getUsers();
    }

    public List getUserTargetList() {
        return dbManager.getUserTarget();
    }

    public void init(Context context) {
        // A null context is ignored, leaving any earlier initialization as it was.
        if (context != null) {
            this.context = context;

            dbManager.init(context);
            memberPrefs.init(context);
        }
    }

    public boolean isSingleModel() {
        return memberPrefs.isSingleModel();
    }

    public boolean isOverseasUser(String userId) {
        return memberPrefs.isOverseasUser(userId);
    }

}
