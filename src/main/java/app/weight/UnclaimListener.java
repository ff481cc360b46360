/*
 * Receives the results of recording a measured weight: a saved unclaimed record, an unusual state
 * for a weight, or a saved weight.
 */
package app.weight;

import com.drarebex.weight.db.model.SWeight;
import com.drarebex.weight.db.model.SWeightUnclaim;
import com.drarebex.weight.model.constant.SWeightUnusualState;

public interface UnclaimListener {


    void onUnclaimSaved(SWeightUnclaim unclaim);

    void onUnusualState(SWeightUnusualState state, SWeight weight);

    void onWeightSaved(SWeight weight);

}
