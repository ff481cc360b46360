/*
 * Wraps a greenDAO AbstractDao with an optional Scheduler; the one-argument constructor leaves the
 * scheduler null.
 */
package app.weight.dao;

import rx.Scheduler;

public class RxDao extends BaseDao  {

    private final org.greenrobot.greendao.AbstractDao dao;

    public RxDao(org.greenrobot.greendao.AbstractDao dao) {
        this.dao = dao;
    }

    public RxDao(org.greenrobot.greendao.AbstractDao dao, Scheduler scheduler) {
        super(scheduler);
        this.dao = dao;
    }

}
