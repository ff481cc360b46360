package app.weight.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.movinglife.compatible.db.model.ScaleRecord;
import com.drarebex.weight.db.dao.DaoMaster;
import com.drarebex.weight.db.dao.DaoSession;
import com.drarebex.weight.db.dao.SWeightDao;
import com.drarebex.weight.db.dao.SWeightUnclaimDao;
import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.constant.SWeightDataType;

import java.util.ArrayList;
import java.util.List;

import app.user.UserSession;

import app.weight.UploadCallback;

import app.db.migration.DbUpgradeHelper;

import o00OooO.o000oOoO_2;

import o00oO0O0.o00Ooo_2;
import o00oO0O0.o00oO0o_2;

import app.weight.convert.SettingsStore;

import o00OoOO0.OooOOO0_2;

/**
 * Singleton over one greenDAO session on "Weight.db", serving the SWeight and SWeightUnclaim
 * tables. The instance is created eagerly and the session lazily.
 */
public class WeightRepository {
    private static final WeightRepository instance = new WeightRepository();
    /**
     * Static and volatile, so the double-checked creation in getDaoSession hands other threads a
     * fully built session.
     */
    private volatile static DaoSession daoSession;
    private Context context = null;

    /**
     * The session is built once, from the context present at the first call, and is kept in a
     * static field that nothing here resets. setContext must run before any query; a later
     * setContext does not change the session.
     */
    private synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (WeightRepository.class) {
                if (daoSession == null) {
                    DbUpgradeHelper helper = new DbUpgradeHelper(context, "Weight.db");
                    // Set before getWritableDb, so the database is opened with write-ahead logging
                    // on.
                    helper.setWriteAheadLoggingEnabled(true);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession_2();
                }
            }
        }
        return daoSession;
    }

    /**
     * Null or empty gives 0. Any other non-numeric text throws NumberFormatException to the
     * caller.
     */
    private float parseFloatOrZero(String value) {
        return TextUtils.isEmpty(value) ? 0f : Float.valueOf(value);
    }

    private int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Both parses always run, and the float result overwrites the integer one. "12" gives 12,
        // "12.7" gives 12, and "-3.9" gives -3 because the cast truncates toward zero. "abc" gives
        // 0 after two stack traces.
        int result = 0;
        try {
            result = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Decimal strings are accepted too and truncated to int
        try {
            result = (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static WeightRepository getInstance() {
        return instance;
    }

    // Copies the records of the old database into the weight table, once
    private void migrateCompatibleRecords(UploadCallback callback, Boolean aBoolean) {
        // Once the flag is set, later calls return at once. The flag is the only thing that stops
        // the records being copied twice.
        if (SettingsStore.getInstance().isOldDbCompatible()) {
            callback.onSuccess(null);
            return;
        }
        // Every path from here sets the done flag and calls onSuccess(null). The callback never
        // sees a failure, and a copy that failed is not tried again.
        try {
            // The list is cast without checking its elements. An element that isn't a ScaleRecord
            // throws inside the loop and lands in the catch below, which still marks the migration
            // as done.
            List<ScaleRecord> recordList = (List<ScaleRecord>) (List<?>)UserSession.getInstance().getWeightList();
            if (recordList == null || recordList.isEmpty()) {
                SettingsStore.getInstance().setOldDbCompatible(true);
                callback.onSuccess(null);
                return;
            }
            List<SWeight> weights = new ArrayList<>();
            Log.e("TAG", "compatible: " + recordList);

            for (ScaleRecord record : recordList) {
                SWeight weight = new SWeight();
                // The old id is kept, so insertOrReplace in saveWeights overwrites rows with the
                // same key instead of adding duplicates.
                weight.setId(record.getId());
                // Only an isSend of exactly 1 counts as uploaded; any other value stores false.
                weight.setUpload(record.getIsSend() == 1);
                weight.setUserId(record.getUserId());
                weight.setDeviceId(record.getDeviceId());
                weight.setTimestamp(record.getTimestamp());
                // parseFloatOrZero throws on non-numeric text. One such value ends the loop, and
                // the catch marks the migration done with nothing saved.
                weight.setWeight(parseFloatOrZero(record.getSensorValue_01()));
                weight.setBatchId(record.getBatchId());

                // A weight of 0, from an empty or "0" sensor value 01, leaves every body field
                // unset and takes the weight from sensor value 24 instead.
                if (weight.getWeight() != 0) {
                    weight.setBmi(parseFloatOrZero(record.getSensorValue_02()));
                    weight.setFat(parseFloatOrZero(record.getSensorValue_03()));
                    // Rounds to one decimal: 55.46 * 10 = 554.6, rounded to 555, divided back to
                    // 55.5.
                    weight.setMoisture(Math.round(parseFloatOrZero(record.getSensorValue_04()) * 10f) / 10f);
                    weight.setMuscle(Math.round(parseFloatOrZero(record.getSensorValue_05()) * 10f) / 10f);
                    weight.setBone(Math.round(parseFloatOrZero(record.getSensorValue_06()) * 10f) / 10f);
                    weight.setBmr(parseFloatOrZero(record.getSensorValue_07()));
                    weight.setAmr(parseFloatOrZero(record.getSensorValue_08()));
                    weight.setLfRfImpedance(parseIntOrZero(record.getSensorValue_10()));
                    weight.setBodyScore(parseIntOrZero(record.getSensorValue_11()));
                    weight.setDivision(parseIntOrZero(record.getSensorValue_12()));
                    weight.setHeartRate(parseIntOrZero(record.getSensorValue_13()));
                    weight.setLhRhImpedance(parseIntOrZero(record.getSensorValue_14()));
                    weight.setLhLfImpedance(parseIntOrZero(record.getSensorValue_15()));
                    weight.setLhRfImpedance(parseIntOrZero(record.getSensorValue_16()));
                    weight.setRhLfImpedance(parseIntOrZero(record.getSensorValue_17()));
                    weight.setRhRfImpedance(parseIntOrZero(record.getSensorValue_18()));
                    // Stored as the raw string, with no parsing.
                    weight.setHtEightImpedance(record.getSensorValue_19());
                } else {
                    weight.setWeight(parseFloatOrZero(record.getSensorValue_24()));
                }

                weights.add(weight);
            }

            Log.e("TAG", "compatible: " + weights);

            WeightRepository.getInstance().saveWeights(weights);
            SettingsStore.getInstance().setOldDbCompatible(true);
            callback.onSuccess(null);

        } catch (Exception e) {
            e.printStackTrace();
            SettingsStore.getInstance().setOldDbCompatible(true);
            callback.onSuccess(null);
        }
    }

    public List<SWeightUnclaim> listUnclaimedNotNotified(String userId) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        // Same conditions as countNotifiableUnclaims; change both together.
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(11);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0o();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.IsNotify.OooO00o(false);
        List<SWeightUnclaim> list = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .OooOOO0();
        return list;
    }

    /**
     * migrateCompatibleRecords runs inside the final lambda of this chain. callback.onSuccess is
     * reached from there on every path.
     */
    public void migrateCompatibleData(UploadCallback callback) {
        OooOOO0_2.OooO0oo(true)
                .OooOO0(o000oOoO_2.OooO00o())
                .OooOO0o(aBoolean -> migrateCompatibleRecords(callback, aBoolean));
    }

    /**
     * Deletes exactly the rows that listWeightsWithoutBatch returns, in one transaction. Changing
     * that query changes what is deleted here.
     */
    public void deleteWeightsWithoutBatch() {
        List<SWeight> list = listWeightsWithoutBatch();
        if (list != null && !list.isEmpty()) {
            getDaoSession().getSWeightDao().deleteInTx(list);
        }
    }

    public void deleteUnclaim(SWeightUnclaim weightUnclaim) {
        getDaoSession().getSWeightUnclaimDao().delete(weightUnclaim);
    }

    public void deleteWeight(SWeight weight) {
        if (weight != null) {
            getDaoSession().getSWeightDao().delete(weight);
        }
    }

    public void deleteUnclaims(List<SWeightUnclaim> list) {
        if (list != null && !list.isEmpty()) {
            getDaoSession().getSWeightUnclaimDao().deleteInTx(list);
        }
    }

    public void deleteWeights(List<SWeight> list) {
        if (list != null && !list.isEmpty()) {
            getDaoSession().getSWeightDao().deleteInTx(list);
        }
    }

    public List<SWeightUnclaim> listUnclaimedSorted(String userId, boolean sortByTimeAsc) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.State.OooO00o(11),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0o(),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o()
                );
        if (sortByTimeAsc) {
            stmt.OooOOo0(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.OooOOOO(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.OooOOO0();
        return list;
    }

    /**
     * Same conditions as countUnreadUnclaims; change both together.
     */
    public List<SWeightUnclaim> listUnreadUnclaims(String userId) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(11);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0o();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.IsRead.OooO00o(false);
        List<SWeightUnclaim> list = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .OooOOO0();
        return list;
    }

    /**
     * Ordered by CreateTime with the call that the sortByTimeAsc == false branches use, so get(0)
     * is the head of that order. Null comes back when nothing matches.
     */
    public SWeightUnclaim findNewestUnclaimByUser(String userId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.DeviceId.OooO0o(),
                        SWeightUnclaimDao.Properties.DeviceId.OooOO0(""),
                        SWeightUnclaimDao.Properties.CreateTime.OooO0o(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.State.OooO00o(11)
                )
                .OooOOOO(SWeightUnclaimDao.Properties.CreateTime)
                .OooOOO0();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Same conditions as findNewestUploadedUnclaim, but ordered with the call the sortByTimeAsc ==
     * false branches use, and limited to one row.
     */
    public SWeightUnclaim findOldestUploadedUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.DeviceId.OooO0o(),
                        SWeightUnclaimDao.Properties.DeviceId.OooOO0(""),
                        SWeightUnclaimDao.Properties.CreateTime.OooO0o(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.Upload.OooO00o(true),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.State.OooOO0(11)
                )
                .OooOOOO(SWeightUnclaimDao.Properties.CreateTime)
                .OooOO0o(1)
                .OooOOo();
    }

    /**
     * Has no UserId condition, so it looks across every user's rows. It orders with the
     * sortByTimeAsc == false call and takes the first row.
     */
    public SWeight findLatestWeight() {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .OooOOOO(SWeightDao.Properties.Timestamp)
                .OooOOoo(SWeightDao.Properties.BatchId.OooO0oO())
                .OooOOO0();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Same conditions as findLatestSensorWeight. This one orders with the sortByTimeAsc == false
     * call and reads the whole list to take the first row.
     */
    public SWeight findLatestWeightWithSensors(String userId) {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.UserId.OooO00o(userId),
                        SWeightDao.Properties.DeviceId.OooO0o(),
                        SWeightDao.Properties.DeviceId.OooOO0(""),
                        getDaoSession().getSWeightDao().queryBuilder().OooOOO(
                                SWeightDao.Properties.Sensors.OooO0oO(),
                                SWeightDao.Properties.Sensors.OooO00o("")
                        )
                )
                .OooOOOO(SWeightDao.Properties.Timestamp)
                .OooOOO0();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public List<SWeightUnclaim> listUnclaimsByState(String userId, int state, boolean sortByTimeAsc) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.State.OooO00o(state),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0oO()
                );
        if (sortByTimeAsc) {
            stmt.OooOOo0(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.OooOOOO(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.OooOOO0();
        return list;
    }

    public List<SWeightUnclaim> listUnuploadedUnclaims(String userId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.Upload.OooO00o(false),
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0oO()
                )
                .OooOOO0();
        return list;
    }

    public List<SWeightUnclaim> listUnclaimsByUser(String userId, boolean sortByTimeAsc) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0oO());
        if (sortByTimeAsc) {
            stmt.OooOOo0(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.OooOOOO(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.OooOOO0();
        return list;
    }

    /**
     * Ordered by CreateTime with the call the sortByTimeAsc == true branches use, limited to one
     * row.
     */
    public SWeightUnclaim findNewestUploadedUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.DeviceId.OooO0o(),
                        SWeightUnclaimDao.Properties.DeviceId.OooOO0(""),
                        SWeightUnclaimDao.Properties.CreateTime.OooO0o(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.Upload.OooO00o(true),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.State.OooOO0(11)
                )
                .OooOOo0(SWeightUnclaimDao.Properties.CreateTime)
                .OooOO0o(1)
                .OooOOo();
    }

    public List<SWeightUnclaim> listUnclaimsWithPin(String userId, boolean sortByTimeAsc) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.CreateTime.OooO0o();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.Pin.OooO0o();
        // The same OooOO0 condition is applied to three Pin values, with FFFF listed in both
        // letter cases.
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.Pin.OooOO0("0001");
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.Pin.OooOO0("FFFF");
        o00oO0o_2 selection5 = SWeightUnclaimDao.Properties.Pin.OooOO0("ffff");
        o00oO0o_2 selection6 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection7 = SWeightUnclaimDao.Properties.State.OooO00o(10);
        o00Ooo_2<SWeightUnclaim> statement = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5, selection6, selection7);
        if (sortByTimeAsc) {
            // Orders by CreateTime, where the other State 10 lists order by Timestamp.
            statement.OooOOo0(SWeightUnclaimDao.Properties.CreateTime);
        } else {
            statement.OooOOOO(SWeightUnclaimDao.Properties.CreateTime);
        }
        List<SWeightUnclaim> list = statement.OooOOO0();
        return list;
    }

    /**
     * Same conditions as findNewestUnclaimByUser, but ordered with the sortByTimeAsc == true call
     * and limited to one row.
     */
    public SWeightUnclaim findNewestUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.DeviceId.OooO0o(),
                        SWeightUnclaimDao.Properties.DeviceId.OooOO0(""),
                        SWeightUnclaimDao.Properties.CreateTime.OooO0o(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.State.OooO00o(11)
                )
                .OooOOo0(SWeightUnclaimDao.Properties.CreateTime)
                .OooOO0o(1)
                .OooOOo();
    }

    /**
     * Ordered by Timestamp with the sortByTimeAsc == true call, limited to one row.
     */
    public SWeight findNewestWeightByUser(String userId) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.UserId.OooO00o(userId),
                        SWeightDao.Properties.DeviceId.OooO0o(),
                        SWeightDao.Properties.DeviceId.OooOO0("")
                )
                .OooOOo0(SWeightDao.Properties.Timestamp)
                .OooOO0o(1)
                .OooOOo();
    }

    public SWeight findWeightByTimeAndType(long timestampFrom, long timestampTo, String userId, SWeightDataType type) {
        o00Ooo_2<SWeight> stmt = getDaoSession().getSWeightDao().queryBuilder();
        o00oO0o_2 selection = SWeightDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightDao.Properties.Timestamp.OooO0O0(timestampFrom);
        o00oO0o_2 selection1 = SWeightDao.Properties.DeviceId.OooO0o();
        o00oO0o_2 selection2 = SWeightDao.Properties.DeviceId.OooOO0("");
        o00Ooo_2<SWeight> statement = stmt.OooOOoo(selection, selectionArgs, selection1, selection2);
        // A timestampTo of 0 adds no upper time bound.
        if (timestampTo != 0L) {
            o00oO0o_2 selection3 = SWeightDao.Properties.Timestamp.OooO0oo(timestampTo);
            statement.OooOOoo(selection3);
        }

        // Only WEIGHT and FAT add a condition comparing that value with 0. Other types filter on
        // time, user and device only.
        switch (type) {
            case WEIGHT:
                o00oO0o_2 selection4 = SWeightDao.Properties.Weight.OooO0OO(0);
                statement.OooOOoo(selection4);
                break;
            case FAT:
                o00oO0o_2 selection5 = SWeightDao.Properties.Fat.OooO0OO(0);
                statement.OooOOoo(selection5);
                break;
            default:
                break;
        }
        return statement.OooOOo0(SWeightDao.Properties.Timestamp).OooOO0o(1).OooOOo();
    }


    /**
     * Same type rule as findWeightByTimeAndType, with no time bound.
     */
    public SWeight findFirstWeightByType(String userId, SWeightDataType type) {
        o00Ooo_2<SWeight> b = getDaoSession().getSWeightDao().queryBuilder();
        o00oO0o_2 selection = SWeightDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightDao.Properties.DeviceId.OooO0o();
        o00oO0o_2 selection1 = SWeightDao.Properties.DeviceId.OooOO0("");
        o00Ooo_2<SWeight> builder = b.OooOOoo(selection, selectionArgs, selection1);
        switch (type) {
            case WEIGHT:
                o00oO0o_2 selection4 = SWeightDao.Properties.Weight.OooO0OO(0);
                builder.OooOOoo(selection4);
                break;
            case FAT:
                o00oO0o_2 selection5 = SWeightDao.Properties.Fat.OooO0OO(0);
                builder.OooOOoo(selection5);
                break;
            default:
                break;

        }
        return builder.OooOOo0(SWeightDao.Properties.Timestamp).OooOO0o(1).OooOOo();
    }

    public List<SWeight> listUnuploadedWeights(String userId) {
        // An empty table returns a new, empty list without building the query.
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        List<SWeight> list =
                getDaoSession().getSWeightDao().queryBuilder()
                        .OooOOoo(
                                SWeightDao.Properties.Upload.OooO00o(false),
                                SWeightDao.Properties.UserId.OooO00o(userId),
                                SWeightDao.Properties.BatchId.OooO0oO()
                        )
                        .OooOOO0();
        return list;
    }

    /**
     * Same conditions as findLatestWeightWithSensors, but ordered with the sortByTimeAsc == true
     * call and limited to one row.
     */
    public SWeight findLatestSensorWeight(String userId) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.UserId.OooO00o(userId),
                        SWeightDao.Properties.DeviceId.OooO0o(),
                        SWeightDao.Properties.DeviceId.OooOO0(""),
                        getDaoSession().getSWeightDao().queryBuilder().OooOOO(
                                SWeightDao.Properties.Sensors.OooO0oO(),
                                SWeightDao.Properties.Sensors.OooO00o("")
                        )
                )
                .OooOOo0(SWeightDao.Properties.Timestamp)
                .OooOO0o(1)
                .OooOOo();
    }


    public List<SWeight> listWeightsWithoutBatch() {
        // An empty table returns a new, empty list without building the query.
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        // The two DeviceId conditions, one of them against "", are joined by OooOOO into a single
        // argument placed beside the BatchId condition.
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.BatchId.OooO0oO(),
                        getDaoSession().getSWeightDao().queryBuilder().OooOOO(
                                SWeightDao.Properties.DeviceId.OooO0oO(),
                                SWeightDao.Properties.DeviceId.OooO00o("")
                        )
                )
                .OooOOO0();
        return list;
    }


    public SWeight findWeightAtTimestamp(String userId, long timestamp) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.UserId.OooO00o(userId),
                        SWeightDao.Properties.Timestamp.OooO(timestamp),
                        SWeightDao.Properties.DeviceId.OooO0o(),
                        SWeightDao.Properties.DeviceId.OooOO0(""))
                .OooOOo0(SWeightDao.Properties.Timestamp)
                .OooOO0o(1)
                .OooOOo();
    }

    /**
     * The conditions of listUnreadUnclaimsSorted plus IsNotify false.
     */
    public int countUnclaimsPendingNotify(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.State.OooO00o(10),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.Sensors.OooO0o(),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.IsNotify.OooO00o(false)
                )
                .OooO();
        // The long count is narrowed to int.
        return (int) count;
    }

    public int countNotifiableUnclaims(String userId) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(11);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0o();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.IsNotify.OooO00o(false);
        // Same conditions as listUnclaimedNotNotified; change both together.
        long count = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .OooO();
        return (int) count;
    }

    public List<SWeightUnclaim> listUnuploadedUnclaimsWithBatch(String userId) {
        List<SWeightUnclaim> list =
                getDaoSession().getSWeightUnclaimDao().queryBuilder()
                        .OooOOoo(
                                SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                                SWeightUnclaimDao.Properties.BatchId.OooO0oO(),
                                SWeightUnclaimDao.Properties.Upload.OooO00o(false)
                        )
                        .OooOOO0();
        return list;
    }

    public SWeight findWeightByBatch(String batchId) {
        // Only the batch id is matched: no user, device or ordering condition.
        return getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(SWeightDao.Properties.BatchId.OooO00o(batchId))
                .OooOOo();
    }


    public SWeight findWeightNearTime(String userId, long timestamp) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.Timestamp.OooO0O0(timestamp - 5000),
                        SWeightDao.Properties.Timestamp.OooO0oo(timestamp + 5000),
                        SWeightDao.Properties.UserId.OooO00o(userId)
                )
                .OooOOo();
    }

    /**
     * Same conditions as listUnreadUnclaims; change both together.
     */
    public int countUnreadUnclaims(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.State.OooO00o(11),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0o(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.IsRead.OooO00o(false)
                )
                .OooO();
        return (int) count;
    }

    public List<SWeight> listWeightsByUser(String userId, boolean sortByTimeAsc) {
        // An empty table returns a new, empty list without building the query.
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        o00Ooo_2<SWeight> stmt = getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(
                        SWeightDao.Properties.UserId.OooO00o(userId),
                        SWeightDao.Properties.DeviceId.OooO0o(),
                        SWeightDao.Properties.DeviceId.OooOO0("")
                );
        if (sortByTimeAsc) {
            stmt.OooOOo0(SWeightDao.Properties.Timestamp);
        } else {
            stmt.OooOOOO(SWeightDao.Properties.Timestamp);
        }
        List<SWeight> list = stmt.OooOOO0();
        return list;
    }

    /**
     * The conditions of listUnreadUnclaimsSorted plus a DeviceId match, with no ordering.
     */
    public List<SWeightUnclaim> listUnclaimsByUserAndDevice(String userId, String deviceId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.DeviceId.OooO00o(deviceId),
                        SWeightUnclaimDao.Properties.State.OooO00o(10),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.Sensors.OooO0o()
                )
                .OooOOO0();
        return list;
    }

    public List<SWeight> listWeightsForUser(String userId) {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .OooOOoo(SWeightDao.Properties.UserId.OooO00o(userId))
                .OooOOO0();
        return list;
    }

    public List<SWeightUnclaim> listUnreadUnclaimsSorted(String userId, boolean sortByTimeAsc) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(10);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.Sensors.OooO0o();
        o00Ooo_2<SWeightUnclaim> statement = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4);
        if (sortByTimeAsc) {
            statement.OooOOo0(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            statement.OooOOOO(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = statement.OooOOO0();
        return list;
    }

    public List<SWeightUnclaim> listUnreadPendingUnclaims(String userId) {
        o00Ooo_2<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(10);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.Sensors.OooO0o();
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection5 = SWeightUnclaimDao.Properties.IsRead.OooO00o(false);
        // Same conditions as listUnreadPendingUnclaimsForUser and countUnreadPendingUnclaims; keep
        // all three in step.
        List<SWeightUnclaim> statement = stmt.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5)
                .OooOOO0();
        return statement;
    }

    /**
     * Must be called before the first database access; see getDaoSession.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public int countUnreadPendingUnclaims(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.State.OooO00o(10),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO(),
                        SWeightUnclaimDao.Properties.ExtendData.OooO0o(),
                        SWeightUnclaimDao.Properties.Sensors.OooO0o(),
                        SWeightUnclaimDao.Properties.IsDelete.OooO00o(false),
                        SWeightUnclaimDao.Properties.IsRead.OooO00o(false)
                )
                .OooO();
        return (int) count;
    }

    public List<SWeightUnclaim> listUnreadPendingUnclaimsForUser(String userId) {
        o00Ooo_2<SWeightUnclaim> b = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        o00oO0o_2 selection = SWeightUnclaimDao.Properties.UserId.OooO00o(userId);
        o00oO0o_2 selectionArgs = SWeightUnclaimDao.Properties.State.OooO00o(10);
        o00oO0o_2 selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.OooO0oO();
        o00oO0o_2 selection2 = SWeightUnclaimDao.Properties.ExtendData.OooO0o();
        o00oO0o_2 selection3 = SWeightUnclaimDao.Properties.Sensors.OooO0o();
        o00oO0o_2 selection4 = SWeightUnclaimDao.Properties.IsDelete.OooO00o(false);
        o00oO0o_2 selection5 = SWeightUnclaimDao.Properties.IsRead.OooO00o(false);
        List<SWeightUnclaim> list = b.OooOOoo(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5)
                .OooOOO0();
        return list;
    }

    public SWeightUnclaim findUnclaimByBatch(String userId, String batchId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .OooOOoo(
                        SWeightUnclaimDao.Properties.UserId.OooO00o(userId),
                        SWeightUnclaimDao.Properties.BatchId.OooO00o(batchId)
                )
                .OooOO0o(1)
                .OooOOo();
    }

    public void saveUnclaims(List<SWeightUnclaim> list) {
        // A null or empty list returns before the session is touched.
        if (list == null || list.isEmpty()) return;
        // The whole list is written in one transaction; rows whose key already exists are
        // replaced.
        getDaoSession().getSWeightUnclaimDao().insertOrReplaceInTx(list);
    }

    public void saveWeight(SWeight weight) {
        Log.e("TAG", "saveWeight: " + weight );
        // A row whose key already exists is replaced, not duplicated.
        getDaoSession().getSWeightDao().insertOrReplace(weight);
    }

    public void saveWeights(List<SWeight> list) {
        Log.e("TAG", "saveWeight List: " + list );
        getDaoSession().getSWeightDao().insertOrReplaceInTx(list);
    }

    public void saveUnclaim(SWeightUnclaim unclaim) {
        getDaoSession().getSWeightUnclaimDao().insertOrReplace(unclaim);
    }

}
