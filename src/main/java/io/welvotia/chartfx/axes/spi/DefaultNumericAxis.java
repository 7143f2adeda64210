/*
 * Numeric value axis that puts ten equal intervals between its bounds and can remember every value
 * it has seen, so its range only widens. invalidateRange feeds the remembered extremes, autoRange
 * turns them into a {lower, upper, scale} array, and setRange and calculateTickValues read that
 * same layout.
 */
package io.welvotia.chartfx.axes.spi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.chart.ValueAxis;

public class DefaultNumericAxis extends ValueAxis<Number> {
    private final DecimalFormat format = new DecimalFormat("0.##");
    private boolean autoGrowRanging;
    /**
     * The inverted starting pair keeps grownMin above grownMax until a value arrives, which
     * autoRange uses as its test for nothing seen yet.
     */
    private double grownMin = Double.MAX_VALUE;
    private double grownMax = -Double.MAX_VALUE;

    public void setAutoGrowRanging(boolean autoGrowRanging) {
        this.autoGrowRanging = autoGrowRanging;
    }

    @Override
    public void invalidateRange(List<Number> data) {
        if (autoGrowRanging) {
            for (Number value : data) {
                grownMin = Math.min(grownMin, value.doubleValue());
                grownMax = Math.max(grownMax, value.doubleValue());
            }
        }
        super.invalidateRange(data);
    }

    @Override
    protected Object autoRange(double minValue, double maxValue, double length, double labelSize) {
        if (autoGrowRanging && grownMin <= grownMax) {
            minValue = grownMin;
            maxValue = grownMax;
        }
        return new double[] { minValue, maxValue, calculateNewScale(length, minValue, maxValue) };
    }

    @Override
    protected void setRange(Object range, boolean animate) {
        double[] r = (double[]) range;
        setLowerBound(r[0]);
        setUpperBound(r[1]);
        setScale(r[2]);
        // ValueAxis maps values to display positions from currentLowerBound, so it has to track
        // the new lower bound.
        currentLowerBound.set(r[0]);
    }

    @Override
    protected Object getRange() {
        return new double[] { getLowerBound(), getUpperBound(), getScale() };
    }

    @Override
    protected List<Number> calculateTickValues(double length, Object range) {
        double[] r = (double[]) range;
        List<Number> ticks = new ArrayList<>();
        // Eleven ticks including both ends, for example a range of 0..5 gives 0, 0.5, ..., 5.
        for (int i = 0; i <= 10; i++) {
            ticks.add(r[0] + i * (r[1] - r[0]) / 10);
        }
        return ticks;
    }

    @Override
    protected List<Number> calculateMinorTickMarks() {
        return List.of();
    }

    @Override
    protected String getTickMarkLabel(Number value) {
        // At most two decimals and no trailing zeros: 2.0 shows as "2" and 0.333 as "0.33".
        return format.format(value);
    }
}
