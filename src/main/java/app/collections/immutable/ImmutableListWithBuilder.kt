/*
 * Adds a Builder type to ImmutableList2: Builder is a List that also carries the editable and list
 * marker types, and build() turns it into an ImmutableListWithBuilder.
 */
package app.collections.immutable

import ec.EditableCollection
import ec.ImmutableCollectionMarker
import ec.ImmutableListMarker

interface ImmutableListWithBuilder<out E> : ImmutableList2<E>, Collection<E>, ImmutableCollectionMarker<E> {

    public interface Builder<E> : List<E>, Collection<E>, ImmutableListMarker<E>, EditableCollection<E> {

        public fun build(): ImmutableListWithBuilder<E>
    }
}
