package snapshots

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

/**
 * A read-only view of this list; later writes to the list show through it.
 */
fun <V> SnapshotStateList<V>.toImmutable(): ImmutableSnapshotList<V> = ImmutableSnapshotList(this)
