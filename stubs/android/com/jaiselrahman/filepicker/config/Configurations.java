// Stand-in for com.jaiselrahman.filepicker (not served by a registry): what the picker is asked to list.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{checkPermission, showFiles, showImages, showVideos, skipZeroSizeFiles});
        dest.writeInt(maxSelection);
        dest.writeStringArray(suffixes);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            Configurations configs = new Configurations();
            boolean[] flags = new boolean[5];
            in.readBooleanArray(flags);
            configs.checkPermission = flags[0];
            configs.showFiles = flags[1];
            configs.showImages = flags[2];
            configs.showVideos = flags[3];
            configs.skipZeroSizeFiles = flags[4];
            configs.maxSelection = in.readInt();
            configs.suffixes = in.createStringArray();
            return configs;
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };
}
