/* Stand-in for the yzq zxing library (see CaptureActivity): the scanner's settings. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Settings are only stored; the scanner stub reads none of them, unlike the library's, which
 * applies them.
 */
public class ZxingConfig implements Serializable {
    private boolean playBeep, shake, decodeBarCode, fullScreenScan;
    private int reactColor, scanLineColor;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
