/*
 * Holds a bit mask and four positions; a() compares child edges d and e with parent edges b and c,
 * and each comparison must land on a bit set in its own group of the mask.
 */
package androidx.recyclerview.widget;

/**
 * Stands in for RecyclerView's package-private ViewBoundsCheck.BoundFlags: flags a, parent start
 * b and end c, child start d and end e.
 */
public final class BoundFlags {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    /**
     * The result is a single bit: 1 for greater, 2 for equal and 4 for less. Example: with flags 2
     * and d = b = 10, compare gives 2 and 2 & 2 is set, so a() holds; with d = 12 it gives 1 and
     * a() fails.
     */
    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    /** True when every comparison named in the flags holds (ViewBoundsCheck.boundsMatch). */
    public boolean a() {
        if ((this.a & 7) != 0 && (this.a & compare(this.d, this.b)) == 0) {
            return false;
        }
        if ((this.a & 112) != 0 && (this.a & (compare(this.d, this.c) << 4)) == 0) {
            return false;
        }
        if ((this.a & 1792) != 0 && (this.a & (compare(this.e, this.b) << 8)) == 0) {
            return false;
        }
        return (this.a & 28672) == 0 || (this.a & (compare(this.e, this.c) << 12)) != 0;
    }
}
