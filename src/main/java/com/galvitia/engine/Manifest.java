/*
 * Declares the custom permission names as string constants in a nested permission class, each
 * prefixed with the engine package name, so callers share one spelling.
 */
package com.galvitia.engine;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.galvitia.engine.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.galvitia.engine.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.galvitia.engine.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.galvitia.engine.permission.PUSH_WRITE_PROVIDER";
  }
}
