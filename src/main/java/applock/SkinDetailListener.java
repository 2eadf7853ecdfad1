package applock;

/**
 * Actions of the skin detail screen's button: apply the skin, or download it first.
 */
public interface SkinDetailListener {
    void applySkin();

    void startSkinDownload();
}
