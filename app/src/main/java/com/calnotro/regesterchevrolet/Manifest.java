/*
 * Holds permission name strings as constants in a nested permission class, so code can refer to
 * them by field rather than by literal.
 */
package com.calnotro.regesterchevrolet;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String MAPS_RECEIVE = "com.calnotro.regesterchevrolet.fragments.toolsfragments.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "com.calnotro.regesterchevrolet.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
