/*
 * Coordinates circumference records for the current user across a local database, a network sync
 * service and a statistics holder. A local-only user (isAloneLogin) keeps everything local; other
 * users also download, upload or delete through the network service. After each local write the
 * statistics reload. Callbacks go through notify helpers that skip a null callback. The metric
 * flag selects units for the analysis applied before a record is saved.
 */
package app.circumference;

import android.content.Context;
import android.text.TextUtils;

import com.drarebex.circumference.analysis.CircumferenceAnalyzer;
import com.drarebex.circumference.analysis.CircumferenceStandard;
import com.drarebex.circumference.db.model.SCircumference;
import com.drarebex.circumference.model.SCircumferenceDownloadDataStateCfg;
import com.drarebex.circumference.model.SCircumferenceUser;
import com.drarebex.circumference.net.utils.CircumferenceMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.circumference.sync.CircumferenceStatisticsManager;
import app.circumference.sync.CircumferenceSyncManager;
import app.common.CircumferenceDataStore;
import repository.CircumferenceRepository;

/**
 * Singleton facade over local storage, network sync and statistics for the current user. Most
 * methods read the user set by setUser, and initApi needs init to have supplied a Context first.
 */
public class CircumferenceManager {


    /**
     * Null until setUser or switchUser. getHistory, the latest-record lookups and
     * saveCircumference allow null, but syncUserData and uploadCircumference dereference it.
     */
    private SCircumferenceUser user;
    /**
     * tokenStore only receives the base URL and token in initApi; circumferenceDb holds the
     * records themselves.
     */
    private CircumferenceRepository tokenStore = CircumferenceRepository.getInstance();
    private circumference.data.CircumferenceRepository circumferenceDb = circumference.data.CircumferenceRepository.getInstance();

    private Context context;

