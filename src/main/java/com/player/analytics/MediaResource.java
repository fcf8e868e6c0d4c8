package com.player.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents the media resource that is to be analyzed.<br>
 * It contains basic information such as the url of the resource, the content id and title to name the resource on monitoring systems.<br>
 * It is also possible to add custom tags to the resource.
 */
public class MediaResource {
    private Context appContext;
    private String appVersion;
    private String resource;
    private String playerName;
    private String channelName;
    private String adPosition = "";
    private boolean active = true;
    private boolean httpsEnabled = false;
    private String streamerType;
    private String title;
    private String contentId;
    private String extraParams = "";
    private Map properties;
    private boolean live;
    private String cdnCode;
    private Map mediaMetadata;
    private boolean seekDetection = false;
    private boolean needsReset = false;
    private MediaMetadataRetriever metadataRetriever;
    private boolean hlsParsingEnabled = false;
    private boolean cdnEnabled = false;
    private double parseTimeout = 0;
    private String cdnType = "";
    private String cdnName = "";
    private String adProvider = "";
    private List cdnQueue = null;
    private String userType = "";
    private String qualityLevel = "";
    private String sourceName = "";
    private String cdnNodeHost = "";
    private String language = null;
    private String transactionCode = "";
    private String cdnIp = "";
    private String ipAddress = "";

    /**
     * Create a new empty instance of {@link MediaResource}.<br>
     */
    public MediaResource() {
    }

    /**
     * Create a new instance of MediaResource
     * @param resource The url of the resource to be monitored
     * @param isLive A flag indicating whether the resource is VOD or LIVE content
     * @param properties Custom properties related to the resource
     * @param video_title The title of the resource to be identified on the monitoring system
     * @param content_id The id of the content
     */
    public MediaResource(String resource, boolean isLive, Map properties,
    String video_title, String content_id) {
        // A null url becomes an empty one.
        if (resource == null) {
            setResource("");
        } else {
            setResource(resource);
        }
        setLive(isLive);
        setTitle(video_title);
        setContentId(content_id);
        setProperties(properties);
    }

    /**
     * Get the url of the resource
     * @return The resource url
     */
    public String getResource() {
        return resource;
    }

    /**
     * Set the url of the resource
     * @param resource The resource url
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * The bitrate is stored as a string in mediaMetadata, so a later setMediaMetadata call
     * replaces it.
     */
    public void setBitrate(double bitrate){
        if(mediaMetadata == null){
            mediaMetadata = new HashMap();
        }
        mediaMetadata.put("key_bitrate", Double.toString(bitrate));
    } 

    /**
     * Return whether the content is VOD or LIV
     * @return true if the content is live and false if it's not
     */
    public boolean isLive() {
        return live;
    }

    /**
     * Set the flag indicating whether the content is LIVE or VOD
     * @param live true if the content is live, false if it's not
     */
    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Get the streamer type
     */
    public String getStreamerType() {
        return streamerType;
    }

    /**
     * Set the streamer type
     * @param streamerType
     */
    public void setStreamerType(String streamerType) {
        this.streamerType = streamerType;
    }

    /**
     * Set the title of the resource to be properly indentified on the monitoring system
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get the title of the resource
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the content id of the resource
     * @param content_id
     */
    public void setContentId(String content_id) {
        this.contentId = content_id;
    }

    /**
     * Get the content id of the resource
     * @return
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * Get the custom properties of the resource
     * @return
     */

    public Map getProperties() {
        return properties;
    }

    /**
     * This function replaces old properties with the new map provided
     * @param properties
     */
    public void setProperties(Map properties) {
        this.properties = properties;
    }

    /**
     * This function return custom media metadata to be reported along with the session
     * @return
     */
    public Map getMediaMetadata() {
        return mediaMetadata;
    }

    /**
     * This function replaces previous media metadatas with one provided
     * @param mediaData
     */
    public void setMediaMetadata(Map mediaData) {
        this.mediaMetadata = mediaData;
    }

    /**
     * This function return current bitrate
     * @return
     */
    public String getBitrate() {
        // Returns "" when there is no metadata map, and null when the map has no bitrate entry.
        if(mediaMetadata == null) {
            return "";
        } else {
            return (String)mediaMetadata.get("key_bitrate");
        }
    }    

    /**
     * Returns a textual representation of the media resource.
     * @return
     */
    @Override
    public String toString() {
        return "[resource=" + resource + ", live=" + live
        + ", streamerType=" + streamerType + ", properties=" + properties
        + ", mediaMetadata=" + mediaMetadata + "]";
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getTransactionCode(){
        return transactionCode;
    }

    public String getAdProvider() {
        return adProvider;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    public String getCdnNodeHost() {
        return cdnNodeHost;
    }

    public String getCdnName() {
        return cdnName;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public String getCdnType() {
        return cdnType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUserType() {
        return userType;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdProvider(String adProvider) {
        this.adProvider = adProvider;
    }

    /**
     * Does nothing while no retriever is set.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public void releaseRetriever(){
        if(metadataRetriever != null)
            try {
                metadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    public boolean isActive() {
        return active;
    }

    public String getCdnCode() {
        return cdnCode;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * The channel name is reported as "isp" and the app version as "ip" with start and error.
     */
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }

    public void setExtraParams(String params){
        extraParams = params;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setSeekDetection(boolean seekDetection){
        this.seekDetection = seekDetection;
    }

    public boolean isSeekDetection() {
        return seekDetection;
    }

    public boolean needsReset() {
        return needsReset;
    }

    public boolean isHlsParsingEnabled() {
        return hlsParsingEnabled;
    }

    public boolean isCdnEnabled() {
        return cdnEnabled;
    }

    public double getParseTimeout() {
        return parseTimeout;
    }

    public List getCdnQueue() {
        return cdnQueue;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLanguage() {
        return language;
    }

}
