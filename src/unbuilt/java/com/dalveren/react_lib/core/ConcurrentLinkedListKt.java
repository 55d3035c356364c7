/*
 * Provides lock-free helpers for a linked list of numbered segments that several threads share.
 * findSegment walks, and extends, the list to the first segment at or past a target id. The
 * moveForward methods then publish that segment into an atomic array slot or field, and the
 * IfNewer methods publish a known segment. A slot only moves to a segment with a larger index.
 * Each published reference is counted through tryIncPointers and decPointers, and cleanPrev runs
 * when decPointers returns true. CLOSED marks a list that can no longer grow.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@SourceDebugInfo({"SMAP\nConcurrentLinkedList.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n+ 2 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListNode\n*L\n1#1,269:1\n46#1,8:284\n107#2,7:270\n107#2,7:277\n*S KotlinDebug\n*F\n+ 1 ConcurrentLinkedList.kt\nkotlinx/coroutines/internal/ConcurrentLinkedListKt\n*L\n74#1:284,8\n27#1:270,7\n85#1:277,7\n*E\n"})
public final class ConcurrentLinkedListKt {
    public static final int SEGMENT_SIZE = 16;
    @NotNull
    public static final Sentinel CLOSED = new Sentinel("CLOSED");

    /**
     * Moves the segment stored at the array slot forward to the segment with the given id,
     * creating missing segments on the way. Returns the segment or the closed marker.
     */
    @NotNull
    public static final Object moveForwardInArray(@NullableParam Object receiver, @NotNull AtomicReferenceArray array, int index, long targetId, @NotNull ConcurrentListSegment startFrom, @NotNull Function2 createNewSegment) {
        Object segmentOrClosed;
        boolean moved;
        do {
            // Each pass restarts the search from startFrom, so findSegment's removed check skips a
            // segment that was removed between passes.
            segmentOrClosed = findSegment(startFrom, targetId, createNewSegment);
            if (SegmentOrClosed.isClosed(segmentOrClosed)) {
                return segmentOrClosed;
            }
            ConcurrentListSegment seg = SegmentOrClosed.asSegment(segmentOrClosed);
            while (true) {
                ConcurrentListSegment curSeg = (ConcurrentListSegment) array.get(index);
                moved = true;
                if (curSeg.index >= seg.index) {
                    break;
                }
                // When the count cannot be raised, moved is false and the outer loop searches
                // again instead of publishing that segment.
                if (!seg.tryIncPointers()) {
                    moved = false;
                    break;
                }
                // A lost race gives back the count just taken and rereads the slot. If the slot
                // has meanwhile reached the same or a later segment, the inner loop ends without a
                // write.
                if (!array.compareAndSet(index, curSeg, seg)) {
                    if (seg.decPointers()) {
                        seg.cleanPrev();
                    }
                    continue;
                }
                // The replaced segment gives up the reference the slot held only after a
                // successful swap.
                if (curSeg.decPointers()) {
                    curSeg.cleanPrev();
                }
                break;
            }
        } while (!moved);
        return segmentOrClosed;
    }

    @NotNull
    public static final <S extends ConcurrentListSegment<S>> Object findSegment(@NotNull S start, long targetId,
            @NotNull Function2<? super Long, ? super S, ? extends S> createNewSegment) {
        // Example: start has index 3, targetId is 5 and no later segments exist; the loop creates
        // segments 4 and 5 and returns 5. A removed segment is passed over even when its index
        // already reaches the target.
        while (start.index < targetId || start.isRemoved()) {
            Object next = LinkedListNode.nextOrClosed(start);
            if (next == getClosed()) {
                return SegmentOrClosed.constructorImpl(CLOSED);
            }
            ConcurrentListSegment nextSegment = (ConcurrentListSegment) (LinkedListNode) next;
            if (nextSegment == null) {
                // The new segment takes the index after start's. If another thread appended first,
                // casNext fails, the segment made here is dropped, and the loop rereads start's
                // next pointer.
                nextSegment = createNewSegment.invoke(start.index + 1L, start);
                if (!start.casNext(nextSegment)) {
                    continue;
                }
                // start may have been removed while the new segment was being linked; in that case
                // cleanPrev is called on it.
                if (start.isRemoved()) {
                    start.cleanPrev();
                }
            }
            start = (S) nextSegment;
        }
        return SegmentOrClosed.constructorImpl(start);
    }

    public static final boolean updateArrayIfNewer(@NullableParam Object receiver, @NotNull AtomicReferenceArray array, int index, @NotNull ConcurrentListSegment newSegment) {
        while (true) {
            ConcurrentListSegment curSegment = (ConcurrentListSegment) array.get(index);
            // Returns true without a write when the slot already holds this segment or a later
            // one.
            if (curSegment.index >= newSegment.index) {
                return true;
            }
            // false tells the caller that the new segment could not take a reference, so nothing
            // was published.
            if (!newSegment.tryIncPointers()) {
                return false;
            }
            if (array.compareAndSet(index, curSegment, newSegment)) {
                if (curSegment.decPointers()) {
                    curSegment.cleanPrev();
                }
                return true;
            }
            // After a lost race, the count taken for the failed swap is given back before the loop
            // retries.
            if (newSegment.decPointers()) {
                newSegment.cleanPrev();
            }
        }
    }

    public static final boolean updateIntFieldIf(Object receiver, AtomicIntegerFieldUpdater updater, int delta,
            Function1<? super Integer, Boolean> predicate) {
        int current;
        do {
            current = updater.get(receiver);
            // The predicate sees the value read in this pass, and a false result ends the loop
            // without any write. Example: with value 2, delta 1 and the predicate "less than 3",
            // the method stores 3 and returns true; with value 3 it returns false. current + delta
            // wraps around on int overflow.
            if (!predicate.invoke(current).booleanValue()) {
                return false;
            }
        } while (!updater.compareAndSet(receiver, current, current + delta));
        return true;
    }

    public static final boolean updateIntArrayIf(Object receiver, AtomicIntegerArray array, int index, int delta,
            Function1<? super Integer, Boolean> predicate) {
        int current;
        do {
            current = array.get(index);
            // Works like updateIntFieldIf, applying the same check and add to one slot of an
            // AtomicIntegerArray.
            if (!predicate.invoke(current).booleanValue()) {
                return false;
            }
        } while (!array.compareAndSet(index, current, current + delta));
        return true;
    }

    @NotNull
    public static final <N extends LinkedListNode<N>> N findLastAlive(@NotNull N node) {
        while (true) {
            // Walks to the tail. A null next pointer means node is the tail, and node is then
            // closed so the list cannot grow past it. If markAsClosed fails, another thread
            // changed next first, and the walk continues from the same node.
            Object next = LinkedListNode.nextOrClosed(node);
            if (next == getClosed()) {
                return node;
            }
            LinkedListNode nextNode = (LinkedListNode) next;
            if (nextNode == null) {
                if (node.markAsClosed()) {
                    return node;
                }
                continue;
            }
            node = (N) nextNode;
        }
    }

    // Applies the same rule as updateArrayIfNewer to a field of receiver reached through an
    // AtomicReferenceFieldUpdater.
    public static final boolean updateFieldIfNewer(@NullableParam Object receiver, @NotNull AtomicReferenceFieldUpdater updater, @NotNull ConcurrentListSegment newSegment) {
        while (true) {
            ConcurrentListSegment curSegment = (ConcurrentListSegment) updater.get(receiver);
            if (curSegment.index >= newSegment.index) {
                return true;
            }
            if (!newSegment.tryIncPointers()) {
                return false;
            }
            if (updater.compareAndSet(receiver, curSegment, newSegment)) {
                if (curSegment.decPointers()) {
                    curSegment.cleanPrev();
                }
                return true;
            }
            if (newSegment.decPointers()) {
                newSegment.cleanPrev();
            }
        }
    }

    /**
     * Moves the segment stored in the field forward to the segment with the given id,
     * creating missing segments on the way. Returns the segment or the closed marker.
     */
    @NotNull
    public static final Object moveForwardInField(@NullableParam Object receiver, @NotNull AtomicReferenceFieldUpdater updater, long targetId, @NotNull ConcurrentListSegment startFrom, @NotNull Function2 createNewSegment) {
        Object segmentOrClosed;
        boolean moved;
        do {
            // Mirrors moveForwardInArray step for step, with the field of receiver in place of the
            // array slot.
            segmentOrClosed = findSegment(startFrom, targetId, createNewSegment);
            if (SegmentOrClosed.isClosed(segmentOrClosed)) {
                return segmentOrClosed;
            }
            ConcurrentListSegment seg = SegmentOrClosed.asSegment(segmentOrClosed);
            while (true) {
                ConcurrentListSegment curSeg = (ConcurrentListSegment) updater.get(receiver);
                moved = true;
                if (curSeg.index >= seg.index) {
                    break;
                }
                if (!seg.tryIncPointers()) {
                    moved = false;
                    break;
                }
                if (!updater.compareAndSet(receiver, curSeg, seg)) {
                    if (seg.decPointers()) {
                        seg.cleanPrev();
                    }
                    continue;
                }
                if (curSeg.decPointers()) {
                    curSeg.cleanPrev();
                }
                break;
            }
        } while (!moved);
        return segmentOrClosed;
    }

    // Reads the field again on every pass and hands the value to block; the loop has no exit of
    // its own and ends only when block throws.
    public static final void loopOnField(AtomicReferenceFieldUpdater updater, Function1<Object, Unit> block, Object _this) {
        while (true) {
            block.invoke(updater.get(_this));
        }
    }

    public static final Sentinel getClosed() {
        return CLOSED;
    }

    // Follows the same pattern as loopOnField, rereading one array slot on each pass.
    public static final void loopOnArray(AtomicReferenceArray array, int index, Function1<Object, Unit> block) {
        while (true) {
            block.invoke(array.get(index));
        }
    }
}
