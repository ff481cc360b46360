/*
 * Callback that receives a finished Result, as registered through setResultListener.
 */
package api;

public interface ResultConsumer {

    void onResult(Result result);

}
