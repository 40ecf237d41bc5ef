// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend), written from this project's callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
