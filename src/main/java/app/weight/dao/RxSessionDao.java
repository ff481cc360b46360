/*
 * Wraps a greenDAO AbstractDaoSession with an optional Scheduler; the one-argument constructor
 * delegates to the two-argument one with a null scheduler.
 */
package app.weight.dao;

import rx.Scheduler;

public class RxSessionDao extends BaseDao  {


    private final org.greenrobot.greendao.AbstractDaoSession session;

    public RxSessionDao(org.greenrobot.greendao.AbstractDaoSession session) {
        this(session, null);
    }

    public RxSessionDao(org.greenrobot.greendao.AbstractDaoSession session, Scheduler scheduler) {
        super(scheduler);
        this.session = session;
    }


}
