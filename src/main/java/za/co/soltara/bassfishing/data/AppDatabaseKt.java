package za.co.soltara.bassfishing.data;

/**
 * Holds one migration per schema version step. Each step advances exactly one version, so a
 * database at version v reaches 20 by running v→v+1 and then every following step up to 19→20.
 */
public abstract class AppDatabaseKt {

    public static final AppDatabaseMigration MIGRATION_1_2;
    public static final AppDatabaseMigration MIGRATION_2_3;
    public static final AppDatabaseMigration MIGRATION_3_4;
    public static final AppDatabaseMigration MIGRATION_4_5;
    public static final AppDatabaseMigration MIGRATION_5_6;
    public static final AppDatabaseMigration MIGRATION_6_7;
    public static final AppDatabaseMigration MIGRATION_7_8;
    public static final AppDatabaseMigration MIGRATION_8_9;
    public static final AppDatabaseMigration MIGRATION_9_10;
    public static final AppDatabaseMigration MIGRATION_10_11;
    public static final AppDatabaseMigration MIGRATION_11_12;
    public static final AppDatabaseMigration MIGRATION_12_13;
    public static final AppDatabaseMigration MIGRATION_13_14;
    public static final AppDatabaseMigration MIGRATION_14_15;
    public static final AppDatabaseMigration MIGRATION_15_16;
    public static final AppDatabaseMigration MIGRATION_16_17;
    public static final AppDatabaseMigration MIGRATION_17_18;
    public static final AppDatabaseMigration MIGRATION_18_19;
    public static final AppDatabaseMigration MIGRATION_19_20;

    static {
        // The third argument picks the SQL branch and does not follow version order. 1→2 uses 0,
        // 2→3 through 9→10 use 11 to 18, and 10→11 through 19→20 use 1 to 10. Index 18 has no case
        // of its own, so it runs the default branch.
        MIGRATION_1_2 = new AppDatabaseMigration(1, 2, 0);
        MIGRATION_2_3 = new AppDatabaseMigration(2, 3, 11);
        MIGRATION_3_4 = new AppDatabaseMigration(3, 4, 12);
        MIGRATION_4_5 = new AppDatabaseMigration(4, 5, 13);
        MIGRATION_5_6 = new AppDatabaseMigration(5, 6, 14);
        MIGRATION_6_7 = new AppDatabaseMigration(6, 7, 15);
        MIGRATION_7_8 = new AppDatabaseMigration(7, 8, 16);
        MIGRATION_8_9 = new AppDatabaseMigration(8, 9, 17);
        MIGRATION_9_10 = new AppDatabaseMigration(9, 10, 18);
        MIGRATION_10_11 = new AppDatabaseMigration(10, 11, 1);
        MIGRATION_11_12 = new AppDatabaseMigration(11, 12, 2);
        MIGRATION_12_13 = new AppDatabaseMigration(12, 13, 3);
        MIGRATION_13_14 = new AppDatabaseMigration(13, 14, 4);
        MIGRATION_14_15 = new AppDatabaseMigration(14, 15, 5);
        MIGRATION_15_16 = new AppDatabaseMigration(15, 16, 6);
        MIGRATION_16_17 = new AppDatabaseMigration(16, 17, 7);
        MIGRATION_17_18 = new AppDatabaseMigration(17, 18, 8);
        MIGRATION_18_19 = new AppDatabaseMigration(18, 19, 9);
        MIGRATION_19_20 = new AppDatabaseMigration(19, 20, 10);
    }
}
