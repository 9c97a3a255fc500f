/*
 * Converts 24-bit and 32-bit integer PCM, little or big endian, to 32-bit float PCM. c checks the
 * input encoding and reports the output format. f reads each input sample, widens it to an int
 * with the sample in the top bits, scales it toward the range -1 to 1, and writes the float's bits
 * into a buffer obtained from l.
 */
package audio;

import java.nio.ByteBuffer;

public final class PcmToFloatProcessor extends androidx.media3.common.audio.b_2 {
  /**
   * Scale factor from a 32-bit integer sample to a float sample, 1 / {@link Integer#MAX_VALUE}.
   */
  private static final double PCM_32_BIT_INT_TO_PCM_32_BIT_FLOAT_FACTOR = 4.656612875245797e-10;

  public static final int NAN_INT_BITS = Float.floatToIntBits(Float.NaN);

  /**
   * Only the five listed encodings pass; any other throws UnhandledAudioFormatException. Integer
   * input keeps the input's fields a and b and gets encoding 4, while float input gets a_2.e.
   */
  @Override
  public a_2 c(a_2 inputAudioFormat) throws UnhandledAudioFormatException {
    int encoding = inputAudioFormat.c;
    // 24-bit and 32-bit PCM in little and big endian, and float PCM.
    if (encoding != 21
        && encoding != 1342177280
        && encoding != 22
        && encoding != 1610612736
        && encoding != 4) {
      throw new UnhandledAudioFormatException(inputAudioFormat);
    }

    if (encoding == 4) {
      // Already float PCM.
      return a_2.e;
    }
    return new a_2(
        inputAudioFormat.a, inputAudioFormat.b, /* encoding= */ 4);
  }

  @Override
  public void f(ByteBuffer inputBuffer) {
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    int size = limit - position;

    ByteBuffer buffer;

    switch (b.c) {
      case 21: // 24-bit PCM, little endian
        // Three input bytes become four output bytes, so 6 input bytes give an 8-byte buffer. The
        // 24 bits are shifted into the top of the int with the low byte first, so the sign bit
        // lands in bit 31.
        buffer = l((size / 3) * 4);
        for (int i = position; i < limit; i += 3) {
          int pcm32BitInt = ((inputBuffer.get(i) & 0xFF) << 8)
              | ((inputBuffer.get(i + 1) & 0xFF) << 16)
              | ((inputBuffer.get(i + 2) & 0xFF) << 24);
          writeFloatBits(pcm32BitInt, buffer);
        }
        break;
      case 22: // 32-bit PCM, little endian
        buffer = l(size);
        for (int i = position; i < limit; i += 4) {
          int pcm32BitInt = (inputBuffer.get(i) & 0xFF)
              | ((inputBuffer.get(i + 1) & 0xFF) << 8)
              | ((inputBuffer.get(i + 2) & 0xFF) << 16)
              | ((inputBuffer.get(i + 3) & 0xFF) << 24);
          writeFloatBits(pcm32BitInt, buffer);
        }
        break;
      case 1342177280: // 24-bit PCM, big endian
        buffer = l((size / 3) * 4);
        for (int i = position; i < limit; i += 3) {
          // In big endian, byte i is the most significant, so it goes to bits 24 to 31.
          int pcm32BitInt = ((inputBuffer.get(i + 2) & 0xFF) << 8)
              | ((inputBuffer.get(i + 1) & 0xFF) << 16)
              | ((inputBuffer.get(i) & 0xFF) << 24);
          writeFloatBits(pcm32BitInt, buffer);
        }
        break;
      case 1610612736: // 32-bit PCM, big endian
        buffer = l(size);
        for (int i = position; i < limit; i += 4) {
          int pcm32BitInt = (inputBuffer.get(i + 3) & 0xFF)
              | ((inputBuffer.get(i + 2) & 0xFF) << 8)
              | ((inputBuffer.get(i + 1) & 0xFF) << 16)
              | ((inputBuffer.get(i) & 0xFF) << 24);
          writeFloatBits(pcm32BitInt, buffer);
        }
        break;
      default:
        throw new IllegalStateException();
    }

    // Marks all input as consumed, then flips the output so it is read from its first byte.
    inputBuffer.position(inputBuffer.limit());
    buffer.flip();
  }

  /**
   * Scaling maps Integer.MAX_VALUE to 1.0 and 0 to 0.0. A NaN bit pattern is written as the bits
   * of 0f.
   */
  public static void writeFloatBits(int pcm32BitInt, ByteBuffer buffer) {
    int floatBits =
        Float.floatToIntBits((float) (pcm32BitInt * PCM_32_BIT_INT_TO_PCM_32_BIT_FLOAT_FACTOR));
    if (floatBits == NAN_INT_BITS) {
      floatBits = Float.floatToIntBits(0f);
    }
    buffer.putInt(floatBits);
  }
}
