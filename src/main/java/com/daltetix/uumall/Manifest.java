/*
 * Groups permission name strings as constants in a nested permission class, so code can refer to
 * them by field name instead of by literal.
 */
package com.daltetix.uumall;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
        public static final String MESSAGE = ".push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = ".permission.MIPUSH_RECEIVE";
        public static final String bldp = "getui.permission.GetuiService.com.daltetix.bldp";
    }
}
