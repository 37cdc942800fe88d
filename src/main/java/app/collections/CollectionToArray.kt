/*
 * Copies a collection's elements into an array by iterating, treating size only as a first guess.
 * The array grows by about half when the iterator yields more than size, and is trimmed when it
 * yields fewer. collectionToArrayInto runs the same loop, but fills the caller's array when it is
 * large enough and otherwise allocates one of the same component type.
 */
package app.collections

/**
 * An empty array.
 */
private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

/** Converts collection to array. */
public fun Collection<*>.collectionToArray(): Array<Any?> {
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var resultSize = size
    var i = 0
    var result = arrayOfNulls<Any?>(resultSize)
    while (true) {
        result[i++] = iterator.next()
        if (i >= resultSize) {
            if (iterator.hasNext()) {
                // Grow the array by about half
                resultSize = (i * 3 + 1).ushr(1)
                // Once 3i+1 passes 2^32, the wrapped and halved value is no longer above i. The
                // size is then capped at Int.MAX_VALUE - 2, or OutOfMemoryError is thrown if i is
                // already there.
                if (resultSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    resultSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(resultSize)
            } else {
                return result
            }
        } else if (!iterator.hasNext()) {
            // The iterator ended early, so the array is trimmed: with size 5 but only 3 elements,
            // the copy has length 3.
            return result.copyOf(i)
        }
    }
}

public fun <T> Collection<*>.collectionToArrayInto(array: Array<T?>): Array<T?> {
    var result = array
    val size = size
    if (size == 0) {
        // With an empty collection, slot 0 of a non-empty caller array is set to null to mark
        // where the data ends.
        if (array.isNotEmpty()) result[0] = null
        return result
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) result[0] = null
        return result
    }
    if (size <= array.size) {
        result = array
    } else {
        val tmp = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
        @Suppress("UNCHECKED_CAST")
        result = tmp as Array<T?>
    }
    var resultSize = result.size
    var i = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[i++] = iterator.next() as T
        if (i >= resultSize) {
            if (iterator.hasNext()) {
                // Grow the array by about half
                resultSize = (i * 3 + 1).ushr(1)
                if (resultSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    resultSize = Int.MAX_VALUE - 2
                }
                @Suppress("UNCHECKED_CAST")
                result = result.copyOf(resultSize) as Array<T?>
            } else break
        } else if (!iterator.hasNext()) {
            // Only the caller's own array gets a null after the last element; an allocated array
            // is trimmed to exactly i.
            if (result === array) {
                result[i] = null // null-terminate
            } else {
                result = result.copyOf(i) as Array<T?>
            }
            break
        }
    }
    return result
}
