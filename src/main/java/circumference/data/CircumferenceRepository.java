/*
 * Stores each user's circumference measurements in a local greenDAO database and answers history,
 * earliest, latest and pending-upload queries over it. The DAO session is created lazily on first
 * access from the context given to setContext, so setContext must run before any query or write.
 * The session is static and built once, so a later setContext does not change the database in use.
 * Every query except delete and the writes filters by user id.
 */
package circumference.data;

import android.content.Context;

import com.drarebex.circumference.db.dao.DaoMaster;
import com.drarebex.circumference.db.dao.DaoSession;
import com.drarebex.circumference.db.dao.SCircumferenceDao;
import com.drarebex.circumference.db.model.SCircumference;

import java.util.ArrayList;
import java.util.List;

import dbhelper.DatabaseHelper;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.AbstractDao;

public class CircumferenceRepository {
    private static final CircumferenceRepository INSTANCE = new CircumferenceRepository();
    private Context context = null;

    /**
     * volatile so the double-checked creation below publishes the finished session to other
     * threads.
     */
    private static volatile DaoSession daoSession = null;

    /**
     * Builds the session once under the class lock, opening "Circumference.db" with write-ahead
     * logging turned on before the writable database is opened.
     */
    private synchronized DaoSession getDaoSession() {

        if (daoSession == null) {
            synchronized (CircumferenceRepository.class) {
                if (daoSession == null) {
                    DatabaseHelper dbHelper = new DatabaseHelper(this.context, "Circumference.db");
                    dbHelper.setWriteAheadLoggingEnabled(true);
                    daoSession = new DaoMaster(dbHelper.getWritableDb()).newSession();
                }
            }
        }

        return daoSession;
    }

    public static CircumferenceRepository getInstance() {
        return INSTANCE;
    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A null record is ignored.
     */
    public void delete2(SCircumference record) {
        if (record != null) {
            getDaoSession().getSCircumferenceDao().delete(record);
        }
    }

    public List loadHistory(String userId, boolean reverse) {
        AbstractDao<SCircumference, Long> circumferenceDao = getDaoSession().getSCircumferenceDao();
        // When the table holds no rows for any user, an empty list is returned without running the
        // query.
        if (circumferenceDao.count() == 0) {
            return new ArrayList();
        }
        QueryBuilder<SCircumference> queryBuilder = circumferenceDao.queryBuilder()
                .where(SCircumferenceDao.Properties.UserId.eq(userId));
        // reverse true gives newest first by Timestamp, false gives oldest first.
        if (reverse) {
            queryBuilder.orderDesc(SCircumferenceDao.Properties.Timestamp);
        } else {
            queryBuilder.orderAsc(SCircumferenceDao.Properties.Timestamp);
        }

        return queryBuilder.list();
    }

    /**
     * limit(1) with unique returns the newest record, or null when the user has none.
     */
    public SCircumference findLatest(String userId) {
        return getDaoSession().getSCircumferenceDao()
                .queryBuilder()
                .where(SCircumferenceDao.Properties.UserId.eq(userId))
                .orderDesc(SCircumferenceDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }

    public SCircumference findEarliest(String userId) {
        return getDaoSession().getSCircumferenceDao()
                .queryBuilder()
                .where(SCircumferenceDao.Properties.UserId.eq(userId))
                .orderAsc(SCircumferenceDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }

    /**
     * Only records whose BodyShape is set and greater than zero count, so null or zero shapes are
     * skipped.
     */
    public SCircumference findLatestWithBodyShape(String userId) {
        return getDaoSession().getSCircumferenceDao()
                .queryBuilder()
                .where(SCircumferenceDao.Properties.UserId.eq(userId),
                        SCircumferenceDao.Properties.BodyShape.isNotNull(),
                        SCircumferenceDao.Properties.BodyShape.gt(0))
                .orderDesc(SCircumferenceDao.Properties.Timestamp)
                .limit(1)
                .unique();
    }

    /**
     * Pending means not uploaded and not yet given a BatchId; an empty table returns an empty list
     * at once.
     */
    public List findPendingUploads(String userId) {
        AbstractDao<SCircumference, Long> circumferenceDao = getDaoSession().getSCircumferenceDao();
        if (circumferenceDao.count() == 0) {
            return new ArrayList();
        }

        return circumferenceDao.queryBuilder()
                .where(
                        SCircumferenceDao.Properties.Upload.eq(false),
                        SCircumferenceDao.Properties.UserId.eq(userId),
                        SCircumferenceDao.Properties.BatchId.isNull())
                .list();
    }


    /**
     * insertOrReplace overwrites a row with the same key instead of failing.
     */
    public void save(SCircumference circumference) {
        getDaoSession().getSCircumferenceDao().insertOrReplace(circumference);
    }

    /**
     * All records are written in one transaction.
     */
    public void saveAll(List records) {
        getDaoSession().getSCircumferenceDao().insertOrReplaceInTx(records);
    }

}
