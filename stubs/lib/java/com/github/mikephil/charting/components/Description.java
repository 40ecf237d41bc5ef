// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description), written from this project's
// callers.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
