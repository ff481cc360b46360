/*
 * Stores and queries measurement records with greenDAO, choosing the table by scaleType. Types 21
 * to 25 go to their own DAOs (steps, sleeps, heart, wifi, hrv), and every other type goes to the
 * main ScaleRecord DAO. Most reads and insertOrUpdate are limited to the user from
 * MyApp.getCurrentUser, while the raw-SQL batch delete and setIsSend change rows of every user. A
 * caller passes a short column code: getCloumn turns it into that type's SensorValue_NN property,
 * getProperty finds the type's other properties by name through reflection, and getQueryBuilder
 * returns a new builder on the matching DAO. ChangeRecordList and ChangeRecordUNIQUE work on a raw
 * Database instead, moving rows of one type out of an old table into per-type tables.
 */
package com.drarebex.senssuncloudv2.db.repository;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarebex.movinglife.compatible.db.dao.ScaleRecordDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordHeartDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordHrvDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordSleepsDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordStepsDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordWifiDao;
import com.drarebex.dbgreendao.model.ScaleRecord;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordHeart;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordHrv;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordSleeps;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordSteps;
import com.drarebex.movinglife.compatible.db.model.ScaleRecordWifi;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.DaoManager;
import com.util.LOG;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import static com.drarebex.dbgreendao.model.ScaleRecord.ScaleTypes;

/**
 * Has no instance state, since every member is static. The only shared state is the two logging
 * flags and the DaoManager session that the DAO accessors create on first use.
 */
public class ScaleRecordRepository {

    private static final String TAG = "ScaleRecordRepository";

    /**
     * These are copied into greenDAO's static QueryBuilder.LOG_SQL and LOG_VALUES before queries
     * run. Those flags are global to greenDAO, so each copy also sets SQL and value logging for
     * every other builder in the process; with both false here, logging is switched off.
     */
    private static boolean LOGSQL = false;
    private static boolean LOGVALUES = false;

    /**
     * Saves one record, replacing any row with the same key. Nothing is written when there is no
     * current user or the user has no id. A record owned by a different user is dropped silently
     * and not stored.
     */
    public static void insertOrUpdate(Context context, ScaleRecord obj) {

        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null || uservo.getUserId()==null) return;
        // A record with no owner is claimed for the current user, which changes the caller's
        // object as well as the stored row.
        if (obj.getUserId()==null) obj.setUserId(uservo.getUserId());
        else if (!obj.getUserId().equals(uservo.getUserId())) return;

