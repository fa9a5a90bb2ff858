/*
 * Resamples and time-stretches interleaved float audio: it reads input frames into a growable
 * buffer, finds the pitch period by comparing the signal with shifted copies of itself, and writes
 * output by crossfading or interpolating frames. The shared TimeStretchState supplies the channel
 * count and the frame counters that mark where reads and writes start. Callers must grow a buffer
 * with the matching ensure method before reading or writing into it. findPeriod records two ratios
 * that isStable later checks, and saveState carries the minimum ratio over to the next call.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FloatSampleBuffer implements SampleBuffer {
    public final TimeStretchState format;
    /**
     * Holds one averaged value per frame, so unlike the other buffers it is not multiplied by the
     * channel count.
     */
    public final float[] averages;
    public float[] samples;
    public float[] interpolated;
    public float[] window;
    public double prevRatio;
    public double minRatio;
    public double maxRatio;
    public FloatSampleBuffer(TimeStretchState state) {
        format = state;
        averages = new float[state.maxRequiredFrameCount];
        samples = new float[state.maxRequiredFrameCount * state.channelCount];
        interpolated = new float[state.maxRequiredFrameCount * state.channelCount];
        window = new float[state.maxRequiredFrameCount * state.channelCount];
    }

    @Override
    public final void ensureInputCapacity(int frameCount) {
        samples = ensureCapacity(samples, this.format.inputFrameCount, frameCount);
    }

    /**
     * Capacity is counted in frames: length divided by channel count. Example with 2 channels,
     * length 200, used 90, needed 20: 110 > 100, so the buffer grows to (150 + 20) * 2 = 340
     * floats, and existing content is kept.
     */
    public final float[] ensureCapacity(float[] buffer, int usedFrames, int neededFrames) {
        int i = buffer.length / this.format.channelCount;
        if (usedFrames + neededFrames > i)
            return Arrays.copyOf(buffer, (i * 3 / 2 + neededFrames) * this.format.channelCount);
        return buffer;
    }

    @Override
    public final void ensureOutputCapacity(int frameCount) {
        interpolated = ensureCapacity(interpolated, this.format.outputFrameCount, frameCount);
    }

    @Override
    public final void ensureWindowCapacity(int frameCount) {
        window = ensureCapacity(window, this.format.pitchFrameCount, frameCount);
    }

    @Override
    public final Object getSamples() {
        return samples;
    }

    @Override
    public final Object getInterpolated() {
        return interpolated;
    }

    @Override
    public final Object getWindow() {
        return window;
    }

    @Override
    public final void readSamples(int byteCount, ByteBuffer buffer) {
        // Reading through a float view does not move the byte buffer, so its position is advanced
        // by hand on the next line. The data lands after the frames already held, which needs room
        // from ensureInputCapacity.
        buffer.asFloatBuffer().get(samples, this.format.inputFrameCount * this.format.channelCount, byteCount / Float.BYTES);
        ((Buffer) buffer).position(buffer.position() + byteCount);
    }

    @Override
    public final void writeSamples(int frameCount, ByteBuffer buffer) {
        buffer.asFloatBuffer().put(interpolated, 0, frameCount * this.format.channelCount);
        ((Buffer) buffer).position(buffer.position() + Float.BYTES * frameCount * this.format.channelCount);
    }

    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final void clearRange(int position, int frameCount) {
        // Here position indexes raw floats, not frames, so the caller passes a float offset.
        for (int i = 0; i < frameCount * this.format.channelCount; i++)
            samples[position + i] = 0.0F;
    }

    @Override
    public final void saveState() {
        // Keeps this pass's minimum ratio so that the next isStable call can compare against it.
        prevRatio = minRatio;
    }

    @Override
    public final void reset() {
        prevRatio = 0.0D;
        minRatio = 0.0D;
        maxRatio = 0.0D;
    }

    @Override
    public final boolean isStable() {
        // Stable only when both ratios are set, the max ratio is at most three times the min, and
        // twice the min exceeds three times the previous min. Example: min 2, max 5, prev 1 gives
        // 5 ≤ 6 and 4 > 3, so true.
        return (this.minRatio != 0.0D && this.format.prevPeriod != 0 && !(this.maxRatio > this.minRatio * 3.0D) &&
                !(this.minRatio + this.minRatio <= this.prevRatio * 3.0D));
    }

    @Override
    public final void computeAverage(int position, int factor) {
        // Mixes all channels down and decimates: each output slot averages factor frames times
        // channelCount floats. With 2 channels and factor 2, each slot averages 4 floats.
        for (int i = 0; i < this.format.maxRequiredFrameCount / factor; i++) {
            double d = 0.0D;
            for (int j = 0; j < this.format.channelCount * factor; j++)
                d += samples[i * this.format.channelCount * factor + position * this.format.channelCount + j];
            averages[i] = (float)(d / (this.format.channelCount * factor));
        }
    }

    @Override
    public final int estimatePeriod(int minPeriod, int maxPeriod) {
        return findPeriod(averages, 0, minPeriod, maxPeriod);
    }

    @Override
    public final int searchPeriod(int position, int minPeriod, int maxPeriod) {
        return findPeriod(samples, position, minPeriod, maxPeriod);
    }

    /**
     * Offsets step one float at a time from position * channelCount. Each candidate period k sums
     * the absolute differences over k values.
     */
    public final int findPeriod(float[] data, int position, int minPeriod, int maxPeriod) {
        double d1 = 1.0D, d2 = 0.0D;
        int i = 0, j = 255;
        for (int k = minPeriod; k <= maxPeriod; k++) {
            double d = 0.0D;
            for (int m = 0; m < k; m++)
                d += Math.abs(data[position * this.format.channelCount + m] - data[position * this.format.channelCount + k + m]);
            // Cross-multiplying compares d/k with d1/i without dividing. Because i starts at 0,
            // the first candidate is always taken.
            if (i * d < k * d1) {
                i = k;
                d1 = d;
            }
            // Tracks the largest d/k. It starts from j = 255 and d2 = 0, so a candidate with zero
            // difference never replaces it.
            if (j * d > k * d2) {
                j = k;
                d2 = d;
            }
        }
        this.minRatio = d1 / i;
        this.maxRatio = d2 / j;
        return i;
    }

    @Override
    public final void interpolate(int position, long newRatePosition, long oldRatePosition) {
        for (int i = 0; i < this.format.channelCount; i++) {
            float f = window[position * this.format.channelCount + i];
            float f2 = window[position * this.format.channelCount + this.format.channelCount + i];
            long l1 = this.format.newRatePosition * newRatePosition;
            long l3 = (this.format.oldRatePosition + 1) * oldRatePosition;
            long l2 = l3 - l1;
            // l4 works out to the oldRatePosition argument. The weight on the first frame is l2 /
            // l4. Example: field old 0, argument 4, field new 1, argument 1 gives l2 = 3 and l4 =
            // 4, so the result is (3f + f2) / 4.
            long l4 = l3 - this.format.oldRatePosition * oldRatePosition;
            interpolated[this.format.outputFrameCount * this.format.channelCount + i] = (l2 * f + (l4 - l2) * f2) / l4;
        }
    }

    @Override
    public final void crossfade(int frameCount, int channelCount, int outPosition, int rampDownPosition, int rampUpPosition) {
        float[] out = interpolated;
        float[] in = samples;
        for (int i = 0; i < channelCount; i++) {
            int j = rampDownPosition * channelCount + i, k = rampUpPosition * channelCount + i, m = outPosition * channelCount + i;
            for (int n = 0; n < frameCount; n++) {
                // A linear ramp: the ramp-down frame's weight falls from 1 while the ramp-up
                // frame's weight rises by 1/frameCount per frame. When frameCount is 0 the loop
                // does not run, so there is no division by zero.
                float f1 = in[j] * (frameCount - n);
                float f = in[k] * n;
                float f2 = (f1 + f) / frameCount;
                out[m] = f2;
                m += channelCount;
                j += channelCount;
                k += channelCount;
            }
        }
    }
}
