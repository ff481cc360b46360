package com.drarebex.resources.unpack.model;

import java.util.Map;

/**
 * One language file of the resource pack: its texts keyed by the app's string resource names.
 */
public class SLanguageSingleConfig {
    public Map<String, String> word;

    public Map<String, String> getWord() {
        return word;
    }

    public void setWord(Map<String, String> word) {
        this.word = word;
    }
}
