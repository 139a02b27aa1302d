/* Stand-in for GCM's InstanceID: hands out a token made on this device, as no push server is reached. */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        return scope + ":" + UUID.randomUUID();
    }
}
