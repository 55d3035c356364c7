/*
 * Static facade that builds Matcher2 objects by handing each call to a matcher class, with no
 * logic of its own. The delegate, not the method name, decides each result: for example, just and
 * cached go to NegatedMatcher.negate, and concat goes to AllOfMatcher. The merge family combines
 * through AllOfMatcher.allOf, the combine family through AnyOf, and the list methods produce
 * matchers over Iterables.
 */
package com.dalveren.react_lib.core;

public class StreamFactory {
    /**
     * neverStream and failWith both come from AnyMatcher; failWith passes msg to anyDescribedAs.
     */
    public static Matcher2<Object> neverStream() {
        return AnyMatcher.any();
    }

    public static Matcher2<Object> failWith(String msg) {
        return AnyMatcher.anyDescribedAs(msg);
    }

    /**
     * emptyStream and empty reach IsNullMatcher through different factories, createNullMatcher and
     * nullValue. typedEmpty and typedFail likewise use nullValueOf and createNullMatcherOf.
     */
    public static Matcher2<Object> emptyStream() {
        return IsNullMatcher.createNullMatcher();
    }

    public static Matcher2<String> stringStream(String prefix) {
        return StartsWithMatcher.of(prefix);
    }

    /**
     * valueStream and deferredValue both pass their argument to SameInstanceMatcher, through
     * isSameInstance and sameInstance respectively.
     */
    public static <T> Matcher2<T> valueStream(T v) {
        return SameInstanceMatcher.isSameInstance(v);
    }

    /**
     * clazz is Class<?>, so the call site picks T instead of clazz fixing it as in fromType; the
     * delegate here is instanceOfAny.
     */
    public static <T> Matcher2<T> typedOf(Class<?> clazz) {
        return IsInstanceMatcher.instanceOfAny(clazz);
    }

    public static <T> Matcher2<T> typedEmpty(Class<T> clazz) {
        return IsNullMatcher.nullValueOf(clazz);
    }

    public static <T> Matcher2<T> typedFail(Class<T> clazz) {
        return IsNullMatcher.createNullMatcherOf(clazz);
    }

    /**
     * o may be any T; the delegate is EqualityMatchers.arrayEqualTo.
     */
    public static <T> Matcher2<T> fromObject(T o) {
        return EqualityMatchers.arrayEqualTo(o);
    }

    /**
     * Uses the same delegate family as merge2 to merge6 but takes any count; the Iterable is
     * passed straight through.
     */
    public static <T> Matcher2<T> concat(Iterable<Matcher2<? super T>> matchers) {
        return AllOfMatcher.allOfIterable(matchers);
    }

    public static <T> Matcher2<T> concatArray(Matcher2<? super T>... matchers) {
        return AllOfMatcher.allOfArray(matchers);
    }

    /**
     * just takes a plain value and cached takes a Matcher2, yet both call NegatedMatcher.negate.
     */
    public static <T> Matcher2<T> just(T value) {
        return NegatedMatcher.negate(value);
    }

    /**
     * Fixed-arity forms of concatArray. Each argument accepts a supertype of T, so matchers
     * written for Object can join matchers for T.
     */
    public static <T> Matcher2<T> merge2(Matcher2<? super T> m1, Matcher2<? super T> m2) {
        return AllOfMatcher.allOf(m1, m2);
    }

    public static <T> Matcher2<T> merge3(Matcher2<? super T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3) {
        return AllOfMatcher.allOf(m1, m2, m3);
    }

    public static <T> Matcher2<T> merge4(Matcher2<? super T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4) {
        return AllOfMatcher.allOf(m1, m2, m3, m4);
    }

    public static <T> Matcher2<T> merge5(Matcher2<? super T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4, Matcher2<? super T> m5) {
        return AllOfMatcher.allOf(m1, m2, m3, m4, m5);
    }

    public static <T> Matcher2<T> merge6(Matcher2<? super T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4, Matcher2<? super T> m5, Matcher2<? super T> m6) {
        return AllOfMatcher.allOf(m1, m2, m3, m4, m5, m6);
    }

    /**
     * The four share methods map one to one onto SharedMatcher methods of the same names.
     */
    public static <T> Matcher2<T> shareValue(T obj) {
        return SharedMatcher.shareValue(obj);
    }

