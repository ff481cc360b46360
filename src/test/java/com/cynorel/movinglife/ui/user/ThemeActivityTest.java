/*
 * Robolectric test that choosing a theme on the theme screen swaps the theme colours and saves the
 * choice.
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
public class ThemeActivityTest {

    /** Theme 1 of the app's resource pack: its colours replace the default theme's. */
    @Test
    public void pickingAThemeRecolorsTheApp() {
        AppTestSupport.createAccount("lea@example.com", "secret1");
        SettingActivity settings = AppTestSupport.openSettings("lea@example.com", "secret1");
        ThemeActivity theme = AppTestSupport.clickAndLaunch(settings.findViewById(R.id.ll_theme), ThemeActivity.class);
        // Before the choice, theme_1 is read as 0xFF5696BF, the colour of the default theme.
        assertEquals(0xFF5696BF, theme.getResourceDimension(R.color.theme_1));
        // Clicking row 0 applies the first theme of the pack, so the same resource then reads
        // 0xFF8056BF and the saved theme id is "1".
        AppTestSupport.clickRow((RecyclerView) theme.findViewById(R.id.rv_theme), 0, R.id.item_layout);
        assertEquals(0xFF8056BF, theme.getResourceDimension(R.color.theme_1));
        assertEquals("1", UserManager.getInstance().getNetworkApi().getThemeCfg(null).getThemeId());
    }
}
