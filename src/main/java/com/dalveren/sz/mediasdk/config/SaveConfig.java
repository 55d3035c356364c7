package com.dalveren.sz.mediasdk.config;

/** Camera state kept across pauses of the take screen: flash, facing, and whether to restore them. */
public class SaveConfig {
    private boolean flashOn;
    private boolean frontCamera;
    private boolean needRecover;

    public boolean isFlashOn() { return flashOn; }
    public void setFlashOn(boolean flashOn) { this.flashOn = flashOn; }
    public boolean isFrontCamera() { return frontCamera; }
    public void setFrontCamera(boolean frontCamera) { this.frontCamera = frontCamera; }
    public boolean isNeedRecover() { return needRecover; }
    public void setNeedRecover(boolean needRecover) { this.needRecover = needRecover; }
}
