package app.weight.dao;

import rx.OooOO0_2;

public class RxSessionDao extends BaseDao  {


    private final org.greenrobot.greendao.OooO00o_2 session;

    /**
     * Passes a null scheduler, so the inherited scheduler field stays null.
     */
    public RxSessionDao(org.greenrobot.greendao.OooO00o_2 session) {
        this(session, null);
    }

    public RxSessionDao(org.greenrobot.greendao.OooO00o_2 session, OooOO0_2 scheduler) {
        super(scheduler);
        this.session = session;
    }


}
