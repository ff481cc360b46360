/*
 * Receives the language and theme lists once a resource package has loaded, or a failure code and
 * message.
 */
package app.resources;

import java.util.List;

import app.model.Language;
import app.model.ThemeInfo;

public interface ResourceListCallback {
    void onLoaded(List<Language> languages,List<ThemeInfo> themes);
    void onFail(int code,String message);
}
