package com.gizwits.maikeweier;

import android.content.Context;

import com.gizwits.maikeweier.bean.UserDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Static access to the app database. It holds one table, the logged-in user.
 */
public class XDBManager {

    private static final String DB_NAME = "app.db";
    private static final int DB_VERSION = 1;

    private static UserDao userDao;

    /**
     * Must run before any getUserDao call; MyApplication.onCreate calls it first.
     */
    public static void initDataBase(Context appContext) {
        DatabaseOpenHelper helper = new DatabaseOpenHelper(appContext, DB_NAME, DB_VERSION) {
            @Override
            public void onCreate(Database db) {
                UserDao.createTable(db, false);
            }
        };
        userDao = new UserDao(new DaoConfig(helper.getWritableDb(), UserDao.class));
    }

    public static UserDao getUserDao() {
        return userDao;
    }
}
