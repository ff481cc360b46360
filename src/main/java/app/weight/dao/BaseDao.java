package app.weight.dao;

import rx.OooOO0_2;

abstract class BaseDao {

    /**
     * Stays null when the no-argument constructor is used; users must allow for null.
     */
    protected final OooOO0_2 scheduler;

    BaseDao() {
        this.scheduler = null;
    }

    BaseDao(OooOO0_2 scheduler) {
        this.scheduler = scheduler;
    }



}
