package applock;

/**
 * Payload of a "function" promotion: the address of the app's APK.
 */
public class PromotionFunction {
    public String mainClass;
}
