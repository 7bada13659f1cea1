/*
 * Exposes the app-scoped custom permission name as a compile-time string constant.
 */
package com.belnevik.freefullmovies;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.belnevik.freefullmovies.permission.C2D_MESSAGE";
    }
}
