/*
 * Tests UserDbController and PreferencesUtils directly against the application context, without
 * any screen. The user table is keyed by phone. The tests check that insert keeps the first row
 * for a duplicate phone and logs the failure, and that insertOrReplace overwrites the row. They
 * check that update and delete find the row by phone, that update also writes the user into
 * preferences, and that delete clears the stored login. The preference test covers string lists,
 * clear, and the location label built from city, province and country.
 */
package com.brabevia.a.library;

import android.app.Activity;
import android.content.Context;

import com.brabevia.a.library.data.ReturnCode;
import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.db.UserDbController;
import com.brabevia.a.library.ui.ent.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;

/** The rules of the two stores the account screens rest on: the user table and the preferences. */
public class StoreTest extends AppTestCase {
    /**
     * The application context is shared by every test and given to the database singleton.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The nickname is "n" plus the password, so a test can tell which write it came from, e.g.
     * "nnew111".
     */
    private static UserInfo user(String phone, String password) {
        UserInfo u = new UserInfo();
        u.setPhone(phone);
        u.setPassword(password);
        u.setNickname("n" + password);
        u.setAge(30);
        return u;
    }

    @Test
    public void insertKeepsPhonesUniqueAndSearchesFindOnlyStoredPhones() {
        UserDbController db = UserDbController.getInstance(ctx);
        db.insert(user("13800000001", "first1"));
        // The second insert with the same phone must fail and leave "first1" in place. The failure
        // is logged under the tag "TAG".
        db.insert(user("13800000001", "second"));
        assertEquals(1, db.searchByWhere("13800000001").size());
        assertEquals("first1", db.searchGetUserInfo("13800000001").getPassword());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("插入数据-失败==:")));

        // insertOrReplace overwrites the row for the same phone rather than adding a second one.
        db.insertOrReplace(user("13800000001", "third3"));
        assertEquals(1, db.searchByWhere("13800000001").size());
        assertEquals("third3", db.searchGetUserInfo("13800000001").getPassword());

        assertTrue(db.searchByWhereExist("13800000001"));
        assertFalse(db.searchByWhereExist("13900000002"));
        // An unknown phone gives null from searchGetUserInfo and an empty list from searchByWhere.
        assertNull(db.searchGetUserInfo("13900000002"));
        assertTrue(db.searchByWhere("13900000002").isEmpty());
    }

    @Test
    public void updateAndDeleteFindTheRowByPhone() {
        // A plain activity, because update and delete take an Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserDbController db = UserDbController.getInstance(ctx);
        db.insert(user("13800000001", "old111"));
        db.insert(user("13900000002", "keep22"));

        db.update(activity, user("13800000001", "new111"));
        assertEquals("new111", db.searchGetUserInfo("13800000001").getPassword());
        assertEquals("nnew111", db.searchGetUserInfo("13800000001").getNickname());
        assertEquals("keep22", db.searchGetUserInfo("13900000002").getPassword());
        // After an update, preferences hold the updated user's phone and nickname, and the
        // password reads as "".
        assertEquals("13800000001", PreferencesUtils.getPhone());
        assertEquals("nnew111", PreferencesUtils.getNikeName()); // saved past the null head image
        assertEquals("", PreferencesUtils.getPassword());

        // Updating a phone that is not in the table adds no row.
        db.update(activity, user("15000000000", "none00"));
        assertFalse(db.searchByWhereExist("15000000000"));

        // A head image is stored first so the test can see that delete clears it.
        PreferencesUtils.put(activity, ReturnCode.HEAD, "head.png");
        db.delete(activity, user("13800000001", "new111"));
        assertFalse(db.searchByWhereExist("13800000001"));
        // The concatenation is "" only if both the phone and the head are "".
        assertEquals("", PreferencesUtils.getPhone() + PreferencesUtils.getHead());
        assertTrue(db.searchByWhereExist("13900000002"));
    }

    @Test
    public void preferencesListsClearAndLocation() {
        // A second put replaces the whole list, e.g. three items become just "x".
        PreferencesUtils.putStrListValue(ctx, "k", Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), PreferencesUtils.getStrListValue(ctx, "k"));
        PreferencesUtils.putStrListValue(ctx, "k", Collections.singletonList("x"));
        assertEquals(Collections.singletonList("x"), PreferencesUtils.getStrListValue(ctx, "k"));
        assertFalse(PreferencesUtils.contains(ctx, "k1") || PreferencesUtils.contains(ctx, "k2"));

        PreferencesUtils.put(ctx, "name", "v");
        PreferencesUtils.clear(ctx);
        assertTrue(PreferencesUtils.getAll(ctx).isEmpty());

        // Non-empty parts join with "-" in the order country, province, city. Empty or null parts
        // are dropped, e.g. ("深圳", "", "中国") gives "中国-深圳", and with all three missing a fixed
        // fallback is returned.
        assertEquals("中国-广东-深圳", PreferencesUtils.getLocationStr("深圳", "广东", "中国"));
        assertEquals("中国-深圳", PreferencesUtils.getLocationStr("深圳", "", "中国"));
        assertEquals("广东", PreferencesUtils.getLocationStr(null, "广东", null));
        assertEquals("来自未知星球", PreferencesUtils.getLocationStr(null, "", null));
    }
}
