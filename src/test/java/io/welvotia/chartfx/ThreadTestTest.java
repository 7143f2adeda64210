/*
 * Starts JavaFX, builds the ThreadTest stage on the FX thread and takes the chart from its
 * StackPane root. It then polls until the second series starts at a positive x. After a further
 * pause it checks on the FX thread that the last cosine point lies on cos(x), that the x axis
 * reaches below zero, and that the non-daemon thread count is back to its starting value.
 */
package io.welvotia.chartfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.chart.XYChart.Data;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.Test;

public class ThreadTestTest {
    /**
     * Runs call on the FX thread and blocks until it finishes. A thrown assertion comes back from
     * get wrapped in ExecutionException, which fails the test.
     */
    private static <T> T onFx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        return task.get();
    }

    private static long userThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> !t.isDaemon()).count();
    }

    @Test
    public void curvesMoveOnGrowingAxes() throws Exception {
        Platform.startup(() -> {});
        long users = userThreads();
        XYChart chart = onFx(() -> {
            Stage stage = new Stage();
            new ThreadTest().start(stage);
            return (XYChart) ((StackPane) stage.getScene().getRoot()).getChildren().get(0);
        });
        while (onFx(() -> chart.getData().size() < 2
                || chart.getData().get(1).getData().get(0).getXValue().doubleValue() <= 0)) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        onFx(() -> {
            List<Data<Number, Number>> cosine = chart.getData().get(1).getData();
            Data<Number, Number> last = cosine.get(cosine.size() - 1);
            assertEquals(Math.cos(last.getXValue().doubleValue()), last.getYValue().doubleValue(), 1e-9);
            assertTrue(chart.getXAxis().getLowerBound() < 0);
            assertEquals(users, userThreads());
            return null;
        });
    }
}
