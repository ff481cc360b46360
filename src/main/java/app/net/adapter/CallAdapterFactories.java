package app.net.adapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The call adapter of the app's Retrofit clients: the service interfaces return rx.Observable.
 */
public final class CallAdapterFactories {

    private CallAdapterFactories() {
    }

    public static CallAdapter.Factory create() {
        return RxJavaCallAdapterFactory.create();
    }
}
