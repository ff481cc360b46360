/*
 * Reads login and account values from the "member" preferences file through SharedPrefsHelper,
 * which needs init with a Context before any getter runs. isOverseasUser looks a user up in a JSON
 * list stored under server_list.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberPrefs {

    public boolean isSingleModel() {
        // The cast relies on getPref returning the default's type; a missing key yields false.
        return (boolean) SharedPrefsHelper.getPref("member", "SingleModel", false);
    }

    public String getUserId() {
        return (String) SharedPrefsHelper.getPref("member", "USERID", "");
    }

    public String getToken() {
        return (String) SharedPrefsHelper.getPref("member", "TOKEN", "");
    }

    public MemberPrefs() {
    }

    public void init(Context context){
        SharedPrefsHelper.init(context);
    }

    public boolean isOverseasUser(String userId) {

        // Holds a JSON array such as [{"userId":"7","isChina":true}], for which userId "7" gives
        // false. An empty value, no matching entry or any parse error returns true.
        String s = (String) SharedPrefsHelper.getPref("member", "server_list", "");
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String userid = object.getString("userId");
                    if (userid.equals(userId)) {
                        boolean chinaNet = object.getBoolean("isChina");
                        return !chinaNet;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
