/*
 * Base for subtitle decoders built on a buffered decoder with two input and two output buffers,
 * where input buffers start at 1024 bytes. decode passes the input's backing array and limit to
 * the subclass's decodeSubtitle, then fills the output buffer with the input time, the parsed
 * result and the subsample offset. A parse failure is returned rather than thrown, and an output
 * buffer hands itself back to this decoder when released.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.nio.ByteBuffer;

public abstract class SubtitleDecoderBase extends BufferedDecoder<InputBuffer, TimeOffsetTrack, SubtitleDecoderException>
    implements SubtitleDecoder {

  public final String name;

  public SubtitleDecoderBase(String name) {
    super(new InputBuffer[2], new TimeOffsetTrack[2]);
    this.name = name;
    setInitialInputBufferSize(1024);
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public void setPositionUs(long positionUs) {
  }

  @Override
  public final InputBuffer createInputBuffer() {
    return new InputBuffer();
  }

  @Override
  public final TimeOffsetTrack createOutputBuffer() {
    return new TimeOffsetTrack() {
      @Override
      public void release() {
        SubtitleDecoderBase.this.releaseOutputBuffer(this);
      }
    };
  }

  @Override
  public final SubtitleDecoderException createUnexpectedError(Throwable error) {
    return new SubtitleDecoderException("Unexpected decode error", error);
  }


  @Nullable
  @Override
  public final SubtitleDecoderException decode(InputBuffer dq, TimeOffsetTrack task, boolean reset) {
    try {
      // The input data must be backed by an accessible array, since array() is read directly and
      // only the first limit() bytes count as payload.
      ByteBuffer byteBuffer = Preconditions.checkNotNull(dq.data);
      SampleProvider subtitle = decodeSubtitle(byteBuffer.array(), byteBuffer.limit(), reset);
      task.init(dq.timeUs, subtitle, dq.subsampleOffsetUs);
      task.clearFlag(Integer.MIN_VALUE);
      return null;
    } catch (SubtitleDecoderException e) {
      // The failure becomes the result of decode, whereas the success path returns null.
      return e;
    }
  }

  public abstract SampleProvider decodeSubtitle(
      byte[] data, int size, boolean reset) throws SubtitleDecoderException;
}
