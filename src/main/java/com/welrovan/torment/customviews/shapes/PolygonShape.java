/*
 * Builds a closed regular polygon as an Android Path, with its vertices evenly spaced on a circle
 * and the first at angle zero; each addPolygon call replaces the outline that getPath returns.
 */
package com.welrovan.torment.customviews.shapes;

import android.graphics.Path;

public class PolygonShape {
    private Path path = new Path();
    public void addPolygon(float centerX, float centerY, float radius, int numberOfSides) {
        // This is the angle between neighbouring vertices. For example, 6 sides gives PI/3, or 60
        // degrees.
        double intersectionAngle = Math.PI * 2 / numberOfSides;
        path.reset();
        path.moveTo(
                (float) (centerX + radius * Math.cos(0)),
                (float) (centerY + radius * Math.sin(0))
        );
        for (int i = 1; i < numberOfSides; i++) {
            path.lineTo(
                    (float) (centerX + radius * Math.cos(i * intersectionAngle)),
                    (float) (centerY + radius * Math.sin(i * intersectionAngle))
            );
        }
        path.close();
    }
    public Path getPath() {return path;}
}
