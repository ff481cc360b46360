/*
 * Reads and writes BodyRange girth records through greenDAO. Plain methods work on the whole table
 * or one row by key, while the curve-type methods share byCurveType. That helper maps the
 * requested girth to its column, keeps rows where that column is above zero, limits them to the
 * current user from MyApp when one exists and sorts by record date; callers then list the result
 * or add a date range first.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.BodyRangeDao;
import com.drarebex.movinglife.compatible.db.model.BodyRange;

import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.senssuncloudv3.activity.bodyrange.BodyRangeCurveActivity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class BodyRangeRepository {
    private static boolean LOGVALUES = false;
    private static boolean LOGSQL = false;

    public static void clearBodyRange(Context context) {
        BodyRangeDao dao = getBodyRangeDao(context);
        dao.deleteAll();
    }

    public static void deleteBodyRange(Context context, BodyRange bodyRange) {
        BodyRangeDao dao = getBodyRangeDao(context);
        dao.delete(bodyRange);
    }

    /**
     * dese true means newest record date first; the list covers every user.
     */
    public static List<BodyRange> getAllBodyRanges(Context context, boolean dese) {
        QueryBuilder<BodyRange> qb;
        if (dese) {
            qb = getBodyRangeDao(context).queryBuilder().orderDesc(BodyRangeDao.Properties.RecordDate);
        } else {
            qb = getBodyRangeDao(context).queryBuilder().orderAsc(BodyRangeDao.Properties.RecordDate);

        }
        return qb.build().list();
    }

    private static BodyRangeDao getBodyRangeDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getBodyRangeDao();
    }

    public static BodyRange getBodyRangeForId(Context context, String girthId) {
        // load looks up the primary key, so girthId must be the row key; null comes back when no
        // row has it.
        return getBodyRangeDao(context).load(girthId);
    }

    public static void insertOrUpdate(Context context, BodyRange bodyRange) {
        // A row with the same key is overwritten, otherwise a new one is added.
        getBodyRangeDao(context).insertOrReplace(bodyRange);
    }

    /** The user shown's records that hold a value of the given girth, by record date. */
    public static List<BodyRange> getAllBodyRangesByCurveType(Context context, BodyRangeCurveActivity.CurveType type, boolean desc) {
        return byCurveType(context, type, desc).build().list();
    }

    /** As getAllBodyRangesByCurveType, recorded between start and end (ms, inclusive). */
    public static List<BodyRange> getBetweenTimeBodyRangesByCurveType(Context context, BodyRangeCurveActivity.CurveType type,
                                                                      long start, long end, boolean desc) {
        // The date range is ANDed with the girth and user filters from byCurveType; start greater
        // than end matches nothing.
        return byCurveType(context, type, desc).where(BodyRangeDao.Properties.RecordDate.between(start, end)).build().list();
    }

    private static QueryBuilder<BodyRange> byCurveType(Context context, BodyRangeCurveActivity.CurveType type, boolean desc) {
        Property column;
        // Any type not listed, WAIST included, reads the Waist column; a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case HIP: column = BodyRangeDao.Properties.Hip; break;
            case BUST: column = BodyRangeDao.Properties.Bust; break;
            case ARM: column = BodyRangeDao.Properties.Arm; break;
            case THIGH: column = BodyRangeDao.Properties.Thigh; break;
            case CALF: column = BodyRangeDao.Properties.Calf; break;
            default: column = BodyRangeDao.Properties.Waist; break;
        }
        // gt(0) drops records where this girth is zero or empty, so a record holding only a waist
        // value is absent from the hip curve.
        QueryBuilder<BodyRange> qb = getBodyRangeDao(context).queryBuilder().where(column.gt(0));
        UserVo user = MyApp.getCurrentUser(context);
        // With no current user the filter is skipped and records of all users are returned.
        if (user != null) qb.where(BodyRangeDao.Properties.UserId.eq(user.getUserId()));
        return desc ? qb.orderDesc(BodyRangeDao.Properties.RecordDate) : qb.orderAsc(BodyRangeDao.Properties.RecordDate);
    }
}
