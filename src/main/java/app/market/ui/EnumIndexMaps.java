/*
 * Static lookup arrays map enum ordinals, sized from EnumValues.values(3) and values(5), to small
 * case numbers starting at 1; any slot not written stays 0.
 */
package app.market.ui;

import enums.EnumValues;

public abstract class EnumIndexMaps
{
    public static final int[] typeIndexes = new int[EnumValues.values(3).length];
    public static final int[] stateIndexes;
    public static final int[] modeIndexes;

    static
    {
        // i stays 1 for the whole block, so every write indexed by i goes to slot 1.
        int i = 1;
        try {
            // typeIndexes ends with slot 2 mapped to 1 and slot 1 mapped to 2.
            typeIndexes[2] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            typeIndexes[i] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        // stateIndexes maps slots 1 to 4 onto themselves and leaves slot 0 as 0.
        stateIndexes = new int[EnumValues.values(5).length];
        try {
            stateIndexes[i] = i;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateIndexes[2] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateIndexes[3] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            stateIndexes[4] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        // modeIndexes uses the same values(5) length as stateIndexes but maps slot 0 to 1, 1 to 2,
        // 4 to 3 and 3 to 4, leaving slot 2 as 0.
        modeIndexes = new int[EnumValues.values(5).length];
        try {
            modeIndexes[0] = i;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            modeIndexes[i] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            modeIndexes[4] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            modeIndexes[3] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
