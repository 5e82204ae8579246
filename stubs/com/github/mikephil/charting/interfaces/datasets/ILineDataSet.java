// Stand-in for MPAndroidChart's ILineDataSet: the type a line chart's data sets are listed under.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
