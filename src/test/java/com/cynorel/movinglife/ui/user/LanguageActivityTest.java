/*
 * Robolectric test that choosing a language on the language screen saves the choice in the
 * language setting.
 */
package com.cynorel.movinglife.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.movinglife.AppTestSupport;
import com.cynorel.movinglife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user2.UserManager;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /** English from the app's resource pack replaces "follow the system". */
    @Test
    public void pickingALanguageSavesIt() {
        AppTestSupport.createAccount("max@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("max@example.com", "secret1");
        LanguageActivity language = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_language), LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // The last row of the list is expected to be the English entry from the resource pack.
        AppTestSupport.clickRow(list, list.getAdapter().getItemCount() - 1, R.id.layout_language_item);
        // A language id of "1" is expected after the choice; the null argument is passed to
        // getLanguageCfg as it stands.
        assertEquals("1", UserManager.getInstance().getSettingManager().getLanguageCfg(null).getLanguageId());
    }
}
