/*
 * Bare mutable holder of a query's SQL, its argument count and parallel binding arrays, one array
 * per value type.
 */
package roomdb;

/** Room's RoomSQLiteQuery state (the served class keeps sql and bindingTypes private). */
public final class RoomQuery {
    public String sql;
    public int argCount;
    public int[] bindingTypes;
    public long[] longBindings;
    public double[] doubleBindings;
    public String[] stringBindings;
    public byte[][] blobBindings;
}
