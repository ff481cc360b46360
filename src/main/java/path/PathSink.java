/*
 * Package-private receiver for line, quadratic and weighted conic path segments.
 */
package path;

interface PathSink{
 void quadTo(float x1, float y1, float x2, float y2);
 void conicTo(float curveX, float curveY, float weight);
 void lineTo(float lineX, float lineY);

}
