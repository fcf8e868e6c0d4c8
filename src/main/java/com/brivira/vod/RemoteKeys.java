package com.brivira.vod;

/**
 * The four remote-control key codes that RemoteCategoriesTask loads (VodActivity.remoteKeys).
 */
class RemoteKeys {
    boolean available;
    int cmdOne, cmdTwo, cmdThree, cmdFour;

    @Override
    public String toString() {
        // Comma-separated for the logs, e.g. "1, 2, 3, 4".
        return cmdOne + ", " + cmdTwo + ", " + cmdThree + ", " + cmdFour;
    }
}
