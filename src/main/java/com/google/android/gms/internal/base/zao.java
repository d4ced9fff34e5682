/*
 * Holds a public constant set to 2 and a private array.
 */
package com.google.android.gms.internal.base;

public final class zao
{

    public static final int zasg;
    private static final int zash[] = {1, 2};

    static {
       zasg = 2;
    }


}
