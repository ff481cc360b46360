// Stand-in for play-services-fitness's HistoryClient (see Fitness.java): the data sets inserted
// through it are kept in dataSets, oldest first, and the task completes at once.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public class HistoryClient {

    /** Every data set inserted, with any account, oldest first. */
    public static final List<DataSet> dataSets = Collections.synchronizedList(new ArrayList<>());

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("no signed-in account"));
        }
        dataSets.add(dataSet);
        return Tasks.forResult(null);
    }
}
