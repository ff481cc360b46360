/*
 * Manages unclaimed weight records for WeightManager's current user: listing them, creating one
 * from a measured weight, turning one into a stored weight, deleting them and marking them
 * claimed. Each operation branches on isAloneLogin. In that mode it touches only the local
 * WeightRepository; otherwise it also calls the network WeightRepository. Paths that schedule a
 * reload dereference listener, so init must run before them. Results reach callers through an
 * UploadCallback or an UnclaimListener, and a null callback is accepted.
 */
package app.weight;

import android.content.Context;
import android.text.TextUtils;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.net.client.ApiCallback;

import app.weight.db.WeightRepository;


import app.weight.sync.WeightCacheManager;

public class WeightUnclaimManager {


    /**
     * These null-tolerant reporting helpers are package-private so the upload callback classes can
     * reuse them.
     */
    final void notifyFail(UploadCallback callback, int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onFail(errorCode, errorMessage);
        }
    }


    final void notifySuccess(UploadCallback callback, Object entity) {
        if (callback != null) {
            callback.onSuccess(entity);
        }
    }

    private static WeightUnclaimManager instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static WeightUnclaimManager getInstance() {
        if (instance == null) {
            instance = new WeightUnclaimManager();
        }
        return instance;
    }

    private Context context;

    /**
     * Set by init. The upload callbacks read this field directly as manager.listener to schedule a
     * reload after a successful upload.
     */
    WeightCacheManager listener;

    private WeightRepository dao = WeightRepository.getInstance();


    /**
     * Lists local records of the current user's primary account in the given state; createUnclaim
     * writes 0 and markClaimed writes 1. With no current user it returns an empty list, not null.
     */
    public List<SWeightUnclaim> loadWeights(int state) {
        SWeightUser weightUser = WeightManager.getInstance().getCurrentUser();
        if (weightUser != null) {
            return dao.listUnclaimsByState(weightUser.getPrimaryUserId(), state, true);
        }
        return new ArrayList();
    }


    public void saveUnclaim(final SWeightUnclaim unclaim, final UploadCallback callback) {
        final SWeightUser user = WeightManager.getInstance().getCurrentUser();
        if (user != null) {
            // Offline, the record becomes an SWeight owned by getUserId(), not the primary id
            // stored on the unclaim. The weight keeps the unclaim's batch id and the 100 division
            // code. The unclaim is then deleted, so loadWeights no longer lists it.
            if (user.isAloneLogin()) {
                SWeight weight = new SWeight(user.getUserId(), unclaim.getDeviceId(), unclaim.getTimestamp(), unclaim.getWeight(), SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100.code);
                weight.setBatchId(unclaim.getBatchId());
                WeightRepository.getInstance().saveWeight(weight);
                WeightRepository.getInstance().deleteUnclaim(unclaim);
                listener.scheduleReload();
                notifySuccess(callback, null);
            } else {
                // TextUtils.isEmpty treats null and "" alike. A record without a batch id, such as
                // one whose upload in createUnclaim failed, gets its batch id first;
                // UnclaimUploadCallback then performs the claim upload.
                if (TextUtils.isEmpty(unclaim.getBatchId())) {
                    app.net.api.WeightRepository.getInstance().uploadGravidUnclaim(unclaim,
                            new UnclaimUploadCallback(this, unclaim, user, callback));
                } else {
                    // The record already has a batch id, so only the claim upload runs, followed
                    // by a cache reload on success.
                    app.net.api.WeightRepository.getInstance().uploadUnclaimedWeight(user,
                            unclaim,
                            new ApiCallback() {
                                @Override
                                public void onFail(int errorCode, String errorMessage) {
                                    notifyFail(callback, errorCode, errorMessage);
                                }

                                @Override
                                public void onSuccess(Object modelRSO) {
                                    listener.scheduleReload();
                                    notifySuccess(callback, null);
                                }
                            });
                }
            }
        } else {
            // The code -1 signals to the caller that there is no current weight user.
            notifyFail(callback, -1, "weight user null");
        }
    }

    /**
     * Offline, local rows are deleted at once. Online, local rows are deleted only after the
     * server confirms, so a failed request leaves them in place.
     */
    public void deleteUnclaims(final List unclaims, final UploadCallback callback) {
        SWeightUser user = WeightManager.getInstance().getCurrentUser();
        if (user != null) {
            if (user.isAloneLogin()) {
                WeightRepository.getInstance().deleteUnclaims(unclaims);
                notifySuccess(callback, null);
            } else {
                app.net.api.WeightRepository.getInstance().deleteUnclaimData(unclaims, new ApiCallback() {
                    @Override
                    public void onSuccess(Object modelRSO) {
                        WeightRepository.getInstance().deleteUnclaims(unclaims);
                        notifySuccess(callback, null);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        notifyFail(callback, errorCode, errorMessage);
                    }
                });
            }
        } else {
            notifyFail(callback, -1, "weight user null");
        }
    }

    /**
     * Must run before saveUnclaim, because the paths that schedule a reload dereference listener.
     */
    public void init(Context context, WeightCacheManager listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds an unclaimed record from a measured weight under the primary user id, with state 0
     * and upload false. With no current user nothing is saved and the listener is never called.
     */
    public void createUnclaim(SWeight weight, UnclaimListener unclaimListener) {
        SWeightUser user = WeightManager.getInstance().getCurrentUser();
        if (user != null) {
            final SWeightUnclaim unclaim = new SWeightUnclaim();
            unclaim.setDeviceId(weight.getDeviceId());
            unclaim.setUserId(user.getPrimaryUserId());
            unclaim.setWeight(weight.getWeight());
            unclaim.setTimestamp(weight.getTimestamp());
            unclaim.setUpload(false);
            unclaim.setState(0);
            // Offline, a random UUID serves as the batch id, and the offline branch of saveUnclaim
            // copies it onto the new weight.
            if (user.isAloneLogin()) {
                unclaim.setBatchId(UUID.randomUUID().toString());
                WeightRepository.getInstance().saveUnclaim(unclaim);
                if (unclaimListener != null) {
                    unclaimListener.onUnclaimSaved(unclaim);
                }
            } else {
                //unclaim save first
                WeightRepository.getInstance().saveUnclaim(unclaim);
                // On success the record is saved again with the server batch id and upload set to
                // true. On failure the listener still receives the record, which stays stored
                // without a batch id; saveUnclaim later uploads such a record before claiming it.
                // In both cases the listener is called asynchronously.
                app.net.api.WeightRepository.getInstance().uploadGravidUnclaim(unclaim, new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        SWeightUploadGravidUnclaimDataRSO data = (SWeightUploadGravidUnclaimDataRSO) o;
                        onBatchUploaded(data);

                    }

                    public void onBatchUploaded(SWeightUploadGravidUnclaimDataRSO data) {
                        unclaim.setBatchId(data.getBatchId());
                        unclaim.setUpload(true);
                        WeightRepository.getInstance().saveUnclaim(unclaim);
                        if (unclaimListener != null) {
                            unclaimListener.onUnclaimSaved(unclaim);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        if (unclaimListener != null) {
                            unclaimListener.onUnclaimSaved(unclaim);
                        }

                    }
                });
            }
        }
    }

    /**
     * Sets state 1 on each record and saves the whole list in one call; a null or empty list is
     * ignored. Every item must be an SWeightUnclaim, or the cast throws ClassCastException.
     */
    public void markClaimed(List claimedDataList) {
        if (claimedDataList != null) {
            if (!claimedDataList.isEmpty()) {
                Iterator itClaimed = claimedDataList.iterator();
                while (itClaimed.hasNext()) {
                    SWeightUnclaim unclaim = (SWeightUnclaim) itClaimed.next();
                    unclaim.setState(1);
                }
                WeightRepository.getInstance().saveUnclaims(claimedDataList);
            }
        }
    }
}
