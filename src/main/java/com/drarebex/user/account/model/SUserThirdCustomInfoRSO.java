/*
 * Extends the shared error-code reply with a nested data object of strings: a website, an email
 * and several image fields. Success still depends on the inherited errcode. Callers read the
 * payload through getData, which returns null when the reply carried no data.
 */
package com.drarebex.user.account.model;

import com.drarebex.net.SNetBaseResponse;

public class SUserThirdCustomInfoRSO extends SNetBaseResponse {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only the data field is printed; super.toString is not appended, so errcode and errMsg do
        // not appear in the output.
        return "SUserThirdCustomInfoRSO{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested with private fields and accessors, so a reflection-based mapper such as Gson
     * fills it by matching field names.
     */
    public static class DataDTO {

        private String website;
        private String logoImage;
        private String email;
        private String startImage;
        private String versionImage;

        public String getEmail() {
            return email;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public String getStartImage() {
            return startImage;
        }

        public String getVersionImage() {
            return versionImage;
        }

        public String getWebsite() {
            return website;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }

        public void setStartImage(String startImage) {
            this.startImage = startImage;
        }

        public void setVersionImage(String versionImage) {
            this.versionImage = versionImage;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "website='" + website + '\'' +
                    ", logoImage='" + logoImage + '\'' +
                    ", email='" + email + '\'' +
                    ", startImage='" + startImage + '\'' +
                    ", versionImage='" + versionImage + '\'' +
                    '}';
        }
    }
}