        // Types 21 to 25 are copied into their subtype through its ScaleRecord constructor and
        // written to that type's own table, so type 23 becomes a ScaleRecordHeart row. Types 1, 2
        // and any other value are written to the main table as they are.
        switch (obj.getScaleType()) {
            case 21:
                ScaleRecordSteps steps = new ScaleRecordSteps(obj);
                getScaleRecordStepsDao(context).insertOrReplace(steps);
                break;
            case 22:
                ScaleRecordSleeps sleepss = new ScaleRecordSleeps(obj);
                getScaleRecordSleepsDao(context).insertOrReplace(sleepss);
                break;
            case 23:
                ScaleRecordHeart heart = new ScaleRecordHeart(obj);
                getScaleRecordHeartDao(context).insertOrReplace(heart);
                break;
            case 24:
                ScaleRecordWifi wifi = new ScaleRecordWifi(obj);
                getScaleRecordWifiDao(context).insertOrReplace(wifi);
                break;
            case 25:
                ScaleRecordHrv hrv = new ScaleRecordHrv(obj);
                getScaleRecordHrvDao(context).insertOrReplace(hrv);
                break;
            default:
                getScaleRecordDao(context).insertOrReplace(obj);
                break;
        }
    }

    /**
     * Lists a table's column names by opening a one-row SELECT * cursor and reading its column
     * names, so a table with no rows still reports its columns. Any error, such as a missing
     * table, is logged under the table name and gives an empty list. The cursor is closed on every
     * path.
     */
    private static List<String> getColumns(Database db, String tableName) {
        List<String> ar = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (c != null) ar = new ArrayList<>(Arrays.asList(c.getColumnNames()));

        } catch (Exception e) {
            LOG.v(tableName,e.getMessage());
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
        }
        return ar;
    }

    /**
     * Copies every row of one scale type from oDataName into the table of each given DAO class,
     * then deletes those rows from oDataName. The column list is the DAO's property columns that
     * the target table already has, and the same names must exist in oDataName or the INSERT
     * fails. For scaleType 21, source SCALE_RECORD and ScaleRecordStepsDao, the copy reads INSERT
     * INTO <steps table> (cols) SELECT cols FROM SCALE_RECORD t WHERE t.<type column>='21'.
     */
    public static void ChangeRecordList(Database db,String oDataName,int scaleType,Class<? extends AbstractDao<?, ?>>... daoClasses){
        for (int i=0;i<daoClasses.length;i++){
            DaoConfig daoConfig=new DaoConfig(db,daoClasses[i]);
            String newDataName=daoConfig.tablename;
            List<String> sysCol=new ArrayList<>();
            for (int j=0;j<daoConfig.properties.length;j++){
                String col=daoConfig.properties[j].columnName;
                // getColumns runs a fresh query for each property, so a DAO with n properties
                // looks up the same table n times.
                if (getColumns(db,newDataName).contains(col)) sysCol.add(col);
            }
            db.execSQL("INSERT INTO "+newDataName+" ("+ TextUtils.join(",", sysCol)+") SELECT "+
                    TextUtils.join(",", sysCol)+" FROM "+
                    String.format(Locale.CHINA,"%s t WHERE t.%s='%s' ", oDataName,
                    ScaleRecordDao.Properties.ScaleType.columnName, scaleType)+";");
            // The DELETE runs inside the loop, right after the first class's copy. When several
            // DAO classes are passed, only the first one receives rows, because the later passes
            // find no rows of that type left to copy.
            db.execSQL(String.format(Locale.CHINA,"DELETE FROM %s WHERE %s='%s'", oDataName,
                    ScaleRecordDao.Properties.ScaleType.columnName, scaleType));
        }
    }

    /**
     * Performs the same move as ChangeRecordList, except that rows are read from a de-duplicated
     * view of SCALE_RECORD whatever oDataName is, while the DELETE still clears oDataName.
     */
    public static void ChangeRecordUNIQUE(Database db,String oDataName,int scaleType,Class<? extends AbstractDao<?, ?>>... daoClasses){
        for (int i=0;i<daoClasses.length;i++){
            DaoConfig daoConfig=new DaoConfig(db,daoClasses[i]);
            String newDataName=daoConfig.tablename;
            List<String> sysCol=new ArrayList<>();
            for (int j=0;j<daoConfig.properties.length;j++){
                String col=daoConfig.properties[j].columnName;
                if (getColumns(db,newDataName).contains(col)) sysCol.add(col);
            }
            // The inner query keeps a row only when its SENSOR_VALUE_01 equals the largest
            // SENSOR_VALUE_01 among rows sharing its _id. A row whose value is NULL never passes,
            // because a comparison with NULL is never true. GROUP BY timestamp, user_id,
            // scale_Type then returns one row for each such triple, and SQLite picks which row's
            // values are kept.
            db.execSQL("INSERT INTO "+newDataName+" ("+ TextUtils.join(",", sysCol)+") SELECT "+
                    TextUtils.join(",", sysCol)+" FROM "+
                    String.format(Locale.CHINA,"%s t WHERE t.%s='%s' ", "(select * from (select * from SCALE_RECORD  as a where SENSOR_VALUE_01=(select max(b.SENSOR_VALUE_01) from SCALE_RECORD as b where a._id = b._id))group by timestamp,user_id,scale_Type)",
                             ScaleRecordDao.Properties.ScaleType.columnName, scaleType)+";");
            db.execSQL(String.format(Locale.CHINA,"DELETE FROM %s WHERE %s='%s'", oDataName,
                    ScaleRecordDao.Properties.ScaleType.columnName, scaleType));
        }
    }

    /**
     * Collects the current user's records of every type in ScaleTypes with one query per type on
     * that type's DAO, joined in ScaleTypes order. Types that share the main table do not repeat
     * each other, because each query also filters on its own type. No current user gives an empty
     * list. A query failure is not caught here and reaches the caller.
     */
    public static List<ScaleRecord> getAllScaleRecord(Context context) {
        List<ScaleRecord> scaleRecordList = new ArrayList<>();

        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null || uservo.getUserId()==null) return scaleRecordList;

        for (int scaleType = 0; scaleType < ScaleTypes.length; scaleType++) {
            QueryBuilder queryBuilder = getQueryBuilder(context, ScaleTypes[scaleType]);
            // Property names are found by reflection, so a name missing from the DAO's Properties
            // class makes getProperty return null.
            Property UserId = getProperty("UserId", ScaleTypes[scaleType]);
            Property ScaleType = getProperty("ScaleType", ScaleTypes[scaleType]);
            Query qb = queryBuilder.where(UserId.eq(uservo.getUserId()))
                    .where(ScaleType.eq(ScaleTypes[scaleType])).build();
            // These flags are static on QueryBuilder, so the value set here stays in force for
            // later builds anywhere in the app until it is changed again.
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            scaleRecordList.addAll(qb.list());
        }

        return scaleRecordList;
    }

    /**
     * Deletes by the entity's key on the DAO chosen by its type, with no user check. For types 21
     * to 25 the record must be the matching subtype instance, as returned by that type's DAO. A
     * plain ScaleRecord carrying type 21 fails the cast with ClassCastException before anything is
     * deleted.
     */
    public static void deleteScaleRecord(Context context,ScaleRecord record){
        switch (record.getScaleType()) {
            case 21:
                getScaleRecordStepsDao(context).delete((ScaleRecordSteps) record);
                break;
            case 22:
                getScaleRecordSleepsDao(context).delete((ScaleRecordSleeps) record);
                break;
            case 23:
                getScaleRecordHeartDao(context).delete((ScaleRecordHeart) record);
                break;
            case 24:
                getScaleRecordWifiDao(context).delete((ScaleRecordWifi) record);
                break;
            case 25:
                getScaleRecordHrvDao(context).delete((ScaleRecordHrv)record);
                break;
            default:
                getScaleRecordDao(context).delete(record);
                break;
        }
    }

    /**
     * Deletes every row in the type's table whose BatchId matches, with batchId bound as a
     * parameter. The statement filters on neither user nor type, so in the shared main table it
     * removes matching rows of every type there. For scaleType 2 it runs delete FROM SCALE_RECORD
     * where <BatchId column>=?.
     */
    public static void deleteScaleRecordWithBatchId(Context context, String batchId, int scaleType) {
        String tableName = getTableName(scaleType);
        String sql = String.format(Locale.CHINA, "delete FROM %s where %s=?",
                tableName,
                ScaleRecordDao.Properties.BatchId.columnName);
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        // Creates the session on first use, the same way the DAO accessors below do.
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        DaoManager.getInstance().getDaoSession().getDatabase().execSQL(sql, new Object[]{batchId});
    }

    /**
     * Changes IsSend from isSendType's value to setisSendType's value, once for each entry in
     * ScaleTypes, and each pass is limited to that type in the table getTableName gives it. No
     * user filter is applied, so rows of all users change. Column names come from ScaleRecordDao,
     * so the per-type tables must use the same IsSend and ScaleType column names.
     */
    public static void setIsSend(Context context,ScaleRecord.IsSendType isSendType, ScaleRecord.IsSendType setisSendType) {
        for (int scaleType = 0; scaleType < ScaleRecord.ScaleTypes.length; scaleType++) {
            String tableName = getTableName(ScaleRecord.ScaleTypes[scaleType]);
            // For an entry of 21, the statement targets SCALE_RECORD_STEPS and adds
            // ScaleType='21', with both flag values also written as quoted literals.
            String sql = String.format(Locale.CHINA, "update %s set %s ='%s' where %s='%s' and %s ='%s'",
                    tableName, ScaleRecordDao.Properties.IsSend.columnName, setisSendType.Value(),
                    ScaleRecordDao.Properties.IsSend.columnName, isSendType.Value(),
                    ScaleRecordDao.Properties.ScaleType.columnName, ScaleRecord.ScaleTypes[scaleType]);
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
            DaoManager.getInstance().getDaoSession().getDatabase().execSQL(sql);
        }
    }

    /**
     * Loads by primary key from the main table only, so a key from one of the per-type tables is
     * not looked up there. greenDAO's load returns null when no row has that key.
     */
    public static ScaleRecord getScaleRecordForId(Context context,long id) {
        return getScaleRecordDao(context).load(id);
    }

    /**
     * The column code only controls whether the query runs: an unknown code gives an empty list,
     * but the column itself is not filtered on, so null and zero values come back too. The result
     * is the current user's newest num rows of the type with IsSend not -1.
     */
    public static List<ScaleRecord> getScaleRecordLastNoNull(Context context,String cloumn,int scaleType,int num) {

        List<ScaleRecord> records = new ArrayList<>();
        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null) return records;

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType = getProperty("ScaleType", scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property uId=getProperty("UserId",scaleType);
        Query query = queryBuilder
                .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                .where(uId.eq(MyApp.getCurrentUser(context).getUserId()))
                .orderDesc(Timestamp)
                .limit(num).build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        records = getRecords(query);
        return records;
    }

    /**
     * Runs the time-bounded variant with isTimestamp true, and turns any exception from it into an
     * empty list after printing it.
     */
    public static List<ScaleRecord> getScaleRecordLast(Context context,String cloumn, int scaleType,int num) {

        try {
            return getScaleRecordLast(context,cloumn, scaleType,num, true);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Return: asc scale list;
     * @param context
     * @param cloumn
     * @param scaleType
     * @param num
     * @return
     */
    public static List<ScaleRecord> getScaleRecordAsc(Context context, String cloumn, int scaleType, int num){

        // Sorting ascending before the limit gives the oldest num qualifying readings, not the
        // latest num put in time order. Rows need IsSend other than -1 and a column that is
        // non-null and nonzero.
        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null ||uservo==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType = getProperty("ScaleType", scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property UserId=getProperty("UserId",scaleType);
        Query query = queryBuilder
                .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                .where(Cloumn.isNotNull()).where(Cloumn.notEq(0))
                .where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                .orderAsc(Timestamp)
                .limit(num).build();

        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;

        return getRecords(query);
    }


    /**
     * A null uservo returns an empty list even when thisUser is false, although that branch
     * filters on the current user and not on uservo.
     */
    public static List<ScaleRecord> getScaleRecordLast(Context context, UserVo uservo, String cloumn, int scaleType,int num,boolean thisUser) {

        Property Cloumn = getCloumn(cloumn, scaleType);
        if (Cloumn == null||uservo==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType = getProperty("ScaleType", scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property UserId=getProperty("UserId",scaleType);

        List<ScaleRecord>  records = new ArrayList<>();

        // When thisUser is true, the query returns uservo's rows with a nonzero column. When it is
        // false, it returns the current user's rows and drops the zero check, so readings of 0 are
        // kept. Both return the newest num rows by Timestamp.
        if (thisUser)
        {   Query query = queryBuilder
                .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                .where(Cloumn.isNotNull()).where(Cloumn.notEq(0))
                .where(UserId.eq(uservo.getUserId()))
                .orderDesc(Timestamp)
                .limit(num).build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            records= getRecords(query);
        }else {

            Query query = queryBuilder
                    .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                    .where(Cloumn.isNotNull())
                    .where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                    .orderDesc(Timestamp)
                    .limit(num).build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            records= getRecords(query);
        }
        return records;
    }


    /**
     * With isTimestamp true, returns the current user's newest num readings with a nonzero value
     * taken no earlier than the bound below. With false, both the time bound and the zero check
     * are dropped. The bound comes from the host user, while the rows belong to the current user.
     */
    public static List<ScaleRecord> getScaleRecordLast(Context context,String cloumn,int scaleType,int num, boolean isTimestamp) {

        Property Cloumn = getCloumn(cloumn, scaleType);
        if (Cloumn == null||MyApp.getCurrentUser(context)==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType = getProperty("ScaleType", scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property UserId=getProperty("UserId",scaleType);
        // one day before the host user's creation time
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(MyApp.default1DFTIME);
        Date date=null;
        try {
            date=simpleDateFormat.parse(MyApp.getHostUser(context).getCreateTime());
            // 24 * 3600 * 1000 is 86,400,000 ms, one day, and fits in an int. A creation time
            // parsed as midnight of a day moves to midnight of the day before.
            date.setTime(date.getTime()-(24* 3600* 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Query query;
        if (isTimestamp){
            query = queryBuilder
                    .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                    .where(Cloumn.isNotNull()).where(Cloumn.notEq(0))
                    .where(Timestamp.ge(date.getTime()))
                    .where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                    .orderDesc(Timestamp)
                    .limit(num).build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            return getRecords(query);
        }else{
            query= queryBuilder
                    .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                    .where(Cloumn.isNotNull())
                    .where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                    .orderDesc(Timestamp)
                    .limit(num).build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            return getRecords(query);
        }

    }

    /**
     * Raw SQL in the WHERE clause. greenDAO names the outer table T, and the inner SELECT reuses
     * the alias T for its own copy. The inner query keeps ids of this type and this user whose
     * Timestamp lies in [starttime, endtime], inclusive at both ends, and whose column is non-null
     * and above zero. GROUP BY Timestamp returns one id per timestamp; when several rows share a
     * timestamp, SQLite picks which id is kept. The ORDER BY is part of the condition string, and
     * greenDAO appends LIMIT after it. Adding orderAsc or orderDesc to this builder would put a
     * second ORDER BY into the SQL. ASC true gives the newest first, as the callers read the list
     * (the report takes the previous reading at index 1; the band screens show the last item).
     */
    public static List<ScaleRecord> getScaleRecordForSignDateBetween(Context context,Long starttime, Long endtime, String cloumn, int scaleType, boolean ASC,int num) {

        // An unknown column code or a missing current user id returns an empty list before any
        // query is built.
        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null||uservo.getUserId()==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        String tablename = getTableName(scaleType);

        // Numbers and the two times are written unquoted, and the user id is quoted. A null
        // starttime or endtime prints as null, and a comparison with NULL is never true, so the
        // result is empty. Column names come from ScaleRecordDao for every table, so the per-type
        // tables must share them. For scaleType 2 the inner select reads SCALE_RECORD, and for 22
        // it reads SCALE_RECORD_SLEEPS.
        String where_sql = String.format(Locale.CHINA, "T.%s IN (SELECT T.%s FROM %s T where  T.%s=%s AND T.%s>=%s AND T.%s<=%s AND T.%s ='%s' AND T.%s notnull AND  T.%s>0 " +
                        " GROUP BY T.%s  ) ORDER BY T.%s %s ",
                ScaleRecordDao.Properties.Id.columnName,
                ScaleRecordDao.Properties.Id.columnName,
                tablename,
                ScaleRecordDao.Properties.ScaleType.columnName, scaleType,
                ScaleRecordDao.Properties.Timestamp.columnName, starttime,
                ScaleRecordDao.Properties.Timestamp.columnName, endtime,
                ScaleRecordDao.Properties.UserId.columnName,uservo.getUserId(),
                Cloumn.columnName, Cloumn.columnName, ScaleRecordDao.Properties.Timestamp.columnName,
                ScaleRecordDao.Properties.Timestamp.columnName, ASC ? "DESC" : "ASC");
        // The limit follows the ORDER BY carried in the condition, so num 2 keeps the first two
        // rows of that order.
        queryBuilder.where(new WhereCondition.StringCondition(where_sql)).limit(num);
        Query query = queryBuilder.build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }

    /**
     * Runs the same query as the overload above with no limit, so every qualifying row comes back,
     * one per timestamp.
     */
    public static List<ScaleRecord> getScaleRecordForSignDateBetween(Context context, Long starttime, Long endtime, String cloumn, int scaleType, boolean ASC) {
        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null||uservo.getUserId()==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        String tablename = getTableName(scaleType);

        String where_sql = String.format(Locale.CHINA, "T.%s IN (SELECT T.%s FROM %s T where  T.%s=%s AND T.%s>=%s AND T.%s<=%s AND T.%s ='%s' AND T.%s notnull AND  T.%s>0 " +
                " GROUP BY T.%s  ) ORDER BY T.%s %s ",
                ScaleRecordDao.Properties.Id.columnName,
                ScaleRecordDao.Properties.Id.columnName,
                tablename,
                ScaleRecordDao.Properties.ScaleType.columnName, scaleType,
                ScaleRecordDao.Properties.Timestamp.columnName, starttime,
                ScaleRecordDao.Properties.Timestamp.columnName, endtime,
                ScaleRecordDao.Properties.UserId.columnName,uservo.getUserId(),
                Cloumn.columnName, Cloumn.columnName, ScaleRecordDao.Properties.Timestamp.columnName,
                ScaleRecordDao.Properties.Timestamp.columnName, ASC ? "DESC" : "ASC");
        queryBuilder.where(new WhereCondition.StringCondition(where_sql));
        Query query = queryBuilder.build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }


    /**
     * Finds the current user's record stamped exactly at starttime with IsSend not -1. limit(1)
     * keeps unique() from throwing when several rows share the stamp, so one of them is returned.
     * The result is null when none matches or there is no current user. Ordering on the matched
     * column cannot change which rows qualify.
     */
    public static ScaleRecord getScaleRecordForSignDateTime(Context context, Long starttime, int scaleType) {
        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null||uservo.getUserId()==null) return null;

        Property Cloumn = getProperty("Timestamp", scaleType);
        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType=getProperty("ScaleType",scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property UserId=getProperty("UserId",scaleType);
        Query query = queryBuilder.where(Cloumn.eq(starttime))
                .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                .where(UserId.eq(uservo.getUserId()))
                .limit(1).orderAsc(Cloumn)
                .build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return (ScaleRecord) query.unique();
    }

    /**
     * Looks up by BatchId alone, with no user or type filter, so in the shared main table it can
     * return a row of any type with that batch id. limit(1) makes unique() return one row even
     * when several share the id, and null when none does.
     */
    public static ScaleRecord getScaleRecordForBatchId(Context context, String  batchId, int scaleType) {

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property Cloumn = getProperty("BatchId", scaleType);
        Query query = queryBuilder.where(Cloumn.eq(batchId))
                .limit(1)
                .build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return (ScaleRecord) query.unique();
    }

    /**
     * Returns every user's rows of the type that have the column set, sorted by the column's value
     * from high to low, not by time. The code must be one that getCloumn knows for this type.
     */
    public static List<ScaleRecord> getAllScaleRecordTypeValue(Context context, String cloumn, int scaleType) {

        Property Cloumn = getCloumn(cloumn, scaleType);

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType=getProperty("ScaleType",scaleType);
        return getRecords(queryBuilder.where(Cloumn.isNotNull())
                .where(ScaleType.eq(scaleType)).orderDesc(Cloumn).build());
    }

    /**
     * Returns the current user's rows of the type whose column equals value and is non-null and
     * above zero, one row per Timestamp through the trailing GROUP BY. value is placed into the
     * SQL unquoted as SQL text, so 65.5 gives T.<column>=65.5. The ORDER BY inside the IN subquery
     * does not affect membership, and with no outer ORDER BY the row order is left to SQLite.
     */
    public static List<ScaleRecord> getScaleRecordForCloumnTypeValue(Context context, String cloumn, int scaleType, String value) {

        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null||uservo.getUserId()==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        String tablename = getTableName(scaleType);

        String where_sql = String.format(Locale.CHINA, "T.%s IN (SELECT T.%s FROM '%s' T where T.%s notnull AND  T.%s>0 AND T.%s=%s " +
                        " AND T.%s=%s AND T.%s='%s' ORDER BY T.%s ) GROUP BY T.%s",
                ScaleRecordDao.Properties.Id.columnName, ScaleRecordDao.Properties.Id.columnName,
                tablename, Cloumn.columnName, Cloumn.columnName, ScaleRecordDao.Properties.ScaleType.columnName, scaleType,
                Cloumn.columnName, value,
                ScaleRecordDao.Properties.UserId.columnName,uservo.getUserId(),
                ScaleRecordDao.Properties.Timestamp.columnName, ScaleRecordDao.Properties.Timestamp.columnName);
        queryBuilder.where(new WhereCondition.StringCondition(where_sql));
        Query query = queryBuilder.build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }

    /**
     * Returns the current user's rows of the type with a non-null, nonzero column, ordered newest
     * first by the main DAO's Timestamp property. Rows with IsSend -1 are not excluded here.
     */
    public static List<ScaleRecord> getScaleRecordForZero(Context context, String cloumn, int scaleType, boolean DESC) {

        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null||uservo.getUserId()==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property UserId=getProperty("UserId",scaleType);
        Property ScaleType=getProperty("ScaleType",scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Query query = queryBuilder.where(UserId.eq(uservo.getUserId()))
                .where(ScaleType.eq(scaleType))
                .where(Cloumn.isNotNull()).where(Cloumn.notEq(0))
                .orderDesc(ScaleRecordDao.Properties.Timestamp)
                .build();

        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }

    /**
     * Returns the current user's rows of the type with the column non-null and above zero, one per
     * Timestamp. With DESC true, greenDAO adds ORDER BY Timestamp DESC after the condition's GROUP
     * BY. With DESC false the query has no ORDER BY, and SQLite decides the order.
     */
    public static List<ScaleRecord> getScaleRecordForCloumnRecordType(Context context, String cloumn, int scaleType, boolean DESC) {
        Property Cloumn = getCloumn(cloumn, scaleType);
        UserVo uservo=MyApp.getCurrentUser(context);
        if (Cloumn == null||uservo==null||uservo.getUserId()==null) return new ArrayList<>();

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        String tablename=getTableName(scaleType);
        String where_sql = String.format(Locale.CHINA, "T.%s IN (SELECT T.%s FROM '%s' T where T.%s notnull AND T.%s>0 AND T.%s=%s AND T.%s='%s' ORDER BY T.%s ) GROUP BY T.%s",
                ScaleRecordDao.Properties.Id.columnName, ScaleRecordDao.Properties.Id.columnName,tablename,
                Cloumn.columnName, Cloumn.columnName,ScaleRecordDao.Properties.ScaleType.columnName, scaleType,
                ScaleRecordDao.Properties.UserId.columnName,uservo.getUserId(),
                ScaleRecordDao.Properties.Timestamp.columnName, ScaleRecordDao.Properties.Timestamp.columnName);
        Query query;
        if (DESC) {
            queryBuilder.where(new WhereCondition.StringCondition(where_sql));
            query = queryBuilder.orderDesc(ScaleRecordDao.Properties.Timestamp).build();
        } else {
            queryBuilder.where(new WhereCondition.StringCondition(where_sql));
            query = queryBuilder.build();
        }
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }

    /**
     * Long.MAX_VALUE as the upper bound lets the Timestamp <= condition admit every row.
     */
    public static List<ScaleRecord> getScaleRecordByIsSendForScaleType(Context context, int is_send, int scaleType) {
        return getScaleRecordByIsSendForScaleType(context, is_send, scaleType, Long.MAX_VALUE);
    }

    /**
     * Returns the current user's rows of one type with IsSend equal to is_send and Timestamp at or
     * below maxTimestamp. The bound is inclusive, so for maxTimestamp 1000 a row stamped 1000 is
     * kept. No current user id gives an empty list, and so does any query failure.
     */
    public static List<ScaleRecord> getScaleRecordByIsSendForScaleType(Context context, int is_send, int scaleType, long maxTimestamp) {

        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null||uservo.getUserId()==null) return new ArrayList<>();
        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property UserId=getProperty("UserId",scaleType);
        Property IsSend=getProperty("IsSend",scaleType);
        Property ScaleType=getProperty("ScaleType",scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Query query = queryBuilder
                .where(UserId.eq(uservo.getUserId()))
                .where(IsSend.eq(is_send))
                .where(ScaleType.eq(scaleType))
                .where(Timestamp.le(maxTimestamp))
                .build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;

        try {
            return getRecords(query);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * Runs each query: any exception from list() is printed and replaced by a new empty list, so
     * callers cannot tell a failed query from one with no matches.
     */
    private static List<ScaleRecord> getRecords(Query query) {
        try {
            return query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Returns the current user's readings with Timestamp in [startTime, endTime], inclusive at
     * both ends, newest first, with IsSend not -1. Together the column conditions keep positive
     * values and reject the text forms 0, 0.0 and 0.00 as well as numeric zero. An unknown code or
     * no current user gives an empty list.
     */
    public static List<ScaleRecord> getScaleRecordByTime(Context context, String cloumn, int scaleType, long startTime, long endTime) {

        List<ScaleRecord> records = new ArrayList<>();
        Property Cloumn = getCloumn(cloumn, scaleType);
        if (Cloumn == null||MyApp.getCurrentUser(context)==null) return records;

        QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
        Property ScaleType = getProperty("ScaleType", scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Property IsSend = getProperty("IsSend", scaleType);
        Property UserId = getProperty("UserId", scaleType);
        Query query = queryBuilder
                .where(ScaleType.eq(scaleType)).where(IsSend.notEq(-1))
                .where(Cloumn.isNotNull()).where(Cloumn.notEq("0"))
                .where(Cloumn.notEq("0.0")).where(Cloumn.notEq("0.00"))
                .where(Cloumn.notEq(0))
                .where(Cloumn.gt(0))
                .where(Timestamp.le(endTime))
                .where(Timestamp.ge(startTime))
                .where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                .orderDesc(Timestamp)
                .build();
        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        return getRecords(query);
    }

    /**
     * Collects the current user's rows with IsSend equal to is_send across every type in
     * ScaleTypes. limit applies to each type's query separately, so limit 10 with four types can
     * return up to 40 rows, and limit -1 means no limit. Failures are not caught here.
     */
    public static List<ScaleRecord> getScaleRecordByIsSend(Context context, int is_send, int limit) {

        List<ScaleRecord> scaleRecordList = new ArrayList<>();

        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null||uservo.getUserId()==null) return new ArrayList<>();
        for (int scaleType = 0; scaleType < ScaleTypes.length; scaleType++) {
            QueryBuilder queryBuilder = getQueryBuilder(context, ScaleTypes[scaleType]);
            Property UserId=getProperty("UserId",ScaleTypes[scaleType]);
            Property IsSend=getProperty("IsSend",ScaleTypes[scaleType]);
            Property ScaleType=getProperty("ScaleType",ScaleTypes[scaleType]);
            Query query=null;
            if (limit == -1) {
                query = queryBuilder
                        .where(UserId.eq(uservo.getUserId()))
                        .where(IsSend.eq(is_send))
                        .where(ScaleType.eq(ScaleTypes[scaleType]))
                        .build();
            } else {
                query = queryBuilder
                        .where(UserId.eq(uservo.getUserId()))
                        .where(IsSend.eq(is_send))
                        .where(ScaleType.eq(ScaleTypes[scaleType]))
                        .limit(limit).build();
            }
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            scaleRecordList.addAll(query.list());
        }
        return scaleRecordList;
    }

    /**
     * Each DAO accessor creates the DaoManager session if it is still null and then reads the DAO
     * from it, so callers need no setup step before their first query.
     */
    private static ScaleRecordDao getScaleRecordDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordDao();
    }

    private static ScaleRecordStepsDao getScaleRecordStepsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordStepsDao();
    }

    private static ScaleRecordSleepsDao getScaleRecordSleepsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordSleepsDao();
    }

    private static ScaleRecordHeartDao getScaleRecordHeartDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordHeartDao();
    }

    private static ScaleRecordWifiDao getScaleRecordWifiDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordWifiDao();
    }

    private static ScaleRecordHrvDao getScaleRecordHrvDao(Context context) {
        if (DaoManager.getInstance().getDaoSession()==null) DaoManager.init(context);
        return DaoManager.getInstance().getDaoSession().getScaleRecordHrvDao();
    }

    /**
     * Returns a new builder on the DAO that owns the type's table. It carries no conditions, so
     * each query method starts from an empty filter. The raw type lets one variable hold builders
     * for six entity classes, and callers treat the results as ScaleRecord.
     */
    private static QueryBuilder getQueryBuilder(Context context, int scaleType) {
        QueryBuilder queryBuilder;
        switch (scaleType) {
            case 21:
                queryBuilder = getScaleRecordStepsDao(context).queryBuilder();
                break;
            case 22:
                queryBuilder = getScaleRecordSleepsDao(context).queryBuilder();
                break;
            case 23:
                queryBuilder = getScaleRecordHeartDao(context).queryBuilder();
                break;
            case 24:
                queryBuilder = getScaleRecordWifiDao(context).queryBuilder();
                break;
            case 25:
                queryBuilder = getScaleRecordHrvDao(context).queryBuilder();
                break;
            default:
                queryBuilder = getScaleRecordDao(context).queryBuilder();
                break;
        }
        return queryBuilder;
    }

    /**
     * Fetches a property by field name, such as UserId or Timestamp, from the Properties class of
     * the type's DAO by reflection. The fields are public static, so reading them through a fresh
     * instance returns the shared Property objects. Any reflection failure, including a misspelled
     * name, is printed and null is returned.
     */
    private static Property getProperty(String attr, int scaleType) {

        try {
            switch (scaleType) {
                case 21:
                    ScaleRecordStepsDao.Properties scaleRecordStepsDaoProperties = new ScaleRecordStepsDao.Properties();
                    Field stepsField = scaleRecordStepsDaoProperties.getClass().getField(attr);
                    return (Property) stepsField.get(scaleRecordStepsDaoProperties);
                case 22:
                    ScaleRecordSleepsDao.Properties scaleRecordSleepsDaoProperties = new ScaleRecordSleepsDao.Properties();
                    Field sleepsField = scaleRecordSleepsDaoProperties.getClass().getField(attr);
                    return (Property) sleepsField.get(scaleRecordSleepsDaoProperties);
                case 23:
                    ScaleRecordHeartDao.Properties scaleRecordHeartDaoProperties = new ScaleRecordHeartDao.Properties();
                    Field heartField = scaleRecordHeartDaoProperties.getClass().getField(attr);
                    return (Property) heartField.get(scaleRecordHeartDaoProperties);
                case 24:
                    ScaleRecordWifiDao.Properties scaleRecordWifiDaoProperties = new ScaleRecordWifiDao.Properties();
                    Field wifiField = scaleRecordWifiDaoProperties.getClass().getField(attr);
                    return (Property) wifiField.get(scaleRecordWifiDaoProperties);
                case 25:
                    ScaleRecordHrvDao.Properties scaleRecordHrvDaoProperties = new ScaleRecordHrvDao.Properties();
                    Field hrvField = scaleRecordHrvDaoProperties.getClass().getField(attr);
                    return (Property) hrvField.get(scaleRecordHrvDaoProperties);
                default:
                    Property id = ScaleRecordDao.Properties.Id;
                    ScaleRecordDao.Properties scaleRecordDaoProperties = new ScaleRecordDao.Properties();
                    Field mainField = scaleRecordDaoProperties.getClass().getField(attr);
                    return (Property) mainField.get(scaleRecordDaoProperties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a caller's column code to a SensorValue_NN property in two steps: the code picks a
     * position, and the position picks the property. Codes belong to a type, so 02 is
     * SensorValue_01 for type 1 but unknown for type 2. An unmatched code, or a type other than 1,
     * 2 and 21 to 25, returns null. For the listed types cloumn must not be null, since equals is
     * called on it.
     */
    private static Property getCloumn(String cloumn, int scaleType) {
        Property Cloumn = null;
        switch (scaleType) {
            case 1:

                int pos1 = -1;
                if (cloumn.equals("02")) {
                    pos1 = 0;
                } else if (cloumn.equals("06")) {
                    pos1 = 1;
                } else if (cloumn.equals("03")) {
                    pos1 = 2;
                } else if (cloumn.equals("04")) {
                    pos1 = 3;
                } else if (cloumn.equals("11")) {
                    pos1 = 4;
                } else if (cloumn.equals("12")) {
                    pos1 = 5;
                } else if (cloumn.equals("13")) {
                    pos1 = 6;
                } else if (cloumn.equals("21")) {
                    pos1 = 7;
                }else if (cloumn.equals("65")) {
                    // For type 1, code 65 goes to position 8, which selects SensorValue_24 and not
                    // SensorValue_09.
                    pos1 = 8;
                }

                switch (pos1) {
                    case 0:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_03;
                        break;
                    case 3:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_04;
                        break;
                    case 4:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_05;
                        break;
                    case 5:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_06;
                        break;
                    case 6:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_07;
                        break;
                    case 7:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_08;
                        break;
                    case 8:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_24;
                        break;

                }
                break;

            // Type 2 has its own 18 codes, and positions 0 to 17 select SensorValue_01 to
            // SensorValue_18 in the listed order, so 31, the last code, gives SensorValue_18.
            case 2:
                int pos2 = -1;
                if (cloumn.equals("07")) {
                    pos2 = 0;
                } else if (cloumn.equals("09")) {
                    pos2 = 1;
                } else if (cloumn.equals("22")) {
                    pos2 = 2;
                } else if (cloumn.equals("15")) {
                    pos2 = 3;
                } else if (cloumn.equals("23")) {
                    pos2 = 4;
                } else if (cloumn.equals("19")) {
                    pos2 = 5;
                } else if (cloumn.equals("20")) {
                    pos2 = 6;
                } else if (cloumn.equals("17")) {
                    pos2 = 7;
                } else if (cloumn.equals("24")) {
                    pos2 = 8;
                } else if (cloumn.equals("25")) {
                    pos2 = 9;
                } else if (cloumn.equals("33")) {
                    pos2 = 10;
                } else if (cloumn.equals("34")) {
                    pos2 = 11;
                } else if (cloumn.equals("35")) {
                    pos2 = 12;
                } else if (cloumn.equals("36")) {
                    pos2 = 13;
                } else if (cloumn.equals("37")) {
                    pos2 = 14;
                } else if (cloumn.equals("38")) {
                    pos2 = 15;
                } else if (cloumn.equals("30")) {
                    pos2 = 16;
                } else if (cloumn.equals("31")) {
                    pos2 = 17;
                }

                switch (pos2) {
                    case 0:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_03;
                        break;
                    case 3:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_04;
                        break;
                    case 4:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_05;
                        break;
                    case 5:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_06;
                        break;
                    case 6:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_07;
                        break;
                    case 7:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_08;
                        break;
                    case 8:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_09;
                        break;
                    case 9:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_10;
                        break;
                    case 10:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_11;
                        break;
                    case 11:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_12;
                        break;
                    case 12:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_13;
                        break;
                    case 13:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_14;
                        break;
                    case 14:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_15;
                        break;
                    case 15:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_16;
                        break;
                    case 16:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_17;
                        break;
                    case 17:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_18;
                        break;
                }
                break;

            // Type 21 takes three-digit codes and returns the steps DAO's properties, with 001,
            // 071, 091, 221 and 151 mapping to SensorValue_01 to SensorValue_05 in that order.
            case 21:

                int pos21 = -1;
                if (cloumn.equals("001")) {
                    pos21 = 0;
                } else if (cloumn.equals("071")) {
                    pos21 = 1;
                } else if (cloumn.equals("091")) {
                    pos21 = 2;
                } else if (cloumn.equals("221")) {
                    pos21 = 3;
                } else if (cloumn.equals("151")) {
                    pos21 = 4;
                }

                switch (pos21) {
                    case 0:
                        Cloumn = ScaleRecordStepsDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordStepsDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordStepsDao.Properties.SensorValue_03;
                        break;
                    case 3:
                        Cloumn = ScaleRecordStepsDao.Properties.SensorValue_04;
                        break;
                    case 4:
                        Cloumn = ScaleRecordStepsDao.Properties.SensorValue_05;
                        break;
                }
                break;

            // Type 22 knows three codes, 002, 231 and 232, which map to the sleeps DAO's
            // SensorValue_01 to SensorValue_03.
            case 22:

                int pos22 = -1;
                if (cloumn.equals("002")) {
                    pos22 = 0;
                } else if (cloumn.equals("231")) {
                    pos22 = 1;
                } else if (cloumn.equals("232")) {
                    pos22 = 2;
                }
                switch (pos22) {
                    case 0:
                        Cloumn = ScaleRecordSleepsDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordSleepsDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordSleepsDao.Properties.SensorValue_03;
                        break;
                }
                break;

            // Type 23 maps 003, 171, 004, 301 and 311 to the heart DAO's SensorValue_01 to
            // SensorValue_05, so 004 is third, after 171.
            case 23:

                int pos23 = -1;
                if (cloumn.equals("003")) {
                    pos23 = 0;
                } else if (cloumn.equals("171")) {
                    pos23 = 1;
                } else if (cloumn.equals("004")) {
                    pos23 = 2;
                } else if (cloumn.equals("301")) {
                    pos23 = 3;
                } else if (cloumn.equals("311")) {
                    pos23 = 4;
                }
                switch (pos23) {
                    case 0:
                        Cloumn = ScaleRecordHeartDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordHeartDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordHeartDao.Properties.SensorValue_03;
                        break;
                    case 3:
                        Cloumn = ScaleRecordHeartDao.Properties.SensorValue_04;
                        break;
                    case 4:
                        Cloumn = ScaleRecordHeartDao.Properties.SensorValue_05;
                        break;
                }
                break;
            // Type 24 accepts the first eight codes of type 1, without 65, and returns the main
            // ScaleRecordDao's properties, not those of the wifi DAO.
            case 24:

                int pos24 = -1;
                if (cloumn.equals("02")) {
                    pos24 = 0;
                } else if (cloumn.equals("06")) {
                    pos24 = 1;
                } else if (cloumn.equals("03")) {
                    pos24 = 2;
                } else if (cloumn.equals("04")) {
                    pos24 = 3;
                } else if (cloumn.equals("11")) {
                    pos24 = 4;
                } else if (cloumn.equals("12")) {
                    pos24 = 5;
                } else if (cloumn.equals("13")) {
                    pos24 = 6;
                } else if (cloumn.equals("21")) {
                    pos24 = 7;
                }
                switch (pos24) {
                    case 0:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_01;
                        break;
                    case 1:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_02;
                        break;
                    case 2:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_03;
                        break;
                    case 3:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_04;
                        break;
                    case 4:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_05;
                        break;
                    case 5:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_06;
                        break;
                    case 6:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_07;
                        break;
                    case 7:
                        Cloumn = ScaleRecordDao.Properties.SensorValue_08;
                        break;
                }
                break;

            // Type 25 knows only code 44, which maps to the HRV DAO's SensorValue_01; any other
            // code returns null.
            case 25:

                int pos25 = -1;
                if (cloumn.equals("44")) {
                    pos25 = 0;
                }
                switch (pos25) {
                    case 0:
                        Cloumn = ScaleRecordHrvDao.Properties.SensorValue_01;
                        break;
                }
                break;
        }
        return Cloumn;
    }


    /**
     * Reports, for each type in ScaleTypes, whether the current user has at least one record of
     * it. Every type is first set to false, so with no current user the whole map comes back false
     * instead of empty. Each check asks for at most one row, and a failing query is not caught
     * here.
     */
    public static HashMap<Integer, Boolean> checkHaveScaleRecord(Context context) {
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (int i = 0; i < ScaleTypes.length; i++) {
            map.put(ScaleTypes[i], false);
        }

        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null||uservo.getUserId()==null) return map;
        for (int i = 0; i < ScaleTypes.length; i++) {
            QueryBuilder queryBuilder = getQueryBuilder(context, ScaleTypes[i]);
            Property UserId=getProperty("UserId",ScaleTypes[i]);
            Property ScaleType=getProperty("ScaleType",ScaleTypes[i]);
            Query query = queryBuilder.limit(1)
                    .where(UserId.eq(uservo.getUserId()))
                    .where(ScaleType.eq(ScaleTypes[i]))
                    .build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            if (query.list().size() > 0) {
                map.put(ScaleTypes[i], true);
            }
        }
        return map;
    }

    /**
     * Return: first & last scale list;
     * @return
     */
    public static List<ScaleRecord> getScaleRecordFirstAndLastDate(Context context, int scaleType){

        // Index 0 holds the newest record and index 1 the oldest, because the last-record query is
        // added first. A single stored record appears twice, and no records or no current user
        // gives an empty list.
        List<ScaleRecord> records=new ArrayList<>();
        UserVo uservo=MyApp.getCurrentUser(context);
        if (uservo==null||uservo.getUserId()==null) return records;
        QueryBuilder queryBuilderLast=getQueryBuilder(context, scaleType);
        Property UserId=getProperty("UserId",scaleType);
        Property ScaleType=getProperty("ScaleType",scaleType);
        Property Timestamp = getProperty("Timestamp", scaleType);
        Query queryLast = queryBuilderLast.where(UserId.eq(uservo.getUserId()))
                .where(ScaleType.eq(scaleType))
                .orderDesc(Timestamp).limit(1)
                .build();

        QueryBuilder queryBuilderFirst=getQueryBuilder(context,scaleType);
        Query queryFirst=queryBuilderFirst.where(UserId.eq(uservo.getUserId()))
                .where(ScaleType.eq(scaleType))
                .orderAsc(Timestamp).limit(1)
                .build();

        QueryBuilder.LOG_SQL = LOGSQL;
        QueryBuilder.LOG_VALUES = LOGVALUES;
        records.addAll(queryLast.list());
        records.addAll(queryFirst.list());
        return records;
    }

    /**
     * Filters on user, type and column, newest first. No current user, an unknown code, or any
     * error returns null.
     */
    public static ScaleRecord getLastScaleRecord(Context context, String cloumn, int scaleType) {

        try {
            Property Cloumn = getCloumn(cloumn, scaleType);
            if (Cloumn == null) return null;

            QueryBuilder<ScaleRecord> queryBuilder = getQueryBuilder(context, scaleType);
            Property UserId=getProperty("UserId",scaleType);
            Property Timestamp = getProperty("Timestamp", scaleType);
            Property ScaleType=getProperty("ScaleType",scaleType);
            // limit(1) sits before the conditions, which is fine because greenDAO builds WHERE,
            // ORDER BY and LIMIT in its own order. With at most one row, unique() never sees
            // duplicates.
            Query query = queryBuilder.where(UserId.eq(MyApp.getCurrentUser(context).getUserId()))
                    .where(ScaleType.eq(scaleType))
                    .limit(1).where(Cloumn.isNotNull()).where(Cloumn.notEq(0)).orderDesc(Timestamp).build();
            QueryBuilder.LOG_SQL = LOGSQL;
            QueryBuilder.LOG_VALUES = LOGVALUES;
            return (ScaleRecord) query.unique();
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Gives the table names used by the raw-SQL methods. They must match the tables of the DAOs
     * that getQueryBuilder picks for the same type, because the two choices are made separately.
     * Types 1, 2 and any unknown value share SCALE_RECORD.
     */
    private static String getTableName(int scaleType) {
        switch (scaleType) {
            case 21:
                return "SCALE_RECORD_STEPS";
            case 22:
                return "SCALE_RECORD_SLEEPS";
            case 23:
                return "SCALE_RECORD_HEART";
            case 24:
                return "SCALE_RECORD_WIFI";
            case 25:
                return "SCALE_RECORD_HRV";
            default:
                return "SCALE_RECORD";
        }
    }
}
