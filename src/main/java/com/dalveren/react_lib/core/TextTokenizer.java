/*
 * Splits character input into string tokens using pluggable CharMatchers. Delimiters end a token,
 * quotes group text that may contain delimiters, ignored characters are dropped, and trimmer
 * characters are cut from a token's edges. setText and setTextChars store the input and reset
 * state. Tokenizing happens lazily on the first call that needs tokens, and the ListIterator
 * methods then walk the cached array through tokenPos. readNextToken skips leading removable
 * characters and hands off to readQuotedToken, which scans one token.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.apache.commons.lang3.text.StrBuilder;

public class TextTokenizer implements ListIterator<String>, Cloneable {

	/**
	 * Callers get clones of this preset through createCsv, so their setters leave the shared
	 * instance unchanged; the second static block gives it a tab delimiter and double-quote
	 * quoting.
	 */
	public static final TextTokenizer CSV;

	/**
	 * Comma-delimited preset configured in the first static block; createStandard and the tokenize
	 * helpers work on clones of it.
	 */
	public static final TextTokenizer STANDARD = new TextTokenizer();

	static {
		STANDARD.setDelimiterMatcher(CharMatcher.comma());
		STANDARD.setQuoteMatcher(CharMatcher.doubleQuote());
		STANDARD.setIgnoredMatcher(CharMatcher.none());
		STANDARD.setTrimmerMatcher(CharMatcher.control());
		STANDARD.setEmptyAsNull(false);
		STANDARD.setIgnoreEmptyTokens(false);
	}

	static {
		CSV = new TextTokenizer();
		CSV.setDelimiterMatcher(CharMatcher.tab());
		CSV.setQuoteMatcher(CharMatcher.doubleQuote());
		CSV.setIgnoredMatcher(CharMatcher.none());
		CSV.setTrimmerMatcher(CharMatcher.control());
		CSV.setEmptyAsNull(false);
		CSV.setIgnoreEmptyTokens(false);
	}

	// input
	public char chars[];

	/**
	 * Token cache; null means the current input has not been tokenized since the last reset.
	 */
	public String tokens[];

	/**
	 * Index of the token next() returns; previous() returns tokens[tokenPos - 1].
	 */
	public int tokenPos;

	/**
	 * Without setters, a tokenizer splits on whitespace, does no quoting, ignoring or trimming,
	 * and drops empty tokens.
	 */
	public CharMatcher delimiterMatcher = CharMatcher.whitespace();

	public CharMatcher quoteMatcher = CharMatcher.none();

	public CharMatcher ignoredMatcher = CharMatcher.none();

	public CharMatcher trimmerMatcher = CharMatcher.none();

	public boolean emptyAsNull = false;

	public boolean ignoreEmptyTokens = true;

	public TextTokenizer() {
		this.chars = null;
	}

	public TextTokenizer setQuoteMatcher(final CharMatcher quoteMatcher) {
		// A null argument keeps the current quote matcher, whereas setDelimiterMatcher maps null
		// to CharMatcher.none().
		if (quoteMatcher != null) {
			this.quoteMatcher = quoteMatcher;
		}
		return this;
	}

	public TextTokenizer(final char[] input, final char delim) {
		this(input);
		this.setDelimiterChar(delim);
	}

	public TextTokenizer(final char[] input, final String delim) {
		this(input);
		this.setDelimiterString(delim);
	}

	public TextTokenizer(final char[] input, final CharMatcher delim) {
		this(input);
		this.setDelimiterMatcher(delim);
	}

	public TextTokenizer(final char[] input, final char delim, final char quote) {
		this(input, delim);
		this.setQuoteChar(quote);
	}

	public TextTokenizer(final char[] input, final CharMatcher delim, final CharMatcher quote) {
		this(input, delim);
		this.setQuoteMatcher(quote);
	}

	public TextTokenizer setTextChars(final char[] input) {
		// reset runs first so a token array cached from earlier input is discarded; the input is
		// cloned, so later edits by the caller don't affect tokenization.
		this.reset();
		this.chars = org.apache.commons.lang3.ArrayUtils.clone(input);
		return this;
	}

	public static TextTokenizer createCsv() {
		return (TextTokenizer) CSV.clone();
	}

	public static TextTokenizer createStandard() {
		return (TextTokenizer) STANDARD.clone();
	}

	public static TextTokenizer createDefault() {
		return createStandard();
	}

	public static TextTokenizer tokenizeChars(final char[] input) {
		final TextTokenizer tok = createStandard();
		tok.setTextChars(input);
		return tok;
	}

	public static TextTokenizer tokenizeCsvChars(final char[] input) {
		final TextTokenizer tok = createCsv();
		tok.setTextChars(input);
		return tok;
	}

	public static TextTokenizer createDefaultCsv() {
		return createCsv();
	}

	public static TextTokenizer tokenizeString(final String input) {
		final TextTokenizer tok = createStandard();
		tok.setText(input);
		return tok;
	}

	public static TextTokenizer tokenizeCsvString(final String input) {
		final TextTokenizer tok = createCsv();
		tok.setText(input);
		return tok;
	}

	public TextTokenizer setDelimiterMatcher(final CharMatcher delimiterMatcher) {
		if (delimiterMatcher == null) {
			this.delimiterMatcher = CharMatcher.none();
		} else {
			this.delimiterMatcher = delimiterMatcher;
		}
		return this;
	}

	public TextTokenizer(final char[] input) {
		this.chars = org.apache.commons.lang3.ArrayUtils.clone(input);
	}

	public TextTokenizer setIgnoredMatcher(final CharMatcher ignoredMatcher) {
		if (ignoredMatcher != null) {
			this.ignoredMatcher = ignoredMatcher;
		}
		return this;
	}

	public TextTokenizer(final String input, final char delim, final char quote) {
		this(input, delim);
		this.setQuoteChar(quote);
	}

	public TextTokenizer(final String input, final CharMatcher delim, final CharMatcher quote) {
		this(input, delim);
		this.setQuoteMatcher(quote);
	}

	public TextTokenizer setIgnoredChar(final char ignored) {
		return this.setIgnoredMatcher(CharMatcher.ofChar(ignored));
	}

	public TextTokenizer(final String input) {
		this.chars = (input != null ? input.toCharArray() : null);
	}

	public boolean isIgnoreEmptyTokens() {
		return this.ignoreEmptyTokens;
	}

	public TextTokenizer(final String input, final char delim) {
		this(input);
		this.setDelimiterChar(delim);
	}

	public TextTokenizer reset() {
		this.tokenPos = 0;
		this.tokens = null;
		return this;
	}

	public TextTokenizer setDelimiterChar(final char delim) {
		return this.setDelimiterMatcher(CharMatcher.ofChar(delim));
	}

	@Override
	public void add(String obj) {
		throw new UnsupportedOperationException("add() is unsupported");
	}

	/**
	 * Unlike next() and previous(), nextToken and previousToken return null at either end instead
	 * of throwing.
	 */
	public String nextToken() {
		if (this.hasNext()) {
			return this.tokens[this.tokenPos++];
		}
		return null;
	}

	public TextTokenizer setText(final String input) {
		this.reset();
		if (input != null) {
			this.chars = input.toCharArray();
		} else {
			this.chars = null;
		}
		return this;
	}

	/**
	 * char类型快速查找匹配(先忽略/trim,后分隔/引用).
	 */
	public List<String> tokenizeRange(final char[] value, int start, final int end) {
		// Null input and an empty range both give no tokens at all, even when empty tokens are
		// kept.
		if (value == null || end == 0) {
			return Collections.emptyList();
		}

		final StrBuilder workArea = new StrBuilder();

		final List<String> tokens = new ArrayList<String>();
		// readNextToken returns -1 when the input ended inside a token, which stops the loop;
		// otherwise it returns the index just past a delimiter.
		while (start >= 0 && start < end) {
			start = this.readNextToken(value, start, end, workArea, tokens);
			// A delimiter ending exactly at the input end leaves one more empty token. With a
			// comma delimiter, "a,b," gives "a" (next start 2), then "b" (next start 4, equal to
			// end), then "". STANDARD therefore yields [a, b, ""], while the defaults, which
			// ignore empty tokens, yield [a, b].
			if (start >= end) {
				this.addToken(tokens, "");
			}
		}
		return tokens;
	}

	@Override
	public boolean hasNext() {
		// hasNext, hasPrevious, size, getTokenArray and getTokenList tokenize on demand, so no
		// explicit tokenize call is needed after setting text.
		this.tokenize();
		return this.tokenPos < this.tokens.length;
	}

	public String[] getTokenArray() {
		this.tokenize();
		// Returns a copy, so callers can't alter the cached tokens the iterator walks.
		return this.tokens.clone();
	}

	public String getContent() {
		return (this.chars == null) ? null : new String(this.chars);
	}

	public String previousToken() {
		if (this.hasPrevious()) {
			return this.tokens[--this.tokenPos];
		}
		return null;
	}

	@Override
	public Object clone() {
		try {
			// Falls back to null if cloneTokenizer throws CloneNotSupportedException.
			return this.cloneTokenizer();
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	public CharMatcher getQuoteMatcher() {
		return this.quoteMatcher;
	}

	@Override
	public boolean hasPrevious() {
		this.tokenize();
		return this.tokenPos > 0;
	}

	@Override
	public int nextIndex() {
		// nextIndex and previousIndex read tokenPos without tokenizing.
		return this.tokenPos;
	}

	@Override
	public int previousIndex() {
		return this.tokenPos - 1;
	}

	@Override
	public String next() {
		if (this.hasNext()) {
			return this.tokens[this.tokenPos++];
		}
		throw new NoSuchElementException();
	}

	@Override
	public String previous() {
		if (this.hasPrevious()) {
			return this.tokens[--this.tokenPos];
		}
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove() is unsupported");
	}

	@Override
	public void set(String obj) {
		throw new UnsupportedOperationException("set() is unsupported");
	}

	public TextTokenizer setIgnoreEmptyTokens(final boolean ignoreEmptyTokens) {
		this.ignoreEmptyTokens = ignoreEmptyTokens;
		return this;
	}

	public CharMatcher getIgnoredMatcher() {
		return this.ignoredMatcher;
	}

	public TextTokenizer setDelimiterString(final String delim) {
		return this.setDelimiterMatcher(CharMatcher.matchString(delim));
	}

	public TextTokenizer setEmptyAsNull(final boolean emptyAsNull) {
		this.emptyAsNull = emptyAsNull;
		return this;
	}

	public boolean isEmptyAsNull() {
		return this.emptyAsNull;
	}

	@Override
	public String toString() {
		if (this.tokens == null) {
			return "StrTokenizer[not tokenized yet]";
		}
		return "StrTokenizer" + this.getTokenList();
	}

	public CharMatcher getDelimiterMatcher() {
		return this.delimiterMatcher;
	}

	public CharMatcher getTrimmerMatcher() {
		return this.trimmerMatcher;
	}

	public List<String> getTokenList() {
		this.tokenize();
		final List<String> list = new ArrayList<String>(this.tokens.length);
		for (final String token : this.tokens) {
			list.add(token);
		}
		return list;
	}

	public TextTokenizer(final String input, final CharMatcher delim) {
		this(input);
		this.setDelimiterMatcher(delim);
	}

	public final void addToken(final List<String> list, String tok) {
		// Empty tokens are dropped when ignoreEmptyTokens is set, and that check wins; otherwise
		// they stay "" or become null when emptyAsNull is set.
		if (StringUtils.isEmpty(tok)) {
			if (this.isIgnoreEmptyTokens()) {
				return;
			}
			if (this.isEmptyAsNull()) {
				tok = null;
			}
		}
		list.add(tok);
	}

	public TextTokenizer(final String input, final String delim) {
		this(input);
		this.setDelimiterString(delim);
	}

	public final void tokenize() {
		// Tokenizes once per input; the array stays cached until reset, setText or setTextChars
		// clears it.
		if (this.tokens == null) {
			if (this.chars == null) {
			// input is null
				final List<String> split = this.tokenizeRange(null, 0, 0);
				// Null input yields an empty array, so hasNext returns false.
				this.tokens = split.toArray(new String[split.size()]);
			} else {
				final List<String> split = this.tokenizeRange(this.chars, 0, this.chars.length);
				this.tokens = split.toArray(new String[split.size()]);
			}
		}
	}

	public TextTokenizer setTrimmerMatcher(final CharMatcher trimmerMatcher) {
		if (trimmerMatcher != null) {
			this.trimmerMatcher = trimmerMatcher;
		}
		return this;
	}

	public final boolean matchesSequence(final char[] value, final int startIndex, final int endIndex,
			final int sequenceStartIndex, final int sequenceLength) {
		// Compares value at startIndex with value at sequenceStartIndex inside the same array, so
		// a closing or doubled quote is checked against the exact opening quote characters;
		// running past endIndex counts as a mismatch.
		for (int i = 0; i < sequenceLength; i++) {
			final int index = startIndex + i;
			if (index >= endIndex
					|| value[startIndex + i] != value[sequenceStartIndex + i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 引用.
	 */
	public final int readQuotedToken(final char[] value, final int startIndex, final int endIndex,
			final StrBuilder workArea, final List<String> tokens, final int quoteStartIndex,
			final int quoteLength) {
		workArea.clear();
		boolean quoting = quoteLength > 0;
		// trimStart marks the workArea length up to the last character that must be kept, and
		// substring(0, trimStart) cuts trimmer characters after it. With a trimmer matching
		// spaces, "a b  ," builds "a b  " with trimStart 3, giving "a b".
		int trimStart = 0;
		int i = startIndex;
		while (i < endIndex) {
			// 引用
			if (quoting) {
				//  结束符
				if (this.matchesSequence(value, i, endIndex, quoteStartIndex, quoteLength)) {
					// '1''2'
					if (this.matchesSequence(value, i + quoteLength, endIndex, quoteStartIndex,
									quoteLength)) {
						// matches - 转义(e.g."1""2")
						workArea.append(value, i, quoteLength);
						// One quote is kept and both are skipped, so "x""y" reads as x"y;
						// trimStart advances, so the quote counts as content.
						i += (quoteLength * 2);
						trimStart = workArea.size();
						continue;
					}
					// end
					quoting = false;
					// 不计算引用符号(e.g."1""2""")
					i += quoteLength;
					continue;
				}
			} else {
				// 分隔
				final int delimLen = this.getDelimiterMatcher().matchAt(value, i, startIndex, endIndex);
				// Outside quotes a delimiter ends the token, and scanning resumes just past it.
				if (delimLen > 0) {
					this.addToken(tokens, workArea.substring(0, trimStart));
					return i + delimLen;
				}

				// 引用
				if (quoteLength > 0) {
					if (this.matchesSequence(value, i, endIndex, quoteStartIndex, quoteLength)) {
						// Only a token that began with a quote can re-enter quoting. "a"b"c,d"
						// reads as the single token abc,d, while in an unquoted token the quote is
						// plain text.
						quoting = true;
						i += quoteLength;
						continue;
					}
				}
				// 忽略或裁剪
				int ws = this.getIgnoredMatcher().matchAt(value, i, startIndex, endIndex);
				// Ignored characters outside quotes vanish from the token entirely.
				if (ws > 0) {
					i += ws;
					continue;
				}
				ws = this.getTrimmerMatcher().matchAt(value, i, startIndex, endIndex);
				if (ws > 0) {
					workArea.append(value, i, ws);
					i += ws;
					continue;
				}
			}
			// Ordinary characters land here, and so does every non-quote character inside quotes,
			// so delimiters and trimmer characters there are kept verbatim.
			workArea.append(value[i]);
			trimStart = workArea.size();
			i++;
		}
		// At the input end, whether or not a quote is still open, the collected text becomes the
		// last token, and -1 stops tokenizeRange.
		this.addToken(tokens, workArea.substring(0, trimStart));
		return -1;
	}

	public int size() {
		this.tokenize();
		return this.tokens.length;
	}

	public final int readNextToken(
 			final char[] value, int start, final int end, final StrBuilder workArea,
			final List<String> tokens) {
		// Skips leading characters matched by the ignored or trimmer matcher, taking the longer
		// match, but stops at a delimiter or quote even if those matchers also cover it.
		while (start < end) {
			// 忽略和裁剪
			final int removeLen = Math.max(
					this.getIgnoredMatcher().matchAt(value, start, start, end),
					this.getTrimmerMatcher().matchAt(value, start, start, end));
			// 非忽略和裁剪则结束
			if (removeLen == 0 ||
					this.getDelimiterMatcher().matchAt(value, start, start, end) > 0 ||
					this.getQuoteMatcher().matchAt(value, start, start, end) > 0) {
				break;
			}
			// 找到下一个分词的开始
			start += removeLen;
		}

		// Input that holds only removable characters after the last delimiter still yields one
		// empty token.
		if (start >= end) {
			this.addToken(tokens, "");
			return -1;
		}

		// 分隔
		final int delimLen = this.getDelimiterMatcher().matchAt(value, start, start, end);
		// A delimiter right at the token start means an empty field, as in "a,,b".
		if (delimLen > 0) {
			this.addToken(tokens, "");
			return start + delimLen;
		}

		// 引用
		final int quoteLen = this.getQuoteMatcher().matchAt(value, start, start, end);
		if (quoteLen > 0) {
			// The opening quote's position and length are passed on, so the closing quote is
			// matched against the same characters.
			return this.readQuotedToken(value, start + quoteLen, end, workArea, tokens, start, quoteLen);
		}

		return this.readQuotedToken(value, start, end, workArea, tokens, 0, 0);
	}

	public TextTokenizer setQuoteChar(final char quote) {
		return this.setQuoteMatcher(CharMatcher.ofChar(quote));
	}

	public Object cloneTokenizer() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so matchers are shared; chars is copied separately,
		// and reset drops the token cache so the clone tokenizes afresh.
		final TextTokenizer cloned = (TextTokenizer) super.clone();
		if (cloned.chars != null) {
			cloned.chars = cloned.chars.clone();
		}
		cloned.reset();
		return cloned;
	}
}
