// Stand-in for Lottie's animation view (served only as AARs whose appcompat chain Maven can't put on
// a class path): an ImageView whose playAnimation() turns its image once.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        animate().rotationBy(360f).setDuration(1000).start();
    }
}