    public static <T> Matcher2<T> shareClass(Class<T> clazz) {
        return SharedMatcher.shareClass(clazz);
    }

    public static <T> Matcher2<T> shareTyped(Class<T> type) {
        return SharedMatcher.shareTyped(type);
    }

    public static <T> Matcher2<T> share(Matcher2<T> shared) {
        return SharedMatcher.share(shared);
    }

    /**
     * Unlike merge6, the first matcher here is Matcher2<T>, which fixes T for the AnyOf result
     * while the rest may target supertypes. combineIterable and combineArray do not fix T this
     * way.
     */
    public static <T> AnyOf<T> combine6(Matcher2<T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4, Matcher2<? super T> m5, Matcher2<? super T> m6) {
        return AnyOf.ofSix(m1, m2, m3, m4, m5, m6);
    }

    public static Matcher2<String> stringOf(String sub) {
        return StringContainsMatcher.containing(sub);
    }

    public static <T> Matcher2<T> formatted(String template, Matcher2<T> ref, Object... args) {
        return DescribedMatcher.describedAs(template, ref, args);
    }

    public static <T> Matcher2<T> deferredValue(T obj) {
        return SameInstanceMatcher.sameInstance(obj);
    }

    public static <T> Matcher2<T> cached(Matcher2<T> ref) {
        return NegatedMatcher.negate(ref);
    }

    public static Matcher2<String> stringSource(String suffix) {
        return EndsWithFilter.endingWith(suffix);
    }

    /**
     * Returns a CombinedMatcher builder from both; builderForB uses either, which gives an
     * OrBuilder instead of an AndBuilder.
     */
    public static <LHS> CombinedMatcher.AndBuilder<LHS> builderFor(Matcher2<? super LHS> m1) {
        return CombinedMatcher.both(m1);
    }

    public static <LHS> CombinedMatcher.OrBuilder<LHS> builderForB(Matcher2<? super LHS> m1) {
        return CombinedMatcher.either(m1);
    }

    public static <T> Matcher2<T> fromType(Class<T> clazz) {
        return IsInstanceMatcher.instanceOf(clazz);
    }

    public static Matcher2<Object> empty() {
        return IsNullMatcher.nullValue();
    }

    public static <T> AnyOf<T> combine5(Matcher2<T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4, Matcher2<? super T> m5) {
        return AnyOf.ofFive(m1, m2, m3, m4, m5);
    }

    public static <T> AnyOf<T> combine4(Matcher2<T> m1, Matcher2<? super T> m2, Matcher2<? super T> m3, Matcher2<? super T> m4) {
        return AnyOf.ofFour(m1, m2, m3, m4);
    }

    public static <T> AnyOf<T> combineTwo(Matcher2<T> matcher2, Matcher2<? super T> m2) {
        return AnyOf.ofTwo(matcher2, m2);
    }

    public static <T> AnyOf<T> combineThree(Matcher2<T> large, Matcher2<? super T> small, Matcher2<? super T> m1) {
        return AnyOf.ofThree(large, small, m1);
    }

    public static <T> AnyOf<T> combineIterable(Iterable<Matcher2<? super T>> iterable) {
        return AnyOf.ofIterable(iterable);
    }

    public static <T> AnyOf<T> combineArray(Matcher2<? super T>... matchers) {
        return AnyOf.ofArray(matchers);
    }

    /**
     * listOf wraps one item matcher with EveryItemMatcher. The other list methods go to
     * IterableMatchers, and listOfSuper and singletonList return matchers over Iterable<? super
     * T>.
     */
    public static <T> Matcher2<Iterable<T>> listOf(Matcher2<T> item) {
        return EveryItemMatcher.everyItem(item);
    }

    public static <T> Matcher2<Iterable<? super T>> listOfSuper(Matcher2<? super T> item) {
        return IterableMatchers.superItems(item);
    }

    public static <T> Matcher2<Iterable<T>> listOfArray(Matcher2<? super T>... matchers) {
        return IterableMatchers.arrayItems(matchers);
    }

    public static <T> Matcher2<Iterable<T>> listOfValues(T... values) {
        return IterableMatchers.valueItems(values);
    }

    public static <T> Matcher2<Iterable<? super T>> singletonList(T value) {
        return IterableMatchers.singleItem(value);
    }
}
