/*
 * Declares the Room migration for each schema step from version 1 to 20. The third argument is not
 * the version number and does not follow version order, so a new step needs its own value rather
 * than one copied from the step above.
 */
package za.co.soltara.bassfishing.data


val MIGRATION_1_2 = AppDatabaseMigration(1, 2, 0)
val MIGRATION_2_3 = AppDatabaseMigration(2, 3, 11)
val MIGRATION_3_4 = AppDatabaseMigration(3, 4, 12)
val MIGRATION_4_5 = AppDatabaseMigration(4, 5, 13)
val MIGRATION_5_6 = AppDatabaseMigration(5, 6, 14)
val MIGRATION_6_7 = AppDatabaseMigration(6, 7, 15)
val MIGRATION_7_8 = AppDatabaseMigration(7, 8, 16)
val MIGRATION_8_9 = AppDatabaseMigration(8, 9, 17)
val MIGRATION_9_10 = AppDatabaseMigration(9, 10, 18)
val MIGRATION_10_11 = AppDatabaseMigration(10, 11, 1)
val MIGRATION_11_12 = AppDatabaseMigration(11, 12, 2)
val MIGRATION_12_13 = AppDatabaseMigration(12, 13, 3)
val MIGRATION_13_14 = AppDatabaseMigration(13, 14, 4)
val MIGRATION_14_15 = AppDatabaseMigration(14, 15, 5)
val MIGRATION_15_16 = AppDatabaseMigration(15, 16, 6)
val MIGRATION_16_17 = AppDatabaseMigration(16, 17, 7)
val MIGRATION_17_18 = AppDatabaseMigration(17, 18, 8)
val MIGRATION_18_19 = AppDatabaseMigration(18, 19, 9)
val MIGRATION_19_20 = AppDatabaseMigration(19, 20, 10)
