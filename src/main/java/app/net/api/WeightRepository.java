/*
 * Wraps a service proxy built from an HTTP client in one shared object whose methods turn weight
 * records, unclaimed measurements and user profiles into request arguments and relay the server's
 * answer to the caller's callback. init must run first, because it creates the client from a host
 * and token and the proxy that every request method uses. Most public methods branch on a flag
 * (subUser, sensor, primary user) and hand off to a private method that builds a query map, a JSON
 * string or a gzip-compressed payload before subscribing. Claiming an unclaimed measurement also
 * saves the result in a local database repository and removes the unclaimed entry, but only after
 * the server call succeeds.
 */
package app.net.api;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.drarebex.net.SNetSubscriber;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.SWeightHtImpedance;
import com.drarebex.weight.model.SWeightUser;
import com.drarebex.weight.net.model.SWeightBabyHistoryRSO;
import com.drarebex.weight.net.model.SWeightBodyInfo;
import com.drarebex.weight.net.model.SWeightDeleteUnclaimDataDTO;
import com.drarebex.weight.net.model.SWeightGetAcFatStandardTimeRSO;
import com.drarebex.weight.net.model.SWeightMeasureErrorLogDTO;
import com.drarebex.weight.net.model.SWeightUploadDataRSO;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataDTO;
import com.drarebex.weight.net.model.SWeightUploadGravidUnclaimDataRSO;
import com.drarebex.weight.net.model.SWeightUploadUnClaimDTO;
import com.drarebex.weight.utils.SWeightUnitTransform;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.client.ApiCallback;
import app.net.client.ApiClient;



import com.drarebex.circumference.net.utils.GzipBase64Util;

import app.codec.WeightUploadMapper;

import rx.android.schedulers.AndroidSchedulers;

import scheduling.RxSchedulers;

import app.weight.convert.DeviceCodeParser;
import app.common.DateUtils;

/**
 * Shared entry point for weight requests. Every call subscribes on the computation scheduler and
 * delivers the callback on the Android main thread scheduler, so callbacks must not assume
 * the caller's thread.
 */
public class WeightRepository {
    /**
     * Service proxy created by init; until then it is null, so any request method called before
     * init throws NullPointerException.
     */
    private WeightService api;
    /**
     * Client created by init from the host and token; a later init call replaces it and the proxy
     * together.
     */
    private ApiClient httpClient;

    /**
     * Created eagerly when the class loads, using the implicit constructor, so nothing is
     * configured until init is called on it.
     */
    private static final WeightRepository instance = new WeightRepository();

    public static WeightRepository getInstance() {
        return instance;
    }

    /**
     * May be called again to switch host or token; requests started after the call use the new
     * proxy.
     */
    public void init(String targetHost, String apiToken) {
        httpClient = new ApiClient(targetHost, apiToken);
        api = (WeightService) httpClient.create(WeightService.class);
    }

    /**
     * subUser true reads through getDatapointDetails and false through getSubuserDetails; the type
     * argument is sent as the id in both cases. The callback is raw, so its result type is not
     * checked at compile time.
     */
    public void fetchWeightList(String type, boolean subUser, ApiCallback callback) {
        if (subUser) {
            loadHistoryList(type, callback);
        } else {
            loadWeightList(type, callback);
        }
    }

