/*
 * Background task that asks a remote bundle service for an in-app review for the review context's
 * package, passing a callback built with the completion source. A RemoteException is logged and
 * wrapped in a RuntimeException, which is set on the completion source so callers waiting on that
 * task see the failure.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequestTask extends TaskRunnable
{

	public final TaskCompletionSource completionSource;
	public final ReviewContext reviewManager;

	@Override
	public final void doWork()
	{
		try
		{
			RemoteBundleService bundleService = (RemoteBundleService) reviewManager.serviceManager.getService();
			String s = ReviewContext.getPackageName(reviewManager);
			final Bundle bundle = BundleFactory.createBundle();
			com.google.android.play.core.review.c callback = new com.google.android.play.core.review.c(this.reviewManager,
				completionSource, ReviewContext.getPackageName(this.reviewManager));
			bundleService.sendBundle(s, bundle, callback);
		}
		catch (RemoteException e)
		{
			ReviewContext.getLogger().error(e, "error requesting in-app review for %s", ReviewContext.getPackageName(this.reviewManager));
			// trySetException does nothing if the source has already completed, so an earlier
			// result is not overwritten.
			this.completionSource.trySetException(new RuntimeException(e));
		}
	}

	/**
	 * source goes to the TaskRunnable base, while result is the source completed by the callback
	 * or on error; the two may be different objects.
	 */
	public ReviewRequestTask(ReviewContext context, TaskCompletionSource source, TaskCompletionSource result)
	{
		super(source);
		this.completionSource = result;
		this.reviewManager = context;
	}
}
