/*
 * Declares the Room database for chapter-detail and auto-buy records and hands out one shared
 * instance stored in comic.db. Room builds the concrete subclass, which supplies the two abstract
 * DAO getters. The constructor wraps each getter in a Kotlin lazy, so the accessor methods fetch a
 * DAO on first use and reuse it afterwards. comicDao and searchDao return the same ComicDao, and
 * saveAutoBuy writes through the AdDao.
 */
package com.valberex.manhua.mvvm.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.base.BaseApplication;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import storage.AdDao;
import storage.ComicDao;
import database.AutoBuyRecord;
import database.ChapterDetailsRecord;

/**
 * Version 2 matches the number passed to RoomOpenHelper.Delegate in ComicDataBase_Impl.
 * exportSchema false stops Room from writing a schema file.
 */
@Database(entities = {ChapterDetailsRecord.class, AutoBuyRecord.class}, exportSchema = false, version = 2)
public abstract class ComicDataBase extends RoomDatabase {

    private static volatile ComicDataBase instance;

    /** The app's one database, opened on first use. */
    public static ComicDataBase getInstance() {
        // The volatile field lets callers skip the lock once it is set. The second null test
        // inside the lock stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (ComicDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.getInstance(), ComicDataBase.class, "comic.db").build();
                }
            }
        }
        return instance;
    }

    public final Lazy comicDaoLazy;
    public final Lazy adDaoLazy;

    // Kotlin's default lazy is synchronized, so each getter runs at most once even if several
    // threads reach a DAO together.
    public ComicDataBase() {
        // The DAOs are resolved on first access
        final class ComicDaoInitializer extends Lambda implements Function0 {
            public ComicDaoInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ComicDataBase.this.getComicDao();
            }
        }
        comicDaoLazy = LazyKt.lazy(new ComicDaoInitializer());
        final class AdDaoInitializer extends Lambda implements Function0 {
            public AdDaoInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return ComicDataBase.this.getAdDao();
            }
        }
        adDaoLazy = LazyKt.lazy(new AdDaoInitializer());
    }

    public abstract ComicDao getComicDao();

    public abstract AdDao getAdDao();

    public final ComicDao getComicDaoLazy() {
        return (ComicDao) comicDaoLazy.getValue();
    }

    public final AdDao getAdDaoLazy() {
        return (AdDao) adDaoLazy.getValue();
    }

    public final ComicDao comicDao() {
        return getComicDaoLazy();
    }

    /** The reading records looked up by user. */
    public final ComicDao searchDao() {
        return getComicDaoLazy();
    }

    public final void saveAutoBuy(AutoBuyRecord record) {
        getAdDaoLazy().insert(record);
    }
}
