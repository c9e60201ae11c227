/*
 * Declares two calculations, each turning two points' coordinates into one double.
 */
package app.poster.callback;

public interface CurveCalculator {

    double interpolateY(double x1, double y1, double x2, double y2);


    double interpolateX(double x1, double y1, double x2, double y2);
}
