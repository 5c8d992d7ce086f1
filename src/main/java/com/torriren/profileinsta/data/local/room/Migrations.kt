/*
 * Supplies the Room migration steps from schema version 1 up to 8 through public getters backed by
 * private objects. Each step up to version 6 throws away the insta table and rebuilds it empty
 * with the same columns and a unique index on name, so saved insta rows are lost on those
 * upgrades. Step 6 to 7 keeps existing data when the index can be added. Step 7 to 8 only adds the
 * photos table and leaves insta untouched. Room runs the steps in version order, so a version 1
 * database passes through every rebuild before reaching 8.
 */
package com.torriren.profileinsta.data.local.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migrations {

    /**
     * Each getter returns the same private Migration object on every call.
     */
    val migration1To2: Migration
        get() = MIGRATION_1_2

    val migration2To3: Migration
        get() = MIGRATION_2_3

    val migration3To4: Migration
        get() = MIGRATION_3_4

    val migration4To5: Migration
        get() = MIGRATION_4_5

    val migration5To6: Migration
        get() = MIGRATION_5_6

     val migration6To7: Migration
        get() = MIGRATION_6_7

     val migration7To8: Migration
        get() = MIGRATION_7_8

    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS keeps this from failing when no insta table exists yet; any old rows and
            // columns are discarded.
            database.execSQL("DROP TABLE IF EXISTS insta")
            database.execSQL(
                "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
            )
            // Unique on name: inserting a second row with the same name conflicts, and
            // insert(InstaEntity)'s REPLACE then removes the older row.
            database.execSQL(
               "CREATE UNIQUE INDEX index_insta_name ON  insta(name)" )
        }
    }
    /**
     * Same rebuild as the 1 to 2 step. Room compares the final tables with the entities after the
     * last step, so these columns have to stay in line with InstaEntity.
     */
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS insta")
            database.execSQL(
                "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
            )
            database.execSQL(
               "CREATE UNIQUE INDEX index_insta_name ON  insta(name)" )
        }
    }

    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS insta")
            database.execSQL(
               "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
           )
           database.execSQL(
               "CREATE UNIQUE INDEX index_insta_name ON  insta(name)")
           }
    }

    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS insta")
            database.execSQL(
                "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
            )
            database.execSQL(
                "CREATE UNIQUE INDEX index_insta_name ON  insta(name)")

        }
    }

    private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS insta")
            database.execSQL(
                "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
            )
            database.execSQL(
                  "CREATE UNIQUE INDEX index_insta_name ON  insta(name)")
        }
    }

    private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // An index left by step 5 to 6 is kept. This fails if the table is missing or names
            // repeat; any failure falls through to a rebuild.
            try {
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_insta_name ON  insta(name)")
            } catch (e: Exception) {
                // The rebuild discards every existing insta row, not only the ones with repeated
                // names.
                database.execSQL("DROP TABLE IF EXISTS insta")
                database.execSQL(
                    "CREATE TABLE insta(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, link TEXT, name TEXT, nick TEXT, type INTEGER, link150 TEXT, idUser TEXT)"
                )
                database.execSQL(
                    "CREATE UNIQUE INDEX index_insta_name ON  insta(name)")
            }
        }
    }
    private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run over a database that already has photos. hashtags is NOT
            // NULL with no default, so every photos insert must supply it. type defaults to 'img',
            // the value observeLatest tests for.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`link` TEXT, " +
                        "`name` TEXT, " +
                        "`type` TEXT DEFAULT 'img', " +
                        "`refid` INTEGER, " +
                        "`linkprofile` TEXT, " +
                        "`hashtags` TEXT NOT NULL, " +
                        "`linkstory` TEXT, " +
                        "`total` INTEGER)"
            )
        }
    }
}
