package com.galvitia.common.util.network;

/**
 * The network classes' name for com.galvitia.common.util.GsonUtil; it adds nothing.
 */
public class GsonUtil extends com.galvitia.common.util.GsonUtil {

    private GsonUtil() {
    }
}
