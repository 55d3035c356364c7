package com.dalveren.react_lib.core;

/**
 * 简单的可选值：有值时用 matcher 检查该值，不匹配时把原因写入不匹配描述。
 */
public abstract class Optional2<T> {

  public static final EmptyOptional<Object> EMPTY = new EmptyOptional<>();


  public static <T> Optional2<T> of(T value, org.hamcrest.Description mismatchDescription) {
    return new PresentOptional<>(value, mismatchDescription);
  }


  public static <T> Optional2<T> empty() {
    return (Optional2<T>) EMPTY;
  }

  public Optional2() {
  }


  public final boolean matches(ObjectMatcher<T> matcher) {
    return matchesWith(matcher, "");
  }


  public abstract boolean matchesWith(ObjectMatcher<T> matcher, String prefix);

  
  public final <U> Optional2<U> map(Mapper<? super T, U> mapper) {
    return flatMap(mapper);
  }

  
  public abstract <U> Optional2<U> flatMap(Mapper<? super T, U> mapper);


  public interface Mapper<I, O> {
    Optional2<O> apply(I in, org.hamcrest.Description mismatchDescription);
  }

  public static final class EmptyOptional<T> extends Optional2<T> {
    public EmptyOptional() {
    }

    @Override
    public boolean matchesWith(ObjectMatcher<T> matcher, String prefix) {
      return false;
    }

    @Override
    public <U> Optional2<U> flatMap(Mapper<? super T, U> mapper) {
      return empty();
    }
  }

  public static final class PresentOptional<T> extends Optional2<T> {
    public final T value;
    public final org.hamcrest.Description mismatchDescription;

    public PresentOptional(T value, org.hamcrest.Description mismatchDescription) {
      this.value = value;
      this.mismatchDescription = mismatchDescription;
    }

    @Override
    public boolean matchesWith(ObjectMatcher<T> matcher, String prefix) {
      if (matcher.matches(value)) {
        return true;
      }
      mismatchDescription.appendText(prefix);
      matcher.describeMismatch(value, mismatchDescription);

      return false;
    }

    @Override
    public <U> Optional2<U> flatMap(Mapper<? super T, U> mapper) {
      return mapper.apply(value, mismatchDescription);
    }
  }

}
