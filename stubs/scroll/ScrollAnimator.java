// Stand-in for androidx.core AutoScrollHelper.ClampedScroller under the name
// app.dispatch.DispatchTask kind 21 uses: ramps 0..1 up from startTime and down after stopTime.
package scroll;

public class ScrollAnimator {
    public long startTime;
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public long rampUpDuration = 500;
    public long rampDownDuration = 500;
    public float targetVelocityY;

    public float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0f;
        }
        if (stopTime < 0 || currentTime < stopTime) {
            return Math.min(1f, (currentTime - startTime) / (float) rampUpDuration) * 0.5f;
        }
        float ramp = Math.min(1f, (currentTime - stopTime) / (float) rampDownDuration);
        return (1f - stopValue) + stopValue * ramp;
    }
}
