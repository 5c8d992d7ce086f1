/*
 * Keeps a single Room database file named "ins", holding the insta and photos tables, and gives
 * access to its DAO. getDatabase first reads the cached instance without locking, then checks
 * again inside a lock before building. Callers racing on first use therefore share one build, and
 * the volatile field makes a stored instance visible across threads. The builder registers all
 * seven migration steps, which carry any schema from version 1 up to 8 in order.
 */
package com.torriren.profileinsta.data.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.torriren.profileinsta.data.local.entity.InstaEntity
import com.torriren.profileinsta.data.local.entity.PhotosEntity

@Database(entities = [InstaEntity::class, PhotosEntity::class], version = 8)
abstract class AppDatabase : RoomDatabase() {
    
    abstract fun getInstaDao(): InstaDao
    
    companion object {

        @Volatile
        private var INSTANCE: com.torriren.profileinsta.data.local.room.AppDatabase? = null

        /**
         * Replaces the cached instance without taking the lock.
         */
        fun setInstance(db: com.torriren.profileinsta.data.local.room.AppDatabase) {
            INSTANCE = db
        }

        fun getInstance(): com.torriren.profileinsta.data.local.room.AppDatabase? {
            return INSTANCE
        }

        fun getDatabase(context: Context): com.torriren.profileinsta.data.local.room.AppDatabase {

            val temp =  getInstance()

            if (temp !=null){
                return temp
            }

            return synchronized(this){

                var database = getInstance()

                if (database == null){
                    database =  Room.databaseBuilder(context.applicationContext,
                        com.torriren.profileinsta.data.local.room.AppDatabase::class.java,

                        "ins"
                    )
                        .addMigrations(
                            Migrations.migration1To2,
                            Migrations.migration2To3,
                            Migrations.migration3To4,
                            Migrations.migration4To5,
                            Migrations.migration5To6,
                            Migrations.migration6To7,
                            Migrations.migration7To8
                        )
                        .build()

                    // Stored before the lock is released, so a waiting caller's second check finds
                    // it rather than building again.
                    setInstance(database!!)

                }
                return database!!
            }
        }
    }
    
}
