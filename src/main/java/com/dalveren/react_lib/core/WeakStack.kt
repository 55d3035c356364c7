/*
 * Keeps elements only through weak references, so items the rest of the app drops can be garbage
 * collected and then simply vanish from the collection. Additions go to the end of the list, so
 * peek and pop read the newest element that is still alive. Cleared references are pruned lazily,
 * by size or an explicit purgeCleared call, and are skipped by iteration and the stack methods.
 */
package com.dalveren.react_lib.core

import java.lang.ref.WeakReference
import java.util.AbstractCollection
import java.util.EmptyStackException

// A collection that holds its elements through weak references and can be used as a stack
class WeakStack<T> : MutableCollection<T>, AbstractCollection<T>() {
    private val references: MutableList<WeakReference<T>> = mutableListOf()
    override val size: Int
        get() {
            // Purging first makes size count only live elements.
            purgeCleared()
            return references.size
        }

    override fun contains(element: T): Boolean {
        // A null element can never match a live reference, so the scan is skipped.
        if (element == null) {
            return false
        }
        for (ref in references) {
            if (element == ref.get()) {
                return true
            }
        }
        return false
    }

    override fun iterator(): MutableIterator<T> {
        return WeakIterator(references.iterator())
    }

    override fun add(element: T): Boolean {
        return references.add(WeakReference(element))
    }

    override fun clear() {
        references.clear()
    }

    override fun remove(element: T): Boolean {
        if (element == null) {
            return false
        }
        val iterator = references.iterator()
        while (iterator.hasNext()) {
            val ref = iterator.next()
            if (element == ref.get()) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    fun pop(): T {
        val t = peek()
        // An identity search from the end finds the reference peek returned; with refs [a, b,
        // cleared], peek returns b, index 1 is removed, and the cleared reference stays in place.
        references.removeAt(references.indexOfLast { it.get() === t })
        return t
    }

    fun peek(): T {
        for (i in references.size - 1 downTo 0) {
            val t = references[i].get()
            if (t != null) return t
        }
        // Also thrown when every reference has been cleared.
        throw EmptyStackException()
    }

    fun purgeCleared() {
        references.removeAll { it.get() == null }
    }

    private class WeakIterator<T>(private val delegate: MutableIterator<WeakReference<T>>) : MutableIterator<T> {

        private var current: T? = null
        override fun hasNext(): Boolean {
            if (current != null) return true
            while (delegate.hasNext()) {
                val ref = delegate.next()
                val element = ref.get()
                if (element != null) {
                    current = element
                    return true
                }
            }
            return false
        }

        override fun next(): T {
            var next = current
            current = null
            // With no element cached by hasNext, this skips cleared references; an exhausted
            // delegate throws NoSuchElementException.
            while (next == null) {
                next = delegate.next().get()
            }
            return next
        }

        override fun remove() {
            delegate.remove()
        }
    }
}
