/*
 * Turns a stored user string into an SWeightUser: Base64Helper.decodeBase64Repeated unwraps it,
 * Gson parses the result as SWeightUserEncrypt, and its fields are copied across.
 */
package app.weight.convert;

import com.google.gson.Gson;
import com.drarebex.weight.db.model.SWeightUserEncrypt;
import com.drarebex.weight.model.SWeightUser;

public abstract class UserDecoder {

    public static SWeightUser decodeUser(String json) {
        String decodedJson = Base64Helper.decodeBase64Repeated(json);
        SWeightUserEncrypt decrypt = new Gson().fromJson(decodedJson, SWeightUserEncrypt.class);
        SWeightUser user = new SWeightUser();
        user.setAge(decrypt.getA());
        user.setHeight(decrypt.getH());
        user.setActivity(decrypt.getS());
        // Only a g value of exactly 1 means male; any other value gives not male.
        user.setMale(decrypt.getG()==1);

        return user;
    }
}
