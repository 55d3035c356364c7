package com.dalveren.react_lib.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

/**
 * Descriptor that settles on a single decision, set at most once from [NO_DECISION] by CAS.
 */
@SourceDebugInfo("SMAP\nAtomic.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Atomic.kt\nkotlinx/coroutines/internal/AtomicOp\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,79:1\n1#2:80\n*E\n")
@ClassMarker
public abstract class ConsensusNode<T> extends Descriptor {
    /**
     * The field name string must match the _consensus field exactly.
     */
    @NotNull
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class,
            Object.class,
            "_consensus");
    @FieldTag
    @Nullable2
    private volatile Object _consensus = DecisionConstants.NO_DECISION;

    /**
     * Returns a proposal for the operation on the given node.
     */
    @Nullable2
    public abstract Object makeProposal(T affected);

    /**
     * Is called with the node and the decision once the decision is known.
     */
    public abstract void onDecided(T affected, @Nullable2 Object decision);

    @Override
    @Nullable2
    public final Object convert(@Nullable2 Object affected) {
        // When undecided, the node proposes and tries to decide. onDecided always receives the
        // winning decision, which may come from another thread.
        Object decision = CONSENSUS_UPDATER.get(this);
        if (decision == DecisionConstants.NO_DECISION) {
            decision = decide(makeProposal((T) affected));
        }

        onDecided((T) affected, decision);
        return decision;
    }

    // Stores the proposal as the decision unless one was already made, and returns the decision.
    public final Object decide(Object proposal) {
        Object cur;
        cur = CONSENSUS_UPDATER.get(this);
        if (cur != DecisionConstants.NO_DECISION) return cur;
        // A failed CAS means another thread has decided, so that decision is re-read and returned.
        // The value never returns to NO_DECISION.
        return CONSENSUS_UPDATER.compareAndSet(this, DecisionConstants.NO_DECISION, proposal) ? proposal : CONSENSUS_UPDATER.get(this);

    }

    @NotNull
    @Override
    public ConsensusNode<?> getType() {
        return this;
    }
}
