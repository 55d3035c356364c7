/*
 * Singleton Predicate that tests ClipData objects by handing them to a static check on
 * IntentSanitizer.Builder. Its and, or and negate build combined predicates through PredicateUtil.
 */
package com.dalveren.react_lib.core;

import android.content.ClipData;

import androidx.annotation.NonNull;
import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClipDataPredicate implements Predicate {

  public static final ClipDataPredicate INSTANCE;

  static {
    INSTANCE = new ClipDataPredicate();
  }

  @Override
  public final boolean test(Object obj) {
    // Any argument that is not a ClipData throws ClassCastException; a null argument passes the
    // cast.
    return IntentSanitizer.Builder.ˑ((ClipData) obj);
  }

  @NonNull
  @Override
  public Predicate and(@NonNull Predicate other) {
    return PredicateUtil.and(this, other);
  }

  @NonNull
  @Override
  public Predicate negate() {
    return PredicateUtil.not(this);
  }

  @NonNull
  @Override
  public Predicate or(@NonNull Predicate other) {
    return PredicateUtil.or(this, other);
  }
}
