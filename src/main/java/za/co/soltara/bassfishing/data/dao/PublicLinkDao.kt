/*
 * Keeps shareable links for catches, looked up by shortId. Revoking stamps revokedAt instead of
 * deleting, so a revoked link stays findable.
 */
package za.co.soltara.bassfishing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import za.co.soltara.bassfishing.data.entity.PublicLink

/**
 * One-shot reads and writes suspend; observeActive instead returns a Flow.
 */
@Dao
interface PublicLinkDao {
    /**
     * Only links with no revokedAt, newest createdAt first.
     */
    @Query("SELECT * FROM public_links WHERE revokedAt IS NULL ORDER BY createdAt DESC")
    fun observeActive(): Flow<List<PublicLink>>

    @Query("SELECT * FROM public_links WHERE shortId = :shortId LIMIT 1")
    suspend fun findByShortId(shortId: String): PublicLink?

    @Insert
    suspend fun insert(link: PublicLink): Long

    /**
     * Stamps every row with that shortId; none if it is unknown.
     */
    @Query("UPDATE public_links SET revokedAt = :revokedAt WHERE shortId = :shortId")
    suspend fun markRevoked(shortId: String, revokedAt: Long)
}
