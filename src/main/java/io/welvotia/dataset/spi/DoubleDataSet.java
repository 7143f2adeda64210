/*
 * Holds a named list of (x, y) pairs shared between threads. Every method locks the instance, so
 * writers and a reader calling getPoints never see the list mid-change.
 */
package io.welvotia.dataset.spi;

import java.util.ArrayList;
import java.util.List;

public class DoubleDataSet {
    private final String name;
    private final List<double[]> points = new ArrayList<>();

    public DoubleDataSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void set(double[] x, double[] y) {
        points.clear();
        // Pairs x[i] with y[i] for each index of x, so y must be at least as long as x.
        for (int i = 0; i < x.length; i++) {
            points.add(new double[] { x[i], y[i] });
        }
    }

    public synchronized void add(double x, double y) {
        points.add(new double[] { x, y });
    }

    public synchronized void remove(int index) {
        points.remove(index);
    }

    public synchronized double[][] getPoints() {
        return points.toArray(new double[0][]);
    }
}
