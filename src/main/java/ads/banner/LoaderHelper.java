/*
 * Static helpers for a loading placeholder. showPlaceholder sets a drawable on an ImageView,
 * starts an endlessly repeating bounce through startBounce, and makes the view visible. hideView
 * cancels that animation through clearAnimation and then hides the view. The class also picks
 * random colors from a resource array and reads colors across API levels, with one shared Random
 * serving every randomColor call.
 */
package ads.banner;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.online.telugunewspapers.R;

import java.util.Random;

import text.codec.runtime.StringDecoder;

public class LoaderHelper {

    public static final Random RANDOM;

    static {
        StringDecoder.decode(6369941375177422548L);
        RANDOM = new Random();
    }

    public static void showPlaceholder(ImageView imageView, Context context) {
        // Null is rejected first because every later step dereferences the view.
        if (imageView == null) {
            throw new IllegalArgumentException(StringDecoder.decode(6369941594220754644L));
        }


        imageView.setImageResource(R.drawable.reader);
        startBounce(imageView, context);

        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void clearAnimation(View view) {

        // Only a view with an attached animation is touched, so an idle view is left as it is.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.setAnimation(null);
        }
    }

    public static void hideView(View view) {
        clearAnimation(view);
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public static int randomColor(Context context) {
        int[] colors = context.getResources().getIntArray(R.array.post_bg_colors);
        // nextInt(length) yields 0 to length-1; an empty array makes nextInt throw.
        return colors[RANDOM.nextInt(colors.length)];
    }

    public static int getColorCompat(int res, Context context) {
        // Context.getColor exists only from API 23, so older devices use the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(res);
        } else {
            return context.getResources().getColor(res);
        }
    }

    public static void startBounce(View view, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.progress_bounce_center);
        animation.setDuration(1100);
        animation.setInterpolator(new ElasticInterpolator(0.4, 14));
        // With INFINITE and REVERSE the bounce plays forward, then backward, until clearAnimation
        // cancels it.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setStartOffset(200);
        view.startAnimation(animation);
    }
}
