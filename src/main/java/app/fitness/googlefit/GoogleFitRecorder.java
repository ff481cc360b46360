/*
 * Connects the app to the Google Fit history API: it checks or requests write permission for step,
 * weight and body-fat data, then inserts single weight or body-fat readings for the last signed-in
 * account. Permission requests finish asynchronously, so authorize and refreshToken park their
 * callback in pendingCallback, and handleAuthIntent later reports to it and clears it. Every
 * success, whether from a permission check or a finished insert, goes through notifySuccess. Every
 * failure reaches the callback as onError with code -1.
 */
package app.fitness.googlefit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.drarebex.fitness.bean.constant.SFitnessType;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;

import app.fitbit.FitBitCredentials;
import app.fitness.core.FitCallback;
import app.fitness.core.FitProvider;

public final class GoogleFitRecorder extends FitProvider {
    /**
     * Eagerly created instance that getInstance returns; because pendingCallback lives on it, only
     * one waiting permission callback is held at a time.
     */
    public static final GoogleFitRecorder instance = new GoogleFitRecorder();

    public static GoogleFitRecorder getInstance() {
        return instance;
    }

    /**
     * Callback waiting for a permission dialog's result; set by authorize and refreshToken, then
     * consumed and nulled by handleAuthIntent. A second request made before the result arrives
     * overwrites the first callback.
     */
    public FitCallback pendingCallback;

