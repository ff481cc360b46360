/*
 * Maps SUserInfo objects to and from rows of the SUSER_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the Long autoincrement column "_id". The Properties ordinals, the column
 * order in createTable, the 1-based parameter positions in both bindValues methods and the 0-based
 * cursor offsets in both readEntity methods all describe the same 41 columns in the same order. A
 * column that is added or moved must therefore be changed in all of them together. Writes go from
 * the entity through bindValues into a statement. Reads go from a cursor through readEntity or
 * readKey back into an entity, and after an insert updateKeyAfterInsert stores the new row id in
 * the entity.
 */
package com.drarebex.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.user.db.model.SUserInfo;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 *  Dao for table "SUSER_INFO".
 */
public class SUserInfoDao extends AbstractDao<SUserInfo, Long> {

    /**
     * Table name used by the base class; createTable and dropTable spell the name out again rather
     * than using this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "SUSER_INFO";

    /**
     * Properties of entity SUserInfo.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, Java type, field name, primary-key flag and column name,
         * and greenDAO queries name columns through these objects. Ordinal 0 is the only one
         * flagged as primary key and maps to "_id". Ordinal n is read at cursor offset + n and
         * bound at parameter n + 1.
         */
        public final static Property IndexId = new Property(0, Long.class, "indexId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property LoginName = new Property(4, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property AnotherName = new Property(7, String.class, "anotherName", false, "ANOTHER_NAME");
        public final static Property Country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property City = new Property(9, String.class, "city", false, "CITY");
        public final static Property Postcode = new Property(10, String.class, "postcode", false, "POSTCODE");
        public final static Property AboutMe = new Property(11, String.class, "aboutMe", false, "ABOUT_ME");
        public final static Property Hobby = new Property(12, String.class, "hobby", false, "HOBBY");
        /**
         * Declared as primitive int, so the SEX column is NOT NULL and is bound and read without a
         * null check.
         */
        public final static Property Sex = new Property(13, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(14, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(16, String.class, "phone", false, "PHONE");
        public final static Property Address = new Property(17, String.class, "address", false, "ADDRESS");
        public final static Property Height = new Property(18, String.class, "height", false, "HEIGHT");
        public final static Property HeightSymbol = new Property(19, String.class, "heightSymbol", false, "HEIGHT_SYMBOL");
        public final static Property Stride = new Property(20, String.class, "stride", false, "STRIDE");
        public final static Property StrideSymbol = new Property(21, String.class, "strideSymbol", false, "STRIDE_SYMBOL");
        public final static Property RunStride = new Property(22, String.class, "runStride", false, "RUN_STRIDE");
        public final static Property RunStrideSymbol = new Property(23, String.class, "runStrideSymbol", false, "RUN_STRIDE_SYMBOL");
        public final static Property Weight = new Property(24, String.class, "weight", false, "WEIGHT");
        public final static Property WeightSymbol = new Property(25, String.class, "weightSymbol", false, "WEIGHT_SYMBOL");
        public final static Property ImageName = new Property(26, String.class, "imageName", false, "IMAGE_NAME");
        public final static Property WatchRole = new Property(27, String.class, "watchRole", false, "WATCH_ROLE");
        /**
         * This boolean and the others at ordinals 29 and 35 to 40 are stored as INTEGER NOT NULL
         * holding 1 for true and 0 for false.
         */
        public final static Property ShowFriedsLeaderboard = new Property(28, boolean.class, "showFriedsLeaderboard", false, "SHOW_FRIEDS_LEADERBOARD");
        public final static Property ShowTotalLeaderboard = new Property(29, boolean.class, "showTotalLeaderboard", false, "SHOW_TOTAL_LEADERBOARD");
        /**
         * Boxed Integer, unlike Sex, so ACTIVITY may hold NULL and is bound or read only when
         * present.
         */
        public final static Property Activity = new Property(30, Integer.class, "activity", false, "ACTIVITY");
        public final static Property UnitSystem = new Property(31, String.class, "unitSystem", false, "UNIT_SYSTEM");
        public final static Property CreateTime = new Property(32, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(33, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateBy = new Property(34, String.class, "updateBy", false, "UPDATE_BY");
        public final static Property Activated = new Property(35, boolean.class, "activated", false, "ACTIVATED");
        public final static Property Valid = new Property(36, boolean.class, "valid", false, "VALID");
        public final static Property PrimaryUser = new Property(37, boolean.class, "primaryUser", false, "PRIMARY_USER");
        public final static Property AloneLogin = new Property(38, boolean.class, "aloneLogin", false, "ALONE_LOGIN");
        public final static Property Login = new Property(39, boolean.class, "login", false, "LOGIN");
        public final static Property Foreign = new Property(40, boolean.class, "foreign", false, "FOREIGN");
    }


    /**
     * Builds the DAO without a session; the DaoConfig is passed unchanged to the base class.
     */
    public SUserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Session-aware variant; the DaoSession is handed to the base class together with the config.
     */
    public SUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order. "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns increasing ids when none is bound. Only the
        // primitive-typed fields, sex and the booleans, carry NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUSER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: indexId
                "\"ID\" TEXT," + // 1: id
                "\"TOKEN\" TEXT," + // 2: token
                "\"USER_ID\" TEXT," + // 3: userId
                "\"LOGIN_NAME\" TEXT," + // 4: loginName
                "\"PASSWORD\" TEXT," + // 5: password
                "\"NAME\" TEXT," + // 6: name
                "\"ANOTHER_NAME\" TEXT," + // 7: anotherName
                "\"COUNTRY\" TEXT," + // 8: country
                "\"CITY\" TEXT," + // 9: city
                "\"POSTCODE\" TEXT," + // 10: postcode
                "\"ABOUT_ME\" TEXT," + // 11: aboutMe
                "\"HOBBY\" TEXT," + // 12: hobby
                "\"SEX\" INTEGER NOT NULL ," + // 13: sex
                "\"BIRTHDAY\" TEXT," + // 14: birthday
                "\"EMAIL\" TEXT," + // 15: email
                "\"PHONE\" TEXT," + // 16: phone
                "\"ADDRESS\" TEXT," + // 17: address
                "\"HEIGHT\" TEXT," + // 18: height
                "\"HEIGHT_SYMBOL\" TEXT," + // 19: heightSymbol
                "\"STRIDE\" TEXT," + // 20: stride
                "\"STRIDE_SYMBOL\" TEXT," + // 21: strideSymbol
                "\"RUN_STRIDE\" TEXT," + // 22: runStride
                "\"RUN_STRIDE_SYMBOL\" TEXT," + // 23: runStrideSymbol
                "\"WEIGHT\" TEXT," + // 24: weight
                "\"WEIGHT_SYMBOL\" TEXT," + // 25: weightSymbol
                "\"IMAGE_NAME\" TEXT," + // 26: imageName
                "\"WATCH_ROLE\" TEXT," + // 27: watchRole
                "\"SHOW_FRIEDS_LEADERBOARD\" INTEGER NOT NULL ," + // 28: showFriedsLeaderboard
                "\"SHOW_TOTAL_LEADERBOARD\" INTEGER NOT NULL ," + // 29: showTotalLeaderboard
                "\"ACTIVITY\" INTEGER," + // 30: activity
                "\"UNIT_SYSTEM\" TEXT," + // 31: unitSystem
                "\"CREATE_TIME\" TEXT," + // 32: createTime
                "\"UPDATE_TIME\" TEXT," + // 33: updateTime
                "\"UPDATE_BY\" TEXT," + // 34: updateBy
                "\"ACTIVATED\" INTEGER NOT NULL ," + // 35: activated
                "\"VALID\" INTEGER NOT NULL ," + // 36: valid
                "\"PRIMARY_USER\" INTEGER NOT NULL ," + // 37: primaryUser
                "\"ALONE_LOGIN\" INTEGER NOT NULL ," + // 38: aloneLogin
                "\"LOGIN\" INTEGER NOT NULL ," + // 39: login
                "\"FOREIGN\" INTEGER NOT NULL );"); // 40: foreign
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a missing table is silent; with false the SQL fails
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUSER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper. Parameter position n holds Property ordinal n - 1; for example, token has ordinal 2
     * and is bound at 3.
     */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, SUserInfo entity) {
        // Clearing first matters when a statement is reused: a null field is simply left unbound,
        // and only a cleared binding ensures it is written as NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null indexId leaves position 1 unbound, so an insert writes NULL into the
        // autoincrement key and SQLite chooses the next id; a non-null value is written as the key
        // itself.
        Long indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindLong(1, indexId);
        }
 
        // Every String field below follows this pattern: bound with bindString at ordinal + 1 when
        // non-null, otherwise left unbound and so stored as NULL.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(8, anotherName);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(11, postcode);
        }
 
        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(12, aboutMe);
        }
 
        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(13, hobby);
        }
        // Bound for every entity because sex is a primitive int and the column is NOT NULL.
        stmt.bindLong(14, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }
 
        String heightSymbol = entity.getHeightSymbol();
        if (heightSymbol != null) {
            stmt.bindString(20, heightSymbol);
        }
 
        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(21, stride);
        }
 
        String strideSymbol = entity.getStrideSymbol();
        if (strideSymbol != null) {
            stmt.bindString(22, strideSymbol);
        }
 
        String runStride = entity.getRunStride();
        if (runStride != null) {
            stmt.bindString(23, runStride);
        }
 
        String runStrideSymbol = entity.getRunStrideSymbol();
        if (runStrideSymbol != null) {
            stmt.bindString(24, runStrideSymbol);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(25, weight);
        }
 
        String weightSymbol = entity.getWeightSymbol();
        if (weightSymbol != null) {
            stmt.bindString(26, weightSymbol);
        }
 
        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(27, imageName);
        }
 
        String watchRole = entity.getWatchRole();
        if (watchRole != null) {
            stmt.bindString(28, watchRole);
        }
        // Booleans are bound as 1 or 0; readEntity turns any non-zero stored value back into true.
        stmt.bindLong(29, entity.getShowFriedsLeaderboard() ? 1L: 0L);
        stmt.bindLong(30, entity.getShowTotalLeaderboard() ? 1L: 0L);
 
        // The Integer is unboxed into bindLong only after the null check, so a null activity
        // becomes NULL in the row instead of raising a NullPointerException.
        Integer activity = entity.getActivity();
        if (activity != null) {
            stmt.bindLong(31, activity);
        }
 
        String unitSystem = entity.getUnitSystem();
        if (unitSystem != null) {
            stmt.bindString(32, unitSystem);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(33, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(34, updateTime);
        }
 
        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(35, updateBy);
        }
        // Positions 36 to 41 are the remaining NOT NULL booleans, bound as 1 or 0 for every
        // entity.
        stmt.bindLong(36, entity.getActivated() ? 1L: 0L);
        stmt.bindLong(37, entity.getValid() ? 1L: 0L);
        stmt.bindLong(38, entity.getPrimaryUser() ? 1L: 0L);
        stmt.bindLong(39, entity.getAloneLogin() ? 1L: 0L);
        stmt.bindLong(40, entity.getLogin() ? 1L: 0L);
        // Position 41 is the last parameter and matches the 41st column, FOREIGN (ordinal 40).
        stmt.bindLong(41, entity.getForeign() ? 1L: 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two must stay identical position for position, or rows written through
     * one path would read back into the wrong fields.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SUserInfo entity) {
        // Reset for the same reason as in the other overload: unbound parameters must be NULL, not
        // values left from an earlier entity.
        stmt.clearBindings();

        Long indexId = entity.getIndexId();
        if (indexId != null) {
            stmt.bindLong(1, indexId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String anotherName = entity.getAnotherName();
        if (anotherName != null) {
            stmt.bindString(8, anotherName);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(9, country);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(11, postcode);
        }

        String aboutMe = entity.getAboutMe();
        if (aboutMe != null) {
            stmt.bindString(12, aboutMe);
        }

        String hobby = entity.getHobby();
        if (hobby != null) {
            stmt.bindString(13, hobby);
        }
        // Position 14, like 29, 30 and 36 to 41, is bound for every entity because its column is
        // NOT NULL.
        stmt.bindLong(14, entity.getSex());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(15, birthday);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(17, phone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(18, address);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(19, height);
        }

        String heightSymbol = entity.getHeightSymbol();
        if (heightSymbol != null) {
            stmt.bindString(20, heightSymbol);
        }

        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(21, stride);
        }

        String strideSymbol = entity.getStrideSymbol();
        if (strideSymbol != null) {
            stmt.bindString(22, strideSymbol);
        }

        String runStride = entity.getRunStride();
        if (runStride != null) {
            stmt.bindString(23, runStride);
        }

        String runStrideSymbol = entity.getRunStrideSymbol();
        if (runStrideSymbol != null) {
            stmt.bindString(24, runStrideSymbol);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(25, weight);
        }

        String weightSymbol = entity.getWeightSymbol();
        if (weightSymbol != null) {
            stmt.bindString(26, weightSymbol);
        }

        String imageName = entity.getImageName();
        if (imageName != null) {
            stmt.bindString(27, imageName);
        }

        String watchRole = entity.getWatchRole();
        if (watchRole != null) {
            stmt.bindString(28, watchRole);
        }
        stmt.bindLong(29, entity.getShowFriedsLeaderboard() ? 1L: 0L);
        stmt.bindLong(30, entity.getShowTotalLeaderboard() ? 1L: 0L);

        // Checked before unboxing, as in the other overload, so a null activity stays NULL.
        Integer activity = entity.getActivity();
        if (activity != null) {
            stmt.bindLong(31, activity);
        }

        String unitSystem = entity.getUnitSystem();
        if (unitSystem != null) {
            stmt.bindString(32, unitSystem);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(33, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(34, updateTime);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(35, updateBy);
        }
        stmt.bindLong(36, entity.getActivated() ? 1L: 0L);
        stmt.bindLong(37, entity.getValid() ? 1L: 0L);
        stmt.bindLong(38, entity.getPrimaryUser() ? 1L: 0L);
        stmt.bindLong(39, entity.getAloneLogin() ? 1L: 0L);
        stmt.bindLong(40, entity.getLogin() ? 1L: 0L);
        stmt.bindLong(41, entity.getForeign() ? 1L: 0L);
    }

    /**
     * Returns the entity's row key, the indexId field. Both a null entity and an entity whose
     * indexId was never set give null.
     */
    @Override
    public Long getKey(SUserInfo entity) {
        if(entity != null) {
            return entity.getIndexId();
        } else {
            return null;
        }
    }

    /**
     * True once indexId is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(SUserInfo entity) {
        return entity.getIndexId() != null;
    }

    /**
     * Answers true because SUserInfo has setters, which updateKeyAfterInsert and the refill form
     * of readEntity use to change an existing object.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new SUserInfo from the current cursor row, reading column offset + ordinal for each
     * field. The offset lets this table's columns start later in a wider row; with offset 5, for
     * example, indexId comes from column 5 and foreign from column 45.
     */
    @Override
    public SUserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the ordinal order.
        // Nullable columns are tested with isNull so that they map to null, while NOT NULL columns
        // are read directly.
        SUserInfo entity = new SUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // indexId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // loginName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // anotherName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postcode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // aboutMe
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hobby
            cursor.getInt(offset + 13), // sex
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // birthday
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // phone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // address
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // height
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // heightSymbol
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // stride
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // strideSymbol
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // runStride
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // runStrideSymbol
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // weight
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // weightSymbol
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // imageName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // watchRole
            cursor.getShort(offset + 28) != 0, // showFriedsLeaderboard
            cursor.getShort(offset + 29) != 0, // showTotalLeaderboard
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // activity
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // unitSystem
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // createTime
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // updateTime
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // updateBy
            cursor.getShort(offset + 35) != 0, // activated
            cursor.getShort(offset + 36) != 0, // valid
            cursor.getShort(offset + 37) != 0, // primaryUser
            cursor.getShort(offset + 38) != 0, // aloneLogin
            cursor.getShort(offset + 39) != 0, // login
            cursor.getShort(offset + 40) != 0 // foreign
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row, with the same offset rules
     * as the constructing readEntity. A held object can be refreshed in place this way, and no
     * field keeps its old value.
     */
    @Override
    public void readEntity(Cursor cursor, SUserInfo entity, int offset) {
        // The key is overwritten too, so refilling from a different row makes the object stand for
        // that row.
        entity.setIndexId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAnotherName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostcode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAboutMe(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHobby(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Read without isNull, matching the NOT NULL SEX column.
        entity.setSex(cursor.getInt(offset + 13));
        entity.setBirthday(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAddress(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHeight(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHeightSymbol(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStride(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStrideSymbol(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRunStride(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRunStrideSymbol(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setWeight(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWeightSymbol(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setImageName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWatchRole(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false, the inverse of the 1L/0L
        // binding.
        entity.setShowFriedsLeaderboard(cursor.getShort(offset + 28) != 0);
        entity.setShowTotalLeaderboard(cursor.getShort(offset + 29) != 0);
        // ACTIVITY is the only nullable integer column besides the key, so among the non-key
        // integers it alone goes through isNull.
        entity.setActivity(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setUnitSystem(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCreateTime(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUpdateTime(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUpdateBy(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setActivated(cursor.getShort(offset + 35) != 0);
        entity.setValid(cursor.getShort(offset + 36) != 0);
        entity.setPrimaryUser(cursor.getShort(offset + 37) != 0);
        entity.setAloneLogin(cursor.getShort(offset + 38) != 0);
        entity.setLogin(cursor.getShort(offset + 39) != 0);
        // Offset + 40 is the last column read here, so the cursor must supply at least offset + 41
        // columns.
        entity.setForeign(cursor.getShort(offset + 40) != 0);
     }
    
    /**
     * Called with the row id SQLite returned for the insert. Because "_id" is INTEGER PRIMARY KEY,
     * the row id and the key are the same number; an insert that gets row id 7 leaves indexId 7 in
     * the entity.
     */
    @Override
    public final Long updateKeyAfterInsert(SUserInfo entity, long rowId) {
        // Storing the id in the entity lets later getKey and hasKey calls see the key without
        // re-reading the row.
        entity.setIndexId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset + 0, giving a row's id without building the whole
     * entity; a NULL in that column gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);

    }    
 
}
