/*
 * Stores the given display name through the owner profile DAO, unmodified.
 */
package za.co.soltara.bassfishing.ui.settings

internal suspend fun SettingsViewModel.setOwnerName(trimmed: String) {
    db.ownerProfileDao().updateDisplayName(trimmed)
}
