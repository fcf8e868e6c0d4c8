/*
 * Serves the platform DRM framework's provisioning and license requests by HTTP POST, and returns
 * the response bytes unchanged.
 */
package com.brivira.vod;

import android.annotation.TargetApi;
import android.media.MediaDrm;
import android.text.TextUtils;

import com.google.android.exoplayer.drm.MediaDrmCallback;
import com.google.android.exoplayer.util.Util;

import java.io.IOException;
import java.util.UUID;

@TargetApi(18)
public class DrmCallback implements MediaDrmCallback {

  private final String defaultLicenseUrl;

  /**
   * The fallback URL is read once here, so later changes to VodActivity.modularLicenseUrl do not
   * reach existing instances.
   */
  public DrmCallback() {
    defaultLicenseUrl = VodActivity.modularLicenseUrl;
  }

  @Override
  public byte[] executeProvisionRequest(UUID uuid, MediaDrm.ProvisionRequest request)
          throws IOException {
    // The provisioning data travels in the query string, and the POST body is null.
    String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
    return Util.executePost(url, null, null);
  }

  @Override
  public byte[] executeKeyRequest(UUID uuid, MediaDrm.KeyRequest request)
          throws IOException {
    String url = request.getDefaultUrl();
    if (TextUtils.isEmpty(url)) {
      url = defaultLicenseUrl;
    }
    return Util.executePost(url, request.getData(), null);
  }

}
