/*
 * Copies the logged-in session's legacy users, their targets and the current unit settings into
 * the user database, as the body of an RxJava ObservableOnSubscribe. subscribe first reads the
 * "old_db_compatible" preference; when it is true, or when no user is logged in, no rows are
 * written. Otherwise each UserVo becomes an SUserInfo, each UserTarget becomes one JSON-valued
 * SUserSetting, and the current UserSet becomes three unit settings. The lists are then written
 * through UserDatabase and markOldDbCompatible is called. Each outcome ends in
 * callback.onSuccess(null).
 */
package app.migration;

import android.text.TextUtils;
import android.util.Log;

import app.prefs2.UserPrefs;
import app.user.UserSession;
import app.user2.ResultCallback;

import com.drarebex.movinglife.compatible.db.model.UserSet;
import com.drarebex.movinglife.compatible.db.model.UserTarget;
import com.drarebex.movinglife.compatible.db.model.UserVo;
import com.drarebex.user.db.model.SUserInfo;
import com.drarebex.user.db.model.SUserSetting;
import com.drarebex.user.settting.cfg.SUserTargetCfg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * desc   : 将旧数据库中的用户、目标和单位设置迁移到用户数据库
 */
public final class LegacyUserMigrator implements ObservableOnSubscribe {
    /**
     * Supplies the DAO session for both insert transactions.
     */
    public final UserDatabase userDatabase;
    /**
     * Gets onSuccess(null) whether the migration ran, was skipped or failed, so it signals
     * completion, not a result.
     */
    public final ResultCallback callback;

