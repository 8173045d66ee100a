// Stand-in for com.jaiselrahman.filepicker (not served by a registry): what the picker is asked to list.
package com.jaiselrahman.filepicker.config;

import java.io.Serializable;

public class Configurations implements Serializable {

    /**
     * This stub only stores showImages, showVideos and maxSelection and never reads them, unlike
     * the library's picker.
     */
    boolean checkPermission, showFiles, showImages, showVideos, skipZeroSizeFiles;
    int maxSelection;
    String[] suffixes = new String[0];

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    public static class Builder {
        final Configurations configs = new Configurations();

        public Builder setCheckPermission(boolean checkPermission) {
            configs.checkPermission = checkPermission;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            configs.maxSelection = maxSelection;
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            configs.showFiles = showFiles;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            configs.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            configs.showVideos = showVideos;
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            configs.suffixes = suffixes;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            configs.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Configurations build() {
            return configs;
        }
    }
}
