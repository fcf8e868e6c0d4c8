// Stand-in for ExoPlayer 1.x's drm.MediaDrmCallback: the provisioning and key requests a DRM session hands to the app
// (DrmCallback implements it).
package com.google.android.exoplayer.drm;

import android.media.MediaDrm;

import java.util.UUID;

public interface MediaDrmCallback {
    byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request) throws Exception;

    byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request) throws Exception;
}
