/*
 * Uses reflection to call ValueAnimator's static setDurationScale with a scale of 1, and prints
 * any failure instead of throwing it.
 */
package app.util2;

public abstract class AnimationDisabler {

    public static void disableAnimations() {
        try{
            Class.forName("android.animation.ValueAnimator").getDeclaredMethod("setDurationScale", float.class).invoke(null,1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
