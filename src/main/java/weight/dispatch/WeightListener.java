/*
 * Notified when a SS_BLE_SCALE_GRAVID_AC scale's stable reading turns unstable.
 */
package weight.dispatch;

public interface WeightListener {
    void onGravidEnd();
}
