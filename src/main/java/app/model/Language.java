/*
 * Plain holder for a language entry: an id, a display name and a list of strings, all set by the
 * constructor and exposed both as public fields and through getters. Its debug text is labelled
 * SLanguage.
 */
package app.model;

import java.util.List;

public class Language {
    public String id;
    public String name;
    public List<String> phoneLanguageFlag;

    public Language(String id, String name, List<String> phoneLanguageFlag) {
        this.id = id;
        this.name = name;
        this.phoneLanguageFlag = phoneLanguageFlag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneLanguageFlag() {
        return phoneLanguageFlag;
    }

    @Override
    public String toString() {
        return "SLanguage{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneLanguageFlag=" + phoneLanguageFlag +
                '}';
    }
}
