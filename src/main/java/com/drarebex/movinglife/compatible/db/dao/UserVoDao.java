/*
 * Maps UserVo objects to and from the 39 columns of the USER_VO table through greenDAO's
 * AbstractDao hooks. Along the way it converts between Java types and SQLite storage: String
 * fields go to TEXT, Integer fields to INTEGER via bindLong, and Boolean fields to INTEGER 1 or 0.
 * The Properties ordinals, the createTable column order, the bind indices in both bindValues
 * overloads and the cursor offsets in both readEntity methods share one order. Adding, removing or
 * moving a column means editing all of them together. Writes flow from entity through bindValues
 * into a prepared statement, and reads flow from a cursor row through readEntity. The text userId
 * is both primary key and identity, so rowIds from inserts are ignored.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.UserVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_VO" of the legacy database. Keyed by the text column USER_ID.
 */
public class UserVoDao extends AbstractDao<UserVo, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_VO";

    /**
     * One descriptor per column: ordinal, Java type, field name, primary-key flag and column name.
     * The declared type decides the storage used by the bind and read code: String maps to TEXT,
     * while Integer and Boolean map to INTEGER.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. Its ordinal 0 places it first in every bind
         * (index 1) and every read (offset + 0).
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        /**
         * ID is an ordinary nullable TEXT column, separate from the USER_ID key; the two are never
         * read or written in place of each other.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property LoginName = new Property(2, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property AnotherName = new Property(5, String.class, "anotherName", false, "ANOTHER_NAME");
        public final static Property Country = new Property(6, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Postcode = new Property(8, String.class, "postcode", false, "POSTCODE");
        public final static Property AboutMe = new Property(9, String.class, "aboutMe", false, "ABOUT_ME");
        public final static Property Hobby = new Property(10, String.class, "hobby", false, "HOBBY");
        /**
         * Integer fields (sex, age, activity) are stored as INTEGER, written with bindLong and
         * read back with getInt.
         */
        public final static Property Sex = new Property(11, Integer.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(12, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Age = new Property(13, Integer.class, "age", false, "AGE");
        public final static Property Email = new Property(14, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(15, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(16, String.class, "address", false, "ADDRESS");
        public final static Property Height = new Property(17, String.class, "height", false, "HEIGHT");
        public final static Property HeightSymbol = new Property(18, String.class, "heightSymbol", false, "HEIGHT_SYMBOL");
        public final static Property Stride = new Property(19, String.class, "stride", false, "STRIDE");
        public final static Property StrideSymbol = new Property(20, String.class, "strideSymbol", false, "STRIDE_SYMBOL");
        public final static Property RunStride = new Property(21, String.class, "runStride", false, "RUN_STRIDE");
        public final static Property RunStrideSymbol = new Property(22, String.class, "runStrideSymbol", false, "RUN_STRIDE_SYMBOL");
        public final static Property Weight = new Property(23, String.class, "weight", false, "WEIGHT");
        public final static Property WeightSymbol = new Property(24, String.class, "weightSymbol", false, "WEIGHT_SYMBOL");
        public final static Property ImageName = new Property(25, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property WatchRole = new Property(26, String.class, "watchRole", false, "WATCH_ROLE");
        /**
         * Boolean fields (this one, showTotalLeaderboard, activated and valid) are stored as
         * INTEGER holding 0 or 1, since SQLite has no separate boolean type.
         */
        public final static Property ShowFriedsLeaderboard = new Property(27, Boolean.class, "showFriedsLeaderboard", false, "SHOW_FRIEDS_LEADERBOARD");
        public final static Property ShowTotalLeaderboard = new Property(28, Boolean.class, "showTotalLeaderboard", false, "SHOW_TOTAL_LEADERBOARD");
        public final static Property Activity = new Property(29, Integer.class, "activity", false, "ACTIVITY");
        public final static Property UnitSystem = new Property(30, String.class, "unitSystem", false, "UNIT_SYSTEM");
        public final static Property CreateTime = new Property(31, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(32, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateBy = new Property(33, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property Activated = new Property(34, Boolean.class, "activated", false, "ACTIVATED");
        public final static Property Valid = new Property(35, Boolean.class, "valid", false, "VALID");
        public final static Property MainUserId = new Property(36, String.class, "mainUserId", false, "MAIN_USER_ID");
        public final static Property Pin = new Property(37, String.class, "pin", false, "PIN");
        /**
         * The last ordinal is 38, so a full row spans offset through offset + 38 and the highest
         * bind index is 39.
         */
        public final static Property LocalImage = new Property(38, String.class, "localImage", false, "LOCAL_IMAGE");
    }

    /**
     * Hands the configuration, which carries the table metadata, to AbstractDao without a session.
     */
    public UserVoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above, but also passes the DaoSession to AbstractDao.
     */
    public UserVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The column order here must match the ordinals exactly. With ifNotExists true an existing
     * table is kept; otherwise SQLite raises an error if it already exists. Only USER_ID is NOT
     * NULL, and every other column accepts NULL for a null field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_VO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"ID\" TEXT," + // 1: id
                "\"LOGIN_NAME\" TEXT," + // 2: loginName
                "\"PASSWORD\" TEXT," + // 3: password
                "\"NAME\" TEXT," + // 4: name
                "\"ANOTHER_NAME\" TEXT," + // 5: anotherName
                "\"COUNTRY\" TEXT," + // 6: country
                "\"CITY\" TEXT," + // 7: city
                "\"POSTCODE\" TEXT," + // 8: postcode
                "\"ABOUT_ME\" TEXT," + // 9: aboutMe
                "\"HOBBY\" TEXT," + // 10: hobby
                "\"SEX\" INTEGER," + // 11: sex
                "\"BIRTHDAY\" TEXT," + // 12: birthday
                "\"AGE\" INTEGER," + // 13: age
                "\"EMAIL\" TEXT," + // 14: email
                "\"PHONE\" TEXT," + // 15: phone
                "\"ADDRESS\" TEXT," + // 16: address
                "\"HEIGHT\" TEXT," + // 17: height
                "\"HEIGHT_SYMBOL\" TEXT," + // 18: heightSymbol
                "\"STRIDE\" TEXT," + // 19: stride
                "\"STRIDE_SYMBOL\" TEXT," + // 20: strideSymbol
                "\"RUN_STRIDE\" TEXT," + // 21: runStride
                "\"RUN_STRIDE_SYMBOL\" TEXT," + // 22: runStrideSymbol
                "\"WEIGHT\" TEXT," + // 23: weight
                "\"WEIGHT_SYMBOL\" TEXT," + // 24: weightSymbol
                "\"IMAGE_NAME\" TEXT," + // 25: imageName
                "\"WATCH_ROLE\" TEXT," + // 26: watchRole
                "\"SHOW_FRIEDS_LEADERBOARD\" INTEGER," + // 27: showFriedsLeaderboard
                "\"SHOW_TOTAL_LEADERBOARD\" INTEGER," + // 28: showTotalLeaderboard
                "\"ACTIVITY\" INTEGER," + // 29: activity
                "\"UNIT_SYSTEM\" TEXT," + // 30: unitSystem
                "\"CREATE_TIME\" TEXT," + // 31: createTime
                "\"UPDATE_TIME\" TEXT," + // 32: updateTime
                "\"UPDATE_BY\" TEXT," + // 33: updateBy
                "\"ACTIVATED\" INTEGER," + // 34: activated
                "\"VALID\" INTEGER," + // 35: valid
                "\"MAIN_USER_ID\" TEXT," + // 36: mainUserId
                "\"PIN\" TEXT," + // 37: pin
                "\"LOCAL_IMAGE\" TEXT);"); // 38: localImage
    }

    /**
     * Drops the table and all its rows; ifExists true turns a missing table into a no-op instead
     * of an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_VO\"";
        db.execSQL(sql);
    }

    /**
     * Binds each non-null field at its ordinal plus one. For example, sex (ordinal 11) goes to
     * index 12 and localImage (ordinal 38) to index 39.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserVo entity) {
        // Clearing resets all 39 parameters to NULL first. Skipping a null field then stores NULL
        // instead of a leftover value from the last entity bound to this reused statement.
        stmt.clearBindings();

        // If userId is null nothing is bound here, and the NOT NULL key column makes the write
        // fail.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        // id binds at 2, right after the key. Shifting any index by one would put each value into
        // the neighbouring TEXT column with no error raised.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(3, loginName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(6, anotherName);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(9, postcode);
        }

        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(10, aboutMe);
        }

        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(11, hobby);
        }

        Integer sex = entity.getSex();
        if (sex != null) {
            // bindLong widens the Integer; every int fits in a long, so no range check is needed.
            stmt.bindLong(12, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(13, birthday);
        }

        // A null age stays unbound and is stored as NULL, not as 0, so an unknown age reads back
        // as null.
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(14, age);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(15, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(16, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(18, height);
        }

        String heightSymbol = entity.getHeightSymbol();
        if (heightSymbol != null) {
            stmt.bindString(19, heightSymbol);
        }

        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(20, stride);
        }

        String strideSymbol = entity.getStrideSymbol();
        if (strideSymbol != null) {
            stmt.bindString(21, strideSymbol);
        }

        String runStride = entity.getRunStride();
        if (runStride != null) {
            stmt.bindString(22, runStride);
        }

        String runStrideSymbol = entity.getRunStrideSymbol();
        if (runStrideSymbol != null) {
            stmt.bindString(23, runStrideSymbol);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(24, weight);
        }

        String weightSymbol = entity.getWeightSymbol();
        if (weightSymbol != null) {
            stmt.bindString(25, weightSymbol);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(26, imageName);
        }

        String watchRole = entity.getWatchRole();
        if (watchRole != null) {
            stmt.bindString(27, watchRole);
        }

        // true binds 1 and false binds 0. A null Boolean stays unbound and is stored as NULL, so
        // all three states survive the round trip through readEntity.
        Boolean showFriedsLeaderboard = entity.getShowFriedsLeaderboard();
        if (showFriedsLeaderboard != null) {
            stmt.bindLong(28, showFriedsLeaderboard ? 1L: 0L);
        }

        Boolean showTotalLeaderboard = entity.getShowTotalLeaderboard();
        if (showTotalLeaderboard != null) {
            stmt.bindLong(29, showTotalLeaderboard ? 1L: 0L);
        }

        // activity goes through bindLong in the same way as sex and age.
        Integer activity = entity.getActivity();
        if (activity != null) {
            stmt.bindLong(30, activity);
        }

        String unitSystem = entity.getUnitSystem();
        if (unitSystem != null) {
            stmt.bindString(31, unitSystem);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(32, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(34, updateBy);
        }

        // Uses the same 1/0 encoding as the leaderboard flags.
        Boolean activated = entity.getActivated();
        if (activated != null) {
            stmt.bindLong(35, activated ? 1L: 0L);
        }

        // valid binds at 36, one after activated at 35. Swapping these indices would silently
        // store each flag in the other's column, since both are INTEGER.
        Boolean valid = entity.getValid();
        if (valid != null) {
            stmt.bindLong(36, valid ? 1L: 0L);
        }

        String mainUserId = entity.getMainUserId();
        if (mainUserId != null) {
            stmt.bindString(37, mainUserId);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(38, pin);
        }

        // Index 39 is the highest bind index, matching the 39 columns created in createTable.
        String localImage = entity.getLocalImage();
        if (localImage != null) {
            stmt.bindString(39, localImage);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. Any change to
     * indices or type conversions must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserVo entity) {
        // For the same reason as in the other overload, parameters go back to NULL before the
        // non-null fields are bound.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(3, loginName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(4, password);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(6, anotherName);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(7, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(9, postcode);
        }

        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(10, aboutMe);
        }

        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(11, hobby);
        }

        // Integers are bound with bindLong here too, matching the getInt reads in readEntity.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(12, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(13, birthday);
        }

        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(14, age);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(15, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(16, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(18, height);
        }

        String heightSymbol = entity.getHeightSymbol();
        if (heightSymbol != null) {
            stmt.bindString(19, heightSymbol);
        }

        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(20, stride);
        }

        String strideSymbol = entity.getStrideSymbol();
        if (strideSymbol != null) {
            stmt.bindString(21, strideSymbol);
        }

        String runStride = entity.getRunStride();
        if (runStride != null) {
            stmt.bindString(22, runStride);
        }

        String runStrideSymbol = entity.getRunStrideSymbol();
        if (runStrideSymbol != null) {
            stmt.bindString(23, runStrideSymbol);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(24, weight);
        }

        String weightSymbol = entity.getWeightSymbol();
        if (weightSymbol != null) {
            stmt.bindString(25, weightSymbol);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(26, imageName);
        }

        String watchRole = entity.getWatchRole();
        if (watchRole != null) {
            stmt.bindString(27, watchRole);
        }

        // Booleans are encoded as 1/0 exactly as in the other overload; readEntity decodes any
        // nonzero value as true.
        Boolean showFriedsLeaderboard = entity.getShowFriedsLeaderboard();
        if (showFriedsLeaderboard != null) {
            stmt.bindLong(28, showFriedsLeaderboard ? 1L: 0L);
        }

        Boolean showTotalLeaderboard = entity.getShowTotalLeaderboard();
        if (showTotalLeaderboard != null) {
            stmt.bindLong(29, showTotalLeaderboard ? 1L: 0L);
        }

        Integer activity = entity.getActivity();
        if (activity != null) {
            stmt.bindLong(30, activity);
        }

        String unitSystem = entity.getUnitSystem();
        if (unitSystem != null) {
            stmt.bindString(31, unitSystem);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(32, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(33, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(34, updateBy);
        }

        // Uses the same encoding and the same indices, 35 and 36, as the other overload.
        Boolean activated = entity.getActivated();
        if (activated != null) {
            stmt.bindLong(35, activated ? 1L: 0L);
        }

        Boolean valid = entity.getValid();
        if (valid != null) {
            stmt.bindLong(36, valid ? 1L: 0L);
        }

        String mainUserId = entity.getMainUserId();
        if (mainUserId != null) {
            stmt.bindString(37, mainUserId);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(38, pin);
        }

        String localImage = entity.getLocalImage();
        if (localImage != null) {
            stmt.bindString(39, localImage);
        }
    }

    /**
     * Reads only the key column at offset. Offset is where this entity's columns start in the
     * cursor, 0 for a plain query.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new UserVo from 39 consecutive columns starting at offset; a NULL column becomes a
     * null field, not an empty string, 0 or false.
     */
    @Override
    public UserVo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, so column offset + n feeds argument n + 1;
        // with offset 0, sex comes from column 11. Booleans are decoded as getShort(...) != 0, so
        // a stored 1 gives true, 0 gives false and NULL gives null.
        UserVo entity = new UserVo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // password
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // anotherName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // country
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // postcode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // aboutMe
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hobby
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sex
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // birthday
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // age
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // email
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // phone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // address
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // height
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // heightSymbol
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // stride
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // strideSymbol
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // runStride
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // runStrideSymbol
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // weight
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // weightSymbol
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imageName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // watchRole
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // showFriedsLeaderboard
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // showTotalLeaderboard
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // activity
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // unitSystem
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // createTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // updateTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // updateBy
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // activated
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // valid
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // mainUserId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // pin
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38) // localImage
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing UserVo, the key included. A NULL column sets the field
     * to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, UserVo entity, int offset) {
        // With a non-zero offset, for example 5 when another entity's five columns come first,
        // userId is read from column 5 and localImage from column 43.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnotherName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountry(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPostcode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAboutMe(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHobby(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Integers are read with getInt, the counterpart of bindLong on write.
        entity.setSex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBirthday(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAge(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setEmail(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeightSymbol(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStride(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStrideSymbol(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRunStride(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRunStrideSymbol(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setWeight(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWeightSymbol(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setImageName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setWatchRole(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Any nonzero stored value reads as true; 0 reads as false and NULL as null.
        entity.setShowFriedsLeaderboard(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setShowTotalLeaderboard(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setActivity(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setUnitSystem(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCreateTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setUpdateTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUpdateBy(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // activated and valid decode in the same way as the leaderboard flags.
        entity.setActivated(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setValid(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setMainUserId(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPin(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // offset + 38 is the last column of this entity's block.
        entity.setLocalImage(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
    }

    /**
     * The key is the entity's own userId, so the rowId SQLite returns after an insert is not used
     * and the key is unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(UserVo entity, long rowId) {
        return entity.getUserId();
    }

    /**
     * A null entity yields a null key instead of throwing.
     */
    @Override
    public String getKey(UserVo entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, unlike getKey; reports only whether userId is set.
     */
    @Override
    public boolean hasKey(UserVo entity) {
        return entity.getUserId() != null;
    }

    /**
     * Returning true marks UserVo rows as updatable through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
