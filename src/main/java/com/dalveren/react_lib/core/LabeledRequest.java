/*
 * RetryPolicy that also carries a free-form label. Its builder extends the generic RetryPolicy
 * builder, so inherited setters return LabeledRequestBuilder, and build copies the label into the
 * new request.
 */
package com.dalveren.react_lib.core;

public class LabeledRequest extends RetryPolicy {

  public String label;

  public LabeledRequest(LabeledRequestBuilder builder) {
    super(builder);
    this.label = LabeledRequestBuilder.readLabel(builder);
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public static class LabeledRequestBuilder
      extends RetryPolicy.RetryPolicyBuilder<LabeledRequestBuilder> {

    public String label;

    public LabeledRequestBuilder setLabel(String label) {
      this.label = label;
      return this;
    }

    @Override
    public LabeledRequestBuilder self() {
      return this;
    }

    @Override
    public RetryPolicy build() {
      return new LabeledRequest(this);
    }

    public static String readLabel(LabeledRequestBuilder builder) {
      return builder.label;
    }
  }
}
