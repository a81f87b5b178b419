package com.elvotec.kris.easyrent.jmessage.utils.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Scan callbacks, both on the main thread.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
