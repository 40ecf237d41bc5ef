// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.CustomListener), written from
// this project's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Receives the caller's own picker layout once inflated, so the caller can wire its buttons. */
    void customLayout(View v);
}
