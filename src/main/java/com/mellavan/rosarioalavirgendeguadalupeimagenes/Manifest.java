/*
 * Holds the package-scoped permission string C2D_MESSAGE as a constant for code.
 */
package com.mellavan.rosarioalavirgendeguadalupeimagenes;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mellavan.rosarioalavirgendeguadalupeimagenes.permission.C2D_MESSAGE";
    }
}
