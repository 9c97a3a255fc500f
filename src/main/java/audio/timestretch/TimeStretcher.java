/*
 * Changes the speed of interleaved 16-bit PCM and then shifts its pitch. processBlock reads the
 * bufferedInputFrames frames in inputBuffer. When tempo over pitch is not 1, it repeatedly
 * estimates a pitch period with findBestPeriod, using a decimated mono envelope from
 * computeEnvelope where needed. It then drops or repeats one period through an overlapAdd
 * cross-fade, appending the result to outputBuffer. Frames produced in that call are moved to
 * tempBuffer and linearly resampled back when the combined pitch factor is not 1. fractionalCarry,
 * carryOverFrames, lastPeriod and the resampler phase persist across calls, so blocks must be fed
 * in order through one instance.
 */
package audio.timestretch;

import java.util.Arrays;

import util.Assertions;

// Changes tempo of interleaved 16-bit PCM by pitch-period overlap-add, then resamples for pitch by linear interpolation.
public final class TimeStretcher {
    /**
     * The sample rate divided by these gives the period search bounds. At 44100 Hz, minPeriod is
     * 110 frames and maxPeriod is 678, so envelopeSize is 1356 frames.
     */
    private static final int MIN_PERIOD_FREQ = 400;
    private static final int MAX_PERIOD_FREQ = 65;
    /**
     * Above this rate the coarse search runs on an envelope with sampleRate / 4000 frames per
     * entry, for example 11 at 44100 Hz.
     */
    private static final int BEST_PERIOD_SEARCH_INTERVAL_FREQ = 4000;
    public final int sampleRate;
    public final int channels;
    public final float tempo;
    public final float pitch;
    public final float pitchRatio;
    public final int minPeriod;
    public final int maxPeriod;
    public final int envelopeSize;
    public final short[] envelope;
    /**
     * Rounding remainder of the last overlap or carry length. It is added to the next one so the
     * lengths average out to the exact ratio.
     */
    public double fractionalCarry;
    /**
     * Frames still to be copied unchanged from input before the next period search.
     */
    public int carryOverFrames;
    public short[] inputBuffer;
    /**
     * Counts frames, not samples; each frame holds channels interleaved shorts. The other counters
     * here also count frames.
     */
    public int bufferedInputFrames;
    public short[] outputBuffer;
    public int outputFrames;
    /**
     * Frames from tempo processing still waiting to be resampled. The last one stays behind after
     * each pass because interpolation needs the frame that follows it.
     */
    public short[] tempBuffer;
    public int tempOutputFrames;
    /**
     * phaseIndex counts input frames and outputIndex counts output frames within one resampling
     * cycle. Both reset together when phaseIndex reaches the reduced divisor.
     */
    public int phaseIndex;
    public int outputIndex;
    /**
     * lastPeriod is the raw period from the previous search and previousPeriod holds that search's
     * bestEnergy. The reliability test in processBlock reads both.
     */
    public int lastPeriod;
    public int previousPeriod;
    /**
     * Smallest and largest average per-frame difference found by the latest findBestPeriod call.
     */
    public int bestEnergy;
    public int secondaryEnergy;

