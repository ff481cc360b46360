package app.weight.dao;

import rx.OooOO0_2;

public class RxDao extends BaseDao  {

    private final org.greenrobot.greendao.OooO0OO_2 dao;

    /**
     * Uses the no-argument base constructor, leaving scheduler null.
     */
    public RxDao(org.greenrobot.greendao.OooO0OO_2 dao) {
        this.dao = dao;
    }

    public RxDao(org.greenrobot.greendao.OooO0OO_2 dao, OooOO0_2 scheduler) {
        super(scheduler);
        this.dao = dao;
    }

}
