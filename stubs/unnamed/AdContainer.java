// Stand-in for the ad SDK's "worker params" (the ad SDK is not served here): where an ad is shown and how its
// button looks.
package unnamed;

import android.view.ViewGroup;

public class AdContainer {
    private ViewGroup container;
    private int[] btnBackgroundColors;
    private int btnTextColor;

    public AdContainer() {
    }

    public AdContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainerView() {
        return container;
    }

    public int[] getBtnBackgroundColors() {
        return btnBackgroundColors;
    }

    public void setBtnBackgroundColors(int[] btnBackgroundColors) {
        this.btnBackgroundColors = btnBackgroundColors;
    }

    public int getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(int btnTextColor) {
        this.btnTextColor = btnTextColor;
    }
}
