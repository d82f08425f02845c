/*
 * Two extra offsets reported alongside a FabMetrics size.
 */
package app.market.ui;

/** Start and end padding of an ExtendedFloatingActionButton state (see FabMetrics). */
public interface FabOffsets {
    int getExtraOffsetX();

    int getExtraOffsetY();
}
