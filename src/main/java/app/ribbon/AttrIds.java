/*
 * Holds fixed integer ids in four public static arrays filled once, when the class is first
 * loaded: two arrays of two entries, one of eight and one of twelve. The values are written one
 * element at a time in the static block.
 */
package app.ribbon;

public abstract class AttrIds {
    public static final int[] ribbonAllAttrs;
    public static final int[] ribbonBackgroundAttrs;
    public static final int[] ribbonMarginAttrs;
    public static final int[] ribbonTextAttrs;

    static {
        int[] iArr  = new int[2];
        iArr[0]     =  0x7F040483;
        iArr[1]     =  0x7F040484;
        ribbonTextAttrs = iArr;

        int[] iArr2 = new int[2];
        iArr2[0]    =  0x7F04048B;
        iArr2[1]    =  0x7F04048C;
        ribbonBackgroundAttrs = iArr2;

        // The eight entries are not one run: six consecutive values come first, then two that
        // follow the pair in the background array.
        int[] iArr3 = new int[8];
        iArr3[0]    =  0x7F040485;
        iArr3[1]    =  0x7F040486;
        iArr3[2]    =  0x7F040487;
        iArr3[3]    =  0x7F040488;
        iArr3[4]    =  0x7F040489;
        iArr3[5]    =  0x7F04048A;
        iArr3[6]    =  0x7F04048D;
        iArr3[7]    =  0x7F04048E;
        ribbonMarginAttrs = iArr3;

        int[] iArr4 = new int[12];
        iArr4[0]    =  0x7F0404DD;
        iArr4[1]    =  0x7F0404DE;
        iArr4[2]    =  0x7F0404DF;
        iArr4[3]    =  0x7F0404E0;
        iArr4[4]    =  0x7F0404E1;
        iArr4[5]    =  0x7F0404E2;
        iArr4[6]    =  0x7F0404E3;
        iArr4[7]    =  0x7F0404E4;
        iArr4[8]    =  0x7F0404E5;
        iArr4[9]    =  0x7F0404E6;
        iArr4[10]   =  0x7F0404E7;
        iArr4[11]   =  0x7F0404E8;
        ribbonAllAttrs = iArr4;
    }
}
