/*
 * Stores and queries scale measurements in a local greenDAO SQLite database through two tables:
 * measured weights (SWeight) and weights not yet tied to a user (SWeightUnclaim). Every query,
 * save and delete goes through getDaoSession(), which opens the database on first use with the
 * Context that setContext() stored, so setContext() has to run before any other call. The one
 * session is held in a static field and shared by all callers. A one-time migration runs on an
 * RxJava computation thread, reads ScaleRecord rows from UserSession, turns them into SWeight
 * rows, and records in SettingsStore that it has finished.
 */
package app.weight.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarebex.dbgreendao.model.ScaleRecord;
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

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.weight.convert.SettingsStore;

import io.reactivex.Observable;

/**
 * Reached through the eagerly built instance from getInstance(); the class has no public
 * constructor, but neither is one declared private.
 */
public class WeightRepository {
    private static final WeightRepository instance = new WeightRepository();
    /**
     * Static and volatile, so the session opened once is shared by every caller, and a thread that
     * reads it after the null check sees it fully built.
     */
    private volatile static DaoSession daoSession;
    /**
     * Read only while the session is being opened; setting a different Context after the first
     * query has no effect on the cached session.
     */
    private Context context = null;

    /**
     * Checks twice, with the method synchronized on the instance and the inner block on the class,
     * so at most one DaoSession is ever created even when queries start from several threads at
     * once.
     */
    private synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (WeightRepository.class) {
                if (daoSession == null) {
                    // Opens the database file "Weight.db" with the Context held at this moment;
                    // the helper class also handles schema upgrades.
                    DbUpgradeHelper helper = new DbUpgradeHelper(context, "Weight.db");
                    // Write-ahead logging is switched on before the writable database is fetched,
                    // so the setting applies to the connection the session is built on.
                    helper.setWriteAheadLoggingEnabled(true);
                    daoSession = new DaoMaster(helper.getWritableDb()).newSession();
                }
            }
        }
        return daoSession;
    }

    /**
     * Null or empty text gives 0f; anything else goes to Float.valueOf, so "72.5" gives 72.5f and
     * text that is not a number throws NumberFormatException to the caller.
     */
    private float parseFloatOrZero(String value) {
        return TextUtils.isEmpty(value) ? 0f : Float.valueOf(value);
    }

    /**
     * Null or empty gives 0; otherwise both parses are tried in turn, and the second, when it
     * succeeds, overwrites the first.
     */
    private int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        // Stays 0 when both parses fail, so "abc" prints two stack traces and returns 0.
        int result = 0;
        try {
            // For "12" this gives 12; for "12.7" it throws, the trace is printed, and result stays
            // 0 until the float parse below.
            result = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Decimal strings are accepted too and truncated to int
        try {
            // "12.7" parses to 12.7f and the cast drops the fraction, giving 12; "-3.9" gives -3
            // because the cast truncates toward zero.
            result = (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Never throws for bad text; each failure is only printed.
        return result;
    }

    /**
     * Returns the single instance created when the class loads; setContext() still has to be
     * called on it before the first database access.
     */
    public static WeightRepository getInstance() {
        return instance;
    }

    // Copies the records of the old database into the weight table, once
    private void migrateCompatibleRecords(UploadCallback callback, Boolean aBoolean) {
        // When the flag is already set, nothing is read or written and the callback fires at once,
        // so repeated calls after a successful copy cost one settings read.
        if (SettingsStore.getInstance().isOldDbCompatible()) {
            callback.onSuccess(null);
            return;
        }
        // Every path from here calls onSuccess(null), and the callback never sees a failure. A
        // copy that fails leaves the done flag unset, so it is tried again on the next call.
        try {
            // The list is cast without checking its elements. An element that isn't a ScaleRecord
            // throws inside the loop and lands in the catch below, which leaves the migration not
            // done.
            List<ScaleRecord> recordList = (List<ScaleRecord>) (List<?>)UserSession.getInstance().getWeightList();
            // An empty or missing old list also counts as migrated, so later calls take the early
            // return above.
            if (recordList == null || recordList.isEmpty()) {
                SettingsStore.getInstance().setOldDbCompatible(true);
                callback.onSuccess(null);
                return;
            }
            // New rows are collected in memory first and written in one transaction, so a throw
            // inside the loop leaves the weight table untouched.
            List<SWeight> weights = new ArrayList<>();
            // Logged at error level with tag "TAG", and the same happens for the converted list
            // after the loop.
            Log.e("TAG", "compatible: " + recordList);

            // Each ScaleRecord becomes one SWeight with the same id, so the new row keeps the old
            // record's primary key.
            for (ScaleRecord record : recordList) {
                SWeight weight = new SWeight();
                weight.setId(record.getId());
                // Only an isSend value of exactly 1 marks the row as uploaded; 0, 2 or any other
                // value leaves it to be uploaded again.
                weight.setUpload(record.getIsSend() == 1);
                weight.setUserId(record.getUserId());
                weight.setDeviceId(record.getDeviceId());
                weight.setTimestamp(record.getTimestamp());
                // parseFloatOrZero throws on non-numeric text. One such value ends the loop, and
                // the catch leaves the migration not done with nothing saved.
                weight.setWeight(parseFloatOrZero(record.getSensorValue_01()));
                weight.setBatchId(record.getBatchId());

                // A nonzero first sensor value counts as a full body-composition reading, and the
                // other sensor strings are copied into their fields; a zero weight takes the else
                // branch, which fills weight alone.
                if (weight.getWeight() != 0) {
                    weight.setBmi(parseFloatOrZero(record.getSensorValue_02()));
                    weight.setFat(parseFloatOrZero(record.getSensorValue_03()));
                    // Rounds to one decimal: 55.26 times 10 is 552.6, Math.round gives 553, and
                    // dividing by 10f gives 55.3; muscle and bone use the same step.
                    weight.setMoisture(Math.round(parseFloatOrZero(record.getSensorValue_04()) * 10f) / 10f);
                    weight.setMuscle(Math.round(parseFloatOrZero(record.getSensorValue_05()) * 10f) / 10f);
                    weight.setBone(Math.round(parseFloatOrZero(record.getSensorValue_06()) * 10f) / 10f);
                    weight.setBmr(parseFloatOrZero(record.getSensorValue_07()));
                    weight.setAmr(parseFloatOrZero(record.getSensorValue_08()));
                    // These integer fields go through parseIntOrZero, which prints a trace and
                    // returns 0 on bad text, while the float fields above throw instead.
                    weight.setLfRfImpedance(parseIntOrZero(record.getSensorValue_10()));
                    weight.setBodyScore(parseIntOrZero(record.getSensorValue_11()));
                    weight.setDivision(parseIntOrZero(record.getSensorValue_12()));
                    weight.setHeartRate(parseIntOrZero(record.getSensorValue_13()));
                    weight.setLhRhImpedance(parseIntOrZero(record.getSensorValue_14()));
                    weight.setLhLfImpedance(parseIntOrZero(record.getSensorValue_15()));
                    weight.setLhRfImpedance(parseIntOrZero(record.getSensorValue_16()));
                    weight.setRhLfImpedance(parseIntOrZero(record.getSensorValue_17()));
                    weight.setRhRfImpedance(parseIntOrZero(record.getSensorValue_18()));
                    // The nineteenth sensor value is stored as the raw string, with no parsing.
                    weight.setHtEightImpedance(record.getSensorValue_19());
                } else {
                    // A record whose first value parses to 0 takes its weight from the
                    // twenty-fourth sensor value, and all body-composition fields keep their
                    // default values.
                    weight.setWeight(parseFloatOrZero(record.getSensorValue_24()));
                }

                weights.add(weight);
            }

            Log.e("TAG", "compatible: " + weights);

            // saveWeights uses greenDAO insertOrReplaceInTx, so a row whose id already exists is
            // replaced rather than added twice, and a repeated copy stays idempotent per id.
            WeightRepository.getInstance().saveWeights(weights);
            // The flag is set only after the save returns, so if the insert throws, the catch
            // resets it and the copy is attempted again later.
            SettingsStore.getInstance().setOldDbCompatible(true);
            callback.onSuccess(null);

        } catch (Exception e) {
            e.printStackTrace();
            // Writes false explicitly rather than leaving the flag untouched.
            SettingsStore.getInstance().setOldDbCompatible(false);
            callback.onSuccess(null);
        }
    }

    /**
     * All six conditions are ANDed by greenDAO's where(); the result is the auto-claimed rows of
     * this user that have an auto-claim user and extend data, are not deleted, and have not been
     * notified. countNotifiableUnclaims applies the same six conditions, so its count equals this
     * list's size.
     */
    public List<SWeightUnclaim> listUnclaimedNotNotified(String userId) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNotNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection4 = SWeightUnclaimDao.Properties.IsNotify.eq(false);
        List<SWeightUnclaim> list = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .list();
        return list;
    }

    /**
     * Returns at once; the migration and the callback run on an RxJava computation thread, so a
     * caller that touches UI state from onSuccess must switch threads itself.
     */
    public void migrateCompatibleData(UploadCallback callback) {
        Observable.just(true)
                .observeOn(Schedulers.computation())
                .subscribe(aBoolean -> migrateCompatibleRecords(callback, aBoolean));
    }

    /**
     * Deletes, in one transaction, every weight that listWeightsWithoutBatch returns, that is rows
     * with no batch id and a null or empty device id; nothing runs when that list is empty.
     */
    public void deleteWeightsWithoutBatch() {
        List<SWeight> list = listWeightsWithoutBatch();
        if (list != null && !list.isEmpty()) {
            getDaoSession().getSWeightDao().deleteInTx(list);
        }
    }

    /**
     * Unlike deleteWeight, this has no null check and passes the argument straight to the DAO.
     */
    public void deleteUnclaim(SWeightUnclaim weightUnclaim) {
        getDaoSession().getSWeightUnclaimDao().delete(weightUnclaim);
    }

    /**
     * A null weight is ignored, so callers can pass the result of a find method directly.
     */
    public void deleteWeight(SWeight weight) {
        if (weight != null) {
            getDaoSession().getSWeightDao().delete(weight);
        }
    }

    /**
     * Null or empty lists skip the DAO; otherwise all rows are deleted in a single transaction.
     */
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

    /**
     * Returns auto-claimed, non-deleted rows of the user with both an auto-claim user and extend
     * data; unlike listUnclaimedNotNotified, the notify state is not checked.
     */
    public List<SWeightUnclaim> listUnclaimedSorted(String userId, boolean sortByTimeAsc) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.isNotNull(),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull()
                );
        // Passing true sorts by Timestamp descending, newest first; false sorts ascending, oldest
        // first. The other methods with this flag treat it the same way.
        if (sortByTimeAsc) {
            stmt.orderDesc(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.orderAsc(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.list();
        return list;
    }

    public List<SWeightUnclaim> listUnreadUnclaims(String userId) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNotNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection4 = SWeightUnclaimDao.Properties.IsRead.eq(false);
        List<SWeightUnclaim> list = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .list();
        return list;
    }

    /**
     * The rows are sorted by CreateTime ascending and the whole list is loaded, so the row
     * returned is the one with the earliest CreateTime, or null when none match; findNewestUnclaim
     * uses the same filter and returns the latest instead.
     */
    public SWeightUnclaim findNewestUnclaimByUser(String userId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.DeviceId.isNotNull(),
                        SWeightUnclaimDao.Properties.DeviceId.notEq(""),
                        SWeightUnclaimDao.Properties.CreateTime.isNotNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM)
                )
                .orderAsc(SWeightUnclaimDao.Properties.CreateTime)
                .list();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Keeps uploaded, non-deleted rows with a non-empty device id, a CreateTime and extend data,
     * in any state except auto-claim. Ascending order with limit(1) yields the earliest
     * CreateTime, and unique() returns null when nothing matches.
     */
    public SWeightUnclaim findOldestUploadedUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.DeviceId.isNotNull(),
                        SWeightUnclaimDao.Properties.DeviceId.notEq(""),
                        SWeightUnclaimDao.Properties.CreateTime.isNotNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.Upload.eq(true),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.State.notEq(SWeightUnclaim.STATE_AUTO_CLAIM)
                )
                .orderAsc(SWeightUnclaimDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * Filters only on a null BatchId, for all users, and sorts by Timestamp ascending, so the
     * first element is the row with the smallest timestamp.
     */
    public SWeight findLatestWeight() {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .orderAsc(SWeightDao.Properties.Timestamp)
                .where(SWeightDao.Properties.BatchId.isNull())
                .list();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * The or() is built from a second, throwaway query builder and serves only as one condition:
     * Sensors is null or empty. With the device filter and ascending order, the earliest such
     * weight of the user comes back; findLatestSensorWeight applies the same filter with
     * descending order.
     */
    public SWeight findLatestWeightWithSensors(String userId) {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.UserId.eq(userId),
                        SWeightDao.Properties.DeviceId.isNotNull(),
                        SWeightDao.Properties.DeviceId.notEq(""),
                        getDaoSession().getSWeightDao().queryBuilder().or(
                                SWeightDao.Properties.Sensors.isNull(),
                                SWeightDao.Properties.Sensors.eq("")
                        )
                )
                .orderAsc(SWeightDao.Properties.Timestamp)
                .list();
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Restricted to rows whose ExtendData is null; the listing methods that need ExtendData to be
     * set make up a separate group of rows.
     */
    public List<SWeightUnclaim> listUnclaimsByState(String userId, int state, boolean sortByTimeAsc) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.State.eq(state),
                        SWeightUnclaimDao.Properties.ExtendData.isNull()
                );
        if (sortByTimeAsc) {
            stmt.orderDesc(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.orderAsc(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.list();
        return list;
    }

    /**
     * Filters on upload false, the user and a null ExtendData, with no order, so the order of rows
     * is up to SQLite.
     */
    public List<SWeightUnclaim> listUnuploadedUnclaims(String userId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.Upload.eq(false),
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.ExtendData.isNull()
                )
                .list();
        return list;
    }

    /**
     * Every row of the user whose ExtendData is null, in any state and whether deleted or not,
     * sorted by the flag as in listUnclaimedSorted.
     */
    public List<SWeightUnclaim> listUnclaimsByUser(String userId, boolean sortByTimeAsc) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.ExtendData.isNull());
        if (sortByTimeAsc) {
            stmt.orderDesc(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            stmt.orderAsc(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = stmt.list();
        return list;
    }

    /**
     * Same conditions as findOldestUploadedUnclaim but sorted descending, so it yields the
     * uploaded row with the latest CreateTime, or null.
     */
    public SWeightUnclaim findNewestUploadedUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.DeviceId.isNotNull(),
                        SWeightUnclaimDao.Properties.DeviceId.notEq(""),
                        SWeightUnclaimDao.Properties.CreateTime.isNotNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.Upload.eq(true),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.State.notEq(SWeightUnclaim.STATE_AUTO_CLAIM)
                )
                .orderDesc(SWeightUnclaimDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * Selects non-deleted unclaimed rows of the user that have extend data, a CreateTime and a
     * Pin; Pin.isNotNull already excludes null pins, so the notEq conditions below only filter on
     * value.
     */
    public List<SWeightUnclaim> listUnclaimsWithPin(String userId, boolean sortByTimeAsc) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection1 = SWeightUnclaimDao.Properties.CreateTime.isNotNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.Pin.isNotNull();
        // The same notEq condition is applied to three Pin values, with FFFF listed in both
        // letter cases.
        WhereCondition selection3 = SWeightUnclaimDao.Properties.Pin.notEq("0001");
        WhereCondition selection4 = SWeightUnclaimDao.Properties.Pin.notEq("FFFF");
        WhereCondition selection5 = SWeightUnclaimDao.Properties.Pin.notEq("ffff");
        WhereCondition selection6 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection7 = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM);
        QueryBuilder<SWeightUnclaim> statement = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5, selection6, selection7);
        if (sortByTimeAsc) {
            // Orders by CreateTime, where the other STATE_UN_CLAIM lists order by Timestamp.
            statement.orderDesc(SWeightUnclaimDao.Properties.CreateTime);
        } else {
            statement.orderAsc(SWeightUnclaimDao.Properties.CreateTime);
        }
        List<SWeightUnclaim> list = statement.list();
        return list;
    }

    /**
     * Descending CreateTime with limit(1) gives the latest auto-claimed row with a non-empty
     * device id, or null when none qualify.
     */
    public SWeightUnclaim findNewestUnclaim(String userId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.DeviceId.isNotNull(),
                        SWeightUnclaimDao.Properties.DeviceId.notEq(""),
                        SWeightUnclaimDao.Properties.CreateTime.isNotNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM)
                )
                .orderDesc(SWeightUnclaimDao.Properties.CreateTime)
                .limit(1)
                .unique();
    }

    /**
     * Considers only weights with a non-empty device id and returns the one with the largest
     * Timestamp, or null.
     */
    public SWeight findNewestWeightByUser(String userId) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.UserId.eq(userId),
                        SWeightDao.Properties.DeviceId.isNotNull(),
                        SWeightDao.Properties.DeviceId.notEq("")
                )
                .orderDesc(SWeightDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }

    /**
     * The lower bound is inclusive and always applied; an upper bound of 0 means no upper limit.
     * For example, from 1000 and to 0 matches every device weight with Timestamp at or after 1000.
     */
    public SWeight findWeightByTimeAndType(long timestampFrom, long timestampTo, String userId, SWeightDataType type) {
        QueryBuilder<SWeight> stmt = getDaoSession().getSWeightDao().queryBuilder();
        WhereCondition selection = SWeightDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightDao.Properties.Timestamp.ge(timestampFrom);
        WhereCondition selection1 = SWeightDao.Properties.DeviceId.isNotNull();
        WhereCondition selection2 = SWeightDao.Properties.DeviceId.notEq("");
        QueryBuilder<SWeight> statement = stmt.where(selection, selectionArgs, selection1, selection2);
        // Each extra where() call adds a condition that is ANDed with those already set on the
        // builder.
        if (timestampTo != 0L) {
            WhereCondition selection3 = SWeightDao.Properties.Timestamp.le(timestampTo);
            statement.where(selection3);
        }

        // WEIGHT keeps rows with weight above 0, FAT keeps rows with fat above 0, and any other
        // type adds no value filter; a null type throws NullPointerException at the switch.
        switch (type) {
            case WEIGHT:
                WhereCondition selection4 = SWeightDao.Properties.Weight.gt(0);
                statement.where(selection4);
                break;
            case FAT:
                WhereCondition selection5 = SWeightDao.Properties.Fat.gt(0);
                statement.where(selection5);
                break;
            default:
                break;
        }
        // Returns the newest match in the window, or null; limit(1) ensures that unique() never
        // sees more than one row.
        return statement.orderDesc(SWeightDao.Properties.Timestamp).limit(1).unique();
    }


    /**
     * Same type filter as findWeightByTimeAndType without the time window; it sorts by Timestamp
     * descending, so it returns the user's latest matching device weight, not the earliest.
     */
    public SWeight findFirstWeightByType(String userId, SWeightDataType type) {
        QueryBuilder<SWeight> b = getDaoSession().getSWeightDao().queryBuilder();
        WhereCondition selection = SWeightDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightDao.Properties.DeviceId.isNotNull();
        WhereCondition selection1 = SWeightDao.Properties.DeviceId.notEq("");
        QueryBuilder<SWeight> builder = b.where(selection, selectionArgs, selection1);
        switch (type) {
            case WEIGHT:
                WhereCondition selection4 = SWeightDao.Properties.Weight.gt(0);
                builder.where(selection4);
                break;
            case FAT:
                WhereCondition selection5 = SWeightDao.Properties.Fat.gt(0);
                builder.where(selection5);
                break;
            default:
                break;

        }
        return builder.orderDesc(SWeightDao.Properties.Timestamp).limit(1).unique();
    }

    public List<SWeight> listUnuploadedWeights(String userId) {
        // Returns a fresh, empty, mutable list when the table is empty, skipping the query; the
        // other cases return greenDAO's list.
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        // Un-uploaded weights of the user with no batch id, whether or not a device id is set.
        List<SWeight> list =
                getDaoSession().getSWeightDao().queryBuilder()
                        .where(
                                SWeightDao.Properties.Upload.eq(false),
                                SWeightDao.Properties.UserId.eq(userId),
                                SWeightDao.Properties.BatchId.isNull()
                        )
                        .list();
        return list;
    }

    /**
     * Returns the newest weight of the user that has a non-empty device id and an empty or null
     * Sensors value, or null.
     */
    public SWeight findLatestSensorWeight(String userId) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.UserId.eq(userId),
                        SWeightDao.Properties.DeviceId.isNotNull(),
                        SWeightDao.Properties.DeviceId.notEq(""),
                        getDaoSession().getSWeightDao().queryBuilder().or(
                                SWeightDao.Properties.Sensors.isNull(),
                                SWeightDao.Properties.Sensors.eq("")
                        )
                )
                .orderDesc(SWeightDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }


    /**
     * Used by deleteWeightsWithoutBatch, so changing this filter also changes what that method
     * deletes.
     */
    public List<SWeight> listWeightsWithoutBatch() {
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        // The two DeviceId conditions, one of them against "", are joined by or() into a single
        // argument placed beside the BatchId condition.
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.BatchId.isNull(),
                        getDaoSession().getSWeightDao().queryBuilder().or(
                                SWeightDao.Properties.DeviceId.isNull(),
                                SWeightDao.Properties.DeviceId.eq("")
                        )
                )
                .list();
        return list;
    }


    /**
     * The bound is strict: a weight stored at exactly this timestamp is skipped, and the newest
     * earlier device weight is returned, or null.
     */
    public SWeight findWeightAtTimestamp(String userId, long timestamp) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.UserId.eq(userId),
                        SWeightDao.Properties.Timestamp.lt(timestamp),
                        SWeightDao.Properties.DeviceId.isNotNull(),
                        SWeightDao.Properties.DeviceId.notEq(""))
                .orderDesc(SWeightDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }

    /**
     * Counts unclaimed rows that have no auto-claim user but do have extend data and sensors, are
     * not deleted and have not been notified; the long count is cast to int.
     */
    public int countUnclaimsPendingNotify(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.isNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.Sensors.isNotNull(),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.IsNotify.eq(false)
                )
                .count();
        return (int) count;
    }

    /**
     * Runs listUnclaimedNotNotified's six conditions as a SQL count, without loading the rows.
     */
    public int countNotifiableUnclaims(String userId) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNotNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection4 = SWeightUnclaimDao.Properties.IsNotify.eq(false);
        long count = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4)
                .count();
        return (int) count;
    }

    /**
     * Despite the method name, the condition keeps rows whose BatchId is null, together with the
     * user and upload false.
     */
    public List<SWeightUnclaim> listUnuploadedUnclaimsWithBatch(String userId) {
        List<SWeightUnclaim> list =
                getDaoSession().getSWeightUnclaimDao().queryBuilder()
                        .where(
                                SWeightUnclaimDao.Properties.UserId.eq(userId),
                                SWeightUnclaimDao.Properties.BatchId.isNull(),
                                SWeightUnclaimDao.Properties.Upload.eq(false)
                        )
                        .list();
        return list;
    }

    /**
     * No limit is set, so greenDAO's unique() returns null when nothing matches and throws
     * DaoException if more than one weight shares the batch id.
     */
    public SWeight findWeightByBatch(String batchId) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .where(SWeightDao.Properties.BatchId.eq(batchId))
                .unique();
    }


    /**
     * The window is inclusive, 5000 units either side: a timestamp of 100000 matches 95000 through
     * 105000. No order is set, so with several matches the one returned is whichever SQLite yields
     * first.
     */
    public SWeight findWeightNearTime(String userId, long timestamp) {
        return getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.Timestamp.ge(timestamp - 5000),
                        SWeightDao.Properties.Timestamp.le(timestamp + 5000),
                        SWeightDao.Properties.UserId.eq(userId)
                )
                .limit(1)
                .unique();
    }

    /**
     * Same conditions as listUnreadUnclaims, counted in SQL and cast to int.
     */
    public int countUnreadUnclaims(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_AUTO_CLAIM),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.isNotNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.IsRead.eq(false)
                )
                .count();
        return (int) count;
    }

    /**
     * Returns a new empty list when the table has no rows; otherwise only weights with a non-empty
     * device id, sorted with the flag as in listUnclaimedSorted.
     */
    public List<SWeight> listWeightsByUser(String userId, boolean sortByTimeAsc) {
        if (getDaoSession().getSWeightDao().count() == 0) {
            return new ArrayList<>();
        }
        QueryBuilder<SWeight> stmt = getDaoSession().getSWeightDao().queryBuilder()
                .where(
                        SWeightDao.Properties.UserId.eq(userId),
                        SWeightDao.Properties.DeviceId.isNotNull(),
                        SWeightDao.Properties.DeviceId.notEq("")
                );
        if (sortByTimeAsc) {
            stmt.orderDesc(SWeightDao.Properties.Timestamp);
        } else {
            stmt.orderAsc(SWeightDao.Properties.Timestamp);
        }
        List<SWeight> list = stmt.list();
        return list;
    }

    /**
     * Same filter as listUnreadUnclaimsSorted with an extra device id match and no sorting.
     */
    public List<SWeightUnclaim> listUnclaimsByUserAndDevice(String userId, String deviceId) {
        List<SWeightUnclaim> list = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.DeviceId.eq(deviceId),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.isNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.Sensors.isNotNull()
                )
                .list();
        return list;
    }

    /**
     * Every weight of the user, including rows with no device id or batch id, in the order SQLite
     * returns them.
     */
    public List<SWeight> listWeightsForUser(String userId) {
        List<SWeight> list = getDaoSession().getSWeightDao().queryBuilder()
                .where(SWeightDao.Properties.UserId.eq(userId))
                .list();
        return list;
    }

    /**
     * No IsRead condition is applied, so read and unread rows are both returned; the filter
     * matches listUnclaimsByUserAndDevice without the device.
     */
    public List<SWeightUnclaim> listUnreadUnclaimsSorted(String userId, boolean sortByTimeAsc) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection4 = SWeightUnclaimDao.Properties.Sensors.isNotNull();
        QueryBuilder<SWeightUnclaim> statement = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4);
        if (sortByTimeAsc) {
            statement.orderDesc(SWeightUnclaimDao.Properties.Timestamp);
        } else {
            statement.orderAsc(SWeightUnclaimDao.Properties.Timestamp);
        }
        List<SWeightUnclaim> list = statement.list();
        return list;
    }

    /**
     * Unclaimed, unread, non-deleted rows with extend data and sensors and no auto-claim user;
     * listUnreadPendingUnclaimsForUser builds the same seven conditions, and
     * countUnreadPendingUnclaims counts them.
     */
    public List<SWeightUnclaim> listUnreadPendingUnclaims(String userId) {
        QueryBuilder<SWeightUnclaim> stmt = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.Sensors.isNotNull();
        WhereCondition selection4 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection5 = SWeightUnclaimDao.Properties.IsRead.eq(false);
        List<SWeightUnclaim> statement = stmt.where(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5)
                .list();
        return statement;
    }

    /**
     * Has to be called before any database method; only the Context stored when the session is
     * first opened is ever used.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Counts the same seven conditions as listUnreadPendingUnclaims, so its value equals that
     * list's size at the time of the call.
     */
    public int countUnreadPendingUnclaims(String userId) {
        long count = getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM),
                        SWeightUnclaimDao.Properties.AutoClaimUserId.isNull(),
                        SWeightUnclaimDao.Properties.ExtendData.isNotNull(),
                        SWeightUnclaimDao.Properties.Sensors.isNotNull(),
                        SWeightUnclaimDao.Properties.IsDelete.eq(false),
                        SWeightUnclaimDao.Properties.IsRead.eq(false)
                )
                .count();
        return (int) count;
    }

    public List<SWeightUnclaim> listUnreadPendingUnclaimsForUser(String userId) {
        QueryBuilder<SWeightUnclaim> b = getDaoSession().getSWeightUnclaimDao().queryBuilder();
        WhereCondition selection = SWeightUnclaimDao.Properties.UserId.eq(userId);
        WhereCondition selectionArgs = SWeightUnclaimDao.Properties.State.eq(SWeightUnclaim.STATE_UN_CLAIM);
        WhereCondition selection1 = SWeightUnclaimDao.Properties.AutoClaimUserId.isNull();
        WhereCondition selection2 = SWeightUnclaimDao.Properties.ExtendData.isNotNull();
        WhereCondition selection3 = SWeightUnclaimDao.Properties.Sensors.isNotNull();
        WhereCondition selection4 = SWeightUnclaimDao.Properties.IsDelete.eq(false);
        WhereCondition selection5 = SWeightUnclaimDao.Properties.IsRead.eq(false);
        List<SWeightUnclaim> list = b.where(selection, selectionArgs, selection1, selection2, selection3, selection4, selection5)
                .list();
        return list;
    }

    /**
     * limit(1) keeps unique() from throwing when several rows share the user and batch id; which
     * row is returned is not fixed because no order is set.
     */
    public SWeightUnclaim findUnclaimByBatch(String userId, String batchId) {
        return getDaoSession().getSWeightUnclaimDao().queryBuilder()
                .where(
                        SWeightUnclaimDao.Properties.UserId.eq(userId),
                        SWeightUnclaimDao.Properties.BatchId.eq(batchId)
                )
                .limit(1)
                .unique();
    }

    /**
     * Null or empty input is ignored; otherwise rows are inserted or, when their key exists,
     * replaced, all in one transaction.
     */
    public void saveUnclaims(List<SWeightUnclaim> list) {
        if (list == null || list.isEmpty()) return;
        getDaoSession().getSWeightUnclaimDao().insertOrReplaceInTx(list);
    }

    /**
     * Inserts the weight or replaces the row with the same key, and logs it at error level first.
     */
    public void saveWeight(SWeight weight) {
        Log.e("TAG", "saveWeight: " + weight );
        getDaoSession().getSWeightDao().insertOrReplace(weight);
    }

    /**
     * Unlike saveUnclaims, the list is not checked for null or empty before it is passed to the
     * DAO; the whole list is written in one transaction.
     */
    public void saveWeights(List<SWeight> list) {
        Log.e("TAG", "saveWeight List: " + list );
        getDaoSession().getSWeightDao().insertOrReplaceInTx(list);
    }

    /**
     * Inserts or replaces one row by key, with no null check or logging.
     */
    public void saveUnclaim(SWeightUnclaim unclaim) {
        getDaoSession().getSWeightUnclaimDao().insertOrReplace(unclaim);
    }

}
