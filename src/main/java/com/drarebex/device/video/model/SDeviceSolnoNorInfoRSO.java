/*
 * Holds a response payload made of content text, a video name and an integer show flag, on top of
 * the base net data type parameterized with String. isShow reads the flag as a boolean.
 */
package com.drarebex.device.video.model;

import com.drarebex.net.xs.XsNetBaseNetData;

public class SDeviceSolnoNorInfoRSO extends XsNetBaseNetData<String> {

    private String content;
    private int show;
    private String videoName;


    public String getContent() {
        return content;
    }

    /**
     * The primitive field is boxed on return, so this never yields null, and an unset flag reads
     * as 0.
     */
    public Integer getShow() {
        return show;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * Only the exact value 1 counts as shown; 0, 2 or any other value gives false.
     */
    public boolean isShow() {
        return show == 1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     */
    public void setShow(Integer show) {
        this.show = show;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        return "SDeviceSolnoNorInfoRSO{" +
                "content='" + content + '\'' +
                ", show=" + show +
                ", videoName='" + videoName + '\'' +
                "} " + super.toString();
    }
}
