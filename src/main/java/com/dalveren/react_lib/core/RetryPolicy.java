/*
 * Holds a retry delay in milliseconds, a maximum retry count and a priority. A subclass of
 * RetryPolicyBuilder supplies these, and setters can change them afterwards.
 */
package com.dalveren.react_lib.core;

public abstract class RetryPolicy {

  public long delayMillis;
  public int maxRetries;
  public int priority;

  public RetryPolicy(RetryPolicyBuilder builder) {
    this.delayMillis = builder.delayMillis;
    this.maxRetries = builder.maxRetries;
    this.priority = builder.priority;
  }

  public int getPriority() {
    return priority;
  }

  public int getMaxRetries() {
    return maxRetries;
  }

  public long getDelayMillis() {
    return delayMillis;
  }

  public void setDelayMillis(long delayMillis) {
    this.delayMillis = delayMillis;
  }

  public void setMaxRetries(int maxRetries) {
    this.maxRetries = maxRetries;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  /**
   * Self-typed builder: T is the concrete builder, so each with-method returns self() and chained
   * calls keep the subclass type. Any field never set stays 0.
   */
  public abstract static class RetryPolicyBuilder<T extends RetryPolicyBuilder> {

    public long delayMillis;
    public int maxRetries;
    public int priority;

    public T withDelayMillis(long delayMillis) {
      this.delayMillis = delayMillis;
      return self();
    }

    public T withPriority(int priority) {
      this.priority = priority;
      return self();
    }

    public T withMaxRetries(int maxRetries) {
      this.maxRetries = maxRetries;
      return self();
    }

    public abstract T self();

    /**
     * The RetryPolicy constructor copies the three values once, so later builder changes do not
     * reach a policy already built.
     */
    public abstract RetryPolicy build();
  }
}
