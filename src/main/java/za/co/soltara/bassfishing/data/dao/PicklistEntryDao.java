package za.co.soltara.bassfishing.data.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import za.co.soltara.bassfishing.data.entity.PicklistEntry;

/** CRUD for picklist entries. */
public interface PicklistEntryDao {

    /** Total row count. */
    public abstract Object count(Continuation continuation);

    /**
     * All active values for a kind, sorted by {@code sortOrder} then value.
     */
    public abstract Flow observeKind(String kind);

    /** One-shot version that reads the value list once. */
    public abstract Object valuesFor(String kind, Continuation continuation);

    /**
     * Entries that collide with an existing key are skipped. A second seeding pass therefore
     * leaves rows already present, including retired ones, unchanged.
     */
    public abstract Object insertAll(List<PicklistEntry> entries, Continuation continuation);

    /**
     * Retire a custom entry without actually deleting it from the table.
     * Seeded rows can't be retired — the UPDATE's WHERE seeded=0 guard makes
     * that a no-op.
     */
    public abstract Object retireCustom(String kind, String value, Continuation continuation);
}
