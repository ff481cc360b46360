/*
 * Base for the Rx DAO wrappers, holding an optional Scheduler, null when none.
 */
package app.weight.dao;

import rx.Scheduler;

abstract class BaseDao {

    protected final Scheduler scheduler;

    BaseDao() {
        this.scheduler = null;
    }

    BaseDao(Scheduler scheduler) {
        this.scheduler = scheduler;
    }



}
