package app.core

import state.Snapshot

/**
 * A [Function1] that always returns the given [Snapshot] unchanged.
 */
internal object IdentityTransform : Function1<Snapshot, Snapshot> {

    /**
     * Returns the same instance, so reference equality with the input holds.
     */
    override fun invoke(snapshot: Snapshot): Snapshot = snapshot
}
