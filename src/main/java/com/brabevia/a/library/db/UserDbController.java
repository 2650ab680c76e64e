/*
 * Stores user rows in a greenDAO-backed SQLite database and keeps the logged-in user's preferences
 * in step with it. One instance, created on the first getInstance call, opens the writable
 * database in its constructor and holds the session and the UserInfoDao that the methods use.
 * Lookups match rows by phone; update and delete then write through to PreferencesUtils or clear
 * it. Update, delete and the three searches show a loading dialog and close it in finally, and
 * they log failures instead of throwing.
 */
package com.brabevia.a.library.db;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.ent.DaoMaster;
import com.brabevia.a.library.ui.ent.DaoSession;
import com.brabevia.a.library.ui.ent.UserInfo;
import com.brabevia.a.library.ui.ent.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class UserDbController {
    private static String NAME = "ya_ylxbb_tool_userinfo_db";
    private static UserDbController mDbController;
    private SQLiteDatabase db;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private UserInfoDao userInfoDao;
    private Context context;

    /**
     * Double-checked locking builds the instance once; the context passed on that first call is
     * kept, and contexts passed later are ignored.
     */
    public static UserDbController getInstance(Context context) {
        if (mDbController == null) {
            synchronized (UserDbController.class) {
                if (mDbController == null) {
                    mDbController = new UserDbController(context);
                }
            }
        }
        return mDbController;
    }

    public UserDbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        // The database is opened writable here, before the session and DAO are built on it.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        userInfoDao = mDaoSession.getUserInfoDao();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        }
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, NAME, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Inserts a new row or replaces the row with the same primary key; unlike insert, any
     * exception reaches the caller.
     */
    public  void insertOrReplace(UserInfo mUserInfo){
        userInfoDao.insertOrReplace(mUserInfo);
    }
    /**
     * 插入单个用户
     *
     * @param mUserInfo 实体
     */
    public void insert(UserInfo mUserInfo) {
        Log.e("TAG", "--------------START------------------");
        try {
            // A failed insert is logged and not rethrown, so the method returns normally either
            // way.
            userInfoDao.insert(mUserInfo);
        } catch (Exception e) {
            Log.e("TAG", "插入数据-失败==:"+e.getMessage());
        } finally {
            Log.e("TAG", "--------------END------------------");
        }
    }
    /**
     * 更新用户信息
     *
     * @param mUserInfo 实体
     */
    public void update(Activity context, UserInfo mUserInfo) {
        LoadingDialog.showLoading();
        Log.e("TAG", "--------------START------------------");
        try {
            // unique() gives the single row with this phone. If there is none it returns null, the
            // next setter throws, and the exception is logged with preferences left unchanged.
            UserInfo mUserInfo2 = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(mUserInfo.getPhone())).build().unique();
            mUserInfo2.setPhone(mUserInfo.getPhone());
            mUserInfo2.setPassword(mUserInfo.getPassword());
            mUserInfo2.setNickname(mUserInfo.getNickname());
            mUserInfo2.setSex(mUserInfo.getSex());
            mUserInfo2.setAge(mUserInfo.getAge());
            mUserInfo2.setHeadimg(mUserInfo.getHeadimg());
            mUserInfo2.setPhotoslist(mUserInfo.getPhotoslist());
            userInfoDao.update(mUserInfo2);

            // Preferences are written only after the database update succeeds, so they mirror the
            // stored row.
            PreferencesUtils.savaInfo(context, mUserInfo);
        } catch (Exception e) {
            Log.e("TAG", "update-失败" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
            LoadingDialog.closeDialog();
        }

    }
    /**
     * 删除用户信息
     *
     * @param mUserInfo 实体
     */
    public void delete(Activity context, UserInfo mUserInfo) {
        LoadingDialog.showLoading();
        Log.e("TAG", "--------------START------------------");
        try {
            // Finds the row by phone the same way as update; a missing row ends the method through
            // the logged exception.
            UserInfo mUserInfo2 = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(mUserInfo.getPhone())).build().unique();
            mUserInfo2.setPhone(mUserInfo.getPhone());
            mUserInfo2.setPassword(mUserInfo.getPassword());
            mUserInfo2.setNickname(mUserInfo.getNickname());
            mUserInfo2.setSex(mUserInfo.getSex());
            mUserInfo2.setAge(mUserInfo.getAge());
            mUserInfo2.setHeadimg(mUserInfo.getHeadimg());
            mUserInfo2.setPhotoslist(mUserInfo.getPhotoslist());

            userInfoDao.delete(mUserInfo2);
            // Runs only after the row is deleted and removes the logged-in user's keys from
            // preferences.
            PreferencesUtils.clearInfo(context);
        } catch (Exception e) {
            Log.e("TAG", "update-失败" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
            LoadingDialog.closeDialog();
        }
    }


    public List<UserInfo> searchByWhere(String phone) {
        LoadingDialog.showLoading();
        Log.e("TAG", "--------------START------------------");
        try {
            // Returns every row with this phone, or an empty list when the query throws, never
            // null.
            List<UserInfo> list = userInfoDao.queryBuilder().where(UserInfoDao.Properties.Phone.eq(phone)).build().list();
            return list;
        } catch (Exception e) {
            Log.e("TAG", "查询数据-失败===" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
            LoadingDialog.closeDialog();
        }
        return new ArrayList<>();
    }

    public boolean searchByWhereExist(String phone) {
        LoadingDialog.showLoading();
        Log.e("TAG", "--------------START------------------");
        try {
            // Loads every row and compares phones in memory, returning true at the first match;
            // the finally block still closes the dialog on that early return.
            List<UserInfo> list = userInfoDao.queryBuilder().list();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPhone().equals(phone)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "查询数据-失败===" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
            LoadingDialog.closeDialog();
        }
        return false;
    }

    /**
     * Performs the same scan as searchByWhereExist but returns the first matching row, or null
     * when nothing matches or the query fails.
     */
    public UserInfo searchGetUserInfo(String phone) {
        LoadingDialog.showLoading();
        Log.e("TAG", "--------------START------------------");
        try {
            List<UserInfo> list = userInfoDao.queryBuilder().list();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPhone().equals(phone)) {
                    return list.get(i);
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "查询数据-失败===" + e.toString());
        } finally {
            Log.e("TAG", "--------------END------------------");
            LoadingDialog.closeDialog();
        }
        return null;
    }
}