    /**
     * Both helpers accept a null callback and then do nothing.
     */
    private void notifyFail(CircumferenceCallback callback, int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    private void notifySuccess(CircumferenceCallback callback, Object o) {
        if (callback != null) {
            callback.onSuccess(o);
        }
    }

    private static CircumferenceManager instance;

    /**
     * False until setMetric is called; read by createAnalysis and uploadCircumference.
     */
    private boolean metric;


    private CircumferenceSyncManager netService = new CircumferenceSyncManager();
    private CircumferenceStatisticsManager stateHolder = new CircumferenceStatisticsManager();
    private CircumferenceDataStore syncer= CircumferenceDataStore.getInstance();

    public static CircumferenceManager getInstance() {
        if (instance == null) {
            instance = new CircumferenceManager();
        }
        return instance;
    }

    /**
     * A networked user downloads first; on success an upload of all local records starts and
     * success is reported, and on failure the download's code and message are passed on. A
     * local-only user succeeds at once.
     */
    private void syncUserData(CircumferenceCallback callback) {

        if (!user.isAloneLogin()) {

            netService.startDownload(user.getUserId(), user.getPrimaryUserId(), user.isPrimaryUser(), new CircumferenceCallback() {
                @Override
                public void onFail(int code, String msg) {
                    notifyFail(callback, code, msg);
                }

                @Override
                public void onSuccess(Object o) {
                    // Upload outcome is not awaited: the callback sees success as soon as the
                    // download finishes.
                    netService.uploadAllForUser(user, null);
                    notifySuccess(callback, null);
                }
            });

        } else {
            notifySuccess(callback, null);
        }

    }

    public void clearData() {
        SCircumferenceDownloadDataStateCfg.clearData();
    }

    /**
     * Removes the record rather than storing it. Networked users delete on the server first and
     * drop the local copy only on success, so a server failure leaves it in place. Local-only
     * users delete locally at once. A null user fails with code -1.
     */
    public void saveCircumference(final SCircumference circumference, final CircumferenceCallback callback) {
        if (user == null) {
            notifyFail(callback, -1, "no weightUser");
            return;
        }
        if (!user.isAloneLogin()) {
            netService.deleteData(user.getUserId(), user.isPrimaryUser(), circumference, new CircumferenceCallback() {
                @Override
                public void onSuccess(Object o) {
                    circumferenceDb.delete2(circumference);
                    stateHolder.loadStatistics();

                    notifySuccess(callback, null);
                }

                @Override
                public void onFail(int code, String msg) {
                    notifyFail(callback, code, msg);
                }
            });

        } else {
            circumferenceDb.delete2(circumference);
            stateHolder.loadStatistics();
            notifySuccess(callback,null);
        }


    }

    /**
     * setUser must run first so syncUserData sees the new user.
     */
    public void switchUser(SCircumferenceUser user, CircumferenceCallback callback) {
        setUser(user);
        syncUserData(callback);
    }


    public CircumferenceStatisticsManager getStateHolder() {
        return stateHolder;
    }


    /**
     * With no user, returns a new empty list instead of querying the database.
     */
    public List getHistory(boolean isRefresh) {
        if (user != null) {
            return circumferenceDb.loadHistory(user.getUserId(), isRefresh);
        } else {
            return new ArrayList();
        }

    }

    public SCircumference getLatestCircumference() {
        if (user != null) {
            return circumferenceDb.findLatest(user.getUserId());
        } else {
            return null;
        }
    }


    /**
     * Uses the findLatestWithBodyShape query rather than findLatest; null when no user is set.
     */
    public SCircumference getPreviousCircumference() {

        if (user != null) {
            return circumferenceDb.findLatestWithBodyShape(user.getUserId());
        } else {
            return null;
        }
    }


    /**
     * Must run before initApi, which hands this context to the network service.
     */
    public void init(Context context) {
        this.context = context;
        circumferenceDb.setContext(context);

        syncer.init(context);
    }


    /**
     * Uses the user argument, not the current user, together with the stored metric flag.
     */
    public CircumferenceStandard createAnalysis(SCircumferenceUser user) {
        return CircumferenceAnalyzer.computeStandards(user, metric);
    }

    /**
     * Points the circumference API client at the base URL with the login token; context is null
     * until init runs.
     */
    public void initApi(String baseUrl, String token) {
        netService.initApi(context, baseUrl, token);
        tokenStore.init(baseUrl, token);
    }

    public void addStateListener(StateListener listener) {
        stateHolder.setListener(listener);
    }

    /**
     * Analysis uses the current user (this.user), while the user JSON stored in the record comes
     * from the argument; this.user must be non-null.
     */
    public void uploadCircumference(SCircumferenceUser user, final SCircumference circumference, final CircumferenceCallback callback) {
        CircumferenceAnalyzer.applyAnalysis(this.user, metric, circumference);
        circumference.setUserInfo(CircumferenceMapper.toUserJson(user));
        if (this.user.isAloneLogin()) {
            // A random UUID batch id is assigned only when none is set, so saving the same record
            // again keeps its id.
            if (circumference.getBatchId() == null) {
                circumference.setBatchId(UUID.randomUUID().toString());
            }
            circumferenceDb.save(circumference);
            stateHolder.loadStatistics();
            notifySuccess(callback, null);
        } else {
            // fallback device id for records without one
            if (TextUtils.isEmpty(circumference.getDeviceId())) {
                circumference.setDeviceId("0001010601FFFFFFFFFFFF");
            }
            // Saves and reports success before the upload starts, so the callback never sees an
            // upload failure; onFail below ignores it and a successful upload only reloads
            // statistics.
            circumferenceDb.save(circumference);
            stateHolder.loadStatistics();
            notifySuccess(callback, null);
            netService.uploadCircumference(this.user, circumference, new CircumferenceCallback() {
                @Override
                public void onFail(int code, String msg) {

                }

                @Override
                public void onSuccess(Object o) {
                    stateHolder.loadStatistics();

                }
            });

        }


    }

    /**
     * Reloads statistics straight away so they reflect the new user.
     */
    public void setUser(SCircumferenceUser user) {
        this.user = user;

        stateHolder.loadStatistics();
    }

    /**
     * Affects only analyses computed later; records already saved keep their values.
     */
    public void setMetric(boolean metric) {
        this.metric = metric;
    }


}
