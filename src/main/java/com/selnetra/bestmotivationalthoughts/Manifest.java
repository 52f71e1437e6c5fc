/*
 * Exposes one permission name as a string constant in this package for code to reference.
 */
package com.selnetra.bestmotivationalthoughts;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.selnetra.bestmotivationalthoughts.permission.C2D_MESSAGE";
    }

}
