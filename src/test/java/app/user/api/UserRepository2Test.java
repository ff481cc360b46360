/*
 * Round-trips a sub-user's profile, target and head image, and the primary account's units,
 * through the cloud, then wipes the local copies and restores them. Writes go up in order: add,
 * image upload, update, target, units. After the local settings and the sub-user row are deleted,
 * activating the primary token brings the family back into the local database. The sync calls then
 * refill target and units, so the values read must equal those sent.
 */
package app.user.api;

import com.cynorel.movinglife.Answer;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.settting.cfg.SUserTargetCfg;
import com.drarebex.user.settting.cfg.SUserUnitCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.migration.UserDatabase;
import app.user2.UserManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserRepository2Test {

    /** A sub-user, its target, the account's units and a head image go up and come back from the cloud. */
    @Test
    public void subUserTargetsUnitsAndHeadImage() throws Exception {
        SUserInfo primary = Answer.logIn("cara@example.com");
        UserRepository2 users = UserManager.getInstance().getNetworkApi();
        SUserInfo kid = new SUserInfo();
        kid.setName("Kid");
        kid.setSex(0);
        kid.setBirthday("2015-01-02");
        kid.setHeight("120");
        kid.setWeight("25");
        kid.setActivity(1);
        Answer added = new Answer();
        users.addUser(kid, added);
        added.get();
        // The rename comes after the add, so "Kiddo" can only come back from the cloud through the
        // later updateUser.
        kid.setName("Kiddo");
        File picture = File.createTempFile("head", ".png");
        // Four known bytes, compared at the end with what the head-image URL serves.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        Answer uploaded = new Answer();
        users.uploadHeadImage(kid, picture.getPath(), uploaded);
        uploaded.get();
        Answer updated = new Answer();
        users.updateUser(kid, updated);
        updated.get();
        SUserTargetCfg target = new SUserTargetCfg();
        target.setWeight("30.5");
        Answer targetSaved = new Answer();
        users.saveTargetCfg(kid, target, targetSaved);
        targetSaved.get();
        SUserUnitCfg units = new SUserUnitCfg();
        // Units are saved on the primary account, not the sub-user, and are read back from the
        // primary below.
        units.setWeightUnit(SUserUnitCfg.WEIGHT_UNIT_LB);
        units.setLengthUnit(SUserUnitCfg.LENGTH_UNIT_IN_MI);
        Answer unitsSaved = new Answer();
        users.saveUnitCfg(primary, units, unitsSaved);
        unitsSaved.get();

        UserDatabase db = UserDatabase.getInstance();
        // Clears every local setting row and the sub-user's row, so the values checked below
        // cannot come from local data; the assertion confirms the row is gone.
        db.getDaoSession().getSUserSettingDao().deleteAll();
        db.getDaoSession().getSUserInfoDao().delete(db.getUserInfo(kid.getUserId()));
        assertNull(db.getUserInfo(kid.getUserId()));
        Answer family = new Answer();
        // Activating with the primary's token reloads the family from the cloud, which brings back
        // the sub-user's row with its updated name.
        UserManager.getInstance().getUserCacheHelper().activateUser(primary.getToken(), family, true);
        family.get();
        SUserInfo kidAgain = db.getUserInfo(kid.getUserId());
        assertEquals("Kiddo", kidAgain.getName());
        Answer targets = new Answer();
        users.syncTargets(kidAgain, targets);
        targets.get();
        assertEquals("30.5", users.getTargetCfg(kidAgain).getWeight());
        Answer unitsBack = new Answer();
        users.syncUnits(primary, unitsBack);
        unitsBack.get();
        assertEquals(SUserUnitCfg.WEIGHT_UNIT_LB, users.getUnitCfg(primary).getWeightUnit());
        assertEquals(SUserUnitCfg.LENGTH_UNIT_IN_MI, users.getUnitCfg(primary).getLengthUnit());
        // The image is read over the repository's URL with a plain stream and compared byte for
        // byte.
        try (InputStream in = new URL(users.getHeadImageUrl(kidAgain)).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3, 4}, in.readAllBytes());
        }
    }
}
