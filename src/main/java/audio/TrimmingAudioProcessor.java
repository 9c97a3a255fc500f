/*
 * Trims frames from the start and end of 16-bit PCM. f first skips remainingTrimBytes of input. It
 * then keeps the newest endPaddingBuffer.length bytes in endPaddingBuffer and outputs only what
 * came before them; pendingOutputBytes counts how many bytes are held. After c marks a new
 * configuration, i sizes the start trim and the padding buffer from the frame counts multiplied by
 * b.d. e releases the held bytes once the base d reports true, and trimmedFrameCount adds up the
 * frames dropped.
 */
package audio;

import util.MediaUtil;

import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends androidx.media3.common.audio.b_2 {
  public int trimStartFrames;
  public int trimEndFrames;
  public boolean configured;

  public byte[] endPaddingBuffer;
  public int pendingOutputBytes;
  public int remainingTrimBytes;
  public long trimmedFrameCount;

  @Override
  public a_2 c(a_2 inputAudioFormat) throws UnhandledAudioFormatException {
    // Only 16-bit PCM is supported.
    if (inputAudioFormat.c != 2) {
      throw new UnhandledAudioFormatException(inputAudioFormat);
    }
    configured = true;
    // With both frame counts 0, c returns a_2.e instead of the input format.
    return trimStartFrames != 0 || trimEndFrames != 0 ? inputAudioFormat : a_2.e;
  }

  @Override
  public boolean d() {
    // Not done while held bytes remain, so e still gets a chance to emit them.
    return super.d() && pendingOutputBytes == 0;
  }

  @Override
  public ByteBuffer e() {
    if (super.d() && pendingOutputBytes > 0) {
      l(pendingOutputBytes).put(endPaddingBuffer, 0, pendingOutputBytes).flip();
      pendingOutputBytes = 0;
    }
    return super.e();
  }

  @Override
  public void f(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int length = limit - position;
    if (length == 0) {
      return;
    }
    int bytesToTrimFromBuffer = Math.min(length, remainingTrimBytes);
    trimmedFrameCount += bytesToTrimFromBuffer / b.d;
    remainingTrimBytes -= bytesToTrimFromBuffer;
    inputBuffer.position(position + bytesToTrimFromBuffer);
    if (remainingTrimBytes > 0) {
      return;
    }
    int remainingInputBytes = length - bytesToTrimFromBuffer;
    // The output size is what no longer fits in the padding buffer. With a capacity of 8, 8 bytes
    // held and 12 new bytes, sumBytes is 12. The 8 held bytes go out first, then 4 input bytes,
    // and the last 8 input bytes are kept.
    int sumBytes = remainingInputBytes + pendingOutputBytes - endPaddingBuffer.length;
    ByteBuffer buffer = l(sumBytes);
    int bytesUsedFromEndBuffer = MediaUtil.constrainValue(sumBytes, 0, pendingOutputBytes);
    buffer.put(endPaddingBuffer, 0, bytesUsedFromEndBuffer);
    int bytesUsedFromInputBuffer =
        MediaUtil.constrainValue(sumBytes - bytesUsedFromEndBuffer, 0, remainingInputBytes);
    // The limit is narrowed so put copies only the chosen bytes. It is then restored so the rest
    // can be read into the padding buffer.
    inputBuffer.limit(inputBuffer.position() + bytesUsedFromInputBuffer);
    buffer.put(inputBuffer);
    inputBuffer.limit(limit);

    // Rearrange the padding buffer to discard the consumed bytes, and copy any remaining bytes from
    // the input buffer.
    remainingInputBytes -= bytesUsedFromInputBuffer;
    pendingOutputBytes -= bytesUsedFromEndBuffer;
    System.arraycopy(endPaddingBuffer, bytesUsedFromEndBuffer, endPaddingBuffer, 0,
            pendingOutputBytes);
    inputBuffer.get(endPaddingBuffer, pendingOutputBytes, remainingInputBytes);
    pendingOutputBytes += remainingInputBytes;
    buffer.flip();
  }

  @Override
  public void i() {
    if (configured) {
      configured = false;
      // The configuration is applied only after c has run, so the sizes follow the latest frame
      // counts. pendingOutputBytes is reset on every call.
      endPaddingBuffer = new byte[trimEndFrames * b.d];
      remainingTrimBytes = trimStartFrames * b.d;
    }
    pendingOutputBytes = 0;
  }

  @Override
  public void j() {
    // Held bytes are dropped and counted as trimmed only while a configuration from c has not yet
    // been applied by i.
    if (configured) {
      if (pendingOutputBytes > 0) {
        trimmedFrameCount += pendingOutputBytes / b.d;
      }
      pendingOutputBytes = 0;
    }
  }

  @Override
  public void k() {
    // Replaces the padding buffer with MediaUtil.EMPTY_BYTE_ARRAY.
    endPaddingBuffer = MediaUtil.EMPTY_BYTE_ARRAY;
  }
}
