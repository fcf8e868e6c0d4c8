/*
 * Filename filter that accepts a name only when it ends with VodActivity's subtitle extension and
 * starts with the stream index followed by the subtitles suffix.
 */
package com.brivira.vod;

import java.io.File;
import java.io.FilenameFilter;

final class ChunkFilterAlt implements FilenameFilter {

    final int streamIndex;

    ChunkFilterAlt(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    @Override
    public boolean accept(File file, String name) {
        // The directory argument is ignored. For index 3, the name must begin with "3" plus
        // subtitlesSuffix.
        return name.endsWith(VodActivity.subtitleExtension) && name.startsWith(streamIndex + VodActivity.subtitlesSuffix);
    }
}
