/*
 * Wraps one DataEntity holding an int force flag, a version string, a description and a URL; data
 * stays null until set.
 */
package doctor.wdklian.com.bean;

public class VersionUpDateBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * An int, not a boolean, so callers compare it against the numbers the source uses; it
         * reads 0 when unset.
         */
        private int isForce;
        /**
         * A String, so comparing versions as text is lexical, not numeric.
         */
        private String upgradeVersion;
        private String description;
        private String url;

        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }

        public String getUpgradeVersion() {
            return upgradeVersion;
        }

        public void setUpgradeVersion(String upgradeVersion) {
            this.upgradeVersion = upgradeVersion;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
