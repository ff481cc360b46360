/*
 * Looks up a weight user by id, their weight list, and a key built from a primary user and a
 * subuser id.
 */
package app.weight;

import com.drarebex.weight.model.SWeightUser;

import java.util.List;

public interface WeightUserSource {

    SWeightUser getUser(String id);

    List getWeightList(String id);

    String getUserKey(String primaryUser, String subUserId);

}