    private void loadWeightList(String subUserId, ApiCallback callback) {
        // The typed inner callback lets SNetSubscriber be inferred with List<SWeight> while the
        // caller's callback stays raw; it passes success and failure on unchanged.
        api.getSubuserDetails(subUserId)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<List<SWeight>>() {
                    @Override
                    public void onSuccess(List<SWeight> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    private void loadHistoryList(String subUserId, ApiCallback callback) {
        // Same relay pattern as loadWeightList, but against the datapoint endpoint.
        api.getDatapointDetails(subUserId)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<List<SWeight>>() {
                    @Override
                    public void onSuccess(List<SWeight> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    /**
     * Both branches issue deletes: subUser true deletes by id alone, and false sends subUserId
     * with id to delete that subuser's datapoint. The caller's callback goes straight into
     * SNetSubscriber with no wrapper.
     */
    public void queryByFlag(String subUserId, boolean subUser, String id, ApiCallback callback) {
        if (subUser) {
            api.deleteDatapoints(id)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<>(callback));
        } else {
            api.deleteSubuserDatapoint(subUserId, id)
                    .subscribeOn(RxSchedulers.getComputationScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SNetSubscriber<>(callback));
        }
    }

    /**
     * sensor true pages the sensor history and ignores subUserId; false pages that subuser's
     * history. getInstance() returns the shared instance, which is not necessarily this object if
     * another one was constructed.
     */
    public void getWeightRecords(String subUserId, int pageIndex, int pageSize, boolean asc, long startTime, long endTime, boolean sensor, ApiCallback<List<SWeight>> callback) {
        if (sensor) {
            getInstance().loadUnclaimPage(pageIndex, pageSize, asc, startTime, endTime, callback);
        } else {
            getInstance().loadPagedWeights(subUserId, pageIndex, pageSize, asc, startTime, endTime, callback);
        }
    }


    private void loadUnclaimPage(int pageIndex, int pageSize, boolean asc, long startTime, long endTime, ApiCallback<List<SWeight>> callback) {
        // Page index and size are sent as strings; asc true sends "DESC" and false sends "ASC",
        // and both bounds pass through DateUtils.formatTime before sending.
        api.getSensorHistory(String.valueOf(pageIndex), String.valueOf(pageSize), asc ? "DESC" : "ASC", DateUtils.formatTime(startTime), DateUtils.formatTime(endTime))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<List<SWeight>>() {
                    @Override
                    public void onSuccess(List<SWeight> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    private void loadPagedWeights(String subUserId, int pageIndex, int pageSize, boolean asc, long startTime, long endTime, ApiCallback<List<SWeight>> callback) {
        // The paging and time bounds go in a query map instead of separate arguments; the map's
        // key names must match what getSubuserHistory sends.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page_index", String.valueOf(pageIndex));
        queryParams.put("page_size", String.valueOf(pageSize));
        queryParams.put("begin_time", DateUtils.formatTime(startTime));
        queryParams.put("end_time", DateUtils.formatTime(endTime));
        // Fixed sensor type sent on every call; callers cannot ask for any other type through this
        // method.
        queryParams.put("sensor_types", "02");

        api.getSubuserHistory(subUserId, queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<List<SWeight>>() {
                    @Override
                    public void onSuccess(List<SWeight> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    public void getUnclaimWeightPage(int pageIndex, int pageSize, boolean asc, long startTime, long endTime, ApiCallback<List<SWeightUnclaim>> callback) {
        // Same string conversion and ordering mapping as loadUnclaimPage, but the result is typed
        // as SWeightUnclaim entries.
        api.getUnclaimData(String.valueOf(pageIndex), String.valueOf(pageSize), asc ? "DESC" : "ASC", DateUtils.formatTime(startTime), DateUtils.formatTime(endTime))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<List<SWeightUnclaim>>() {
                    @Override
                    public void onSuccess(List<SWeightUnclaim> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    /**
     * Same arguments as getUnclaimWeightPage, but it calls findUnclaimData and gives the caller's
     * raw callback directly to SNetSubscriber. It first logs the formatted range at error level.
     */
    public void getUnclaimWeight(int pageIndex, int pageSize, boolean asc, long startTime, long endTime, ApiCallback callback) {
        Log.e("TAG", "getUnclaimWeight: startTime:" + DateUtils.formatTime(startTime) + ", endTime:" + DateUtils.formatTime(endTime));
        api.findUnclaimData(String.valueOf(pageIndex), String.valueOf(pageSize), asc ? "DESC" : "ASC",
                        DateUtils.formatTime(startTime), DateUtils.formatTime(endTime))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * Mirrors getUnclaimWeight against the auto-claim endpoint, with the same ordering mapping and
     * logging.
     */
    public void getAutoClaimWeight(int pageIndex, int pageSize, boolean asc, long startTime, long endTime, ApiCallback callback) {
        Log.e("TAG", "getAutoClaimWeight: startTime:" + DateUtils.formatTime(startTime) + ", endTime:" + DateUtils.formatTime(endTime));
        api.findAutoClaimData(String.valueOf(pageIndex), String.valueOf(pageSize), asc ? "DESC" : "ASC",
                        DateUtils.formatTime(startTime), DateUtils.formatTime(endTime))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * Builds one DTO per entry from its batch id only and serializes the list as a JSON array with
     * a new Gson; an empty list sends "[]".
     */
    public void deleteUnclaimData(List<SWeightUnclaim> unclaimedWeights, ApiCallback callback) {
        List<SWeightDeleteUnclaimDataDTO> deleteUnclaimDataDTOList = new ArrayList<>();
        for (SWeightUnclaim unclaim : unclaimedWeights) {
            deleteUnclaimDataDTOList.add(new SWeightDeleteUnclaimDataDTO(unclaim.getBatchId()));
        }

        String jsonBatchIds = new GsonBuilder().create().toJson(deleteUnclaimDataDTOList);
        api.deleteDeviceClaim(jsonBatchIds)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * Joins batch ids with commas: entries with ids a, b, c give "a,b,c"; one entry gives just its
     * id; an empty list sends an empty string. A null id is appended as the text "null".
     */
    public void deleteUnclaimBatch(List<SWeightUnclaim> entries, ApiCallback callback) {
        String batchIds = "";
        for (int i = 0; i < entries.size(); i++) {
            batchIds += i > 0 ? "," : "";
            batchIds += entries.get(i).getBatchId();
        }

        api.deleteUnclaimData(batchIds)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * Every extend-data field is read through getWeightExtendData(), so that value must be
     * non-null or the first access throws NullPointerException.
     */
    public void uploadUnclaimWeight(SWeightUnclaim weight, ApiCallback callback) {
        SWeightUploadUnClaimDTO uploadUnClaimDTO = new SWeightUploadUnClaimDTO();
        uploadUnClaimDTO.setAlgVersion(weight.getWeightExtendData().getAlgVersion());
        uploadUnClaimDTO.setDeviceId(weight.getDeviceId());
        uploadUnClaimDTO.setRecordTime(weight.getTimestamp());
        uploadUnClaimDTO.setHeartRate(weight.getWeightExtendData().getHeartRate());
        uploadUnClaimDTO.setPin(weight.getPin());
        uploadUnClaimDTO.setWeight(weight.getWeight());
        // The wid is the device id from index 10 on, followed by the timestamp. A 14-character id
        // gives its last four characters, then the timestamp digits. An id of exactly 10
        // characters gives only the timestamp, and a shorter one throws
        // StringIndexOutOfBoundsException.
        uploadUnClaimDTO.setWid(weight.getDeviceId().substring(10) + weight.getTimestamp());
        uploadUnClaimDTO.setType("blue");
        uploadUnClaimDTO.setWeightLb(weight.getWeightExtendData().getWeightLb());
        uploadUnClaimDTO.setWeightDiv(weight.getWeightExtendData().getDivision());
        uploadUnClaimDTO.setDisplay(weight.getWeightExtendData().getDisplay());
        uploadUnClaimDTO.setUnit(weight.getWeightExtendData().getUnit());
        uploadUnClaimDTO.setImpedance(weight.getWeightExtendData().getImpedance());

        // The body info is serialized on its own and stored in the DTO as a JSON string, not as a
        // nested object.
        SWeightBodyInfo bodyInfo = new SWeightBodyInfo();
        bodyInfo.setAlgType(weight.getWeightExtendData().getAlgType());
        bodyInfo.setImpedancesOrg(weight.getWeightExtendData().getImpedancesOrg());
        bodyInfo.setPregnant(weight.getWeightExtendData().getPregnant());
        bodyInfo.setOnlyWeight(weight.getWeightExtendData().getOnlyWeight());
        uploadUnClaimDTO.setBodyInfo(new GsonBuilder().create().toJson(bodyInfo));

        api.uploadUnclaimData(uploadUnClaimDTO)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * subUser true posts through uploadWeights with userId only; false posts through
     * uploadSubUserWeights with both ids.
     */
    public void uploadWeightRecords(String subuserId, String userId, List<SWeight> weights, boolean subUser, ApiCallback<SWeightUploadDataRSO> callback) {
        if (subUser) {
            uploadWeights(userId, weights, callback);
        } else {
            uploadSubUserWeights(subuserId, userId, weights, callback);
        }
    }

    private void uploadSubUserWeights(String subuserId, String userId, List<SWeight> weights, ApiCallback<SWeightUploadDataRSO> callback) {
        // Each weight is mapped by WeightUploadMapper; the whole list is JSON-encoded and then
        // compressed by GzipBase64Util, and isgzip tells the server the data field is compressed.
        List<Object> uploadDataDTOS = new ArrayList<>();
        for (SWeight weight : weights) {
            uploadDataDTOS.add(WeightUploadMapper.toUploadData(weight));
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("data", GzipBase64Util.compress(new GsonBuilder().create().toJson(uploadDataDTOS)));
        queryParams.put("isgzip", "true");
        // Only the first weight decides whether historyId and ishand are sent, so the list must be
        // non-empty or get(0) throws IndexOutOfBoundsException. Any later weight with a null
        // history id is joined as "null".
        SWeight weight = weights.get(0);
        if (weight.getHistoryId() != null) {
            String historyIds = "";
            for (int i = 0; i < weights.size(); i++) {
                historyIds += i > 0 ? "," : "";
                historyIds += weights.get(i).getHistoryId();
            }
            queryParams.put("historyId", historyIds);
            // Sends "false" only when the first weight is a history record that was not entered by
            // hand; isHistory true with isHand false gives "false", and isHistory false gives
            // "true" whatever isHand is.
            queryParams.put("ishand", (weight.isHistory() && !weight.isHand()) ? "false" : "true");
        }
        // The logged map includes the full compressed payload.
        Log.e("TAG", "uploadSubUserWeightData: " + queryParams);
        api.getDataTimeGroup(subuserId, userId, queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<SWeightUploadDataRSO>() {
                    @Override
                    public void onSuccess(SWeightUploadDataRSO result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    /**
     * Same payload building as uploadSubUserWeights, but posted through getDeviceDatapoints keyed
     * by userId only; a change to the payload rules has to be made in both methods.
     */
    private void uploadWeights(String userId, List<SWeight> weights, ApiCallback<SWeightUploadDataRSO> callback) {
        List<Object> uploadDataDTOS = new ArrayList<>();
        for (SWeight weight : weights) {
            uploadDataDTOS.add(WeightUploadMapper.toUploadData(weight));
        }
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("data", GzipBase64Util.compress(new GsonBuilder().create().toJson(uploadDataDTOS)));
        queryParams.put("isgzip", "true");
        // As in the subuser variant, only the first weight decides historyId and ishand, and an
        // empty list throws here.
        SWeight weight = weights.get(0);
        if (weight.getHistoryId() != null) {
            String historyIds = "";
            for (int i = 0; i < weights.size(); i++) {
                historyIds += i > 0 ? "," : "";
                historyIds += weights.get(i).getHistoryId();
            }
            queryParams.put("historyId", historyIds);
            queryParams.put("ishand", (weight.isHistory() && !weight.isHand()) ? "false" : "true");
        }
        Log.e("TAG", "uploadWeightData: " + queryParams);
        api.getDeviceDatapoints(userId, queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<SWeightUploadDataRSO>() {
                    @Override
                    public void onSuccess(SWeightUploadDataRSO result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    public void getUserHistory(SWeightUser weightUser, ApiCallback callback) {
        // Sex is sent as 1 for male and 2 otherwise, and height is cast to int, dropping any
        // fraction. Birthday is treated as seconds and multiplied by 1000 before formatting.
        // SimpleDateFormat uses the default time zone, so a birthday of 0 may show as 1970-01-01
        // or the day before.
        api.transferBabyData(weightUser.getName(), weightUser.isMale() ? 1 : 2, (int) weightUser.getHeight(), new SimpleDateFormat("yyyy-MM-dd").format(weightUser.getBirthday() * 1000L))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    /**
     * The error log is filled from both the weight and the user, and every nested part (user info,
     * impedance, body info) is stored as a JSON string.
     */
    public void uploadMeasureErrorLog(SWeight weight, SWeightUser weightUser, ApiCallback callback) {
        SWeightMeasureErrorLogDTO measureErrorLogDTO = new SWeightMeasureErrorLogDTO();
        measureErrorLogDTO.setAccountId(weightUser.getPrimaryUserId());
        measureErrorLogDTO.setDeviceId(weight.getDeviceId());
        SWeightMeasureErrorLogDTO.SWeightMeasureErrorUserInfo userInfo = new SWeightMeasureErrorLogDTO.SWeightMeasureErrorUserInfo();
        userInfo.setWeight(weight.getWeight());
        userInfo.setUserId(weightUser.getUserId());
        userInfo.setActivity(weightUser.getActivity());
        userInfo.setAge(weightUser.getAge());
        // Sex here is 1 for male and 0 otherwise, unlike the 1 and 2 coding in getUserHistory.
        userInfo.setSex(weightUser.isMale() ? 1 : 0);
        userInfo.setHeight(weightUser.getHeight());
        measureErrorLogDTO.setUserInfo(new GsonBuilder().create().toJson(userInfo));
        // With HT impedance data present, ten encoded values are sent as a JSON array: for left
        // arm, right arm, left leg, right leg and trunk in that order, the 100 kHz value and then
        // the 20 kHz one. Only the position in the array identifies each value. Without that data,
        // the single LF/RF impedance is sent as a BigDecimal string.
        SWeightHtImpedance weightHtImpedance = weight.getWeightHtImpedance();
        if (weightHtImpedance != null) {
            long[] impedancesHighOrg = {
                    weightHtImpedance.bhZ100KhzLeftArmEnCode, weightHtImpedance.bhZ20KhzLeftArmEnCode,
                    weightHtImpedance.bhZ100KhzRightArmEnCode, weightHtImpedance.bhZ20KhzRightArmEnCode,
                    weightHtImpedance.bhZ100KhzLeftLegEnCode, weightHtImpedance.bhZ20KhzLeftLegEnCode,
                    weightHtImpedance.bhZ100KhzRightLegEnCode, weightHtImpedance.bhZ20KhzRightLegEnCode,
                    weightHtImpedance.bhZ100KhzTrunkEnCode, weightHtImpedance.bhZ20KhzTrunkEnCode
            };
            measureErrorLogDTO.setImpedance(new GsonBuilder().create().toJson(impedancesHighOrg));
        } else {
            measureErrorLogDTO.setImpedance(new BigDecimal(weight.getLfRfImpedance()).toString());
        }
        measureErrorLogDTO.setAlgVersion(weight.getAlgVersion());
        // The product id field is filled from DeviceCodeParser.extractYear applied to the device
        // id.
        measureErrorLogDTO.setProductId(DeviceCodeParser.extractYear(weight.getDeviceId()));
        // A device failure takes precedence, and its result code is used directly. An algorithm
        // failure is checked only when the device succeeded, and its code is first converted by
        // algCodeToErrorCode. When both succeed, no error code or info is set.
        if (!weight.isDeviceMeasureSuccess()) {
            int errorCode = weight.getDeviceMeasureResult();
            measureErrorLogDTO.setErrorCode(errorCode + "");
            measureErrorLogDTO.setErrorInfo(SWeightMeasureErrorLogDTO.errorCodeToInfo(errorCode));
        } else if (!weight.isAlgSuccess()) {
            int errorCode = SWeightMeasureErrorLogDTO.algCodeToErrorCode(weight.getAlgCode());
            measureErrorLogDTO.setErrorCode(errorCode + "");
            measureErrorLogDTO.setErrorInfo(SWeightMeasureErrorLogDTO.errorCodeToInfo(errorCode));
        }
        // Converts the millisecond timestamp to seconds by integer division, so 1999 ms becomes 1.
        measureErrorLogDTO.setRecordTime(weight.getTimestamp() / 1000);
        // Logged before addType and body info are set, so the log line does not show them.
        Log.e("TAG", "uploadMeasureErrorLog: " + measureErrorLogDTO);
        // Non-history records are RealTime; history records are Manual when entered by hand and
        // Auto otherwise.
        String addType = SWeightMeasureErrorLogDTO.SWeightMeasureErrorAddType.RealTime.name();
        if (weight.isHistory()) {
            if (weight.isHand()) {
                addType = SWeightMeasureErrorLogDTO.SWeightMeasureErrorAddType.Manual.name();
            } else {
                addType = SWeightMeasureErrorLogDTO.SWeightMeasureErrorAddType.Auto.name();
            }
        }
        measureErrorLogDTO.setAddType(addType);
        // Unlike uploadUnclaimWeight, the body info here comes from the weight's own getters and
        // also carries the firmware.
        SWeightBodyInfo bodyInfo = new SWeightBodyInfo();
        bodyInfo.setAlgType(weight.getAlgType());
        bodyInfo.setImpedancesOrg(weight.getImpedancesOrg());
        bodyInfo.setPregnant(weight.getPregnant());
        bodyInfo.setOnlyWeight(weight.getOnlyWeight());
        bodyInfo.setFirmware(weight.getFirmware());
        measureErrorLogDTO.setBodyInfo(new GsonBuilder().create().toJson(bodyInfo));
        api.queryMeasureErrorLog(measureErrorLogDTO)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    public void uploadGravidUnclaim(SWeightUnclaim weightUnclaim, ApiCallback<SWeightUploadGravidUnclaimDataRSO> callback) {
        // One record with fixed sensor id "01", the weight as a string and the formatted timestamp
        // is wrapped in a single-element list and sent as a JSON array string along with the
        // device id.
        SWeightUploadGravidUnclaimDataDTO.SWeightUploadGravidUnclaimData data = new SWeightUploadGravidUnclaimDataDTO.SWeightUploadGravidUnclaimData();
        data.setSensor_id("01");
        data.setValue(String.valueOf(weightUnclaim.getWeight()));
        data.setValueCreateTime(DateUtils.formatTime(weightUnclaim.getTimestamp()));
        List<SWeightUploadGravidUnclaimDataDTO.SWeightUploadGravidUnclaimData> dataDTOS = new ArrayList<>();
        dataDTOS.add(data);
        api.addDeviceClaim(weightUnclaim.getDeviceId(), new GsonBuilder().create().toJson(dataDTOS))
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<SWeightUploadGravidUnclaimDataRSO>() {
                    @Override
                    public void onSuccess(SWeightUploadGravidUnclaimDataRSO result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    public void getBabyHistory(int pageIndex, int pageSize, long startTime, long endTime, ApiCallback<SWeightBabyHistoryRSO> callback) {
        // The keys differ from loadPagedWeights (s_date, e_date, pageNumber, pageSize), so the two
        // maps cannot be shared.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("s_date", DateUtils.formatTime(startTime));
        queryParams.put("e_date", DateUtils.formatTime(endTime));
        queryParams.put("pageNumber", String.valueOf(pageIndex));
        queryParams.put("pageSize", String.valueOf(pageSize));
        api.getBabyHistory(queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<SWeightBabyHistoryRSO>() {
                    @Override
                    public void onSuccess(SWeightBabyHistoryRSO result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    public void getAcFatStandardTime(ApiCallback<SWeightGetAcFatStandardTimeRSO> callback) {
        // Takes no arguments; only relays the typed result or failure.
        api.getMeasureTime()
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(new ApiCallback<SWeightGetAcFatStandardTimeRSO>() {
                    @Override
                    public void onSuccess(SWeightGetAcFatStandardTimeRSO result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        callback.onFail(code, error);
                    }
                }));
    }

    public void uploadUnclaimedWeight(SWeightUser weightUser, SWeightUnclaim weightUnclaim, ApiCallback callbackLambda) {
        // The wrapper does the local bookkeeping only on success. It creates a local SWeight from
        // the user id and the unclaimed entry's device, timestamp and weight, using the
        // WEIGHT_DIVISION_100 code, copies the batch id and marks it uploaded. It saves it through
        // the database WeightRepository (a different class with the same simple name), deletes the
        // unclaimed entry, and only then calls the caller. On failure, nothing local changes.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                SWeight weight = new SWeight(weightUser.getUserId(), weightUnclaim.getDeviceId(), weightUnclaim.getTimestamp(), weightUnclaim.getWeight(), SWeightUnitTransform.SWeightDivision.WEIGHT_DIVISION_100.code);
                weight.setBatchId(weightUnclaim.getBatchId());
                weight.setUpload(true);
                app.weight.db.WeightRepository.getInstance().saveWeight(weight);
                app.weight.db.WeightRepository.getInstance().deleteUnclaim(weightUnclaim);
                callbackLambda.onSuccess(result);
            }

            @Override
            public void onFail(int code, String error) {
                callbackLambda.onFail(code, error);
            }
        };
        // Primary users claim through claimData with no user id; every other user claims through
        // claimSubuserData with their own user id.
        if (weightUser.isPrimaryUser()) {
            uploadUnclaim(weightUnclaim, callback);
        } else {
            uploadUnclaimWithKey(weightUser.getUserId(), weightUnclaim, callback);
        }
    }

    private void uploadUnclaim(SWeightUnclaim weightUnclaim, ApiCallback callback) {
        // The device id and batch id identify the unclaimed measurement; sensor_id is fixed to
        // "01", the same value uploadGravidUnclaim sends.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("device_id", weightUnclaim.getDeviceId());
        queryParams.put("sensor_id", "01");
        queryParams.put("batch_id", weightUnclaim.getBatchId());
        api.claimData(queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

    private void uploadUnclaimWithKey(String userId, SWeightUnclaim weightUnclaim, ApiCallback callback) {
        // Builds the same three keys as uploadUnclaim; the user id goes as a separate argument,
        // not inside the map.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("device_id", weightUnclaim.getDeviceId());
        queryParams.put("sensor_id", "01");
        queryParams.put("batch_id", weightUnclaim.getBatchId());
        api.claimSubuserData(userId, queryParams)
                .subscribeOn(RxSchedulers.getComputationScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNetSubscriber<>(callback));
    }

}