    /**
     * Buffers start at envelopeSize frames, which is two maxPeriod spans, the input findBestPeriod
     * needs to compare one period with the next. pitchRatio is sampleRate divided by
     * originalSampleRate.
     */
    public TimeStretcher(int sampleRate, int channels, float tempo, float pitch, int originalSampleRate) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;
        this.pitchRatio = sampleRate / (float) originalSampleRate;
        this.minPeriod = sampleRate / MIN_PERIOD_FREQ;
        this.maxPeriod = sampleRate / MAX_PERIOD_FREQ;
        this.envelopeSize = maxPeriod * 2;
        this.envelope = new short[envelopeSize];
        this.inputBuffer = new short[envelopeSize * channels];
        this.outputBuffer = new short[envelopeSize * channels];
        this.tempBuffer = new short[envelopeSize * channels];
    }

    // Cross-fades from rampDown to rampUp over frameCount frames.
    public static void overlapAdd(int frameCount, int numChannels, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        // Walks each channel separately with stride numChannels. The weight moves linearly from
        // rampDown to rampUp. With frameCount 4, t=0 gives rampDown and t=2 gives (d*2+u*2)/4, the
        // average. rampUp never gets full weight because t stops at frameCount-1, and integer
        // division truncates toward zero.
        for (int i = 0; i < numChannels; ++i) {
            int o = outPos * numChannels + i;
            int u = rampUpPos * numChannels + i;
            int d = rampDownPos * numChannels + i;
            for (int t = 0; t < frameCount; ++t) {
                out[o] = (short) ((rampDown[d] * (frameCount - t) + rampUp[u] * t) / frameCount);
                o += numChannels;
                d += numChannels;
                u += numChannels;
            }
        }
    }

    /**
     * Copies frames unchanged onto the end of outputBuffer, after growing it if needed.
     */
    public final void appendFrames(short[] samples, int position, int frameCount) {
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputFrames, frameCount);
        System.arraycopy(samples, position * this.channels, this.outputBuffer, this.outputFrames * this.channels, this.channels * frameCount);
        this.outputFrames += frameCount;
    }

    // Averages groups of frames over all channels into the mono envelope buffer.
    public final void computeEnvelope(short[] samples, int position, int highPassFreq) {
        // Writes envelopeSize / highPassFreq entries, each the truncated mean of highPassFreq
        // consecutive frames across all channels. The result is mono, so the caller must divide
        // its period bounds by the same factor. At 44100 Hz with factor 11, this gives 123 entries
        // covering 1353 frames.
        int bandSize = this.envelopeSize / highPassFreq;
        int chunkSize = highPassFreq * this.channels;
        int offset = position * this.channels;

        for (int i = 0; i < bandSize; ++i) {
            int sum = 0;

            for (int j = 0; j < chunkSize; ++j) {
                sum += samples[i * chunkSize + offset + j];
            }

            sum /= chunkSize;
            this.envelope[i] = (short) sum;
        }

    }

    public final short[] ensureCapacity(short[] buffer, int currentFrames, int requiredFrames) {
        int currentCapacity = buffer.length / this.channels;
        // Returns the same array when the request fits, so callers must always store the return
        // value.
        if (currentFrames + requiredFrames <= currentCapacity) {
            return buffer;
        } else {
            // Grows to 1.5 times the current capacity plus the request, keeping existing samples.
            // For example, capacity 100 with 90 used and 20 needed becomes 170 frames.
            int newCapacity = currentCapacity * 3 / 2 + requiredFrames;
            return Arrays.copyOf(buffer, newCapacity * this.channels);
        }
    }

    // Returns the period with the smallest average difference and records the min and max differences.
    public final int findBestPeriod(short[] samples, int startPos, int minPeriod, int maxPeriod) {
        // Reads samples without a channel stride, so processBlock calls it only on the envelope or
        // on single-channel input. It needs startPos + 2*maxPeriod readable entries.
        int compareOffset = startPos * this.channels;
        int bestPeriod = 0;
        int secondPeriod = 255;
        int bestScore = 1;
        int secondScore = 0;

        for (int period = minPeriod; period <= maxPeriod; ++period) {
            int diff = 0;

            for (int i = 0; i < period; ++i) {
                int val = samples[compareOffset + i];
                int compare = samples[compareOffset + period + i];
                diff += Math.abs(val - compare);
            }

            // Compares average differences (diff/period) by cross-multiplying instead of dividing.
            // Because bestPeriod starts at 0, the first period above zero is taken.
            if (diff * bestPeriod < bestScore * period) {
                bestScore = diff;
                bestPeriod = period;
            }

            // Tracks the largest average difference. Starting from score 0, any nonzero difference
            // replaces it.
            if (diff * secondPeriod > secondScore * period) {
                secondScore = diff;
                secondPeriod = period;
            }
        }

        // Both averages are stored for the reliability test in processBlock.
        this.bestEnergy = bestScore / bestPeriod;
        this.secondaryEnergy = secondScore / secondPeriod;
        return bestPeriod;
    }

    public final void processBlock() {
        int originalOutputFrames = this.outputFrames;
        // inputRate is the number of input frames consumed per output frame before resampling;
        // pitchMultiplier is the resampling factor.
        double inputRate = this.tempo / this.pitch;
        float pitchMultiplier = this.pitchRatio * this.pitch;
        int minFreq;

        // Within 0.00001 of 1, the input is copied through untouched and fully consumed.
        if (!(inputRate > 1.00001) && !(inputRate < 0.99999)) {
            this.appendFrames(this.inputBuffer, 0, this.bufferedInputFrames);
            this.bufferedInputFrames = 0;
        } else {
            // With fewer than envelopeSize frames buffered, nothing is consumed and the frames
            // wait for the next call.
            if (this.bufferedInputFrames >= this.envelopeSize) {
                int inputPos = 0;

                do {
                    // Frames owed from the previous step are copied straight through, at most
                    // envelopeSize per pass.
                    if (this.carryOverFrames > 0) {
                        int carryFrames = Math.min(this.envelopeSize, this.carryOverFrames);
                        this.appendFrames(this.inputBuffer, inputPos, carryFrames);
                        this.carryOverFrames -= carryFrames;
                        inputPos += carryFrames;
                    } else {
                        short[] input = this.inputBuffer;
                        minFreq = 1;
                        if (this.sampleRate > BEST_PERIOD_SEARCH_INTERVAL_FREQ) {
                            minFreq = this.sampleRate / BEST_PERIOD_SEARCH_INTERVAL_FREQ;
                        }

                        int searchMin = this.minPeriod;
                        int searchMax = this.maxPeriod;
                        int bestPeriod;

                        // The direct search runs only for mono input at rates up to 4000 Hz.
                        // Otherwise a coarse search runs on the envelope with bounds divided by
                        // minFreq, for example 10 to 61 at 44100 Hz.
                        if (this.channels != 1 || minFreq != 1) {
                            this.computeEnvelope(input, inputPos, minFreq);
                            searchMin /= minFreq;
                            searchMax /= minFreq;
                            bestPeriod = this.findBestPeriod(this.envelope, 0, searchMin, searchMax);
                            if (minFreq != 1) {
                                // Refine the coarse estimate around the found period at full resolution.
                                bestPeriod *= minFreq;
                                // The refine window is four envelope steps either side, clamped to
                                // the full bounds. A coarse result of 20 at factor 11 becomes 220
                                // and is searched again from 176 to 264.
                                searchMin = Math.max(this.minPeriod, bestPeriod - minFreq * 4);
                                searchMax = Math.min(this.maxPeriod, bestPeriod + minFreq * 4);
                                if (this.channels == 1) {
                                    bestPeriod = this.findBestPeriod(input, inputPos, searchMin, searchMax);
                                } else {
                                    // Multichannel input is refined on a factor-1 envelope because
                                    // findBestPeriod cannot stride across channels.
                                    this.computeEnvelope(input, inputPos, 1);
                                    bestPeriod = this.findBestPeriod(this.envelope, 0, searchMin, searchMax);
                                }
                            }
                        } else {
                            bestPeriod = this.findBestPeriod(input, inputPos, searchMin, searchMax);
                        }

                        // Keep the previous period when the new estimate looks unreliable.
                        int newBestPeriod;
                        // lastPeriod is reused when the smallest difference is nonzero, a previous
                        // period exists, the largest difference is at most three times the
                        // smallest, and the smallest is more than 1.5 times the previous search's
                        // value.
                        if (this.bestEnergy != 0
                                && this.lastPeriod != 0
                                && this.secondaryEnergy <= this.bestEnergy * 3
                                && this.bestEnergy * 2 > this.previousPeriod * 3) {
                            newBestPeriod = this.lastPeriod;
                        } else {
                            newBestPeriod = bestPeriod;
                        }

                        this.previousPeriod = this.bestEnergy;
                        // Stores the raw estimate even when the previous period was reused, so a
                        // later reuse returns this search's estimate.
                        this.lastPeriod = bestPeriod;
                        int overlapLength;

                        if (inputRate > 1.0F) {
                            // Above rate 2, no frames are copied through. Period 100 at rate 3
                            // gives an overlap of 50, turning 150 input frames into 50 output
                            // frames.
                            if (inputRate >= 2.0F) {
                                double exact = inputRate - 1.0F;
                                double value = newBestPeriod / exact + this.fractionalCarry;
                                overlapLength = (int) Math.round(value);
                                this.fractionalCarry = value - overlapLength;
                            } else {
                                // Between 1 and 2, copied frames follow the cross-fade. At rate
                                // 1.5 with period 100, 100 frames are faded from 200 input and
                                // then 100 are copied, so 300 in give 200 out.
                                double exact = 2.0F - inputRate;
                                double value = exact * newBestPeriod / (inputRate - 1.0F) + this.fractionalCarry;
                                this.carryOverFrames = (int) Math.round(value);
                                this.fractionalCarry = value - this.carryOverFrames;
                                overlapLength = newBestPeriod;
                            }

                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, overlapLength);
                            // Fades from the current period into the next, then skips both in the
                            // input.
                            overlapAdd(overlapLength, this.channels, this.outputBuffer, this.outputFrames, input, inputPos, input, inputPos + newBestPeriod);
                            this.outputFrames += overlapLength;
                            inputPos += overlapLength + newBestPeriod;
                        } else {
                            // Below 0.5 the overlap shrinks. Rate 0.25 with period 100 gives
                            // 33.33, which rounds to 33 and carries 0.33.
                            if (inputRate < 0.5F) {
                                double exact = (1.0F - inputRate);
                                double value = newBestPeriod * inputRate / exact + this.fractionalCarry;
                                overlapLength = (int) Math.round(value);
                                this.fractionalCarry = value - overlapLength;
                            } else {
                                double exact = (2 * inputRate - 1.0F);
                                // Between 0.5 and 1, rate 0.75 with period 100 sets a carry of
                                // 200. The 100 consumed frames plus the 200 copied frames, 300 in
                                // total, yield 400 output frames.
                                double value = exact * newBestPeriod / (1.0F - inputRate) + this.fractionalCarry;
                                this.carryOverFrames = (int) Math.round(value);
                                this.fractionalCarry = value - this.carryOverFrames;
                                overlapLength = newBestPeriod;
                            }

                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, overlapLength + newBestPeriod);
                            // One period is copied as is, then faded from the next period back
                            // into the same one. Output gains a period while input advances only
                            // by overlapLength.
                            System.arraycopy(
                                    input,
                                    inputPos * this.channels,
                                    this.outputBuffer,
                                    this.outputFrames * this.channels,
                                    newBestPeriod * this.channels
                            );
                            overlapAdd(
                                    overlapLength,
                                    this.channels,
                                    this.outputBuffer,
                                    this.outputFrames + newBestPeriod,
                                    input,
                                    inputPos + newBestPeriod,
                                    input,
                                    inputPos
                            );
                            this.outputFrames += overlapLength + newBestPeriod;
                            inputPos += overlapLength;
                        }
                    }
                } while (inputPos + this.envelopeSize <= this.bufferedInputFrames);

                // minFreq is reused as the count of unconsumed frames, which are shifted to the
                // front of inputBuffer.
                minFreq = this.bufferedInputFrames - inputPos;
                System.arraycopy(
                        this.inputBuffer,
                        inputPos * this.channels,
                        this.inputBuffer,
                        0,
                        minFreq * this.channels
                );
                this.bufferedInputFrames = minFreq;
            }
        }

        // Resample the newly produced frames to apply the pitch change.
        if (pitchMultiplier != 1.0F && this.outputFrames != originalOutputFrames) {
            // The ratio positionMultiplier/divisor is reduced by halving both while both are even.
            // At 44100 Hz with factor 2, 22050/44100 becomes 11025/22050.
            long positionMultiplier = (long) (this.sampleRate / pitchMultiplier);
            long divisor = this.sampleRate;

            while (positionMultiplier != 0L && divisor != 0L && positionMultiplier % 2L == 0L && divisor % 2L == 0L) {
                positionMultiplier /= 2L;
                divisor /= 2L;
            }

            // Only frames produced in this call move to tempBuffer. outputFrames is rolled back so
            // the resampled frames take their place.
            minFreq = this.outputFrames - originalOutputFrames;
            this.tempBuffer = this.ensureCapacity(this.tempBuffer, this.tempOutputFrames, minFreq);
            System.arraycopy(
                    this.outputBuffer,
                    originalOutputFrames * this.channels,
                    this.tempBuffer,
                    this.tempOutputFrames * this.channels,
                    minFreq * this.channels
            );
            this.outputFrames = originalOutputFrames;
            this.tempOutputFrames += minFreq;
            int i = 0;

            while (true) {
                // Stops one frame short of the end because each output sample interpolates between
                // frame i and frame i+1.
                if (i < this.tempOutputFrames - 1) {
                    // Emits output frames while the next input position lies past the current
                    // output position. A factor above 1 emits fewer outputs than inputs.
                    while ((this.phaseIndex + 1L) * positionMultiplier > (long) this.outputIndex * divisor) {
                        this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputFrames, 1);

                        for (int ch = 0; ch < this.channels; ++ch) {
                            short inputSample0 = this.tempBuffer[i * this.channels + ch];
                            short inputSample1 = this.tempBuffer[i * this.channels + this.channels + ch];
                            // index0 is the distance to the next input frame and index1 reduces to
                            // positionMultiplier. So index0 and index2 add up to
                            // positionMultiplier and weight frame i against frame i+1.
                            long index0 = (this.phaseIndex + 1L) * positionMultiplier - (long) this.outputIndex * divisor;
                            long index1 = (this.phaseIndex + 1L) * positionMultiplier - (long) this.phaseIndex * positionMultiplier;
                            long index2 = index1 - index0;
                            this.outputBuffer[this.outputFrames * this.channels + ch] = (short) (((long) inputSample1 * index2 + (long) inputSample0 * index0) / index1);
                        }

                        ++this.outputIndex;
                        ++this.outputFrames;
                    }

                    ++this.phaseIndex;
                    if (this.phaseIndex == divisor) {
                        this.phaseIndex = 0;
                        // After one full cycle, the output count must equal positionMultiplier,
                        // the reduced output length for divisor input frames.
                        Assertions.checkState(this.outputIndex == positionMultiplier);
                        this.outputIndex = 0;
                    }

                    ++i;
                    continue;
                }

                // When no frame was consumed, tempBuffer is left as it is.
                if (i == 0) {
                    break;
                }

                // Unconsumed frames, including the final one, move to the front for the next call.
                System.arraycopy(
                        this.tempBuffer,
                        i * this.channels,
                        this.tempBuffer,
                        0,
                        (this.tempOutputFrames - i) * this.channels
                );
                this.tempOutputFrames -= i;
                break;
            }
        }

    }
}
