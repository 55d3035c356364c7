package com.dalveren.react_lib.core;

public final class RepeatUtil {

	/**
	 * Executes the given function the given number of times, feeding each result
	 * through the combiner to get the next input; stops early once the combiner
	 * returns null.
	 *
	 * If count is less than one, invoke func(initial) just once.
	 */
	public static <TInput,TResult,TException extends Throwable>
	TResult iterate(int count,
					TInput initial,
					ThrowingFunction<TInput,TResult,TException> func,
					Combiner<TInput,TResult> combiner) throws TException {
		// With a count of zero or less, func runs once and the combiner is never called.
		if (count < 1)
			return func.apply(initial);

		TInput input = initial;
		TResult result;
		do {
			result = func.apply(input);
			input = combiner.combine(input, result);
		} while (input != null && (--count >= 1));
		return result;
	}

}
