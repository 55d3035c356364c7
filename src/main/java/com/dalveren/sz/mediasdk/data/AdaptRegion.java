package com.dalveren.sz.mediasdk.data;

/**
 * The screen split of a media page: top margin (status bar / notch), the UI area, the height of the
 * function bar at the bottom when used, and the height that remains below the UI area.
 */
public class AdaptRegion {
    private final int marginTop;
    private final int uiWidth;
    private final int uiHeight;
    private final int functionBottomHeight;
    private final int remainHeight;
    private final boolean useFunctionBottom;
    private final boolean useStatusBar;

    public AdaptRegion(int marginTop, int uiWidth, int uiHeight, int functionBottomHeight, int remainHeight,
                       boolean useFunctionBottom, boolean useStatusBar) {
        this.marginTop = marginTop;
        this.uiWidth = uiWidth;
        this.uiHeight = uiHeight;
        this.functionBottomHeight = functionBottomHeight;
        this.remainHeight = remainHeight;
        this.useFunctionBottom = useFunctionBottom;
        this.useStatusBar = useStatusBar;
    }

    public int getMarginTop() { return marginTop; }

    public int getUiWidth() { return uiWidth; }

    public int getUiHeight() { return uiHeight; }

    public int getFunctionBottomHeight() { return functionBottomHeight; }

    public int getRemainHeight() { return remainHeight; }

    public boolean isUseFunctionBottom() { return useFunctionBottom; }

    public boolean isUseStatusBar() { return useStatusBar; }
}
