// Stand-in for the AppUpdate library by NewHuLe (com.open.hule.library): only the members this app calls.
package com.open.hule.library.entity;

/** Description of an available update, made with {@link Builder}. */
public class AppUpdate {
    private final String newVersionUrl;
    private final String updateInfo;
    private final String newVersionCode;
    private final int updateResourceId;
    private final boolean silentMode;
    private final int forceUpdate;

    private AppUpdate(Builder builder) {
        this.newVersionUrl = builder.newVersionUrl;
        this.updateInfo = builder.updateInfo;
        this.newVersionCode = builder.newVersionCode;
        this.updateResourceId = builder.updateResourceId;
        this.silentMode = builder.silentMode;
        this.forceUpdate = builder.forceUpdate;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public boolean isSilentMode() {
        return silentMode;
    }

    /** 0 when the user may skip the update; any other value makes the update mandatory. */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public static class Builder {
        private String newVersionUrl;
        private String updateInfo;
        private String newVersionCode;
        private int updateResourceId;
        private boolean silentMode;
        private int forceUpdate;

        /** Address of the new APK. */
        public Builder newVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
            return this;
        }

        /** Text telling the user what changed. */
        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        /** Version name shown to the user. */
        public Builder newVersionCode(String newVersionCode) {
            this.newVersionCode = newVersionCode;
            return this;
        }

        /**
         * Layout of a custom update dialog. It is recorded, but this stand-in always shows a
         * plain dialog.
         */
        public Builder updateResourceId(int updateResourceId) {
            this.updateResourceId = updateResourceId;
            return this;
        }

        /** Download without progress messages. */
        public Builder isSilentMode(boolean isSilentMode) {
            this.silentMode = isSilentMode;
            return this;
        }

        /** 0: optional update; any other value: the user must update or leave the app. */
        public Builder forceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
