/*
 * Maps animation progress to a damped cosine that overshoots and settles toward 1; decay sets how
 * fast the swing fades, frequency how fast it oscillates.
 */
package ads.banner;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator{
    public double decay;
    public double frequency;

    public ElasticInterpolator(double decay,double frequency){
        this.decay = decay;
        this.frequency = frequency;
    }
    // Damped oscillation: 1 - e^(-t / decay) * cos(frequency * t)
    @Override
    public float getInterpolation(float t) {
        // At t = 0 this gives 0; at t = 1 with decay 0.4, e^(-2.5) ≈ 0.08, so the result is near
        // 0.99.
        return (float) (1 + (-1 * Math.pow(Math.E, -t/ decay) *Math.cos(frequency * t)));
    }
}