    @Override
    public void authorize(Activity activity, FitCallback pendingCallback) {
        // Stored even when permission is already granted; that case is reported at once, and the
        // field stays set until handleAuthIntent next runs.
        this.pendingCallback = pendingCallback;

        final FitnessOptions fitnessOptions = writeOptions();

        if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)) {
            notifySuccess(this.pendingCallback);
        } else {
            // Shows the permission dialog; 1001 is the request code the dialog's result comes back
            // with. The outcome is not reported here but later, through handleAuthIntent.
            GoogleSignIn.requestPermissions(
                    activity,
                    1001,
                    GoogleSignIn.getLastSignedInAccount(activity),
                    fitnessOptions);
        }
    }

    /** The write access that the inserts below need. */
    private static FitnessOptions writeOptions() {
        // authorize, handleAuthIntent and refreshToken all build their options here, so the
        // permissions that are checked match the ones that were requested.
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
                .build();
    }

    @Override
    public void handleAuthIntent(Intent intent) {
        // A declined permission dialog leaves the account signed in, so the permissions are checked.
        if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), writeOptions())) {
            notifySuccess(this.pendingCallback);
        } else {
            if (pendingCallback != null) {
                pendingCallback.onError(-1, "");
            }
        }
        // Cleared on both outcomes so that a later dialog result cannot report to a stale
        // callback.
        this.pendingCallback = null;
    }


    @Override
    public void clearAuth(FitCallback callback) {
        // Reports success straight away; no sign-in or permission state is changed.
        notifySuccess(callback);
    }

    @Override
    public void addFat(float fat, long time, FitCallback callback) {
        Log.e("TAG", "addFat: " + fat);
        // Create a new dataset and insertion request.
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_BODY_FAT_PERCENTAGE)
                .setStreamName("Northwind - scale fat")
                .setType(DataSource.TYPE_RAW)
                .build();

        // time is read as seconds since the epoch, so a millisecond value would land far in the
        // future. fat is stored in Field.PERCENTAGE exactly as given, with no scaling.
        DataPoint dataPoint =
                DataPoint.builder(dataSource)
                        .setField(Field.PERCENTAGE, fat)
                        .setTimestamp(time, TimeUnit.SECONDS)
                        .build();

        DataSet dataSet = DataSet.builder(dataSource).add(dataPoint).build();


        // Without a signed-in account no insert is attempted, and the callback gets "no Account"
        // synchronously.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            Context context = this.context;
            Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                    .insertData(dataSet)
                    .addOnCompleteListener(
                            task -> {
                                Log.e("TAG", "addFat:onComplete: " + task);
                                // This listener runs only when the history client finishes, so the
                                // callback is reached asynchronously on both success and failure.
                                if (task.isSuccessful()) {
                                    Log.i("TAG", "addFat, Data insert was successful!");
                                    notifySuccess(callback);
                                } else {
                                    Log.e("TAG", "addFat, There was a problem inserting the dataset.", task.getException());
                                    String error = task.getException().toString();
                                    if (callback != null) {
                                        callback.onError(-1, error);
                                    }
                                }
                            });
        } else {
            if (callback != null) {
                callback.onError(-1, "no Account");
            }
        }
    }

    @Override
    public void addWeight(float weight, long time, FitCallback callback) {
        Log.e("TAG", "addWeight: " + weight);

        // Same raw, app-owned data source shape as addFat, built in the DataSet.create and
        // createDataPoint style. The value goes in Field.WEIGHT in kilograms, which is what
        // addWeightRecord converts to before calling here.
        DataSet dataSet = DataSet.create(new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_WEIGHT)
                .setStreamName("Northwind - scale weight")
                .setType(DataSource.TYPE_RAW)
                .build());

        // The value is set on the point before the point is added to the set; time is in seconds,
        // as in addFat.
        DataPoint dataPoint = dataSet.createDataPoint().setTimestamp(time, TimeUnit.SECONDS);
        dataPoint.getValue(Field.WEIGHT).setFloat(weight);
        dataSet.add(dataPoint);

        // Insert and error reporting mirror addFat.
        if (GoogleSignIn.getLastSignedInAccount(context) != null) {
            Context context = this.context;
            Fitness.getHistoryClient(context, GoogleSignIn.getLastSignedInAccount(context))
                    .insertData(dataSet)
                    .addOnCompleteListener(
                            task -> {
                                if (task.isSuccessful()) {
                                    Log.i("TAG", "Data insert was successful!");
                                    notifySuccess(callback);
                                } else {
                                    Log.e("TAG", "There was a problem inserting the dataset.", task.getException());
                                    String error = task.getException().toString();
                                    if (callback != null) {
                                        callback.onError(-1, error);
                                    }
                                }
                            });
        } else {
            if (callback != null) {
                callback.onError(-1, "no Account");
            }
        }
    }


    @Override
    public void addWeightRecord(float weight, long time, FitCallback callback) {
        Log.e("TAG", "addWeightWithLb: " + weight);
        // Pounds to kilograms, rounded to three decimals
        weight = weight * 0.4535924f;
        // Example: 150 lb gives 150 * 0.4535924 = 68.03886; times 1000 that is 68038.86, which
        // rounds to 68039 and divides back to 68.039 kg.
        float result = Math.round(weight * 1000) / 1000f;

        addWeight(result, time, callback);
    }

    @Override
    public void refreshToken(Activity activity, FitCallback callback) {
        // Only a missing account opens the dialog; an existing account is reported as success
        // without rechecking its permissions.
        if (GoogleSignIn.getLastSignedInAccount(context) == null) {
            GoogleSignIn.requestPermissions(
                    activity,
                    1001,
                    GoogleSignIn.getLastSignedInAccount(activity),
                    writeOptions());
            // Set after the request call, which is enough because the dialog result arrives later
            // and handleAuthIntent reads it then.
            this.pendingCallback = callback;
        } else {
            notifySuccess(callback);
        }
    }


    /**
     * The success payload is a FitBitCredentials carrying only its type, SFitnessType.GoogleFit;
     * no token or account data is set on it. A null callback is skipped.
     */
    public static void notifySuccess(FitCallback callback) {
        if (callback != null) {
            FitBitCredentials fitBitCredentials = new FitBitCredentials();
            fitBitCredentials.setType(SFitnessType.GoogleFit);
            callback.onSuccess(fitBitCredentials);
        }
    }

}
