/*
 * Two switches that a provider answers to decide whether to skip the review prompt and whether to
 * skip the thank-you dialog.
 */
package com.dalveren.bke.biz.base.rn.module;

public interface IGoogleReviewModule {
    boolean skipReviewPrompt();

    boolean skipThanksDialog();
}
