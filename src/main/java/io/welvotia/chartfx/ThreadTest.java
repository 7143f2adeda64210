/*
 * Shows a JavaFX chart in which two data sets, a sine and a cosine, scroll forward over time.
 * start fills both sets with 100 past samples and lets both axes grow their range automatically.
 * It then starts an endless background loop that drops the oldest point of one set and appends a
 * point at the current phase. The loop and the window share the two data sets and the one-element
 * time origin.
 */
package io.welvotia.chartfx;

import io.welvotia.chartfx.axes.spi.DefaultNumericAxis;
import io.welvotia.dataset.spi.DoubleDataSet;

import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public class ThreadTest extends Application {
    static boolean pause = false;

    @Override
    public void start(Stage primaryStage) throws Exception {
        DefaultNumericAxis xAxis = new DefaultNumericAxis();
        DefaultNumericAxis yAxis = new DefaultNumericAxis();
        XYChart chart = new XYChart(xAxis, yAxis);

        DoubleDataSet dataSet1 = new DoubleDataSet("data set #1");
        DoubleDataSet dataSet2 = new DoubleDataSet("data set #2");

        chart.getDatasets().addAll(dataSet1, dataSet2);

        final int N_SAMPLES = 100;
        double[] xValues = new double[N_SAMPLES];
        double[] yValues1 = new double[N_SAMPLES];
        double[] yValues2 = new double[N_SAMPLES];
        // A one-element array lets the anonymous Runnable move the time origin, since captured
        // locals must be effectively final.
        double[] t1 = new double[] { TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) };

        for (int n = 0; n < N_SAMPLES; n++) {
            // n=0 gives -10000 ms and n=99 gives -100 ms, so rad reaches -0.1π; 2000 ms makes one
            // full period.
            double time = -(N_SAMPLES - n) * 100; // time per sample = 100 ms
            double rad = time / 2000.0 * Math.PI * 2.0;
            xValues[n] = rad;
            yValues1[n] = Math.sin(rad);
            yValues2[n] = Math.cos(rad);
        }
        dataSet1.set(xValues, yValues1);
        dataSet2.set(xValues, yValues2);

        chart.getXAxis().setAutoGrowRanging(true);
        chart.getYAxis().setAutoGrowRanging(true);

        Runnable update = new Runnable() {
            double rad = 0;
            int i = 0;

            @Override
            public void run() {
                while (true) {
                    double time = TimeUnit.NANOSECONDS.toMillis(System.nanoTime()) - t1[0];
                    rad = time / 2000.0 * Math.PI * 2.0;
                    // Even passes update set 1 and odd passes set 2; each removal is paired with
                    // an add, so each set keeps 100 points.
                    if ((i++ % 2) == 0) {
                        dataSet1.remove(0);
                        dataSet1.add(rad, Math.sin(rad));
                    } else {
                        dataSet2.remove(0);
                        dataSet2.add(rad, Math.cos(rad));
                    }

                    // Resets the counter before i++ can overflow.
                    if (i == Integer.MAX_VALUE) {
                        i = 0;
                    }

                    try {
                        Thread.sleep(16);
                        double t2 = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
                        Thread.sleep(10);
                        double t3 = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
                        // Shifts the origin by the second sleep, so the phase advances only for
                        // the 16 ms sleep.
                        t1[0] = t1[0] + (t3 - t2);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        };
        Thread thread = new Thread(update);
        // As a daemon, the endless loop does not keep the JVM running once the window closes.
        thread.setDaemon(true);
        thread.start();

        Scene scene = new Scene(new StackPane(chart), 640, 480);
        primaryStage.setScene(scene);
        primaryStage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
