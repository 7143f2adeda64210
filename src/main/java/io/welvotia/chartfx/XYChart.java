/*
 * Draws DoubleDataSet contents as a line chart by copying them into the JavaFX series list on
 * every animation frame. Datasets added to getDatasets() are matched to series by index. The typed
 * axis getters return the two DefaultNumericAxis instances passed to the constructor.
 */
package io.welvotia.chartfx;

import io.welvotia.chartfx.axes.spi.DefaultNumericAxis;
import io.welvotia.dataset.spi.DoubleDataSet;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.AnimationTimer;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.chart.LineChart;

public class XYChart extends LineChart<Number, Number> {
    private final ObservableList<DoubleDataSet> datasets = FXCollections.observableArrayList();

    public XYChart(DefaultNumericAxis xAxis, DefaultNumericAxis yAxis) {
        super(xAxis, yAxis);
        setAnimated(false);
        setCreateSymbols(false);
        // Runs handle on the FX thread once per frame, so writers on other threads reach the chart
        // only through getPoints snapshots.
        new AnimationTimer() {
            @Override
            public void handle(long now) {
                for (int i = 0; i < datasets.size(); i++) {
                    // A series is appended only when the loop reaches the end of the series list,
                    // which keeps dataset i paired with series i.
                    if (i == getData().size()) {
                        getData().add(new Series<>(datasets.get(i).getName(), FXCollections.observableArrayList()));
                    }
                    List<Data<Number, Number>> points = new ArrayList<>();
                    for (double[] point : datasets.get(i).getPoints()) {
                        points.add(new Data<>(point[0], point[1]));
                    }
                    getData().get(i).getData().setAll(points);
                }
            }
        }.start();
    }

    public ObservableList<DoubleDataSet> getDatasets() {
        return datasets;
    }

    @Override
    public DefaultNumericAxis getXAxis() {
        return (DefaultNumericAxis) super.getXAxis();
    }

    @Override
    public DefaultNumericAxis getYAxis() {
        return (DefaultNumericAxis) super.getYAxis();
    }
}
