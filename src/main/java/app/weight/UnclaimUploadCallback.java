/*
 * Runs the first stage of a two-step upload of an unclaimed weight record;
 * WeightUnclaimManager.saveUnclaim starts it when the record has no batch id. On success it stores
 * the server's batch id on the record, marks the record uploaded and saves it locally. It then
 * starts the claim upload with an UploadResultCallback that wraps this object. On failure it
 * reports to the caller's UploadCallback through the manager.
 */
package app.weight;

import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;

import app.net.client.ApiCallback;

import app.weight.db.WeightRepository;


class UnclaimUploadCallback implements ApiCallback {

    final SWeightUnclaim unclaim;
    final SWeightUser user;
    final WeightUnclaimManager manager;
    final UploadCallback callback;

    UnclaimUploadCallback(WeightUnclaimManager manager,
                          SWeightUnclaim unclaim,
                          SWeightUser user,
                          UploadCallback callback) {
        this.manager = manager;
        this.unclaim = unclaim;
        this.user = user;
        this.callback = callback;
    }


    @Override
    public void onSuccess(Object modelRSO) {
        // This cast assumes the first upload always answers with this response type; any other
        // type throws ClassCastException.
        SWeightUploadGravidUnclaimDataRSO data = (SWeightUploadGravidUnclaimDataRSO) modelRSO;
        onBatchUploaded(data);
    }

    public void onBatchUploaded(SWeightUploadGravidUnclaimDataRSO data) {
        unclaim.setBatchId(data.getBatchId());
        unclaim.setUpload(true);
        WeightRepository.getInstance().saveUnclaim(unclaim);
        app.net.api.WeightRepository.getInstance().uploadUnclaimedWeight(user, unclaim, new UploadResultCallback(this));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        manager.notifyFail(callback, errorCode, errorMsg);
    }
}