    public LegacyUserMigrator(UserDatabase UserDatabase, ResultCallback callback) {
        this.userDatabase = UserDatabase;
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter it) {
        UserPrefs prefs = UserPrefs.instance;
        // False when the key is missing, so an unset flag means the migration still has to run.
        boolean hasRun = prefs.getPrefs().getBoolean("old_db_compatible", false);
        if (hasRun) {
            this.callback.onSuccess(null);
        } else {
            try {
                UserSession userSession = UserSession.getInstance();
                String loginUserId = userSession.getLoginUserId();
                //未登录,不用做兼容处理
                if (TextUtils.isEmpty(loginUserId)) {
                    Log.e("TAG", "subscribe: " + this.callback);
                    // Marked as handled with nothing copied, as there is no logged-in user to
                    // migrate.
                    prefs.markOldDbCompatible();
                    this.callback.onSuccess(null);
                } else {
                    //token
                    String token = userSession.getToken();
                    //`isSingleModel`
                    boolean aloneLogin = false;
                    // Single-model mode comes from the session flag or from either placeholder id;
                    // for example, loginUserId "single_token" sets aloneLogin even when
                    // isSingleModel() is false. The flag is copied into every user row and turns
                    // off upload for every setting row.
                    if (userSession.isSingleModel() || loginUserId.equals("SingleModelUserId") || loginUserId.equals("single_token")) {
                        aloneLogin = true;
                    }
                    //user
                    List userList = userSession.getUserList();
                    // Collects the converted users so they can be written in one transaction
                    // below.
                    List<SUserInfo> userIfos = new ArrayList<>();
                    // A null user list throws here. The catch block then leaves the migration not
                    // done.
                    Iterator userIterator = userList.iterator();

                    while (userIterator.hasNext()) {
                        // Each element must be a UserVo; anything else throws ClassCastException,
                        // which the catch block handles.
                        UserVo userVo = (UserVo) userIterator.next();
                        SUserInfo userInfo = new SUserInfo();
                        userInfo.setUserId(userVo.getUserId());
                        userInfo.setId(userVo.getUserId());
                        userInfo.setName(userVo.getName());
                        userInfo.setAnotherName(userVo.getAnotherName());
                        userInfo.setLoginName(userVo.getLoginName());
                        userInfo.setSex(userVo.getSex());
                        userInfo.setBirthday(userVo.getBirthday());
                        userInfo.setEmail(userVo.getEmail());
                        userInfo.setPhone(userVo.getPhone());
                        userInfo.setHeight(userVo.getHeight());
                        userInfo.setWeight(userVo.getWeight());
                        userInfo.setActivity(userVo.getActivity());
                        userInfo.setCreateTime(userVo.getCreateTime());
                        userInfo.setUpdateTime(userVo.getUpdateTime());

                        // Null legacy flags become false instead of throwing when they are
                        // unboxed.
                        userInfo.setActivated(userVo.getActivated() == null ? false : userVo.getActivated());
                        userInfo.setValid(userVo.getValid() == null ? false : userVo.getValid());
                        // imageName is kept when present; localImage is used only when imageName
                        // is null.
                        String imageName = userVo.getImageName() != null ? userVo.getImageName() : userVo.getLocalImage();
                        userInfo.setImageName(imageName);
                        //`isAloneLogin`
                        userInfo.setAloneLogin(aloneLogin);
                        // && binds before ||, so a row counts as logged in when it is the login
                        // user, or a user whose non-empty mainUserId equals the login id; only
                        // such rows get the token and the overseas flag. Example: with login id
                        // "A", a row with userId "B" and mainUserId "A" gets login true but, by
                        // the next check, not primaryUser.
                        if (userInfo.getUserId().equals(loginUserId) || !TextUtils.isEmpty(userVo.getMainUserId()) && userVo.getMainUserId().equals(loginUserId)) {
                            userInfo.setLogin(true);
                            userInfo.setForeign(userSession.isOverseasUser(loginUserId));
                            Log.e("TAG", "isForeign: " + userSession.isOverseasUser(loginUserId));
                            userInfo.setToken(token);
                        }

                        // Primary is stricter than login: only rows whose own userId equals the
                        // login id.
                        if (loginUserId.equals(userVo.getUserId())) {
                            userInfo.setPrimaryUser(true);
                        }

                        userIfos.add(userInfo);
                    }

                    //targets
                    List userTargets = userSession.getUserTargetList();
                    // Holds target and unit settings together so they share one transaction.
                    List<SUserSetting> userSettings = new ArrayList<>();
                    // Unlike the user list, a null target list is allowed and simply adds no
                    // target settings.
                    if (userTargets != null) {
                        Iterator targetIterator = userTargets.iterator();

                        while (targetIterator.hasNext()) {
                            Object target = targetIterator.next();
                            UserTarget userTarget = (UserTarget) target;
                            // One setting row per target: BMI, fat, steps and weight are gathered
                            // here. They are serialised with fastjson below under the key
                            // "SUserTargetCfg" and filed under the target's own userId.
                            SUserTargetCfg userTargetCfg = new SUserTargetCfg();
                            userTargetCfg.setBmi(userTarget.getTargetBmi());
                            userTargetCfg.setFat(userTarget.getTargetFat());
                            userTargetCfg.setStep(userTarget.getTargetSteps());
                            userTargetCfg.setWeight(userTarget.getTargetWeight());

                            String userId = userTarget.getUserId();
                            String settingValue = com.alibaba.fastjson.JSON.toJSONString(userTargetCfg);
                            SUserSetting targetSetting = new SUserSetting();
                            targetSetting.setId(UUID.randomUUID().toString());
                            targetSetting.setUserId(userId);
                            targetSetting.setSettingKey("SUserTargetCfg");
                            targetSetting.setSettingValue(settingValue);
                            // Rows stored in single-model mode get upload false; all others get
                            // true.
                            targetSetting.setUpload(!aloneLogin);
                            userSettings.add(targetSetting);

                        }
                    }

                    // Unit preferences come only from the current set and are all filed under
                    // loginUserId, not per user; with no set, no unit rows are added.
                    UserSet unit = userSession.getCurrentUserSet();
                    Log.e("TAG", "compatible: unit : " + unit);
                    if (unit != null) {
                        // Each unit is stored as its String.valueOf text, so a weight unit of 1 is
                        // saved as "1" under "WeightUnit"; the distance and liquid units follow
                        // the same pattern.
                        String unitValue = String.valueOf(unit.getWeightUnit());
                        boolean upload = !aloneLogin;
                        SUserSetting weightUnitSetting = new SUserSetting();
                        weightUnitSetting.setId(UUID.randomUUID().toString());
                        weightUnitSetting.setUserId(loginUserId);
                        weightUnitSetting.setSettingKey("WeightUnit");
                        weightUnitSetting.setSettingValue(unitValue);
                        weightUnitSetting.setUpload(upload);
                        userSettings.add(weightUnitSetting);

                        unitValue = String.valueOf(unit.getDistanceUnit());
                        upload = !aloneLogin;
                        SUserSetting unitSetting = new SUserSetting();
                        unitSetting.setId(UUID.randomUUID().toString());
                        unitSetting.setUserId(loginUserId);
                        unitSetting.setSettingKey("DistanceUnit");
                        unitSetting.setSettingValue(unitValue);
                        unitSetting.setUpload(upload);
                        userSettings.add(unitSetting);

                        unitValue = String.valueOf(unit.getLiquidUnit());
                        upload = !aloneLogin;
                        unitSetting = new SUserSetting();
                        unitSetting.setId(UUID.randomUUID().toString());
                        unitSetting.setUserId(loginUserId);
                        unitSetting.setSettingKey("LiquidUnit");
                        unitSetting.setSettingValue(unitValue);
                        unitSetting.setUpload(upload);
                        userSettings.add(unitSetting);
                    }

                    Log.e("TAG", "subscribe: " + Thread.currentThread().getName()+",aloneLogin:"+aloneLogin);
                    Log.e("TAG", "compatible: userInfos : " + userIfos);
                    Log.e("TAG", "compatible: userSettings : " + userSettings);
                    // Users and settings are written in two separate transactions. If the second
                    // fails, the user rows stay, and the catch block leaves the migration not
                    // done.
                    userDatabase.getDaoSession().getSUserInfoDao().insertOrReplaceInTx(userIfos);
                    userDatabase.getDaoSession().getSUserSettingDao().insertOrReplaceInTx(userSettings);

                    UserPrefs.instance.markOldDbCompatible();
                    this.callback.onSuccess(null);
                }
            } catch (Exception e) {
                // A failure leaves the flag unset, so the migration is retried on the next start;
                // this start goes on without it.
                this.callback.onSuccess(null);
                e.printStackTrace();
            }

        }
    }
}
